/*
 * Lets the signed-in user edit their name, e-mail and mobile, and change their password. The form
 * starts from values cached in the user_data preferences. Each button click validates its fields;
 * checkConnection then checks the active network, and updateprofile posts to one of two endpoints.
 * The URL decides both which form fields are sent and whether a success is written back to the
 * cache. Both requests send the user id read once in initt, and whenever the reply parses, the
 * server's message is shown as a toast.
 */
package com.example.wular;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.wular.Api.AppConstant;
import com.example.wular.Api.Progressbar;
import com.example.wular.Api.VolleySingleton;
import com.example.wular.internetcheck.ConnectionReceiver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the saved name, e-mail and mobile; edits them and changes the password on the server.
 */
public class Profile extends AppCompatActivity implements View.OnClickListener {
    /**
     * Registered on the first button press that passes validation. This screen never assigns
     * ConnectionReceiver.Listener, so connectivity is checked only when a button is pressed.
     */
    ConnectionReceiver receiver;
    private RequestQueue mQueue;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Progressbar progressbar;
    EditText edt_profilename, edt_profileemail, edt_profilenumber, edt_oldpass, edt_newpass;
    Button btn_editprofile, btn_changepassword;
    /**
     * Set by onClick just before the request is queued, then read again by getParams and by the
     * success handler.
     */
    String userid_user, name, email, mobile, oldpass, newpass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Wular-Profile");
        initt();
    }

    private void initt() {
        // The Editor is created once and reused by every later save.
        pref = getApplicationContext().getSharedPreferences("user_data", MODE_PRIVATE);
        editor = pref.edit();
        progressbar = new Progressbar(this);
        mQueue = VolleySingleton.getInstance(this).getRequestQueue();
        // This is read from the "userid" key and defaults to an empty string, which is sent as is.
        userid_user = pref.getString("userid", "");
        edt_profilename = findViewById(R.id.edt_profilename);
        edt_profileemail = findViewById(R.id.edt_profileemail);
        edt_profilenumber = findViewById(R.id.edt_profilenumber);
        edt_oldpass = findViewById(R.id.edt_oldpass);
        edt_newpass = findViewById(R.id.edt_newpass);
        btn_editprofile = findViewById(R.id.btn_editprofile);
        btn_changepassword = findViewById(R.id.btn_changepassword);

        // The fields are filled from the local cache, not fetched from the server.
        edt_profilename.setText(pref.getString("name", ""));
        edt_profileemail.setText(pref.getString("email", ""));
        edt_profilenumber.setText(pref.getString("mobile", ""));
        btn_editprofile.setOnClickListener(this);
        btn_changepassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_editprofile) {
            name = edt_profilename.getText().toString().trim();
            email = edt_profileemail.getText().toString().trim();
            mobile = edt_profilenumber.getText().toString().trim();
            // The checks run in order and stop at the first failure. For example, an empty name
            // together with a bad e-mail only shows the name message.
            if (TextUtils.isEmpty(name)) {
                opentoast("Please Enter Name");
            } else if (!AppConstant.isValidEmail(email)) {
                opentoast("Please Enter Valid Email");
            } else if (!AppConstant.isValidPhoneNumber(mobile)) {
                opentoast("Please Enter Valid Mobile Number");
            } else {
                checkConnection(AppConstant.editprofile);
            }
        } else if (v.getId() == R.id.btn_changepassword) {
            oldpass = edt_oldpass.getText().toString().trim();
            newpass = edt_newpass.getText().toString().trim();
            // After trimming, a password made only of spaces counts as empty. Only emptiness is
            // checked here, with no length or match rule.
            if (TextUtils.isEmpty(oldpass) || TextUtils.isEmpty(newpass)) {
                opentoast("Please Enter Old And New Password");
            } else {
                checkConnection(AppConstant.changepassword);
            }
        }
    }

    private void checkConnection(String url) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The guard keeps repeated clicks from registering the receiver twice.
        if (receiver == null) {
            receiver = new ConnectionReceiver();
            registerReceiver(receiver, intentFilter);
        }
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        // When offline, the screen shows a toast and sends no request; nothing retries later.
        if (isConnected) {
            updateprofile(url);
        } else {
            opentoast("Not Connected to Internet");
        }
    }

    /**
     * Posts to edit-profile or change-password; a saved profile is also kept in user_data.
     */
    private void updateprofile(String url) {
        progressbar.showProgressBar();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                try {
                    JSONObject jsonstatusresponse = new JSONObject(response);
                    // The progress bar is hidden as soon as the body parses, before the status is
                    // checked.
                    progressbar.hideProgressBar();
                    // The cache is updated only when the status is "1" and the request was an
                    // edit-profile one. A successful password change leaves the preferences
                    // untouched.
                    if (jsonstatusresponse.getString("status").equals("1") && url.equals(AppConstant.editprofile)) {
                        editor.putString("name", name);
                        editor.putString("email", email);
                        editor.putString("mobile", mobile);
                        // commit() writes synchronously, so the new values are stored before the
                        // toast appears.
                        editor.commit();
                    }
                    opentoast(jsonstatusresponse.getString("message"));
                } catch (JSONException e) {
                    progressbar.hideProgressBar();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressbar.hideProgressBar();
                Log.e("Got Error", error.toString());
                opentoast("Something Wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("user_id", userid_user);
                // The URL picks the field set: the edit-profile URL sends name, e-mail and mobile,
                // and any other URL sends the old and new passwords.
                if (url.equals(AppConstant.editprofile)) {
                    params.put("name", name);
                    params.put("email", email);
                    params.put("mobile", mobile);
                } else {
                    params.put("old_password", oldpass);
                    params.put("new_password", newpass);
                }
                return params;
            }
        };
        mQueue.add(stringRequest);
    }

    private void opentoast(String msg) {
        Toast.makeText(Profile.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen, and MainActivity is then started explicitly.
        super.onBackPressed();
        Intent intent = new Intent(Profile.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null, so nothing is unregistered, if no button ever reached
        // checkConnection.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
