/*
 * Logs in as the admin and as an employee and checks what the dashboard shows to each role against
 * the seeded server data.
 */
package com.example.wular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.json.JSONObject;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class DashboardTest extends AppTest {

    /**
     * Joins the six counters in screen order with spaces so that one assertion covers all of them.
     */
    static String counts(MainActivity main) {
        return text(main, R.id.txt_totaltask) + " " + text(main, R.id.txt_pendingtask) + " " + text(main, R.id.txt_assigntask)
                + " " + text(main, R.id.txt_readytask) + " " + text(main, R.id.txt_completedtask) + " " + text(main, R.id.txt_totalexecutives);
    }

    @Test
    public void adminSeesAllCountsAndTodaysMeetings() throws Exception {
        // A meeting dated today is added on the server before login so that today's meeting list
        // has a row; status P is shown as Pending.
        backend("add-meeting.php", "name", "Auditor", "mobile", "9999999999", "address", "Office", "purpose", "Year end",
                "comment", "Bring files", "date", LocalDate.now().toString(), "status", "P");
        // The JVM-wide HTTPS defaults are captured before login and compared by identity
        // afterwards, so the test fails if login replaces them.
        HostnameVerifier hosts = HttpsURLConnection.getDefaultHostnameVerifier();
        SSLSocketFactory certificates = HttpsURLConnection.getDefaultSSLSocketFactory();
        MainActivity main = login("Admin", "admin123");
        // The seed gives 4 tasks in total: 1 pending, 1 assigned, 1 ready and 1 completed, plus 2
        // executives.
        assertEquals("4 1 1 1 1 2", counts(main));
        assertSame(hosts, HttpsURLConnection.getDefaultHostnameVerifier());
        assertSame(certificates, HttpsURLConnection.getDefaultSSLSocketFactory());
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_metting).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.card_assignedtask_single).getVisibility());
        assertEquals(List.of("Year end|Auditor|" + today() + "|Pending"), rows(main.findViewById(R.id.recycler_view_today_meeting)));
    }

    @Test
    public void employeeSeesOwnCountsAndSendsDeviceToken() throws Exception {
        // The token is in the session before login so that the dashboard can send it for this
        // user, which the server check below confirms.
        StartTest.session().edit().putString("FirebaseToken", "token-ravi").commit();
        MainActivity main = login("Ravi", "ravi123");
        assertEquals("3", text(main, R.id.txt_totaltask));
        assertEquals("1", text(main, R.id.txt_assigntask_single));
        assertEquals(View.GONE, main.findViewById(R.id.card_metting).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linear_executive).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recycler_view_today_meeting).getVisibility());
        // The first user that get-user.php returns is taken to be Ravi.
        JSONObject ravi = backend("get-user.php").getJSONArray("data").getJSONObject(0);
        assertEquals("token-ravi", ravi.getString("device_token"));
    }
}
