/*
 * Shows a form to create a meeting or update an existing one, and posts it to a server with
 * Volley. onCreate reads the intent extras, and initt binds the views and, in update mode, fills
 * them from those extras. The date row opens a picker that fills _pickedDate, and the spinner
 * keeps selectedStaus set to "P" or "C". Tapping the submit view runs checkConnection, then
 * showSnackBar, which validates the fields and calls addMeeting or editMeeting. When the server
 * answers with status "1", opendashboard moves to the Meeting screen and closes this one.
 */
package com.example.wular;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateMeeting extends AppCompatActivity implements ConnectionReceiver.ReceiverListener, View.OnClickListener {
    /**
     * Created and registered only on the first submit, and unregistered in onDestroy, so null here
     * means it was never registered.
     */
    ConnectionReceiver receiver;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    EditText et_Client_Name,et_Client_add,et_meeting_purpose,et_meeting_comment,et_Client_phone;
    TextView et_metting_date,create_meeting;
    Bundle bundle;
    Progressbar progressbar;
    private RequestQueue mQueue;
    /**
     * meetingID is set only in update mode, from the "tsakmeetingID" extra, and is posted as
     * meeting_id by editMeeting.
     */
    String user_id,meetingID;
    /**
     * Starts empty, so the TextUtils.isEmpty date check at submit stops a form with no picked date.
     */
    String _pickedDate="";
    /**
     * Order matters: position 0 is mapped to "P" and position 1 to "C", both in spinitemset and in
     * the update prefill in initt.
     */
    String[] Status_list={"Pending","Complete"};
    /**
     * selectedStaus holds the code posted as status. titleaction is the "actiontitle" extra, which
     * chooses between create and update mode.
     */
    String selectedStaus="",titleaction;
    Spinner spin_status;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_meeting);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which routes it
        // through onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bundle=getIntent().getExtras();
        if(bundle!=null)
        {
            titleaction=bundle.getString("actiontitle");
            getSupportActionBar().setTitle(titleaction);
        }
        initt();
    }


    private void initt() {

        pref = getApplicationContext().getSharedPreferences("user_data", MODE_PRIVATE);
        editor = pref.edit();
        progressbar=new Progressbar(this);
        mQueue = VolleySingleton.getInstance(this).getRequestQueue();
        user_id=pref.getString("id","");
        et_metting_date=findViewById(R.id.et_metting_date);
        create_meeting=findViewById(R.id.create_meeting);
        et_Client_Name=findViewById(R.id.et_Client_Name);
        et_Client_add=findViewById(R.id.et_Client_add);
        et_meeting_purpose=findViewById(R.id.et_meeting_purpose);
        et_meeting_comment=findViewById(R.id.et_meeting_comment);
        et_Client_phone=findViewById(R.id.et_Client_phone);
        spin_status=findViewById(R.id.spin_status);
        et_metting_date.setOnClickListener(this);
        create_meeting.setOnClickListener(this);
        spinitemset();

        // Update mode depends on this exact title string. showSnackBar repeats the same check to
        // choose editMeeting over addMeeting.
        if(titleaction.equals("Wular-Update Meeting"))
        {
            create_meeting.setText(getString(R.string.updatemeeting));
            String statusmeeting=bundle.getString("status").toString();
               meetingID=bundle.getString("tsakmeetingID");
             et_Client_Name.setText(bundle.getString("name").toString());
             et_Client_add.setText(bundle.getString("address").toString());
             et_meeting_purpose.setText(bundle.getString("purpose").toString());
             et_meeting_comment.setText(bundle.getString("comment").toString());
             et_Client_phone.setText(bundle.getString("mobile").toString());
             // _pickedDate keeps the raw value from the extras, and that raw value is what gets
             // posted back. Only the label shows the form converted by
             // AppConstant.changeDateformate.
             _pickedDate=bundle.getString("date").toString();
              String datedisplay=AppConstant.changeDateformate(_pickedDate);
               et_metting_date.setText(datedisplay);

               // Any status other than exactly "P" counts as complete and selects position 1.
               // selectedStaus is also set directly, so it is correct even before the spinner
               // listener fires.
               if(statusmeeting.equals("P"))
               {
                   selectedStaus="P";
                   spin_status.setSelection(0);
               }else {
                   selectedStaus="C";
                   spin_status.setSelection(1);
               }
        }else
        {
            create_meeting.setText(getString(R.string.createmeeting));
        }
    }


    private void spinitemset() {
        ArrayAdapter ad=new ArrayAdapter(this, R.layout.spinner_item,Status_list);
        spin_status.setAdapter(ad);
        spin_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Any position other than 0 maps to "C". With two entries, position 1 is the only
                // other case.
                if(position==0)
                {
                    selectedStaus="P";
                }else
                {
                    selectedStaus="C";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
    }


    /**
     * The request only starts here; the result comes back later on the listeners. A JSON status of
     * "1" shows the server message and leaves for the dashboard. Any other status shows the
     * message and keeps the form open. A parse failure or a network error shows a generic toast.
     * Every path hides the progress bar.
     */
    private void addMeeting(final String name, final String address, final String phone, final String purpose, final String comment, final String expiry, final String status) {


        progressbar.showProgressBar();
        String  url= AppConstant.addMeeting;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response",response);
                try {
                    JSONObject jsonstatusresponse=new JSONObject(response);
                    if(jsonstatusresponse.getString("status").equals("1"))
                    {

                        progressbar.hideProgressBar();
                        opentoast(jsonstatusresponse.getString("message"));
                        opendashboard();
                    }else
                    {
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
                opentoast("Something Wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // This entry goes into the form body as a field named Content-Type. It is not sent
                // as an HTTP header.
                params.put("Content-Type", "application/x-www-form-urlencoded");

                params.put("name", name);
                params.put("mobile", phone);
                params.put("address", address);
                params.put("purpose", purpose);
                params.put("comment", comment);
                // The picked date is sent under the key "date".
                params.put("date", expiry);
                params.put("status", status);

                return params;
            }

        };

        mQueue.add(stringRequest);

    }




    /**
     * Follows the same response handling as addMeeting, but uses the edit URL and also posts
     * meeting_id. In update mode that id comes from the extras, so it is null if the extra was
     * absent.
     */
    private void editMeeting(final String meeting_id, final String name, final String address, final String phone, final String purpose, final String comment, final String expiry, final String status) {


        progressbar.showProgressBar();
        String  url= AppConstant.editmeeting;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response",response);
                try {
                    JSONObject jsonstatusresponse=new JSONObject(response);
                    if(jsonstatusresponse.getString("status").equals("1"))
                    {

                        progressbar.hideProgressBar();
                        opentoast(jsonstatusresponse.getString("message"));
                        opendashboard();
                    }else
                    {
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
                opentoast("Something Wrong");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");

                params.put("name", name);
                params.put("mobile", phone);
                params.put("address", address);
                params.put("purpose", purpose);
                params.put("comment", comment);
                params.put("date", expiry);
                params.put("meeting_id", meeting_id);
                params.put("status", status);

                return params;
            }

        };

        mQueue.add(stringRequest);

    }



    /**
     * Registers the receiver only once, even after repeated taps. It points the static Listener at
     * this activity, so later connectivity broadcasts reach onNetworkChange. It then passes the
     * current connection state straight to showSnackBar.
     */
    private void checkConnection() {
        IntentFilter filter = new IntentFilter();
        // The action is given as a literal string; it matches
        // ConnectivityManager.CONNECTIVITY_ACTION.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (receiver == null) {
            receiver = new ConnectionReceiver();
            registerReceiver(receiver, filter);
        }
        ConnectionReceiver.Listener = this;

        ConnectivityManager cm = (ConnectivityManager)
                getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);


        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // A null active network counts as offline. A network that is still connecting counts as
        // online.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        showSnackBar(isConnected);
    }
    /**
     * When online, this validates the form and submits it; when offline, it shows a snackbar. The
     * first empty field in the order title, address, purpose, comment, date, status stops the
     * submit with a toast. Phone is not checked, so an empty phone is posted as "".
     */
    private void showSnackBar(boolean isConnected) {
        if (isConnected) {
            String name=et_Client_Name.getText().toString().trim();
            String address=et_Client_add.getText().toString().trim();
            String phone=et_Client_phone.getText().toString().trim();
            String purpose=et_meeting_purpose.getText().toString().trim();
            String comment=et_meeting_comment.getText().toString().trim();
            String expiry= _pickedDate;
            String status=selectedStaus.trim();

             if(TextUtils.isEmpty(name))
             {
                 opentoast("Please Enter Title ");

             } else if(TextUtils.isEmpty(address))
             {
                 opentoast("Please Enter Address  ");

             }else if(TextUtils.isEmpty(purpose))
             {
                 opentoast("Please Enter Purpose ");

             }else if(TextUtils.isEmpty(comment))
             {
                 opentoast("Please Enter Comment");

             }else if(TextUtils.isEmpty(expiry))
             {
                 // In create mode _pickedDate stays "" until a date is picked, so this stops a
                 // submit with no date.
                 opentoast("Please Enter Expiry Date ");

             }else if(TextUtils.isEmpty(status))
             {
                 opentoast("Please Selete Status ");

             }else
             {

                 if(titleaction.equals("Wular-Update Meeting"))
                 {
                     editMeeting(meetingID,name,address,phone,purpose,comment,expiry,status);
                 }else
                 {
                     addMeeting(name,address,phone,purpose,comment,expiry,status);

                 }


             }

        } else {
            // The snackbar is anchored to the meetinglayout view and shows red text for the long
            // duration.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.meetinglayout), "Not Connected to Internet", Snackbar.LENGTH_LONG).setTextColor(Color.RED);
            snackbar.show();
        }
    }

    private void opentoast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Called through the static Listener on every connectivity broadcast once the receiver is
     * registered. A connected event reruns validation and submits the current form contents again.
     */
    @Override
    public void onNetworkChange(boolean isConnected) {
          showSnackBar(isConnected);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.et_metting_date:
                // The picker opens on today's date.
                Calendar c = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String _month;
                        String _date;
                        // DatePicker months are zero-based, so one is added. Both parts are
                        // zero-padded: month index 2 and day 5 give "03" and "05". These are
                        // posted as year-03-05 and shown as 05-03-year.
                        if (month + 1 < 10) _month = "0" + (month + 1);
                        else _month = String.valueOf(month + 1);
                        if (dayOfMonth < 10) _date = "0" + dayOfMonth;
                        else _date = String.valueOf(dayOfMonth);
                        _pickedDate = year + "-" + _month + "-" + _date;
                        String diplaydate = _date+ "-" + _month+ "-" + year;
                        et_metting_date.setText("" + diplaydate);

                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));


                // Sets the minimum date one second before now. Today can still be picked, but
                // earlier days cannot.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
                break;

            case R.id.create_meeting:
                 // Submitting always goes through the connectivity check first, so an offline tap
                 // shows only the snackbar.
                 checkConnection();

                break;


        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. opendashboard then starts the
        // Meeting screen explicitly and calls finish again.
        super.onBackPressed();
        opendashboard();

    }
    /**
     * Starts Meeting as a new activity and finishes this one, so going back from Meeting does not
     * return to this form.
     */
    private void opendashboard() {

        Intent i =new Intent(this,Meeting.class);
        startActivity(i);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregisters the receiver only if it was registered. The static Listener is cleared only
     * while it still points at this activity, so a reference set by another activity stays in
     * place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (ConnectionReceiver.Listener == this) {
            ConnectionReceiver.Listener = null;
        }
    }
}
