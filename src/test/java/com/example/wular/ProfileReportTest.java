/*
 * Checks the per-employee task report from the admin task list, and Ravi's profile screen, which
 * is reached through the dashboard's home item. That screen's edit form is validated field by
 * field, and its password change checks the old password; saved values are confirmed on the server
 * and in the session.
 */
package com.example.wular;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class ProfileReportTest extends AppTest {

    @Test
    public void reportCountsTasksPerEmployee() {
        Task task = TaskTest.tasks(login("Admin", "admin123"), R.id.card_task);
        click(task, R.id.btn_report);
        Report_screen report = next(task, Report_screen.class);
        // One row per employee, giving that employee's count for each of the four task states.
        assertEquals(List.of("Ravi|PENDING CASE  : 1|ASSIGN CASE  : 1|READY CASE  : 0|COMPLETE CASE  : 1",
                "Sita|PENDING CASE  : 1|ASSIGN CASE  : 0|READY CASE  : 1|COMPLETE CASE  : 0"), rows(report.findViewById(R.id.reportlist)));
    }

    static Profile profile() {
        MainActivity main = login("Ravi", "ravi123");
        // Tapping the action bar's home item on the dashboard opens the profile.
        shadowOf(main).clickMenuItem(android.R.id.home);
        return next(main, Profile.class);
    }

    @Test
    public void profileEditsAreCheckedAndSaved() throws Exception {
        Profile profile = profile();
        assertEquals("ravi@wular.example", text(profile, R.id.edt_profileemail));
        // A bad email is rejected first, before the mobile number is looked at.
        type(profile, R.id.edt_profileemail, "ravi.wular.example");
        click(profile, R.id.btn_editprofile);
        assertEquals("Please Enter Valid Email", toast());
        type(profile, R.id.edt_profileemail, "ravi@shop.example");
        // With the email now valid, a five-digit number fails the phone check.
        type(profile, R.id.edt_profilenumber, "98765");
        click(profile, R.id.btn_editprofile);
        assertEquals("Please Enter Valid Mobile Number", toast());

        type(profile, R.id.edt_profilename, "Ravi K");
        type(profile, R.id.edt_profilenumber, "9123456780");
        click(profile, R.id.btn_editprofile);
        assertEquals("Profile updated successfully", toast());
        JSONObject ravi = backend("get-user.php").getJSONArray("data").getJSONObject(0);
        assertEquals("Ravi K|ravi@shop.example|9123456780", ravi.getString("name") + "|" + ravi.getString("email") + "|" + ravi.getString("mobile"));
        // The saved name is also written into the session, not only sent to the server.
        assertEquals("Ravi K", StartTest.session().getString("name", ""));
    }

    @Test
    public void changePasswordChecksOldOne() throws Exception {
        Profile profile = profile();
        type(profile, R.id.edt_oldpass, "guess");
        type(profile, R.id.edt_newpass, "ravi456");
        click(profile, R.id.btn_changepassword);
        assertEquals("Old password is wrong", toast());
        type(profile, R.id.edt_oldpass, "ravi123");
        click(profile, R.id.btn_changepassword);
        assertEquals("Password changed successfully", toast());
        // Logging in on the server with the new password returns status "1", so the change reached
        // the server.
        assertEquals("1", backend("login.php", "username", "Ravi", "password", "ravi456").getString("status"));
    }
}
