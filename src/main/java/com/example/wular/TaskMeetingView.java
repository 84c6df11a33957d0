/*
 * Shows one task or one meeting, chosen by the action title and record id in the launching intent,
 * and lets the user edit it, delete it, comment on it or mark it ready. Each connectivity check
 * that finds a network posts the id to the task or meeting endpoint and fills the views from the
 * first record of the returned data array. Tasks also rebuild a comment list. The string fields
 * cached from the last detail response are shared state that the edit and ready actions forward,
 * so they hold values only after a load succeeds. Delete, comment and ready actions open a dialog
 * first, then post to the server, and afterwards either reload comments or leave for a list
 * screen.
 */
package com.example.wular;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.wular.Api.AppConstant;

import com.example.wular.Api.Progressbar;
import com.example.wular.Api.VolleySingleton;
import com.example.wular.adapter.CommentAdapter;
import com.example.wular.dataclass.CommentData;
import com.example.wular.interfce.OncomentItemClickListener;
import com.example.wular.internetcheck.ConnectionReceiver;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the action views, as the listener that ConnectionReceiver
 * notifies through its static Listener field, and as the comment item listener, so tapping a
 * comment routes to onItemClick and asks to delete it.
 */
public class TaskMeetingView extends AppCompatActivity implements View.OnClickListener, ConnectionReceiver.ReceiverListener, OncomentItemClickListener {
    /**
     * Created and registered lazily by the first checkConnection call and unregistered in
     * onDestroy; null means nothing has been registered yet.
     */
    ConnectionReceiver receiver;
    RecyclerView commentlist;
    SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * The user values come from the "user_data" preferences, and a role of "1" unlocks edit and
     * delete. titleaction picks task or meeting mode. tsakmeetingID is the record id, sent as
     * case_id or meeting_id depending on the mode.
     */
    String userid_user,user_id,userRoleID,titleaction,tsakmeetingID,user_name;
    /**
     * Taken from VolleySingleton, so every request from this screen goes through that one queue.
     */
    private RequestQueue mQueue;
    TextView btn_taskmettingedit,btn_taskmettingdelete,btn_assign,btn_addcomment,
            txt_tskmettingtitle,txt_mobilenumber,txt_emailid,txt_clientnameview,txt_dateview,
            txt_priority,txt_description,txt_projectstate,txt_employeename,txt_task_ready;
    Progressbar progressbar;
    /**
     * Backs the comment adapter. It is cleared and refilled on each task or comment load, so it
     * reflects only the latest comment array from the server.
     */
    ArrayList<CommentData> commentDataArrayList = new ArrayList<>();
    /**
     * The task fields and the meeting fields are copied from the latest detail response and
     * forwarded on edit or ready, so they stay null until a load succeeds. table_name is filled by
     * the delete button with "meeting" or "cases" and keeps its last value between clicks.
     */
    String status_task,mobile_task, cname_task, email_task, subject_task, deadline_task ,state_task,
            scope_task,emp_id_task, priority_task,table_name = "",namemeeting,mobilemeeting,addressmeeting,
            purposemeeting,comment,datemeeting,statusmeeting;


    /**
     * Reads the mode title and record id before initt, but loads nothing here. The first load
     * comes from checkConnection in onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_meeting_view);
        // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleaction = getIntent().getStringExtra("actiontitle");
        tsakmeetingID = getIntent().getStringExtra("ID");
        getSupportActionBar().setTitle(titleaction);
        initt();
    }

    private void initt() {
        // Missing preference keys fall back to "", so a user with no stored role gets the
        // non-admin layout.
        pref = getApplicationContext().getSharedPreferences("user_data", MODE_PRIVATE);
        editor = pref.edit();
        userRoleID = pref.getString("userrole", "");
        user_id = pref.getString("id", "");
        userid_user = pref.getString("userid", "");
        user_name = pref.getString("name", "");
        progressbar = new Progressbar(this);
        mQueue = VolleySingleton.getInstance(this).getRequestQueue();
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        btn_taskmettingedit = findViewById(R.id.btn_taskmettingedit);
        btn_addcomment = findViewById(R.id.btn_addcomment);
        btn_taskmettingdelete = findViewById(R.id.btn_taskmettingdelete);
        commentlist = findViewById(R.id.commentlist);
        btn_assign = findViewById(R.id.btn_assign);
        txt_tskmettingtitle = findViewById(R.id.txt_tskmettingtitle);
        txt_mobilenumber = findViewById(R.id.txt_mobilenumber);
        txt_emailid = findViewById(R.id.txt_emailid);
        txt_clientnameview = findViewById(R.id.txt_clientnameview);
        txt_dateview = findViewById(R.id.txt_dateview);
        txt_priority = findViewById(R.id.txt_priority);
        txt_description = findViewById(R.id.txt_description);
        txt_projectstate = findViewById(R.id.txt_projectstate);
        txt_employeename = findViewById(R.id.txt_employeename);
        txt_task_ready = findViewById(R.id.txt_task_ready);
        btn_taskmettingedit.setOnClickListener(this);
        btn_addcomment.setOnClickListener(this);
        btn_taskmettingdelete.setOnClickListener(this);
        txt_mobilenumber.setOnClickListener(this);
        txt_task_ready.setOnClickListener(this);
        // Only the exact role "1" sees delete and edit. Any other value, including the "" default,
        // hides both.
        if (userRoleID.equals("1")){
            btn_taskmettingdelete.setVisibility(View.VISIBLE);
            btn_taskmettingedit.setVisibility(View.VISIBLE);
        }else {
            btn_taskmettingdelete.setVisibility(View.GONE);
            btn_taskmettingedit.setVisibility(View.GONE);
        }

        // Pull-to-refresh reruns the connectivity check, which reloads the record when online. The
        // swipe spinner is stopped at once because the request shows its own progress bar.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkConnection();
                swipeRefreshLayout.setRefreshing(false);
            }
        });


    }
    /**
     * Posts case_id to the task endpoint. On status "1" it reads the first element of data, caches
     * the fields for edit and ready, picks which views are visible for a task, sets the status
     * badge, colors the deadline and rebuilds the comment list. Any other status shows the server
     * message, and a parse failure only hides the progress bar.
     */
    private void gettaskdetail() {
        progressbar.showProgressBar();
        String url = AppConstant.gettask;
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);

                        try {
                            // Cleared before parsing so the loop below starts empty and repeated
                            // reloads do not pile up duplicate comments.
                            commentDataArrayList.clear();
                            JSONObject jsonstatusresponse = new JSONObject(response);
                            String status = jsonstatusresponse.getString("status");
                            if (status.equals("1")) {
                                JSONArray jsonArray = jsonstatusresponse.getJSONArray("data");
                                // Only index 0 is used. An empty data array throws JSONException,
                                // which the catch handles by hiding the progress bar.
                                JSONObject jsonObject =  jsonArray.getJSONObject(0);
                                String emp_name = jsonObject.getString("emp_name");
                                String email = jsonObject.getString("email");
                                String assign_date = jsonObject.getString("assign_date");
                                String priority = jsonObject.getString("priority");
                                String subject = jsonObject.getString("subject");
                                String scope = jsonObject.getString("scope");
                                String mobile = jsonObject.getString("mobile");
                                String statustask = jsonObject.getString("status");
                                cname_task = jsonObject.getString("cname");
                                mobile_task = jsonObject.getString("mobile");
                                email_task = jsonObject.getString("email");
                                subject_task = jsonObject.getString("subject");
                                deadline_task = jsonObject.getString("deadline");
                                state_task = jsonObject.getString("state");
                                scope_task = jsonObject.getString("scope");
                                status_task = jsonObject.getString("status");
                                emp_id_task = jsonObject.getString("emp_id");
                                priority_task = jsonObject.getString("priority");
                                // In task mode only priority, description and employee name stay
                                // visible. Mobile, email, state and client name are still filled
                                // below but hidden.
                                txt_priority.setVisibility(View.VISIBLE);
                                txt_description.setVisibility(View.VISIBLE);
                                txt_emailid.setVisibility(View.GONE);
                                txt_mobilenumber.setVisibility(View.GONE);
                                txt_projectstate.setVisibility(View.GONE);
                                txt_employeename.setVisibility(View.VISIBLE);
                                txt_clientnameview.setVisibility(View.GONE);
                                txt_tskmettingtitle.setText(subject);
                                txt_description.setText(scope);
                                txt_employeename.setText(emp_name);
                                // The raw deadline stays cached for the edit and ready requests;
                                // only the displayed copy goes through changeDateformate.
                                String date = AppConstant.changeDateformate(deadline_task);
                                txt_dateview.setText(date);
                                txt_mobilenumber.setText(mobile);
                                txt_emailid.setText(email);
                                txt_clientnameview.setText(cname_task);
                                txt_priority.setText("Priority :- "+priority);
                                txt_projectstate.setText(state_task+" Project");
                                // Status "A" shows the assigned badge in teal and "R" shows the
                                // ready badge in orange. Any other status leaves the badge text as
                                // the layout set it. The mark-ready action is offered only to
                                // non-admins on tasks whose status is not "R".
                                if (statustask.equals("A")){
                                    if (userRoleID.equals("1")){
                                        txt_task_ready.setVisibility(View.GONE);
                                    }else {
                                        txt_task_ready.setVisibility(View.VISIBLE);
                                    }

                                    btn_assign.setText("Asigned");
                                    btn_assign.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.teal_700)));
                                }else if (statustask.equals("R")){
                                    btn_assign.setText("Ready");
                                    txt_task_ready.setVisibility(View.GONE);
                                    btn_assign.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
                                }else {
                                    if (userRoleID.equals("1")){
                                        txt_task_ready.setVisibility(View.GONE);
                                    }else {
                                        txt_task_ready.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Colors the deadline red when isDateCheck returns true and black
                                // otherwise. Both branches set a color, so a later reload never
                                // keeps an earlier red.
                                boolean datecheck = AppConstant.isDateCheck(deadline_task);
                                if (datecheck){
                                    txt_dateview.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                                }else {
                                    txt_dateview.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                                }

                                // The comment array must exist. If the key is missing, a
                                // JSONException skips the adapter setup and the progress bar is
                                // hidden in the catch.
                                JSONArray commentarray = jsonObject.getJSONArray("comment");

                                for (int i = 0; i < commentarray.length(); i++) {
                                    JSONObject commentobject = commentarray.getJSONObject(i);
                                    CommentData commentData = new CommentData();
                                    commentData.setId(commentobject.getString("id"));
                                    commentData.setEmp_id(commentobject.getString("emp_id"));
                                    commentData.setComment(commentobject.getString("comment"));
                                    commentData.setCase_id(commentobject.getString("case_id"));
                                    commentData.setDate(commentobject.getString("date"));
                                    commentData.setEmp_name(commentobject.getString("emp_name"));
                                    commentDataArrayList.add(commentData);
                                }

                                // A new adapter is built on each load with the current user id and
                                // role. Setting this activity as its listener routes comment taps
                                // to onItemClick.
                                CommentAdapter adapter = new CommentAdapter(commentDataArrayList, TaskMeetingView.this, userid_user, userRoleID);
                                commentlist.setHasFixedSize(true);
                                commentlist.setLayoutManager(new LinearLayoutManager(TaskMeetingView.this));
                                commentlist.setAdapter(adapter);
                                adapter.setClickListener(TaskMeetingView.this);

                                progressbar.hideProgressBar();

                            } else {
                                progressbar.hideProgressBar();
                                opentoast(jsonstatusresponse.getString("message"));
                            }

                        } catch (JSONException e) {
                            progressbar.hideProgressBar();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressbar.hideProgressBar();
                        Log.e("Got Error", error.toString());
                        opentoast("Something Wrong");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                params.put("Content-Type", "application/x-www-form-urlencoded");
                // The record id is the only value the task endpoint receives.
                params.put("case_id", tsakmeetingID);
                return params;
            }
        };
        mQueue.add(stringRequest);
    }
    /**
     * Follows the same flow as gettaskdetail with meeting_id. It maps name to the client view,
     * purpose to the title, add_date to the date and address into the description, and caches the
     * meeting fields for the edit screen. The comment list is untouched because showSnackBar hides
     * it in meeting mode.
     */
    private void getmeetingdetail() {
        progressbar.showProgressBar();
        String url = AppConstant.getmeeting;
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);

                        try {
                            JSONObject jsonstatusresponse = new JSONObject(response);
                            String status = jsonstatusresponse.getString("status");
                            if (status.equals("1")) {
                                JSONArray jsonArray = jsonstatusresponse.getJSONArray("data");
                                JSONObject jsonObject =  jsonArray.getJSONObject(0);
                                String emp_name = jsonObject.getString("name");
                                String assign_date = jsonObject.getString("add_date");
                                String subject = jsonObject.getString("purpose");
                                String mobile = jsonObject.getString("phone");
                                String statustask = jsonObject.getString("status");
                                String address = jsonObject.getString("address");
                                txt_tskmettingtitle.setText(subject);
                                txt_mobilenumber.setText(mobile);
                                txt_clientnameview.setText(emp_name);
                                String date = AppConstant.changeDateformate(assign_date);
                                txt_dateview.setText(date);
                                txt_description.setText("Address:- "+address);
                                // In meeting mode the description is the only optional text left
                                // visible. The phone is set but hidden, and the ready action is
                                // hidden because it only applies to tasks.
                                txt_priority.setVisibility(View.GONE);
                                txt_description.setVisibility(View.VISIBLE);
                                txt_mobilenumber.setVisibility(View.GONE);
                                txt_emailid.setVisibility(View.GONE);
                                txt_projectstate.setVisibility(View.GONE);
                                txt_employeename.setVisibility(View.GONE);
                                txt_task_ready.setVisibility(View.GONE);
                                namemeeting = jsonObject.getString("name");
                                mobilemeeting = jsonObject.getString("phone");
                                addressmeeting = jsonObject.getString("address");
                                purposemeeting = jsonObject.getString("purpose");
                                comment = jsonObject.getString("comment");
                                datemeeting = jsonObject.getString("add_date");
                                statusmeeting = jsonObject.getString("status");

                                // Meetings color their date from add_date, using the same red or
                                // black rule as the task deadline.
                                boolean datecheck = AppConstant.isDateCheck(assign_date);
                                if (datecheck){
                                    txt_dateview.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                                }else {
                                    txt_dateview.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                                }

                                // Status "P" shows pending in orange and "C" shows completed in
                                // teal. Any other value leaves the badge unchanged.
                                if (statustask.equals("P")){
                                    btn_assign.setText("Pending");
                                    btn_assign.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
                                }else if (statustask.equals("C")){
                                    btn_assign.setText("Completed");
                                    btn_assign.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.teal_700)));
                                }


                                progressbar.hideProgressBar();

                            } else {
                                progressbar.hideProgressBar();
                                opentoast(jsonstatusresponse.getString("message"));
                            }

                        } catch (JSONException e) {
                            progressbar.hideProgressBar();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressbar.hideProgressBar();
                        Log.e("Got Error", error.toString());
                        opentoast("Something Wrong");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("meeting_id", tsakmeetingID);
                return params;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * Short toast used for every server message and error in this screen.
     */
    private void opentoast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
    /**
     * Posts the id, table name and current user id to the delete endpoint. On status "1", a
     * comment_master delete stays here and reloads comments, while a task or meeting delete shows
     * the message and leaves through opendashboard. Other statuses show the message and stay.
     */
    private void deletedata(String delete_id, String tablename) {
        progressbar.showProgressBar();
        String url = AppConstant.deletedata;
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);

                        try {
                            JSONObject jsonstatusresponse = new JSONObject(response);
                            String status = jsonstatusresponse.getString("status");
                            if (status.equals("1")) {
                                if (!tablename.equals("comment_master")){
                                    progressbar.hideProgressBar();
                                    opentoast(jsonstatusresponse.getString("message"));
                                    opendashboard();
                                }else {
                                    // refreshcomment runs asynchronously with no progress bar of
                                    // its own, so the list updates later, when its response
                                    // arrives.
                                    refreshcomment();
                                    progressbar.hideProgressBar();
                                    opentoast(jsonstatusresponse.getString("message"));
                                }

                            } else {
                                progressbar.hideProgressBar();
                                opentoast(jsonstatusresponse.getString("message"));
                            }

                        } catch (JSONException e) {
                            progressbar.hideProgressBar();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressbar.hideProgressBar();
                        Log.e("Got Error", error.toString());
                        opentoast("Something Wrong");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("delete_id", delete_id);
                params.put("table_name", tablename);
                params.put("user_id", userid_user);
                return params;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * Sends the up arrow through onBackPressed so it also ends on the list screen chosen by
     * opendashboard.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * After the default back handling, opendashboard starts the list or main screen for the
     * current mode. The system back key and the up arrow therefore land on the same screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        opendashboard();
    }

    /**
     * Dispatches by view id to edit, delete, add comment or mark ready.
     */
    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.btn_taskmettingedit:
           // Edit in meeting mode hands the cached meeting fields and id to CreateMeeting with the
           // update title. Task mode does the same with CreateTask. If the title matches neither
           // mode, the click does nothing.
           if (titleaction.equals("Wular-View Meeting")){
               Intent updatemeeting = new Intent(this,CreateMeeting.class);
               Bundle bundlemeeting = new Bundle();
               bundlemeeting.putString("actiontitle", "Wular-Update Meeting");
               bundlemeeting.putString("name", namemeeting);
               bundlemeeting.putString("mobile", mobilemeeting);
               bundlemeeting.putString("address", addressmeeting);
               bundlemeeting.putString("purpose", purposemeeting);
               bundlemeeting.putString("comment", comment);
               bundlemeeting.putString("date", datemeeting);
               bundlemeeting.putString("status", statusmeeting);
               bundlemeeting.putString("tsakmeetingID", tsakmeetingID);
               updatemeeting.putExtras(bundlemeeting);
               startActivity(updatemeeting);
               // finish() removes this detail screen so it is not left behind the edit screen.
               finish();
           }else if (titleaction.equals("Wular-View Task")){
               Intent intent = new Intent(this,CreateTask.class);
               Bundle bundle = new Bundle();
               bundle.putString("actiontitle", "Wular-Update Task");
               bundle.putString("tsakmeetingID", tsakmeetingID);
               bundle.putString("cname", cname_task);
               bundle.putString("mobile", mobile_task);
               bundle.putString("email", email_task);
               bundle.putString("subject", subject_task);
               bundle.putString("deadline", deadline_task);
               bundle.putString("state", state_task);
               bundle.putString("scope", scope_task);
               bundle.putString("status", status_task);
               bundle.putString("emp_id", emp_id_task);
               bundle.putString("priority", priority_task);
               intent.putExtras(bundle);
               startActivity(intent);
               finish();
           }
           break;

           case R.id.btn_taskmettingdelete:
            // The table name and confirmation text follow the mode. With an unmatched title the
            // prompt is empty and table_name keeps whatever value it held before.
            String titledialog = "";
            if (titleaction.equals("Wular-View Meeting")){
                table_name = "meeting";
                titledialog = "Are you sure to Cancel Meeting ?";
            }else if (titleaction.equals("Wular-View Task")){
                table_name = "cases";
                titledialog = "Are you sure to Cancel Task ?";
            }
                deletedialogopen(titledialog,tsakmeetingID,table_name);
           break;

           case R.id.btn_addcomment:
            commentdialogopen();
           break;

           // Only reachable when gettaskdetail made the view visible: a non-admin user viewing a
           // task whose status is not "R".
           case R.id.txt_task_ready:
            readydialogopen();
           break;

           case R.id.txt_mobilenumber:
            if (!TextUtils.isEmpty(txt_mobilenumber.getText().toString())){
            }
        break;
       }
    }

    /**
     * Inflates the confirm layout into a dialog that cannot be cancelled by tapping outside it.
     * Confirm dismisses the dialog, then calls deletedata with the given id and table. Task,
     * meeting and comment deletes all share this dialog.
     */
    private void deletedialogopen(String titledialog,String deleteid, String tablename) {
        LayoutInflater inflater1 = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewpop = inflater1.inflate(R.layout.logout_pop,
                null);

        Button okButton = viewpop.findViewById(R.id.okButton);
        Button Cancel = viewpop.findViewById(R.id.Cancel);
        TextView msg = viewpop.findViewById(R.id.msg);
        final Dialog dialog = new Dialog(this);
        msg.setText(titledialog);
        dialog.setTitle("");
        dialog.setCancelable(false);
        dialog.setContentView(viewpop);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        okButton.setText("Confirm");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deletedata(deleteid,tablename);
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens a full-width, non-cancelable comment dialog. OK dismisses the dialog before
     * validating, so empty text shows a toast without posting and the user must open the dialog
     * again.
     */
    private void commentdialogopen() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.comment_dialog_layout);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        // Applies the animation style to how the dialog window appears and disappears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        TextView okay_text = dialog.findViewById(R.id.okay_text);
        TextView cancel_text = dialog.findViewById(R.id.cancel_text);
        EditText edt_commentadd = dialog.findViewById(R.id.edt_commentadd);

        okay_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String comment = edt_commentadd.getText().toString();
                if (TextUtils.isEmpty(comment)){
                    opentoast("Add Comment");
                }else {
                    addcomment(comment,tsakmeetingID,userid_user);
                }
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts emp_id, case_id and the comment text. The parameters share names with the fields and
     * shadow them, so getParams sends the values passed in. On a parseable response it reloads the
     * comment list and shows the server message.
     */
    private void addcomment(String comment, String tsakmeetingID, String userid_user) {
        progressbar.showProgressBar();
        String url = AppConstant.addcomment;
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        try {
                            JSONObject jsonstatusresponse = new JSONObject(response);
                            String status = jsonstatusresponse.getString("status");
                                refreshcomment();
                                progressbar.hideProgressBar();
                                opentoast(jsonstatusresponse.getString("message"));
                        } catch (JSONException e) {
                            progressbar.hideProgressBar();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressbar.hideProgressBar();
                        Log.e("Got Error", error.toString());
                        opentoast("Something Wrong");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("emp_id", userid_user);
                params.put("case_id", tsakmeetingID);
                params.put("comment", comment);
                Log.e("Gotparams", params.toString());
                return params;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * Registers the connectivity receiver once, makes this instance the static listener, reads the
     * current network state and hands it to showSnackBar. Every call that finds a network triggers
     * a fresh detail request.
     */
    private void checkConnection() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The null guard keeps this activity from registering a second receiver on later calls;
        // onDestroy unregisters the single one.
        if (receiver == null) {
            receiver = new ConnectionReceiver();
            registerReceiver(receiver, intentFilter);
        }

        // Reassigned on every call so the instance that checked most recently receives later
        // network changes.
        ConnectionReceiver.Listener = this;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is connecting counts as online. When there is no active network the value
        // is false.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        showSnackBar(isConnected);
    }

    /**
     * When online, meeting mode loads the meeting and hides the comment button and list. Every
     * other title loads as a task and shows them. When offline, a long red snackbar is shown on
     * meetinglayout and no request is sent.
     */
    private void showSnackBar(boolean isConnected) {
        if (isConnected) {
            if (titleaction.equals("Wular-View Meeting")){
                getmeetingdetail();
                btn_addcomment.setVisibility(View.GONE);
                commentlist.setVisibility(View.GONE);
            }else{
                gettaskdetail();
                btn_addcomment.setVisibility(View.VISIBLE);
                commentlist.setVisibility(View.VISIBLE);
            }

        } else {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.meetinglayout), "Not Connected to Internet", Snackbar.LENGTH_LONG)
                    .setTextColor(Color.RED);
            snackbar.show();
        }
    }
    /**
     * Called by the receiver on connectivity changes, so regaining a network reloads the record
     * and losing it shows the snackbar.
     */
    @Override
    public void onNetworkChange(boolean isConnected) {
        showSnackBar(isConnected);
    }

    /**
     * Loads the record every time the screen returns to the foreground, including the first start
     * and any return from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkConnection();
    }

    /**
     * Runs the same check on pause, so a detail request is also queued when the screen leaves the
     * foreground while online.
     */
    @Override
    protected void onPause() {
        super.onPause();
        checkConnection();
    }
    /**
     * Meeting mode opens MainActivity when the intent's "open" extra is "main" and opens Meeting
     * otherwise. Task mode opens Task with STATUS "ALL". Each branch finishes this screen, and an
     * unmatched title does nothing.
     */
    private void opendashboard() {
        if (titleaction.equals("Wular-View Meeting")){
            // Meeting mode expects the launching intent to carry an "open" extra.
            if (getIntent().getStringExtra("open").equals("main")){
                Intent i1 = new Intent(this,MainActivity.class);
                startActivity(i1);
                finish();
            }else {
                Intent i1 = new Intent(this,Meeting.class);
                startActivity(i1);
                finish();
            }
        }else if (titleaction.equals("Wular-View Task")){
            Intent i1 = new Intent(this,Task.class);
            i1.putExtra("STATUS", "ALL");
            startActivity(i1);
            finish();
        }
    }
    /**
     * Asks for confirmation. Yes sends a full task update with type "1" and status "R", using the
     * cached task fields plus a message naming the stored user. It depends on gettaskdetail having
     * filled those fields first.
     */
    private void readydialogopen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to Ready this Task ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The message is the fixed text followed by the stored display name. The
                        // role id goes along as roll_id.
                        String msg="Project Status Updated By "+user_name;
                        updateTask("1", cname_task, mobile_task, email_task, subject_task, deadline_task, state_task, scope_task, "R", emp_id_task, priority_task, tsakmeetingID,msg,userRoleID);

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.setTitle("");
        alert.show();
    }
    /**
     * Posts every task field to the edit endpoint. On status "1" it shows the message and leaves
     * through opendashboard; any other status shows the message and keeps the screen open.
     */
    private void updateTask(String type, String cname, String mobile, String email, String subject, String deadline, String state, String scope, String status, String emp_id, String priority, String case_id,String msg,String roll_id) {

        progressbar.showProgressBar();
        String url = AppConstant.edittask;
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);

                        try {
                            JSONObject jsonstatusresponse = new JSONObject(response);
                            String status = jsonstatusresponse.getString("status");
                            if (status.equals("1")) {
                                progressbar.hideProgressBar();
                                opentoast(jsonstatusresponse.getString("message"));
                                opendashboard();
                            } else {
                                progressbar.hideProgressBar();
                                opentoast(jsonstatusresponse.getString("message"));
                            }

                        } catch (JSONException e) {
                            progressbar.hideProgressBar();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressbar.hideProgressBar();
                        Log.e("Got Error", error.toString());
                        opentoast("Something Wrong");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                params.put("Content-Type", "application/x-www-form-urlencoded");
                // type and msg are sent alongside the task fields; readydialogopen supplies "1"
                // and the status message.
                params.put("type", type);
                params.put("case_id", case_id);
                params.put("cname", cname);
                params.put("mobile", mobile);
                params.put("email", email);
                params.put("subject", subject);
                params.put("deadline", deadline);
                params.put("state", state);
                params.put("scope", scope);
                params.put("status", status);
                params.put("emp_id", emp_id);
                params.put("msg", msg);
                params.put("roll_id", roll_id);
                params.put("priority", priority);
                Log.e("Gotparams", params.toString());
                return params;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * A tapped comment opens the delete confirmation with the comment's id and table
     * comment_master, which deletedata treats as "stay and reload comments".
     */
    @Override
    public void onItemClick(CommentData item) {
        deletedialogopen("Are you sure to Delete Comment ?",item.getId(),"comment_master");
    }


    /**
     * Reuses the task endpoint with case_id but rebuilds only the comment list, leaving the other
     * views as they are. It shows no progress bar, so it can run after callers have hidden theirs.
     */
    private void refreshcomment() {
        String url = AppConstant.gettask;
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);

                        try {
                            // Cleared first, as in gettaskdetail, so each reload replaces the list
                            // instead of appending to it.
                            commentDataArrayList.clear();
                            JSONObject jsonstatusresponse = new JSONObject(response);
                            String status = jsonstatusresponse.getString("status");
                            if (status.equals("1")) {
                                JSONArray jsonArray = jsonstatusresponse.getJSONArray("data");
                                JSONObject jsonObject =  jsonArray.getJSONObject(0);

                                JSONArray commentarray = jsonObject.getJSONArray("comment");

                                for (int i = 0; i < commentarray.length(); i++) {
                                    JSONObject commentobject = commentarray.getJSONObject(i);
                                    CommentData commentData = new CommentData();
                                    commentData.setId(commentobject.getString("id"));
                                    commentData.setEmp_id(commentobject.getString("emp_id"));
                                    commentData.setComment(commentobject.getString("comment"));
                                    commentData.setCase_id(commentobject.getString("case_id"));
                                    commentData.setDate(commentobject.getString("date"));
                                    commentData.setEmp_name(commentobject.getString("emp_name"));
                                    commentDataArrayList.add(commentData);
                                }

                                CommentAdapter adapter = new CommentAdapter(commentDataArrayList, TaskMeetingView.this, userid_user, userRoleID);
                                commentlist.setHasFixedSize(true);
                                commentlist.setLayoutManager(new LinearLayoutManager(TaskMeetingView.this));
                                commentlist.setAdapter(adapter);
                                adapter.setClickListener(TaskMeetingView.this);

                            } else {
                                opentoast(jsonstatusresponse.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Got Error", error.toString());
                        opentoast("Something Wrong");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("case_id", tsakmeetingID);
                return params;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * Unregisters the receiver if one was registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Clears the static listener only if it still points at this instance, so a newer instance
        // that has since taken it over keeps receiving changes.
        if (ConnectionReceiver.Listener == this) {
            ConnectionReceiver.Listener = null;
        }
    }
}
