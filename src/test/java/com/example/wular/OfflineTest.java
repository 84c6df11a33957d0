/*
 * Checks what the app does without a network. Login shows a message and opens no screen. The task
 * list shows a Snackbar and stays empty, even when searched, until a connectivity broadcast
 * arrives after the network is back and the list loads.
 */
package com.example.wular;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.material.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OfflineTest extends AppTest {

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void loginOfflineShowsMessageAndSendsNothing() {
        Login login = start(Login.class);
        type(login, com.example.wular.R.id.edt_loginid, "Admin");
        type(login, com.example.wular.R.id.edt_loginpass, "admin123");
        // The network is removed only after the screen has loaded, so only the login click finds
        // it missing.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        click(login, com.example.wular.R.id.btn_login);
        assertEquals("Not Connected to Internet", toast());
        assertEquals(0, inFlight.get());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void taskListOfflineShowsMessageAndLoadsOnNetworkChange() {
        MainActivity main = login("Admin", "admin123");
        // The current network is saved so it can be restored later in the test.
        android.net.NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        click(main, com.example.wular.R.id.card_task);
        Task task = next(main, Task.class);
        // R here is the Material library's, whose snackbar_text is the Snackbar's message view,
        // which is why the app's own ids are written out in full.
        TextView snackbar = task.findViewById(R.id.snackbar_text);
        assertEquals("Not Connected to Internet", snackbar.getText().toString());
        assertEquals(0, TaskTest.taskRows(task).size());
        ((SearchView) menu(task, com.example.wular.R.id.actionSearch).getActionView()).setQuery("pay", false);
        // Searching an empty list still yields no rows.
        assertEquals(0, TaskTest.taskRows(task).size());

        shadowOf(connectivity()).setActiveNetworkInfo(network);
        // With the network restored, a connectivity broadcast makes the screen load its list, and
        // the four seeded tasks appear.
        task.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(4, TaskTest.taskRows(task).size());
    }
}
