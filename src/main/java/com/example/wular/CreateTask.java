/*
 * Runs a form screen that creates a new task or edits an existing one, depending on the title
 * passed in the launch extras. Startup first posts a request for the employee list. Only when that
 * request answers, with success or error, does initt wire the views, fill the spinners and, in
 * edit mode, prefill the form from the extras. Pressing save checks connectivity, then
 * showSnackBar validates the fields and posts either createTask or updateTask, and a successful
 * reply returns to the Task screen. The selection strings are shared between the spinner callback,
 * the employee dialog's dismiss handler and the submit code.
 */
package com.example.wular;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.wular.Api.AppConstant;
import com.example.wular.Api.ApplicationConstant;
import com.example.wular.Api.HttpsTrustManager;
import com.example.wular.Api.Progressbar;
import com.example.wular.Api.VolleySingleton;
import com.example.wular.adapter.EmplessViewListAdapter;
import com.example.wular.dataclass.employeeData;
import com.example.wular.internetcheck.ConnectionReceiver;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own connectivity listener, click listener and spinner selection listener, so one
 * callback of each kind serves every view on the form.
 */
public class CreateTask extends AppCompatActivity implements ConnectionReceiver.ReceiverListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Created and registered lazily by the first save click, and unregistered in onDestroy only if
     * it was ever created.
     */
    ConnectionReceiver receiver;

    Spinner spin_Priority, spin_Status,spin_project_state;
    /**
     * The order of these three arrays matters: spinner positions index into them in
     * onItemSelected, and initt and showSnackBar map server values to and from these same
     * positions.
     */
    String[] Priority_list = {"High", "Medium", "Low"};
    String[] project_state_list = {"New", "Existing"};
    String[] Status_list = {"Pending", "Assigned", "Ready", "Completed"};
    EditText et_Client_Name, et_Conatct_No, et_Email_Address, et_Project_Scope, et_Project_Title, et_Deadline;
    LinearLayoutManager mLayoutManager;
    EmplessViewListAdapter mAdapter;
    Bundle bundle;
    TextView save_deta, txt_Employe_list;
    Progressbar progressbar;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String user_id, user_name, user_role, user_status, user_email;
    private RequestQueue mQueue;
    /**
     * Holds the form's current choices. Select_Status_list_id is the one-letter status code (P, A,
     * R or C). Select_empId is a comma-separated id list and Select_emp is the matching
     * comma-joined names. tsakID is set only in edit mode.
     */
    String Select_Status_list = "", Select_Status_list_id = "", Select_Priority_list = "", Select_project_state_list="New", Select_emp = "", Select_empId = "",tsakID;
    /**
     * _pickedDate is the yyyy-MM-dd deadline sent to the server. titleaction selects create or
     * edit mode and stays null when the activity is started without extras.
     */
    String _pickedDate=" ",titleaction;

    /**
     * Filled by the getEmployee response. initt reads it to turn stored ids into names, and the
     * assignment dialog uses it as its rows.
     */
    ArrayList<employeeData> employee_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_task);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extras are kept in a field because initt reads the edit-mode values from them later,
        // after the network reply.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            titleaction = bundle.getString("actiontitle");
            getSupportActionBar().setTitle(titleaction);
        }
        // The "user_data" preferences provide the logged-in user's id, name and role. The name and
        // role are later put into the update message and roll_id.
        pref = getApplicationContext().getSharedPreferences("user_data", MODE_PRIVATE);
        editor = pref.edit();
        progressbar = new Progressbar(this);
        mQueue = VolleySingleton.getInstance(this).getRequestQueue();
        // The last step of onCreate. initt runs only from this request's callbacks, so the views
        // have no listeners until the employee list has been fetched or has failed.
        getEmployee();


    }

    /**
     * Binds the views and sets up the spinners. In edit mode it also copies every value from the
     * extras into the fields and the selection strings. It must run after employee_list is filled,
     * or the assigned names cannot be resolved.
     */
    private void initt() {
        user_id = pref.getString("id", "");
        user_name = pref.getString("name", "");
        user_role = pref.getString("userrole", "");
        user_status = pref.getString("status", "");
        user_email = pref.getString("email", "");
        et_Project_Scope = findViewById(R.id.et_Project_Scope);
        et_Project_Title = findViewById(R.id.et_Project_Title);
        et_Email_Address = findViewById(R.id.et_Email_Address);
        et_Conatct_No = findViewById(R.id.et_Conatct_No);
        et_Client_Name = findViewById(R.id.et_Client_Name);
        et_Deadline = findViewById(R.id.et_Deadline);
        save_deta = findViewById(R.id.save_deta);
        // The deadline field and the save label both route to onClick, where the view id picks the
        // action.
        et_Deadline.setOnClickListener(this);
        save_deta.setOnClickListener(this);
        spin_Priority = findViewById(R.id.spin_Priority);
        spin_project_state = findViewById(R.id.spin_project_state);
        spin_Status = findViewById(R.id.spin_Status);
        txt_Employe_list = findViewById(R.id.Assign_Employe_list);
        txt_Employe_list.setOnClickListener(this);
        // The listener is attached before each adapter, so the spinner's selection is reported to
        // onItemSelected, which is how the Select_* strings get their values.
        spin_Priority.setOnItemSelectedListener(this);
        ArrayAdapter aa = new ArrayAdapter(this, R.layout.spinner_item, Priority_list);
        spin_Priority.setAdapter(aa);
        spin_project_state.setOnItemSelectedListener(this);
        ArrayAdapter bb = new ArrayAdapter(this, R.layout.spinner_item, project_state_list);
        spin_project_state.setAdapter(bb);
        spin_Status.setOnItemSelectedListener(this);
        ArrayAdapter cc = new ArrayAdapter(this, R.layout.spinner_item, Status_list);
        spin_Status.setAdapter(cc);

        // The mode is decided by an exact match on the title text. Any other title, including a
        // differently cased one, is treated as edit mode and reads the edit extras.
        if(titleaction.equals("Wular-Create Task")) {
            save_deta.setText(getString(R.string.createtask));
        }else {
            save_deta.setText(getString(R.string.updatetask));
            tsakID=bundle.getString("tsakmeetingID");
            et_Client_Name.setText(bundle.getString("cname"));
            et_Conatct_No.setText(bundle.getString("mobile"));
            et_Email_Address.setText(bundle.getString("email"));
            et_Project_Title.setText(bundle.getString("subject"));
            // The raw server date is kept in _pickedDate so an update resends it unchanged unless
            // a new date is picked. Only the on-screen copy is reformatted.
            _pickedDate=bundle.getString("deadline").toString();
            String datedisplay=AppConstant.changeDateformate(_pickedDate);
            et_Deadline.setText(datedisplay);

            et_Project_Scope.setText(bundle.getString("scope"));
            // These values are trimmed because they are compared against fixed strings and split
            // into ids just below.
            Select_project_state_list=bundle.getString("state").trim();
            Select_Status_list_id=bundle.getString("status").trim();
            Select_empId=bundle.getString("emp_id").trim();
            Select_Priority_list=bundle.getString("priority").trim();


            // Maps the one-letter status code, ignoring case, to its spinner position. For example
            // "a" selects index 1, "Assigned". An unknown code leaves the spinner at its default
            // position.
            if(Select_Status_list_id.equalsIgnoreCase("p")){
                spin_Status.setSelection(0);
            }else if(Select_Status_list_id.equalsIgnoreCase("a")){
                spin_Status.setSelection(1);
            }else if(Select_Status_list_id.equalsIgnoreCase("r")){
                spin_Status.setSelection(2);
            }else if(Select_Status_list_id.equalsIgnoreCase("c")){
                spin_Status.setSelection(3);
            }


            // Priority names are matched ignoring case, so "high" from the server still selects
            // index 0.
            if(Select_Priority_list.equalsIgnoreCase("High")){
                spin_Priority.setSelection(0);
            }else if(Select_Priority_list.equalsIgnoreCase("Medium")){
                spin_Priority.setSelection(1);
            }else if(Select_Priority_list.equalsIgnoreCase("Low")){
                spin_Priority.setSelection(2);
            }


            if(Select_project_state_list.equalsIgnoreCase("New")){
                spin_project_state.setSelection(0);
            }else if(Select_project_state_list.equalsIgnoreCase("Existing")){
                spin_project_state.setSelection(1);
            }

            // An empty id list skips name lookup, so txt_Employe_list stays blank and validation
            // will ask for an employee.
            if(!Select_empId.equals("")) {

                // The split drops whitespace around commas, so "3, 7" gives ["3", "7"].
                List<String> list = Arrays.asList(Select_empId.split("\\s*,\\s*"));

                ArrayList<String> nameemployee=new ArrayList<>();
                // Names are collected in employee_list order, not id order. With employees id 3
                // "X" then id 7 "Y" and ids "7,3", the label becomes "X,Y". If the list failed to
                // load, no names are found and Select_emp stays empty.
                if(employee_list.size()>0) {
                    for (int j = 0; j < employee_list.size(); j++) {
                        for (int i = 0; i < list.size(); i++) {
                            if(employee_list.get(j).getId().equals(list.get(i))) {
                                nameemployee.add(employee_list.get(j).getName());

                            }

                        }

                    }
                    Select_emp = String.join(",", nameemployee);
                    txt_Employe_list.setText(Select_emp);
                }
            }
        }

    }

    /**
     * Registers the connectivity receiver on the first call only. It points the static listener at
     * this activity, then reads the current network state and hands it to showSnackBar, which does
     * the validation and the submit.
     */
    private void checkConnection() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (receiver == null) {
            receiver = new ConnectionReceiver();
            registerReceiver(receiver, intentFilter);
        }
        // Because the listener stays set, each later call to onNetworkChange runs the same
        // validation and submit path as the save button.
        ConnectionReceiver.Listener = this;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        showSnackBar(isConnected);
    }

    /**
     * Posts for the full user list and converts each entry of "data" into an employeeData added to
     * employee_list. It always ends by calling initt, so the form appears even when the list is
     * empty.
     */
    private void getEmployee() {

        progressbar.showProgressBar();
        String url = AppConstant.getuser;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // the response carries passwords and device tokens, so only its size is logged
                Log.e("response", "length " + response.length());
                JSONObject jsonstatusresponse = null;

                try {
                    jsonstatusresponse = new JSONObject(response);
                    // Success is signalled by the string "1" in "status". Any other value shows
                    // the server's message, and the list stays empty.
                    if (jsonstatusresponse.getString("status").equals("1")) {
                        progressbar.hideProgressBar();

                        JSONArray arraydata = jsonstatusresponse.getJSONArray("data");

                        for (int i = 0; i < arraydata.length(); i++) {
                            JSONObject jsonObject = arraydata.getJSONObject(i);

                            employeeData data = new employeeData();

                            // Each getString throws JSONException when a key is missing. That
                            // stops the loop at that entry, so the list keeps only the employees
                            // parsed before it.
                            data.setId(jsonObject.getString("id"));
                            data.setDevice_token(jsonObject.getString("device_token"));
                            data.setEmail(jsonObject.getString("email"));
                            data.setName(jsonObject.getString("name"));
                            data.setMobile(jsonObject.getString("mobile"));
                            data.setUserrole(jsonObject.getString("userrole"));
                            data.setStatus(jsonObject.getString("status"));
                            data.setProfile_hash(jsonObject.getString("profile_hash"));
                            employee_list.add(data);
                        }
                    } else {
                        progressbar.hideProgressBar();
                        opentoast(jsonstatusresponse.getString("message"));
                    }
                } catch (JSONException e) {
                    progressbar.hideProgressBar();
                    e.printStackTrace();
                }
                // Called outside the try so initt also runs after a JSON parse failure.
                initt();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressbar.hideProgressBar();
                Log.e("Got Error", error.toString());
                opentoast("Something Wrong");
                // initt is still run on a network error so the form is usable, but without
                // employees to choose from.
                initt();
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The request body carries only this entry, since getParams supplies form fields,
                // not headers.
                params.put("Content-Type", "application/x-www-form-urlencoded");

                return params;
            }
        };

        mQueue.add(stringRequest);
    }

    /**
     * Posts the new task's fields to the add endpoint. A "1" status shows the message and returns
     * to the Task list. Any other status shows the message and keeps the form open for another
     * attempt.
     */
    private void createTask(String type, String cname, String mobile, String email, String subject, String deadline, String state, String scope, String status, String emp_id, String priority) {

        progressbar.showProgressBar();
        String url = AppConstant.addtask;
        // The progress bar shown above is hidden on every outcome, including a parse failure, so
        // the screen never stays blocked.
        Response.Listener successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                JSONObject jsonstatusresponse = null;

                try {
                    jsonstatusresponse = new JSONObject(response);
                    if (jsonstatusresponse.getString("status").equals("1")) {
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
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressbar.hideProgressBar();
                Log.e("Got Error", error.toString());
                opentoast("Something Wrong");
            }
        };


        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, successListener, errorListener) {

            @Override
            protected Map<String, String> getParams() {
                // The parameters are built when Volley prepares the body, using the values
                // captured when createTask was called.
                Map<String, String> params = new HashMap<String, String>();

                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("type", type);
                params.put("cname", cname);
                params.put("mobile", mobile);
                params.put("email", email);
                params.put("subject", subject);
                params.put("deadline", deadline);
                params.put("state", state);
                params.put("scope", scope);
                params.put("status", status);
                params.put("emp_id", emp_id);
                params.put("priority", priority);
                return params;
            }
        };

        mQueue.add(stringRequest);


    }

    /**
     * Same flow as createTask, but posts to the edit endpoint and adds case_id for the task being
     * edited, a status message and the user's role id.
     */
    private void updateTask(String type, String cname, String mobile, String email, String subject, String deadline, String state, String  scope, String status, String emp_id, String priority,String case_id,String msg,String roll_id) {

        progressbar.showProgressBar();
        String url = AppConstant.edittask;
        Response.Listener successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                JSONObject jsonstatusresponse = null;

                try {
                    jsonstatusresponse = new JSONObject(response);
                    if (jsonstatusresponse.getString("status").equals("1")) {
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
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressbar.hideProgressBar();
                Log.e("Got Error", error.toString());
                opentoast("Something Wrong");
            }
        };


        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, successListener, errorListener) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("Content-Type", "application/x-www-form-urlencoded");
                // Each value is put under a fixed key. A null case_id, which happens when edit
                // mode was entered without "tsakmeetingID", is sent as whatever the map holds for
                // it.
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
                Log.e("Gotparams",params.toString());
                return params;
            }
        };

        mQueue.add(stringRequest);


    }


    /**
     * Despite its name, this method is the submit path. When connected, it checks the deadline,
     * scope, title, employee and priority in that order and shows a toast for the first one
     * missing. Client name, contact number and email are not required. When all checks pass, it
     * posts either a create or an update. When offline, it only shows the snackbar.
     */
    private void showSnackBar(boolean isConnected) {
        if (isConnected) {
            if (TextUtils.isEmpty(et_Deadline.getText().toString())) {
                opentoast(" Please Fill Task Deadline ");
            } else if (TextUtils.isEmpty(et_Project_Scope.getText().toString())) {
                opentoast(" Please Fill Project Scope ");
            } else if (TextUtils.isEmpty(et_Project_Title.getText().toString())) {
                opentoast("  Please Fill Project Title ");
            } else if (TextUtils.isEmpty(Select_emp)) {
                opentoast(" Please Select Employe ");
            } else if (TextUtils.isEmpty(Select_Priority_list)) {
                opentoast(" Please Select Priority ");
            } else {
                // Turns the status display name into its code, so "Ready" becomes "R". If no
                // status was ever reported, the code keeps its earlier value, which in edit mode
                // is the code from the extras.
                if (Select_Status_list.equalsIgnoreCase(Status_list[0])) {
                    Select_Status_list_id = "P";
                } else if (Select_Status_list.equalsIgnoreCase(Status_list[1])) {
                    Select_Status_list_id = "A";
                } else if (Select_Status_list.equalsIgnoreCase(Status_list[2])) {
                    Select_Status_list_id = "R";
                } else if (Select_Status_list.equalsIgnoreCase(Status_list[3])) {
                    Select_Status_list_id = "C";
                }
                // Uses the same title test as initt, so the mode chosen at startup and at submit
                // always agree.
                if(titleaction.equals("Wular-Create Task")) {
                    String type = "1";
                    String cname = et_Client_Name.getText().toString();
                    String mobile = et_Conatct_No.getText().toString();
                    String email = et_Email_Address.getText().toString();
                    String subject = et_Project_Title.getText().toString();
                    // Reads the stored yyyy-MM-dd value, not the displayed dd-MM-yyyy text of
                    // et_Deadline.
                    String deadline = _pickedDate;
                    String state = Select_project_state_list;
                    String scope = et_Project_Scope.getText().toString();
                    String status = Select_Status_list_id;
                    String emp_id = Select_empId;
                    String priority = Select_Priority_list;
                    createTask(type, cname, mobile, email, subject, deadline, state, scope, status, emp_id, priority);
                }else {
                    save_deta.setText("Update Task");
                    String type = "1";
                    String cname = et_Client_Name.getText().toString();
                    String mobile = et_Conatct_No.getText().toString();
                    String email = et_Email_Address.getText().toString();
                    String subject = et_Project_Title.getText().toString();
                    String deadline = _pickedDate;
                    String state = Select_project_state_list;
                    String scope = et_Project_Scope.getText().toString();
                    String status = Select_Status_list_id;
                    String emp_id = Select_empId;
                    String priority = Select_Priority_list;
                    String case_id = tsakID;
                    // The update message names the user from preferences, and roll_id carries that
                    // user's role.
                    String msg ="Project Status Updated By "+ user_name;
                    String roll_id = user_role;

                    updateTask(type, cname, mobile, email, subject, deadline, state, scope, status, emp_id, priority,case_id,msg,roll_id);
                }
            }
        } else {
            // Needs a view with id meetinglayout in the layout to anchor the snackbar.
            final Snackbar snackbar = Snackbar.make(findViewById(R.id.meetinglayout), "Not Connected to Internet", Snackbar.LENGTH_LONG).setTextColor(Color.RED);
            snackbar.show();
        }
    }

    private void opentoast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        showSnackBar(isConnected);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the three clickable views, and the view id decides whether to open
        // the employee dialog, the date picker or the submit path.
        switch (v.getId()) {
            case R.id.Assign_Employe_list:
                openemployeedialog();
                break;

            case R.id.et_Deadline:
                // The picker opens on the current date, not on any previously picked deadline.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog _popup = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String _year = String.valueOf(year);
                                String _month;
                                // The month argument is zero-based, so it is increased by one and
                                // padded. Index 2 gives "03", and day 5 gives "05".
                                if ((monthOfYear + 1) < 10) {
                                    _month = "0" + (monthOfYear + 1);
                                } else {
                                    _month = String.valueOf((monthOfYear + 1));
                                }
                                String _date;
                                if (dayOfMonth < 10) {
                                    _date = "0" + dayOfMonth;
                                } else {
                                    _date = String.valueOf(dayOfMonth);

                                }
                                // yyyy-MM-dd is sent to the server, dd-MM-yyyy is shown
                                _pickedDate = ""+_year + "-" + _month + "-" + _date;
                                String diplaydate = ""+_date + "-" + _month + "-" + _year;
                                et_Deadline.setText("" + diplaydate);
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                        .get(Calendar.DAY_OF_MONTH));
                // Subtracting one second keeps today selectable while blocking every earlier day.
                _popup.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

                _popup.show();
                break;

            case R.id.save_deta:
                // Saving goes through the connectivity check first, so nothing is posted while
                // offline.
                checkConnection();
                break;
        }
    }

    /**
     * Shows a non-cancelable dialog listing employee_list through EmplessViewListAdapter, which is
     * given the dialog and the current names. The chosen names and ids come back through shared
     * preferences rather than a callback, and the dismiss listener reads them.
     */
    private void openemployeedialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewpop = inflater.inflate(R.layout.item_employee, null);

        Button okButton = viewpop.findViewById(R.id.okButton);
        Button Cancel = viewpop.findViewById(R.id.Cancel);
        RecyclerView recycler_view = viewpop.findViewById(R.id.recycler_view);

        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(viewpop);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog_) {

                // Reads the emp_name and emp_id keys written during selection. An empty emp_name
                // keeps the previous choice, so closing without a choice changes nothing.
                SharedPreferences prefss = getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, MODE_PRIVATE);
                SharedPreferences.Editor editor = prefss.edit();

                if (!prefss.getString("emp_name", "").equalsIgnoreCase("")) {
                  Select_emp = prefss.getString("emp_name", "");
                  Select_empId = prefss.getString("emp_id", "");
                }

              txt_Employe_list.setText(Select_emp);

                // The keys are cleared after reading so the next opening of the dialog does not
                // reuse this result. commit writes the change before the method returns.
                editor.putString("emp_name", "");
                editor.putString("emp_id", "");

                editor.commit();
            }
        });

        // With no employees loaded, the list is hidden and the dialog shows only its buttons.
        if (employee_list.size() > 0) {
            mAdapter = new EmplessViewListAdapter(employee_list, this, dialog,Select_emp);
            mLayoutManager = new LinearLayoutManager(this);
            recycler_view.setLayoutManager(new GridLayoutManager(this, 1));
            recycler_view.setItemAnimator(new DefaultItemAnimator());
            recycler_view.setAdapter(mAdapter);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            recycler_view.setVisibility(View.GONE);
        }

        // OK and Cancel both just dismiss, so the dismiss listener handles them the same way and
        // applies whatever the adapter stored.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Tells the three spinners apart by view id and stores the display string at the chosen
        // position.
        if (R.id.spin_Priority == parent.getId()) {
            Select_Priority_list = Priority_list[position];
        } else if (R.id.spin_Status == parent.getId()) {
            Select_Status_list = Status_list[position];
        }else if (R.id.spin_project_state == parent.getId()) {
            Select_project_state_list = project_state_list[position];
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The default back handling finishes this activity, then opendashboard opens the Task list, so
     * back always returns to that list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        opendashboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action-bar up arrow goes through the same back path.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the Task screen with STATUS "ALL" and finishes this form so it is not left on the back
     * stack.
     */
    private void opendashboard() {
        Intent i = new Intent(this, Task.class);
        i.putExtra("STATUS", "ALL");
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is set only after a save click, so screens closed without saving skip the
        // unregister.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Clears the static listener only if it still points here, so a newer screen that has
        // replaced it keeps receiving updates.
        if (ConnectionReceiver.Listener == this) {
            ConnectionReceiver.Listener = null;
        }
    }
}
