/*
 * Fetches the per-employee task counts when the screen opens, and again whenever
 * ConnectionReceiver calls onNetworkChange with a connection. checkConnection claims the shared
 * static listener and reads the active network. If connected, getreport posts a request and turns
 * each JSON item into a ReportData row shown through a new ReportAdapter; if not, a red snackbar
 * shows. There is no refresh gesture, search or back override here, so any reload depends on those
 * network callbacks.
 */
package com.example.wular;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.wular.Api.AppConstant;
import com.example.wular.Api.Progressbar;
import com.example.wular.Api.VolleySingleton;
import com.example.wular.adapter.ReportAdapter;
import com.example.wular.dataclass.ReportData;
import com.example.wular.internetcheck.ConnectionReceiver;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The admin's report: per employee, the counts of pending, assigned, ready and completed tasks.
 */
public class Report_screen extends AppCompatActivity implements ConnectionReceiver.ReceiverListener {
    ConnectionReceiver receiver;

    private RequestQueue mQueue;
    Progressbar progressbar;
    RecyclerView reportlist;
    TextView txt_norecordfound;
    /**
     * Cleared and refilled by each successful response.
     */
    ArrayList<ReportData> reportListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_screen);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Wular-Report");
        progressbar = new Progressbar(this);
        mQueue = VolleySingleton.getInstance(this).getRequestQueue();
        reportlist = findViewById(R.id.reportlist);
        txt_norecordfound = findViewById(R.id.txt_norecordfound);
        // The first load is triggered here.
        checkConnection();
    }

    private void getreport() {
        // Every outcome hides the progress bar again: success, a status other than "1", a JSON
        // error and a network error.
        progressbar.showProgressBar();
        String url = AppConstant.getreport;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                try {
                    // Each response starts from an empty list; since responses are delivered one
                    // at a time on the main thread, overlapping loads cannot double the rows.
                    reportListData.clear();
                    JSONObject jsonstatusresponse = new JSONObject(response);

                    // Only the string "1" counts as success.
                    if (jsonstatusresponse.getString("status").equals("1")) {
                        JSONArray arraydata = jsonstatusresponse.getJSONArray("data");
                        // On an empty array the no-record text shows, and the new adapter set
                        // below holds no rows, so earlier rows disappear.
                        if (arraydata.length() > 0) {
                            txt_norecordfound.setVisibility(View.GONE);
                        } else {
                            txt_norecordfound.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < arraydata.length(); i++) {
                            JSONObject jsonObject = arraydata.getJSONObject(i);
                            ReportData reportData = new ReportData();
                            // The counts are stored as strings without parsing: getString turns a
                            // JSON number 5 into "5", and a string value is kept unchanged.
                            reportData.setEmp_name(jsonObject.getString("emp_name"));
                            reportData.setPending(jsonObject.getString("pending"));
                            reportData.setTotal_assign_cases(jsonObject.getString("total_assign_cases"));
                            reportData.setTotal_ready_cases(jsonObject.getString("total_ready_cases"));
                            reportData.setTotal_complete_cases(jsonObject.getString("total_complete_cases"));
                            reportListData.add(reportData);
                        }
                        // A fresh adapter is built for each load and held only by the list view.
                        ReportAdapter adapter = new ReportAdapter(reportListData);
                        reportlist.setHasFixedSize(true);
                        reportlist.setLayoutManager(new LinearLayoutManager(Report_screen.this));
                        reportlist.setAdapter(adapter);
                        progressbar.hideProgressBar();
                    } else {
                        progressbar.hideProgressBar();
                        // The server's own message is shown, and the no-record text appears.
                        opentoast(jsonstatusresponse.getString("message"));
                        txt_norecordfound.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    progressbar.hideProgressBar();
                    txt_norecordfound.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressbar.hideProgressBar();
                txt_norecordfound.setVisibility(View.VISIBLE);
                Log.e("Got Error", error.toString());
                opentoast("Something Wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // This map is the whole form body; no other field goes with the request.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        mQueue.add(stringRequest);
    }

    private void opentoast(String msg) {
        Toast.makeText(Report_screen.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, which this class leaves at its default
        // behaviour of finishing the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkConnection() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The guard keeps a second check from registering a second receiver.
        if (receiver == null) {
            receiver = new ConnectionReceiver();
            registerReceiver(receiver, intentFilter);
        }
        // The listener is claimed on every check, since another screen may have replaced this
        // shared static field.
        ConnectionReceiver.Listener = this;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // activeNetwork is null when there is no network; a network that is still connecting
        // counts as connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        showSnackBar(isConnected);
    }

    private void showSnackBar(boolean isConnected) {
        // The connected path starts the load; only the offline path shows a snackbar.
        if (isConnected) {
            getreport();
        } else {
            // The snackbar is anchored to the list view itself.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.reportlist), "Not Connected to Internet", Snackbar.LENGTH_LONG).setTextColor(Color.RED);
            snackbar.show();
        }
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        // Each callback with true reloads the report; each callback with false shows the snackbar
        // again.
        showSnackBar(isConnected);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // The field is cleared only if it still points here, so a screen that claimed it later
        // keeps its callbacks.
        if (ConnectionReceiver.Listener == this) {
            ConnectionReceiver.Listener = null;
        }
    }
}
