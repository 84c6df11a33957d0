package com.example.wular;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * No endpoint serves a password reset, so this screen only leads back to Login, by its button or
 * by back.
 */
public class ForgotPassword extends AppCompatActivity implements View.OnClickListener {
    Button btn_doneforgrt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        btn_doneforgrt = findViewById(R.id.btn_doneforgrt);
        btn_doneforgrt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_doneforgrt) {
            openlogin();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openlogin();
    }

    private void openlogin() {
        Intent intent = new Intent(this, Login.class);
        startActivity(intent);
        finish();
    }
}
