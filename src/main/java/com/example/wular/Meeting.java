/*
 * Loads every meeting from the server into a list and keeps that list in step with the network. On
 * start, on each swipe refresh and whenever ConnectionReceiver calls onNetworkChange, the screen
 * checks the active network. If connected, getmeeting posts a request, parses the JSON into
 * Meetingdata rows and sets a fresh MeetingAdapter; if not, a red snackbar shows. The search box
 * filters whichever adapter is current, and the menu opens CreateMeeting. The static
 * ConnectionReceiver.Listener is shared with other screens, so this screen claims it on each check
 * and releases it in onDestroy only if it still holds it.
 */
package com.example.wular;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.wular.Api.AppConstant;
import com.example.wular.Api.Progressbar;
import com.example.wular.Api.VolleySingleton;
import com.example.wular.adapter.MeetingAdapter;
import com.example.wular.dataclass.Meetingdata;
import com.example.wular.internetcheck.ConnectionReceiver;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The admin's list of all meetings, with search, swipe refresh and "+" to create one.
 */
public class Meeting extends AppCompatActivity implements ConnectionReceiver.ReceiverListener {
    /**
     * Registered at most once, by the first checkConnection, and unregistered in onDestroy.
     */
    ConnectionReceiver receiver;

    private RequestQueue mQueue;
    Progressbar progressbar;
    RecyclerView meetinglist;
    TextView txt_norecordfound;
    MeetingAdapter adapter;
    /**
     * Refilled in place by each successful response, and handed to each new adapter.
     */
    ArrayList<Meetingdata> meetingListData = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Wular-Meeting");
        initt();
    }

    private void initt() {
        progressbar = new Progressbar(Meeting.this);
        mQueue = VolleySingleton.getInstance(this).getRequestQueue();
        meetinglist = findViewById(R.id.meetinglist);
        txt_norecordfound = findViewById(R.id.txt_norecordfound);
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        // The first load starts here, before the refresh listener is installed.
        checkConnection();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkConnection();
                // The swipe spinner is hidden at once, while the request may still be running; the
                // Progressbar shown by getmeeting covers the load instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getmeeting() {
        // Shown before the request is queued; every outcome hides it: success, a status other than
        // "1", a JSON error and a network error.
        progressbar.showProgressBar();
        String url = AppConstant.getmeeting;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                try {
                    // Clearing at the start of each response keeps two overlapping loads from
                    // doubling the rows. Volley delivers responses one after another on the main
                    // thread, and each response starts from an empty list.
                    meetingListData.clear();
                    JSONObject jsonstatusresponse = new JSONObject(response);

                    // Only the string "1" counts as success; any other value, such as "0", takes
                    // the message branch below.
                    if (jsonstatusresponse.getString("status").equals("1")) {
                        JSONArray arraydata = jsonstatusresponse.getJSONArray("data");
                        // On an empty array the no-record text shows and the loop is skipped, but
                        // a new adapter is still set over the empty list, so earlier rows
                        // disappear.
                        if (arraydata.length() > 0) {
                            txt_norecordfound.setVisibility(View.GONE);
                        } else {
                            txt_norecordfound.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < arraydata.length(); i++) {
                            JSONObject jsonObject = arraydata.getJSONObject(i);
                            Meetingdata meetingdata = new Meetingdata();
                            // The serial number comes from the position in the reply, not from the
                            // server: i = 0 gives "1", and the third item gives "3". Rows are
                            // renumbered on every load.
                            meetingdata.setSerialnumber(String.valueOf(i + 1));
                            meetingdata.setId(jsonObject.getString("id"));
                            meetingdata.setName(jsonObject.getString("name"));
                            meetingdata.setPhone(jsonObject.getString("phone"));
                            meetingdata.setAddress(jsonObject.getString("address"));
                            meetingdata.setPurpose(jsonObject.getString("purpose"));
                            meetingdata.setAdd_date(jsonObject.getString("add_date"));
                            meetingdata.setAdd_time(jsonObject.getString("add_time"));
                            meetingdata.setStatus(jsonObject.getString("status"));
                            // Only "P" and "C" get a status name; any other code leaves statusname
                            // null.
                            if (jsonObject.getString("status").equals("P")) {
                                meetingdata.setStatusname("Pending");
                            } else if (jsonObject.getString("status").equals("C")) {
                                meetingdata.setStatusname("Completed");
                            }
                            meetingListData.add(meetingdata);
                        }
                        // A new adapter is built for every load and replaces the old one. The
                        // search listener reads the adapter field each time the text changes, so
                        // it always filters the current adapter.
                        adapter = new MeetingAdapter(meetingListData, Meeting.this);
                        meetinglist.setHasFixedSize(true);
                        meetinglist.setLayoutManager(new LinearLayoutManager(Meeting.this));
                        meetinglist.setAdapter(adapter);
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
                // Reached on a network failure or an error HTTP status; the user only sees a
                // generic toast.
                progressbar.hideProgressBar();
                txt_norecordfound.setVisibility(View.VISIBLE);
                Log.e("Got Error", error.toString());
                opentoast("Something Wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // This map is the whole form body; no other field goes with the request.
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        mQueue.add(stringRequest);
    }

    private void opentoast(String msg) {
        Toast.makeText(Meeting.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu_meeting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.actionSearch:
                // The search view is set up each time the search item is chosen, and
                // setIconified(false) opens the box ready for typing.
                SearchView searchView = (SearchView) item.getActionView();
                searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
                searchView.setIconified(false);
                searchView.setQueryHint("search...");
                searchView.setBackgroundResource(R.drawable.searchround);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // The adapter stays null until the first successful load, so text typed
                        // before then filters nothing.
                        if (adapter != null) {
                            adapter.getFilter().filter(newText);
                        }
                        return false;
                    }
                });
                return true;

            case R.id.menu_item:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(Meeting.this, CreateMeeting.class);
                bundle.putString("actiontitle", "Wular-Create Meeting");
                intent.putExtras(bundle);
                startActivity(intent);
                // finish() takes this screen off the back stack, so the next visit to the list
                // builds a fresh instance that loads again.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes this activity; the dashboard is then started
        // explicitly, so back always leads to MainActivity.
        super.onBackPressed();
        Intent intent = new Intent(Meeting.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void checkConnection() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The guard keeps repeated checks, one per refresh, from registering a second receiver.
        if (receiver == null) {
            receiver = new ConnectionReceiver();
            registerReceiver(receiver, intentFilter);
        }
        // The listener is claimed on every check because another screen may have replaced this
        // shared static field since the last one.
        ConnectionReceiver.Listener = this;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // activeNetwork is null when there is no network; a network that is still connecting
        // counts as connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        showSnackBar(isConnected);
    }

    private void showSnackBar(boolean isConnected) {
        // Despite the method's name, the connected path starts the load; only the offline path
        // shows a snackbar.
        if (isConnected) {
            getmeeting();
        } else {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.meetinglayout), "Not Connected to Internet", Snackbar.LENGTH_LONG).setTextColor(Color.RED);
            snackbar.show();
        }
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        // Each callback with true reloads the whole list; each callback with false shows the
        // snackbar again.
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
