/*
 * Shows a dashboard of case counts and a meeting list for the user stored in the "user_data"
 * preferences. onCreate calls initt, which binds the views, reads the stored ids, role, name and
 * device token, and then calls checkConnection. When a network is reported, checkConnection sends
 * three independent Volley POSTs on one queue: dashboard counts, device token update, and meeting
 * list. Role "1" sees the meeting list, meeting card and executive row, while other roles see a
 * single assigned-cases card. Card taps open Task with a STATUS code, or Meeting, and finish this
 * activity; the receiver registered here is released in onDestroy.
 */
package com.example.wular;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.wular.Api.AppConstant;
import com.example.wular.Api.HttpsTrustManager;
import com.example.wular.Api.Progressbar;
import com.example.wular.Api.VolleySingleton;
import com.example.wular.adapter.TodayMeetingAdapter;
import com.example.wular.dataclass.Meetingdata;
import com.example.wular.internetcheck.ConnectionReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Registered at most once by checkConnection, which creates it only while it is null, and
     * unregistered in onDestroy.
     */
    ConnectionReceiver receiver;
    CardView cardtask,cardmeeting,card_totaltask,card_completedtask,card_assignedtask,card_executivetask,card_readytask,card_pendingtask,card_assignedtask_single;
    SharedPreferences pref;
    Progressbar progressbar;
    private RequestQueue mQueue;
    TodayMeetingAdapter adapter;
    /**
     * One editor shared by the dashboard callback and the logout dialog, so pending puts from
     * either are written by whichever commit runs next.
     */
    SharedPreferences.Editor editor;
    LinearLayout ll_bothtaskmeeting,linear_executive;
    TextView txt_pendingtask,txt_totaltask,txt_completedtask,txt_assigntask,txt_assigntask_single,txt_totalexecutives,txt_readytask,txt_today_Meeting;
    RecyclerView recycler_view_today_meeting;
    /**
     * Filled from preferences in initt with "" as the default; the server requests send
     * userid_user (key "userid"), not user_id (key "id").
     */
    String user_id,userid_user,userRoleID,username,deviceToken;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The home-as-up button shows a person icon, and onOptionsItemSelected sends
        // android.R.id.home to Profile instead of back navigation.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_person_pin);
        // Must run after setContentView, because initt looks up every view with findViewById.
        initt();


    }

    private void initt() {
        cardtask = findViewById(R.id.card_task);
        cardmeeting = findViewById(R.id.card_metting);
        card_totaltask = findViewById(R.id.card_totaltask);
        card_completedtask = findViewById(R.id.card_completedtask);
        card_assignedtask = findViewById(R.id.card_assignedtask);
        card_executivetask = findViewById(R.id.card_executivetask);
        card_readytask = findViewById(R.id.card_readytask);
        card_pendingtask = findViewById(R.id.card_pendingtask);
        card_assignedtask_single = findViewById(R.id.card_assignedtask_single);
        ll_bothtaskmeeting = findViewById(R.id.ll_bothtaskmeeting);
        linear_executive = findViewById(R.id.linear_executive);

        recycler_view_today_meeting = findViewById(R.id.recycler_view_today_meeting);
        
        txt_pendingtask = findViewById(R.id.txt_pendingtask);
        txt_totaltask = findViewById(R.id.txt_totaltask);
        txt_completedtask = findViewById(R.id.txt_completedtask);
        txt_assigntask = findViewById(R.id.txt_assigntask);
        txt_assigntask_single = findViewById(R.id.txt_assigntask_single);
        txt_totalexecutives = findViewById(R.id.txt_totalexecutives);
        txt_readytask = findViewById(R.id.txt_readytask);
        txt_today_Meeting =  findViewById(R.id.txt_today_Meeting);

        // All nine cards share onClick; cards hidden by the role branch below keep their listeners
        // but cannot be tapped while GONE.
        cardtask.setOnClickListener(this);
        cardmeeting.setOnClickListener(this);
        card_totaltask.setOnClickListener(this);
        card_completedtask.setOnClickListener(this);
        card_assignedtask.setOnClickListener(this);
        card_executivetask.setOnClickListener(this);
        card_readytask.setOnClickListener(this);
        card_pendingtask.setOnClickListener(this);
        card_assignedtask_single.setOnClickListener(this);


        // Missing keys come back as "", so an empty stored role falls into the non-"1" branch
        // below and an empty name gives the title "Hi. ".
        pref = getApplicationContext().getSharedPreferences("user_data", MODE_PRIVATE);
        editor = pref.edit();
        progressbar = new Progressbar(MainActivity.this);
        mQueue = VolleySingleton.getInstance(this).getRequestQueue();

        user_id = pref.getString("id","");
        userid_user = pref.getString("userid","");
        userRoleID = pref.getString("userrole","");
        username = pref.getString("name","");

        getSupportActionBar().setTitle("Hi. "+username);
        deviceToken = pref.getString("FirebaseToken","");
       // The requests are asynchronous, so the role-based visibility below is always set before
       // any response arrives.
       checkConnection();

       // Example: userrole "1" shows the meeting list, meeting card and executive row; "2" or ""
       // hides them and shows card_assignedtask_single instead.
       if(userRoleID.equals("1")){
           txt_today_Meeting.setVisibility(View.VISIBLE);
           recycler_view_today_meeting.setVisibility(View.VISIBLE);
           cardmeeting.setVisibility(View.VISIBLE);
           card_assignedtask_single.setVisibility(View.GONE);
           linear_executive.setVisibility(View.VISIBLE);

       }else {
           txt_today_Meeting.setVisibility(View.GONE);
           recycler_view_today_meeting.setVisibility(View.GONE);
           cardmeeting.setVisibility(View.GONE);
           card_assignedtask_single.setVisibility(View.VISIBLE);
           linear_executive.setVisibility(View.GONE);
       }
    }

    private void checkConnection() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The null check keeps a second call from registering another receiver that onDestroy
        // would never unregister.
        if (receiver == null) {
            receiver = new ConnectionReceiver();
            registerReceiver(receiver, intentFilter);
        }
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no network, and the connecting state counts as
        // connected, so requests sent then may end in their error listeners.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            // The three calls are not chained, so their responses can arrive in any order;
            // getmetting runs for every role even though the list is hidden unless the role is
            // "1".
            getdashboard(userid_user,deviceToken,userRoleID);
            getupdatedevice(userid_user,deviceToken);
            getmetting();
        } else {
            opentoast("Not Connected to Internet");
        }
    }

    /**
     * Shows the progress bar, and every response path hides it again: status "1", any other
     * status, a JSONException, or a Volley error.
     */
    private void getdashboard(String user_id,  String deviceTokenn,final String userRoleIDD) {
        progressbar.showProgressBar();
        HttpsTrustManager.allowAllSSL();
        String url = AppConstant.dashboardlist;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonstatusresponse = new JSONObject(response);
                    String status = jsonstatusresponse.getString("status");
                    // optString yields "" for a missing count, so a card shows blank text; a
                    // missing "status" makes getString throw, and the catch only hides the bar.
                    String total_excutive = jsonstatusresponse.optString("total_excutive");
                    String total_cases = jsonstatusresponse.optString("total_cases");
                    String total_pending_cases = jsonstatusresponse.optString("total_pending_cases");
                    String total_assign_cases = jsonstatusresponse.optString("total_assign_cases");
                    String total_ready_cases = jsonstatusresponse.optString("total_ready_cases");
                    String total_complete_cases = jsonstatusresponse.optString("total_complete_cases");

                    // The counts are written before status is checked, so they show even when the
                    // status is not "1".
                    txt_totaltask.setText(total_cases);
                    txt_completedtask.setText(total_complete_cases);
                    txt_assigntask.setText(total_assign_cases);
                    // The same assigned total feeds both assigned cards; the role branch in initt
                    // decides which one is visible.
                    txt_assigntask_single.setText(total_assign_cases);
                    txt_totalexecutives.setText(total_excutive);
                    txt_readytask.setText(total_ready_cases);
                    txt_pendingtask.setText(total_pending_cases);

                    if(status.equals("1")){
                        progressbar.hideProgressBar();
                        JSONArray role_data = jsonstatusresponse.getJSONArray("user_data");

                       // Throws on an empty user_data array; if a later getString throws, the puts
                       // already made stay pending on the shared editor until its next commit.
                       JSONObject jsonObjectuser = role_data.getJSONObject(0);
                        editor.putString("email",  jsonObjectuser.getString("email"));
                        editor.putString("id", jsonObjectuser.getString("id"));
                        editor.putString("name", jsonObjectuser.getString("name"));
                        editor.putString("mobile",  jsonObjectuser.getString("mobile"));
                        // The refreshed role is only stored; visibility was already fixed in initt
                        // and changes on the next onCreate.
                        editor.putString("userrole",  jsonObjectuser.getString("userrole"));
                        editor.putString("status", jsonObjectuser.getString("status"));
                        editor.putString("profile_hash",  jsonObjectuser.getString("profile_hash"));
                        // commit writes synchronously on the main thread, so the stored user
                        // record is current once this callback returns.
                        editor.commit();

                    }else {
                        progressbar.hideProgressBar();
                        opentoast( jsonstatusresponse.getString("message"));
                    }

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
                // Every Volley failure, including timeouts and server errors, shows this same
                // message.
                opentoast("Invalid UserName And Password");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the form body, using the final-captured
                // arguments of this call.
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("user_id",user_id);
                params.put("device_token",deviceTokenn);
                params.put("roll_id",userRoleIDD);
                Log.e("param", params.toString());
                return params;
            }
        };
        mQueue.add(stringRequest);

    }


    /**
     * Sends the stored user id and device token; the reply is only logged and no progress bar is
     * shown.
     */
    private void getupdatedevice(String user_id,  String deviceTokenn) {
        HttpsTrustManager.allowAllSSL();
        String url = AppConstant.updatedevice;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Got Error", error.toString());
                // Any failure here shows the same text as a dashboard failure, so the two cannot
                // be told apart by the toast.
                opentoast("Invalid UserName And Password");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("user_id",user_id);
                params.put("device_token",deviceTokenn);
                Log.e("param", params.toString());
                return params;
            }
        };
        mQueue.add(stringRequest);

    }

    private void opentoast(String msg) {
        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    private void getmetting() {
        // A fresh list per call, captured by the response callback and handed to a new adapter.
        ArrayList<Meetingdata> meetingListData = new ArrayList<>();
        HttpsTrustManager.allowAllSSL();
        String url = AppConstant.getmeeting;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                try {
                    JSONObject jsonstatusresponse = new JSONObject(response);

                    String status = jsonstatusresponse.getString("status");

                    if(status.equals("1")){
                        JSONArray arraydata = jsonstatusresponse.getJSONArray("data");

                        for (int i = 0; i < arraydata.length(); i++) {
                            JSONObject jsonObject = arraydata.getJSONObject(i);
                            Meetingdata meetingdata = new Meetingdata();
                            // The serial number comes from the position in the full server array
                            // before filtering, so gaps can appear: if only rows 0 and 2 pass the
                            // date check, they are numbered "1" and "3".
                            int number = i+1;
                            meetingdata.setSerialnumber(String.valueOf(number));
                            meetingdata.setId(jsonObject.getString("id"));
                            meetingdata.setName(jsonObject.getString("name"));
                            meetingdata.setPhone(jsonObject.getString("phone"));
                            meetingdata.setAddress(jsonObject.getString("address"));
                            meetingdata.setPurpose(jsonObject.getString("purpose"));
                            meetingdata.setAdd_date(jsonObject.getString("add_date"));
                            meetingdata.setAdd_time(jsonObject.getString("add_time"));
                            meetingdata.setStatus(jsonObject.getString("status"));
                            // Only rows whose add_date makes AppConstant.isDateCheck return true
                            // are kept; a row missing any of the fields read above throws and ends
                            // the loop through the catch.
                            boolean datecheck = AppConstant.isDateCheck(jsonObject.getString("add_date"));
                            if(datecheck){
                                meetingListData.add(meetingdata);
                            }
                        }

                        // Each response replaces the adapter; if no row passes the check, the list
                        // is set to an empty adapter.
                        adapter = new TodayMeetingAdapter(meetingListData, MainActivity.this);
                        recycler_view_today_meeting.setHasFixedSize(true);
                        recycler_view_today_meeting.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                        recycler_view_today_meeting.setAdapter(adapter);

                    }else {
                        // For a status other than "1", the previous adapter, if any, stays in
                        // place and only the server message is shown.
                        opentoast( jsonstatusresponse.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Got Error", error.toString());
                opentoast("Something Wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // No user id or role is put in this body, so the meeting request is the same for
                // every user.
                params.put("Content-Type", "application/x-www-form-urlencoded");

                return params;
            }
        };
        mQueue.add(stringRequest);

    }

    @Override
    public void onClick(View v) {
        // Each branch starts its target and then calls finish, so going back from Task, Meeting or
        // Profile does not return here; reopening this screen runs onCreate and all three requests
        // again.
        switch (v.getId()){
            case R.id.card_metting:
                Intent i = new Intent(MainActivity.this, Meeting.class);
                startActivity(i);
                finish();
                break;
            // card_task, card_totaltask and card_executivetask all pass "ALL"; the other codes are
            // "C" for completed, "A" for both assigned cards, "R" for ready, and "P" for pending.
            case R.id.card_task:
                Intent intent = new Intent(MainActivity.this, Task.class);
                intent.putExtra("STATUS","ALL");
                startActivity(intent);
                finish();
                break;
            case R.id.card_totaltask:
                Intent intenttotal = new Intent(MainActivity.this, Task.class);
                intenttotal.putExtra("STATUS","ALL");
                startActivity(intenttotal);
                finish();
                break;
            case R.id.card_completedtask:
                Intent intentcomplete = new Intent(MainActivity.this, Task.class);
                intentcomplete.putExtra("STATUS","C");
                startActivity(intentcomplete);
                finish();
                break;
            case R.id.card_assignedtask:
                Intent intentassign = new Intent(MainActivity.this, Task.class);
                intentassign.putExtra("STATUS","A");
                startActivity(intentassign);
                finish();
                break;
            case R.id.card_assignedtask_single:
                Intent intentassigns = new Intent(MainActivity.this, Task.class);
                intentassigns.putExtra("STATUS","A");
                startActivity(intentassigns);
                finish();
                break;
            case R.id.card_executivetask:
                Intent intentexecutive = new Intent(MainActivity.this, Task.class);
                intentexecutive.putExtra("STATUS","ALL");
                startActivity(intentexecutive);
                finish();
                break;
            case R.id.card_readytask:
                Intent intentready = new Intent(MainActivity.this, Task.class);
                intentready.putExtra("STATUS","R");
                startActivity(intentready);
                finish();
                break;
            case R.id.card_pendingtask:
                Intent intentpending = new Intent(MainActivity.this, Task.class);
                intentpending.putExtra("STATUS","P");
                startActivity(intentpending);
                finish();
                break;

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds menu_item_logout, handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main_menu_logout, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

          case R.id.menu_item_logout: {
              logoutdialogopen();
              return true;
          }
            case android.R.id.home:  {
                Intent i = new Intent(MainActivity.this, Profile.class);
                startActivity(i);
                finish();
                return true;
            }
        }
        // Items other than logout and home fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * setCancelable(false) means the dialog can only be closed with one of its two buttons.
     */
    private void logoutdialogopen() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("Do you want to close this application ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Only "id" is overwritten, with the text "null", and committed; "userid",
                        // "userrole", the token and the other keys stay stored.
                        editor.putString("id", "null");
                        editor.commit();
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Closes the dialog and leaves the activity and preferences unchanged.
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.setTitle("");
        alert.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check mirrors checkConnection, which is the only place the receiver is created
        // and registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
