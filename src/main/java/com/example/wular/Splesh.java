package com.example.wular;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: a saved session (an id other than empty or "null", which logout stores) opens the
 * dashboard, anything else opens Login.
 */
public class Splesh extends AppCompatActivity {
    SharedPreferences pref;
    String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);
        pref = getApplicationContext().getSharedPreferences("user_data", MODE_PRIVATE);
        user_id = pref.getString("id", "");
        Intent intent;
        if (user_id.equals("") || user_id.equals("null")) {
            intent = new Intent(Splesh.this, Login.class);
        } else {
            intent = new Intent(Splesh.this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
