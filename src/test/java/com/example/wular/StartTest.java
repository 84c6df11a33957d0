package com.example.wular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensLoginWithoutSession() {
        Splesh splesh = start(Splesh.class);
        assertEquals(Login.class.getName(), shadowOf(splesh).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splesh.isFinishing());
    }

    @Test
    public void loginOpensDashboardWithCounts() {
        MainActivity main = login("Admin", "admin123");
        assertEquals("4", text(main, R.id.txt_totaltask));
        assertEquals("Hi. Admin", main.getSupportActionBar().getTitle().toString());
    }
}
