/*
 * Shows a list of tasks fetched from a server and lets users search it, filter it and react to
 * changes in connectivity. On create it reads saved user values, loads the employee list once, and
 * calls checkConnection. That call either fetches tasks using the status passed in the launching
 * intent or shows an offline snackbar, and a ConnectionReceiver callback repeats the same decision
 * through onNetworkChange. getTask and getTaskfilter post to the same task endpoint, refill the
 * shared taskListData list and install a fresh TaskAdapter, which the search box filters. Role "1"
 * gets the admin menu, a report button, an employee picker and an unrestricted query, while other
 * roles are scoped to their own tasks.
 */
package com.example.wular;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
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
import com.example.wular.adapter.TaskAdapter;
import com.example.wular.dataclass.Taskdata;
import com.example.wular.dataclass.employeeData;
import com.example.wular.internetcheck.ConnectionReceiver;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ConnectionReceiver.ReceiverListener so that the static listener slot set in
 * checkConnection can route network changes to onNetworkChange.
 */
public class Task extends AppCompatActivity implements ConnectionReceiver.ReceiverListener {
    /**
     * Stays null until the first checkConnection call registers it. The null check there relies on
     * this field staying set, so later calls do not register a second receiver. onDestroy
     * unregisters it.
     */
    ConnectionReceiver receiver;

    /**
     * Shared Volley queue from VolleySingleton. Every request in this activity is added here and
     * runs asynchronously, and the listeners are called back on the main thread.
     */
    private RequestQueue mQueue;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * status_user starts as "ALL" but onCreate overwrites it with the intent's "STATUS" extra.
     * getTask omits the status field only when this value equals "ALL". The three ids are read
     * from preferences in initt.
     */
    String status_user = "ALL",user_id,user_id_user,userRoleID;
    Menu myMenu;
    Progressbar progressbar;
    RecyclerView tasklist;
    TextView txt_norecordfound,btn_report;
    TaskAdapter adapter;
    /**
     * Hold the from-date last picked in the filter dialog, with the month counted from 0.
     * selectyear stays 0 until a from-date is picked, which is how the to-date picker tells
     * whether to start from it.
     */
    int selectdate, selectmonth, selectyear;
    /**
     * Backing list shared by both fetches. It is cleared at the start of each response and handed
     * to every new TaskAdapter.
     */
    ArrayList<Taskdata> taskListData = new ArrayList<>();
    /**
     * Order matters, because okButton maps these labels by position to the codes P, A, R and C
     * that are sent as the status field.
     */
    String[] Status_list = {"Pending","Assigned","Ready","Completed"};
    /**
     * Filled in step with employee_list_string by getEmployee, so index i in the spinner's name
     * list matches employee i here. The employee spinner relies on that pairing to look up the id.
     */
    ArrayList<employeeData> employee_list = new  ArrayList<>();
    /**
     * Select_Status_list holds the chosen status label and Select_Status_list_id its one-letter
     * code. Select_emp_list holds the chosen employee's id and starts as "" until the employee
     * spinner reports a selection.
     */
    String Select_Status_list,Select_Status_list_id,Select_emp_list = "";
    ArrayList<String> employee_list_string = new  ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Wular-Task");
        // Replaces the "ALL" default before initt, because initt's checkConnection may start
        // getTask with this value straight away.
        status_user=getIntent().getStringExtra("STATUS");
        initt();
    }

    private void initt() {
        // Reads the "user_data" preferences. Missing keys fall back to "", so a role that was
        // never stored is treated like any non-admin role in every comparison with "1".
        pref = getApplicationContext().getSharedPreferences("user_data", MODE_PRIVATE);
        editor = pref.edit();
        progressbar = new Progressbar(Task.this);
        mQueue = VolleySingleton.getInstance(this).getRequestQueue();
        user_id = pref.getString("id","");
        user_id_user = pref.getString("userid","");
        userRoleID = pref.getString("userrole","");
        tasklist= findViewById(R.id.tasklist);
        txt_norecordfound= findViewById(R.id.txt_norecordfound);
        btn_report= findViewById(R.id.btn_report);
        swipeRefreshLayout=findViewById(R.id.refreshLayout);
        // Runs after the view lookups above because, when online, it starts getTask at once, and
        // the response callbacks write to tasklist and txt_norecordfound.
        checkConnection();
        if (myMenu != null) {
            myMenu.findItem(R.id.menu_item).setVisible(false);
            myMenu.findItem(R.id.menu_item).setEnabled(false);
        }
        // The employee lists are only appended to and never cleared, so this single call at setup
        // is what fills them for the filter dialog.
        getEmployee();


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing re-runs the connection check, which reloads the unfiltered list with
                // status_user and drops any applied filter. The spinner is stopped immediately
                // rather than when the response arrives, and getTask's progress bar covers the
                // wait.
                checkConnection();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Role "1" acts as the admin role across this screen: it controls the report button, the
        // create menu item, the employee filter and the unrestricted task query.
        if (userRoleID.equals("1")){
            btn_report.setVisibility(View.VISIBLE);
        }else {
            btn_report.setVisibility(View.GONE);
        }
        btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ireport = new Intent(Task.this, Report_screen.class);
                startActivity(ireport);
            }
        });
    }

    private void getEmployee() {
        String url = AppConstant.getuser;
        // Posts to the user endpoint. On status "1", each object in "data" becomes an employeeData
        // appended to employee_list, and its name is appended to employee_list_string in the same
        // iteration. Any other status shows the server's message. A missing key or bad JSON shows
        // a generic toast, and employees parsed before the failure stay in both lists.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @SuppressLint("Assert")
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonstatusresponse = new JSONObject(response);

                    if (jsonstatusresponse.getString("status").equals("1")){

                        JSONArray arraydata = jsonstatusresponse.getJSONArray("data");
                        for (int i = 0; i < arraydata.length(); i++) {
                            JSONObject jsonObject = arraydata.getJSONObject(i);
                            employeeData employeeData1 = new employeeData();
                            employeeData1.setId(jsonObject.getString("id"));
                            employeeData1.setDevice_token(jsonObject.getString("device_token"));
                            employeeData1.setEmail(jsonObject.getString("email"));
                            employeeData1.setName(jsonObject.getString("name"));
                            employeeData1.setMobile(jsonObject.getString("mobile"));
                            employeeData1.setUserrole(jsonObject.getString("userrole"));
                            employeeData1.setStatus(jsonObject.getString("status"));
                            employeeData1.setProfile_hash(jsonObject.getString("profile_hash"));

                            employee_list.add(employeeData1);
                            employee_list_string.add(jsonObject.getString("name"));
                        }
                    }else {
                        opentoast(jsonstatusresponse.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    opentoast("Something Wrong");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("Got Error",error.toString());
                opentoast("Something Wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // getParams supplies body fields, so this entry travels as a form field alongside
                // any others.
                params.put("Content-Type", "application/x-www-form-urlencoded");

                return params;
            }
        };

        mQueue.add(stringRequest);
    }

    /**
     * Shows the progress bar, posts to the task endpoint and, on status "1", rebuilds taskListData
     * from "data" and attaches a new TaskAdapter. The no-record label appears for an empty array,
     * a non-"1" status, bad JSON or a network error. Each of these paths, and the success path,
     * hides the progress bar.
     */
    private void getTask(String userid,String status) {
        progressbar.showProgressBar();
        String url = AppConstant.gettask;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @SuppressLint("Assert")
            @Override
            public void onResponse(String response) {

                Log.e("response",response);

                try {
                    // Cleared first so that each response replaces the previous results instead of
                    // appending to them.
                    taskListData.clear();
                    JSONObject jsonstatusresponse = new JSONObject(response);

                    if (jsonstatusresponse.getString("status").equals("1")){
                        JSONArray arraydata = jsonstatusresponse.getJSONArray("data");
                        if (arraydata.length()>0) {
                            txt_norecordfound.setVisibility(View.GONE);
                        }
                        else {
                            txt_norecordfound.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < arraydata.length(); i++) {
                            JSONObject jsonObject = arraydata.getJSONObject(i);

                            Taskdata taskdata = new Taskdata();
                            // Serial numbers come from the position in this response, not from the
                            // task id. For example, item 0 becomes "1" and item 4 becomes "5".
                            taskdata.setSerialnumber(String.valueOf(i+1));
                            taskdata.setId(jsonObject.getString("id"));
                            taskdata.setOrderid(jsonObject.getString("orderid"));
                            taskdata.setPriority(jsonObject.getString("priority"));
                            taskdata.setType(jsonObject.getString("type"));
                            taskdata.setCname(jsonObject.getString("cname"));
                            taskdata.setMobile(jsonObject.getString("mobile"));
                            taskdata.setEmail(jsonObject.getString("email"));
                            taskdata.setWhatsapp(jsonObject.getString("whatsapp"));
                            taskdata.setSubject(jsonObject.getString("subject"));
                            taskdata.setDeadline(jsonObject.getString("deadline"));
                            taskdata.setState(jsonObject.getString("state"));
                            taskdata.setScope(jsonObject.getString("scope"));
                            taskdata.setEmp_id(jsonObject.getString("emp_id"));
                            taskdata.setAdd_date(jsonObject.getString("add_date"));
                            taskdata.setAssign_date(jsonObject.getString("assign_date"));
                            taskdata.setStatus(jsonObject.getString("status"));
                            taskdata.setSmsstatus(jsonObject.getString("smsstatus"));
                            taskdata.setEmp_name(jsonObject.getString("emp_name"));
                            taskListData.add(taskdata);
                        }
                        // A new adapter is built for every response rather than updating the old
                        // one. The search listener reads the adapter field on each keystroke, so
                        // it filters whichever adapter is current.
                        adapter = new TaskAdapter(taskListData, Task.this);
                        tasklist.setHasFixedSize(true);
                        tasklist.setLayoutManager(new LinearLayoutManager(Task.this));
                        tasklist.setAdapter(adapter);

                        progressbar.hideProgressBar();

                    }else {
                        progressbar.hideProgressBar();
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
                Log.e("Got Error",error.toString());
                opentoast("Something Wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");

                // Non-admin roles send user_id to scope the query to their own tasks. Role "1"
                // sends no user restriction.
                if (!userRoleID.equals("1")){
                    params.put("user_id", userid);
                }
                // "ALL" is expressed by leaving the status field out. Any other value, such as one
                // passed in through the intent, is sent unchanged.
                if (!status.equals("ALL")){
                    params.put("status", status);
                }

                return params;
            }
        };

        mQueue.add(stringRequest);
    }

    /**
     * Short toast on this activity, used for server messages and for generic failures.
     */
    private void opentoast(String msg) {
        Toast.makeText(Task.this, msg, Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Picks the menu by role: main_menu for role "1" and main_menu_taskemployee otherwise.
        // onOptionsItemSelected handles the item ids of both menus.
        if (userRoleID.equals("1")) {
            getMenuInflater().inflate(R.menu.main_menu, menu);
        }
        else
        {
            getMenuInflater().inflate(R.menu.main_menu_taskemployee, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, which also opens MainActivity.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.actionSearch:

                try {
                    // The search view is set up each time the item is tapped. Each text change
                    // filters the current adapter, and before the first successful fetch the null
                    // check skips filtering. Exceptions here, such as a failed cast of the action
                    // view, are printed and swallowed, so the tap still counts as handled.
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
                            if (adapter != null) {
                                adapter.getFilter().filter(newText);
                            }

                            return false;
                        }
                    });
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                return true;


            case R.id.menu_item:
                // CreateTask opens only for role "1". This screen then finishes, which removes it
                // from the back stack.
                if (userRoleID.equals("1")) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(Task.this, CreateTask.class);
                    bundle.putString("actiontitle","Wular-Create Task");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                return true;

            case R.id.menu_item_filter:
                openfilterdialog();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }


    }

    /**
     * Builds a non-cancellable dialog with status and employee spinners and two date fields. OK
     * sends the status code, the dates and an employee id to getTaskfilter, while Cancel reloads
     * the unfiltered list through getTask. Non-admin users never see the employee picker and are
     * filtered by their stored "id" preference.
     */
    private void openfilterdialog() {

        View viewpop = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_filter , null);
        Button okButton = viewpop.findViewById(R.id.okButton_filter);
        Button Cancel = viewpop.findViewById(R.id.Cancel_filter);
        Spinner spin_employee = viewpop.findViewById(R.id.spin_employee);
        Spinner spin_Status = viewpop.findViewById(R.id.spin_Status);
        EditText et_fromdate = viewpop.findViewById(R.id.et_fromdate);
        EditText et_todate = viewpop.findViewById(R.id.et_todate);
        LinearLayout ll_emp = viewpop.findViewById(R.id.ll_emp);
        TextView txt_emp = viewpop.findViewById(R.id.txt_emp);
        if (userRoleID.equals("1")){
            ll_emp.setVisibility(View.VISIBLE);
            txt_emp.setVisibility(View.VISIBLE);
        }else {
            ll_emp.setVisibility(View.GONE);
            txt_emp.setVisibility(View.GONE);
        }
        et_fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The from picker opens on today's date and records the chosen day in selectyear,
                // selectmonth and selectdate for the to picker.
                final Calendar c = Calendar.getInstance();

                DatePickerDialog datePickerDialog = new DatePickerDialog(Task.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
                        selectmonth = mMonth;
                        selectyear = mYear;
                        selectdate =  mDay;
                        String _month;
                        // DatePicker months count from 0, so one is added and single digits are
                        // padded. For example, month index 2 and day 7 become "03" and "07", and
                        // the field reads year-03-07.
                        if ((mMonth + 1) < 10) {
                            _month = "0" + (mMonth + 1);
                        } else {
                            _month = String.valueOf(mMonth + 1);
                        }
                        String _date;
                        if (mDay < 10) {
                            _date = "0" + mDay;
                        } else {
                            _date = String.valueOf(mDay);
                        }
                        String _pickedDate = mYear + "-" + _month + "-" + _date;

                        et_fromdate.setText("" +_pickedDate );
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        et_todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                // These fields outlive the dialog, so on a later opening the to picker still
                // starts from the previous from-date even though the new from field is empty.
                if (selectyear != 0) {
                    c.set(selectyear, selectmonth, selectdate);
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(Task.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
                        String _month;
                        if ((mMonth + 1) < 10) {
                            _month = "0" + (mMonth + 1);
                        } else {
                            _month = String.valueOf(mMonth + 1);
                        }
                        String _date;
                        if (mDay < 10) {
                            _date = "0" + mDay;
                        } else {
                            _date = String.valueOf(mDay);
                        }
                        String _pickedDate = mYear + "-" + _month + "-" + _date;

                        et_todate.setText("" +_pickedDate );
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // The floor is the value of c, so the to-date cannot precede the picked from-date.
                // With no from-date picked, the floor is the current moment, which rules out past
                // days.
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        });


        // spin_Status
        ArrayAdapter status = new ArrayAdapter(this, R.layout.spinner_item, Status_list);
        spin_Status.setAdapter(status);
        spin_Status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Spinners report their initial position once laid out, so this label normally
                // starts as "Pending" until the user picks another.
                Select_Status_list = Status_list[i];
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Reads employee_list_string directly, so the list is empty if getEmployee has not yet
        // succeeded. The chosen index is applied to employee_list, which depends on both lists
        // keeping the same order.
        ArrayAdapter employ = new ArrayAdapter(this, R.layout.spinner_item, employee_list_string);
        spin_employee.setAdapter(employ);
        spin_employee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                Select_emp_list = employee_list.get(i).getId().toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        final Dialog dialog = new Dialog(Task.this);
        // Not cancellable, so the dialog closes only through OK or Cancel, and each of those
        // starts a fetch.
        dialog.setCancelable(false);
        dialog.setContentView(viewpop);
        // A transparent window background means only the inflated layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Maps the label to its code by position in Status_list, ignoring case. If no
                // label matches, Select_Status_list_id keeps the value from an earlier filter.
                if (Select_Status_list.equalsIgnoreCase(Status_list[0])){
                    Select_Status_list_id = "P";
                }
                else if (Select_Status_list.equalsIgnoreCase(Status_list[1])){
                    Select_Status_list_id = "A";
                }
                else if (Select_Status_list.equalsIgnoreCase(Status_list[2])){
                    Select_Status_list_id = "R";
                }
                else if (Select_Status_list.equalsIgnoreCase(Status_list[3])){
                    Select_Status_list_id = "C";
                }

                // The dates are passed as the fields' text, so an untouched field sends an empty
                // string. getTaskfilter takes the to-date before the from-date, which matches this
                // argument order.
                String todate = et_todate.getText().toString();
                String fromdate = et_fromdate.getText().toString();
                // Admins filter by the employee picked in the spinner, and other roles by their
                // stored "id" preference.
                if (userRoleID.equals("1")) {
                    getTaskfilter(user_id_user,Select_Status_list_id,todate,fromdate,Select_emp_list);
                }else {
                    getTaskfilter(user_id_user,Select_Status_list_id,todate,fromdate,user_id);
                }

            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getTask(user_id_user,status_user);
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling it starts MainActivity and finishes, so leaving by back
        // or by the up arrow lands on MainActivity.
        super.onBackPressed();
        Intent intent = new Intent(Task.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // Show network status
    private void checkConnection() {
        // Registers the connectivity receiver only on the first call. Later calls, such as those
        // from swipe refresh, just repoint the static listener and check the network again.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (receiver == null) {
            receiver = new ConnectionReceiver();
            registerReceiver(receiver, intentFilter);
        }
        // ConnectionReceiver.Listener is a static slot, so the most recent caller receives the
        // network callbacks. onDestroy clears it only if it still points here.
        ConnectionReceiver.Listener = this;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, which counts as offline. A
        // network that is still connecting counts as connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        showSnackBar(isConnected);
    }

    private void showSnackBar(boolean isConnected) {
        // Online means a full reload with status_user, which discards any filter currently
        // applied. Offline leaves the current list in place and shows a long red snackbar over
        // meetinglayout.
        if (isConnected){
             getTask(user_id_user,status_user);
        }
        else
        {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.meetinglayout), "Not Connected to Internet", Snackbar.LENGTH_LONG).setTextColor(Color.RED);
            snackbar.show();
        }
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        // Each callback from the receiver goes through the same decision as checkConnection, so a
        // network change while a filter is applied resets the view to the unfiltered list.
        showSnackBar(isConnected);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Uses the same parsing and adapter replacement as getTask, but sends user_id, status and both
     * dates on every call, with no "ALL" or role checks. Unlike getTask, it leaves the no-record
     * label unchanged on a non-"1" status, a parse error or a network error.
     */
    private void getTaskfilter(String userid,String status,String todate,String fromdate,String empid) {
        progressbar.showProgressBar();
        String url = AppConstant.gettask;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @SuppressLint("Assert")
            @Override
            public void onResponse(String response) {

                Log.e("response",response);

                try {
                    taskListData.clear();
                    JSONObject jsonstatusresponse = new JSONObject(response);

                    if (jsonstatusresponse.getString("status").equals("1")){
                        JSONArray arraydata = jsonstatusresponse.getJSONArray("data");
                        // Same rule as getTask: the label is hidden only when the array has at
                        // least one entry.
                        txt_norecordfound.setVisibility(arraydata.length() > 0 ? View.GONE : View.VISIBLE);

                        for (int i = 0; i < arraydata.length(); i++) {
                            JSONObject jsonObject = arraydata.getJSONObject(i);

                            Taskdata taskdata = new Taskdata();
                            taskdata.setSerialnumber(String.valueOf(i+1));
                            taskdata.setId(jsonObject.getString("id"));
                            taskdata.setOrderid(jsonObject.getString("orderid"));
                            taskdata.setPriority(jsonObject.getString("priority"));
                            taskdata.setType(jsonObject.getString("type"));
                            taskdata.setCname(jsonObject.getString("cname"));
                            taskdata.setMobile(jsonObject.getString("mobile"));
                            taskdata.setEmail(jsonObject.getString("email"));
                            taskdata.setWhatsapp(jsonObject.getString("whatsapp"));
                            taskdata.setSubject(jsonObject.getString("subject"));
                            taskdata.setDeadline(jsonObject.getString("deadline"));
                            taskdata.setState(jsonObject.getString("state"));
                            taskdata.setScope(jsonObject.getString("scope"));
                            taskdata.setEmp_id(jsonObject.getString("emp_id"));
                            taskdata.setAdd_date(jsonObject.getString("add_date"));
                            taskdata.setAssign_date(jsonObject.getString("assign_date"));
                            taskdata.setStatus(jsonObject.getString("status"));
                            taskdata.setSmsstatus(jsonObject.getString("smsstatus"));
                            taskdata.setEmp_name(jsonObject.getString("emp_name"));
                            taskListData.add(taskdata);
                        }
                        adapter = new TaskAdapter(taskListData, Task.this);
                        tasklist.setHasFixedSize(true);
                        tasklist.setLayoutManager(new LinearLayoutManager(Task.this));
                        tasklist.setAdapter(adapter);

                        progressbar.hideProgressBar();

                    }else {
                        progressbar.hideProgressBar();
                        opentoast(jsonstatusresponse.getString("message"));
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
                Log.e("Got Error",error.toString());
                opentoast("Something Wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                // user_id carries empid, which is the picked employee for admins or the stored id
                // for others. Status carries the one-letter code, and empty date fields are sent
                // as empty strings.
                params.put("user_id", empid);
                params.put("status", status);
                params.put("from_date", fromdate);
                params.put("to_date", todate);
                return params;
            }
        };

        mQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in checkConnection. The static listener is cleared
        // only if no other instance has replaced it since, so a newer Task keeps its callbacks.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (ConnectionReceiver.Listener == this) {
            ConnectionReceiver.Listener = null;
        }
    }
}
