/*
 * Base for the app's Robolectric tests. It starts a WularBackend on a loopback port once per JVM,
 * reloads its seed before every test, and points the app at it through a system property. A
 * listener on the Volley queue counts open requests, and settle() idles the main looper until that
 * count is zero. start, click and menu all end with settle, and next ends with start, so each step
 * is complete before a test reads the screen. The other helpers flatten views and lists into
 * strings, and backend() posts straight to the server to check what it has stored.
 */
package com.example.wular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.example.wular.Api.AppConstant;
import com.example.wular.Api.VolleySingleton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.WularBackend;

/** Runs the app under Robolectric against the backend stand-in on loopback, fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The same seed is used both at first start and at every reload, so each test begins from
     * identical data.
     */
    static final Path SEED = Path.of("stubs/backend/seed.txt");
    static WularBackend backend;
    /**
     * Requests queued but not yet finished on the watched queue; settle loops until this is back
     * to zero.
     */
    static final AtomicInteger inFlight = new AtomicInteger();
    /**
     * The queue that already carries the counting listener, kept so that the listener is added
     * once per queue and not once per test, which would count each request twice.
     */
    static RequestQueue watched;

    @Before
    public void startBackend() throws IOException {
        // Port 0 lets the system choose a free port. The base URL is set only here because the
        // server keeps that port for later tests.
        if (backend == null) {
            backend = WularBackend.start(0, SEED);
            System.setProperty("wular.base_url", "http://127.0.0.1:" + backend.port() + "/");
        } else {
            // Later tests reuse the running server and only reload the seed data into it.
            backend.load(SEED);
        }
        RequestQueue queue = VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        // If the singleton hands back a different queue, the counter must be attached to that
        // queue or its requests would go uncounted.
        if (queue != watched) {
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
            });
        }
    }

    /** Runs the main looper until every request that the app sent has been answered and handled. */
    static void settle() {
        // Ten seconds of wall time at most: if requests are still open after that, the test fails
        // and reports how many are left.
        long end = System.currentTimeMillis() + 10000;
        do {
            // Idling runs the work posted to the main thread, such as delivered responses. The
            // short real sleep then gives the network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > end) fail("requests still open: " + inFlight.get());
            if (inFlight.get() > 0) sleep();
        } while (inFlight.get() > 0);
        // One more idle after the count reaches zero runs whatever the last responses posted, such
        // as list updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, and settle then waits for
        // any requests sent during that.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that `from` started last, which must be of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // If from started no activity, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (from.isFinishing()) {
            // Android destroys a finished screen, and with it the receivers that it registered.
            for (BroadcastReceiver receiver : receivers(from)) from.unregisterReceiver(receiver);
        }
        return start(type, intent);
    }

    /** The receivers registered and not yet unregistered through the activity's base context, which Robolectric shares. */
    static List<BroadcastReceiver> receivers(Activity activity) {
        List<BroadcastReceiver> receivers = new ArrayList<>();
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getContext() == activity.getBaseContext()) receivers.add(w.getBroadcastReceiver());
        }
        return receivers;
    }

    /** Logs in through the Login screen and returns the dashboard that it opens. */
    static MainActivity login(String user, String password) {
        Login login = start(Login.class);
        type(login, R.id.edt_loginid, user);
        type(login, R.id.edt_loginpass, password);
        click(login, R.id.btn_login);
        return next(login, MainActivity.class);
    }

    /** Picks an item of the activity's own options menu, as a tap on it would. */
    static MenuItem menu(Activity activity, int id) {
        // A fresh menu is built on every call, so no state carries over from earlier calls. The
        // returned item lets a test reach its action view, such as a SearchView.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        activity.onOptionsItemSelected(item);
        settle();
        return item;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Today as the server writes it, and as the app shows it. */
    static String today() {
        // LocalDate gives yyyy-MM-dd and changeDateformate turns it into dd-MM-yyyy; for example
        // 2023-04-09 becomes 09-04-2023, as RulesTest checks.
        return AppConstant.changeDateformate(LocalDate.now().toString());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row of the activity's list, as a user opens an item. */
    static void tapRow(Activity activity, int listId, int row) {
        RecyclerView list = activity.findViewById(listId);
        // Laying the list out first creates its row views; without that, getChildAt would return
        // no row to click.
        rows(list);
        click(list.getChildAt(row));
    }

    /** The rows that a list shows, each the texts of its views joined by "|". */
    static List<String> rows(RecyclerView list) {
        // A fixed 1000 by 5000 pixel layout binds only as many rows as fit in that height, and the
        // rows are read after binding.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    static String texts(View view) {
        // Hidden and gone views add nothing, and empty texts are skipped, so a row holding "Year
        // end", "" and "Auditor" gives "Year end|Auditor".
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String t = texts(group.getChildAt(i));
                if (!t.isEmpty()) sb.append(sb.length() > 0 ? "|" : "").append(t);
            }
        }
        return sb.toString();
    }

    /** Asks the stand-in directly, to check what it now holds. */
    static JSONObject backend(String endpoint, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // params are name and value pairs: ("meeting_id", "3") posts meeting_id=3. An odd count
        // throws ArrayIndexOutOfBoundsException, and with no params the body is empty.
        for (int i = 0; i < params.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/" + endpoint).openConnection();
        // Enabling output and writing a body makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The whole reply is parsed as one JSON object, so a reply that is not JSON fails the
        // test.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
