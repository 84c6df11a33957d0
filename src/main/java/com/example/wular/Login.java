/*
 * Runs a username and password sign-in screen. A click on the login button first checks that both
 * fields are filled, then that a network is active, and only then queues a form POST on the shared
 * Volley queue. A reply with status "1" has its first role record and first user record copied key
 * by key into the "user_data" preferences, which are committed before the screen is replaced by
 * MainActivity. Any other status, a JSON parse failure or a Volley error shows a toast and leaves
 * the user here. The progress bar shown before the request is hidden again on every path through
 * both callbacks.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created and registered at most once, on the first connection check, and unregistered in
     * onDestroy only if it exists.
     */
    ConnectionReceiver receiver;
    private RequestQueue mQueue;
    String usernameid, userpassword;
    Button loginbutton;
    TextView forgotpassword;
    EditText edt_loginid, edt_loginpass;
    /**
     * Opened in inin; the response callback reuses this one editor to write the login result.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    Progressbar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView, since the view lookups inside it need the inflated
        // layout.
        inin();
    }

    private void inin() {
        pref = getApplicationContext().getSharedPreferences("user_data", MODE_PRIVATE);
        editor = pref.edit();
        progressbar = new Progressbar(this);
        mQueue = VolleySingleton.getInstance(this).getRequestQueue();
        loginbutton = findViewById(R.id.btn_login);
        edt_loginid = findViewById(R.id.edt_loginid);
        edt_loginpass = findViewById(R.id.edt_loginpass);
        forgotpassword = findViewById(R.id.txt_loginforgotpass);

        // Both views share this activity as listener, and onClick tells them apart by view id.
        loginbutton.setOnClickListener(this);
        forgotpassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            // Kept in fields rather than locals because getParams reads them later, when Volley
            // builds the request body.
            usernameid = edt_loginid.getText().toString().trim();
            userpassword = edt_loginpass.getText().toString().trim();
            // A blank field on either side gives the same toast and sends nothing; for example, "
            // " trims to "" and counts as empty.
            if (TextUtils.isEmpty(usernameid)) {
                Toast.makeText(Login.this, "Please enter user name and password", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(userpassword)) {
                Toast.makeText(Login.this, "Please enter user name and password", Toast.LENGTH_SHORT).show();

            } else {
                checkConnection();
            }
        } else if (v.getId() == R.id.txt_loginforgotpass) {
            // Finishing here removes the login screen, so going back from ForgotPassword does not
            // return to it.
            Intent intent = new Intent(this, ForgotPassword.class);
            startActivity(intent);
            finish();
        }
    }

    private void checkConnection() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The null check stops repeated login clicks from registering extra receivers, leaving the
        // single instance that onDestroy unregisters.
        if (receiver == null) {
            receiver = new ConnectionReceiver();
            registerReceiver(receiver, intentFilter);
        }
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as offline, while a network that is still connecting counts as
        // online.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            logininprocess();
        } else {
            Toast.makeText(Login.this, "Not Connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    private void logininprocess() {
        // Shown before the request is queued; each branch of the success and error listeners hides
        // it again.
        progressbar.showProgressBar();
        String url = AppConstant.log_in;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonstatusresponse = new JSONObject(response);
                    // A missing key makes getString throw JSONException, which lands in the catch
                    // block below.
                    String status = jsonstatusresponse.getString("status");

                    // Only the exact string "1" is success; any other value, such as "0", just
                    // shows the server's message.
                    if (status.equals("1")) {
                        JSONArray role_data = jsonstatusresponse.getJSONArray("role_data");
                        JSONArray user_data = jsonstatusresponse.getJSONArray("data");
                        // Only the first element of each array is read; an empty array throws
                        // JSONException, so a "Something Wrong" toast appears and nothing is
                        // committed.
                        JSONObject jsonObject = role_data.getJSONObject(0);

                        JSONObject jsonObjectuser = user_data.getJSONObject(0);
                        progressbar.hideProgressBar();
                        // Every value is read before commit, so a missing key throws before
                        // anything from this reply is saved, though earlier puts stay pending in
                        // the shared editor.
                        editor.putString("id",jsonObject.getString("id"));
                        // "id" holds the role record's id, while "userid" holds the user record's
                        // id.
                        editor.putString("userid",jsonObjectuser.getString("id"));
                        editor.putString("roleid",jsonObject.getString("roleid"));
                        editor.putString("query_view",jsonObject.getString("query_view"));
                        editor.putString("query_add",jsonObject.getString("query_add"));
                        editor.putString("query_edit",jsonObject.getString("query_edit"));
                        editor.putString("query_del",jsonObject.getString("query_del"));
                        editor.putString("query_status",jsonObject.getString("query_status"));
                        editor.putString("password_mgmt",jsonObject.getString("password_mgmt"));
                        editor.putString("setting_mgmt",jsonObject.getString("setting_mgmt"));
                        editor.putString("power_view",jsonObject.getString("power_view"));
                        editor.putString("power_add",jsonObject.getString("power_add"));
                        editor.putString("power_edit",jsonObject.getString("power_edit"));
                        editor.putString("power_del",jsonObject.getString("power_del"));
                        editor.putString("power_status",jsonObject.getString("power_status"));
                        editor.putString("meeting_view",jsonObject.getString("meeting_view"));
                        editor.putString("meeting_add",jsonObject.getString("meeting_add"));
                        editor.putString("meeting_edit",jsonObject.getString("meeting_edit"));
                        editor.putString("meeting_del",jsonObject.getString("meeting_del"));
                        editor.putString("meeting_status",jsonObject.getString("meeting_status"));
                        editor.putString("role_view",jsonObject.getString("role_view"));
                        editor.putString("role_add",jsonObject.getString("role_add"));
                        editor.putString("role_edit",jsonObject.getString("role_edit"));
                        editor.putString("role_del",jsonObject.getString("role_del"));
                        editor.putString("role_status",jsonObject.getString("role_status"));
                        editor.putString("report_view",jsonObject.getString("report_view"));
                        editor.putString("comment",jsonObject.getString("comment"));
                        editor.putString("client_add",jsonObject.getString("client_add"));
                        editor.putString("client_view",jsonObject.getString("client_view"));
                        editor.putString("client_edit",jsonObject.getString("client_edit"));
                        editor.putString("client_del",jsonObject.getString("client_del"));
                        editor.putString("device_token",jsonObjectuser.getString("device_token"));
                        editor.putString("email",jsonObjectuser.getString("email"));
                        editor.putString("name",jsonObjectuser.getString("name"));
                        editor.putString("mobile",jsonObjectuser.getString("mobile"));
                        editor.putString("userrole",jsonObjectuser.getString("userrole"));
                        editor.putString("status",jsonObjectuser.getString("status"));
                        editor.putString("profile_hash",jsonObjectuser.getString("profile_hash"));
                        // commit writes synchronously, so the values are on disk before
                        // MainActivity starts and can read them.
                        editor.commit();
                        // Read after commit, so a missing "message" still leaves the data saved,
                        // but it shows "Something Wrong" instead of navigating.
                        opentoast(jsonstatusresponse.getString("message"));
                        Intent intent = new Intent(Login.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack after a
                        // successful sign-in.
                        finish();
                    } else {
                        progressbar.hideProgressBar();
                        opentoast(jsonstatusresponse.getString("message"));
                    }
                } catch (JSONException e) {
                    progressbar.hideProgressBar();
                    e.printStackTrace();
                    opentoast("Something Wrong");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressbar.hideProgressBar();
                Log.e("Got Error", error.toString());
                // Every Volley failure, including timeouts and server errors, shows this same
                // text; the real cause goes only to the log.
                opentoast("Invalid UserName And Password");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body, reading the fields as they stand
                // when the request is sent.
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("username", usernameid);
                params.put("password", userpassword);
                return params;
            }
        };
        mQueue.add(stringRequest);

    }

    /**
     * Short toast on this activity, used for server messages and failure text.
     */
    private void opentoast(String msg) {
        Toast.makeText(Login.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard is needed because the receiver exists only once a login attempt has reached
        // checkConnection.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
