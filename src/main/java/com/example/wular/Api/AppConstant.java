/*
 * Holds the backend endpoint addresses, each built by appending a script name to one base address,
 * plus static helpers that the list adapters call to check input and to compare and reformat the
 * yyyy-MM-dd dates the server sends. Every endpoint string is fixed when the class initializes, so
 * the system property must be set before the class is first touched.
 */
package com.example.wular.Api;

import android.util.Patterns;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppConstant {

    /** The backend's address: the system property wular.base_url, or else the real server. */
    public static String Base_url=System.getProperty("wular.base_url", "https://todo.taskdesk.example/madmin/api/");

    /**
     * Each endpoint is concatenated once at class load, so assigning Base_url later leaves these
     * strings unchanged.
     */
    public static String log_in=Base_url+"login.php";
    public static String getuser=Base_url+"get-user.php";
    public static String dashboardlist=Base_url+"get-dashboard.php";
    public static String addcomment=Base_url+"add-comment.php";
    public static String updatedevice=Base_url+"update-device.php";
    public static String getreport=Base_url+"get-report.php";
    public static String deletedata=Base_url+"delete-data.php";
    public static String editprofile=Base_url+"edit-profile.php";
    public static String changepassword=Base_url+"change-password.php";
    public static String gettask=Base_url+"get-cases.php";
    public static String addtask=Base_url+"add-case.php";
    public static String edittask=Base_url+"edit-case.php";

    public static String getmeeting=Base_url+"get-meeting.php";
    public static String addMeeting=Base_url+"add-meeting.php";
    public static String editmeeting=Base_url+"edit-meeting.php";

    /**
     * Null gives false; otherwise the whole sequence, not just part of it, must match Android's
     * email pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();

    }
    /**
     * Exactly ten characters are required before Android's phone pattern is tried, so an
     * eleven-character number with a country code or a space is rejected at once.
     */
    public static boolean isValidPhoneNumber(CharSequence target) {
        if (target.length() != 10) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }

    }


    /**
     * True only when serverdate equals today's date formatted as yyyy-MM-dd in the default locale;
     * any exception, including one from a null serverdate, is caught and yields false.
     */
    public static boolean isDateCheck(String serverdate) {
        boolean result=false;
        try {
            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault());
            String currentdate= df.format(date);
        final boolean equalsIgnoreCase = serverdate.equalsIgnoreCase(currentdate.toString());
        if (equalsIgnoreCase){
            result= true;
        }
        else {
            result= false;
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses year-month-day and rewrites it day first as dd-MM-yyyy; if parsing throws, the input
     * string is returned unchanged.
     */
    public static String changeDateformate(String serverdate) {
        String outputDateStr = serverdate;
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date date = inputFormat.parse(serverdate);
            outputDateStr = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputDateStr;
    }

}
