/*
 * Checks where the app goes at start-up and how its login screen behaves. launch() starts Splesh,
 * which must finish at once and start one activity, and that activity's class name tells whether a
 * saved session in the user_data preferences leads to Login or MainActivity. Tests log in through
 * the inherited helpers, then read toasts, view texts and the preferences to confirm each outcome.
 */
package com.example.wular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    /**
     * The tests look in the user_data preferences for the session's id entry and check that no
     * password entry is there.
     */
    static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    /**
     * Fails unless Splesh is already finishing after start, then returns the class name of the
     * activity it started, which callers compare with Login's or MainActivity's name.
     */
    static String launch() {
        Splesh splesh = start(Splesh.class);
        assertTrue(splesh.isFinishing());
        return shadowOf(splesh).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensLoginWithoutSession() {
        assertEquals(Login.class.getName(), launch());
    }

    @Test
    public void launcherOpensDashboardForSavedSessionUntilLogout() {
        MainActivity main = login("Ravi", "ravi123");
        assertEquals(MainActivity.class.getName(), launch());
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_item_logout));
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // After logout is confirmed, the id entry holds the literal text "null" instead of being
        // removed, because a removed entry would give the default "" here; the launch that follows
        // must then reach Login.
        assertEquals("null", session().getString("id", ""));
        assertTrue(main.isFinishing());
        assertEquals(Login.class.getName(), launch());
    }

    @Test
    public void loginOpensDashboardWithCounts() {
        MainActivity main = login("Admin", "admin123");
        assertEquals("Login successful", toast());
        assertEquals("4", text(main, R.id.txt_totaltask));
        assertEquals("Hi. Admin", main.getSupportActionBar().getTitle().toString());
        // A successful login must not leave the password in the session preferences.
        assertFalse(session().contains("password"));
    }

    @Test
    public void loginRefusesEmptyFieldAndWrongPassword() {
        Login login = start(Login.class);
        type(login, R.id.edt_loginid, "Admin");
        click(login, R.id.btn_login);
        assertEquals("Please enter user name and password", toast());
        type(login, R.id.edt_loginpass, "wrong");
        click(login, R.id.btn_login);
        assertEquals("Invalid user name or password", toast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordLeadsBackToLogin() {
        Login login = start(Login.class);
        click(login, R.id.txt_loginforgotpass);
        ForgotPassword forgot = next(login, ForgotPassword.class);
        click(forgot, R.id.btn_doneforgrt);
        next(forgot, Login.class);
    }
}
