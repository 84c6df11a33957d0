/*
 * Drives the meeting screens from an admin login: the list and its search, creating a meeting with
 * the date check, editing one and cancelling one. Each change is checked on screen and then again
 * on the server.
 */
package com.example.wular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.SearchView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class MeetingTest extends AppTest {

    /**
     * Every test reaches the meeting list the same way, by tapping the meeting card on the admin
     * dashboard.
     */
    static Meeting meetings() {
        MainActivity main = login("Admin", "admin123");
        click(main, R.id.card_metting);
        return next(main, Meeting.class);
    }

    static List<String> meetingRows(Meeting meeting) {
        return rows(meeting.findViewById(R.id.meetinglist));
    }

    static TaskMeetingView open(Meeting meeting, int row) {
        tapRow(meeting, R.id.meetinglist, row);
        return next(meeting, TaskMeetingView.class);
    }

    @Test
    public void listShowsMeetingsAndSearches() {
        Meeting meeting = meetings();
        // Each row reads serial.purpose|name|dd-MM-yyyy|status name.
        assertEquals(List.of("1.Loan review|Bank visit|15-02-2026|Pending", "2.Paper order|Supplier call|20-01-2026|Completed"), meetingRows(meeting));
        SearchView search = (SearchView) menu(meeting, R.id.actionSearch).getActionView();
        // Passing false only sets the query without submitting it; the filter still runs, and
        // settle lets it publish. "complete" matches the status name "Completed" regardless of
        // case.
        search.setQuery("complete", false);
        settle();
        assertEquals(List.of("2.Paper order|Supplier call|20-01-2026|Completed"), meetingRows(meeting));
    }

    @Test
    public void createMeetingNeedsDateThenReachesList() throws Exception {
        Meeting meeting = meetings();
        menu(meeting, R.id.menu_item);
        CreateMeeting create = next(meeting, CreateMeeting.class);
        type(create, R.id.et_Client_Name, "Landlord");
        type(create, R.id.et_Client_add, "Shop 2");
        type(create, R.id.et_meeting_purpose, "Rent");
        type(create, R.id.et_meeting_comment, "New lease");
        type(create, R.id.et_Client_phone, "9876544444");
        click(create, R.id.create_meeting);
        // With no date the app only shows a toast, and the server still holds just the two seeded
        // meetings.
        assertEquals("Please Enter Expiry Date ", toast());
        assertEquals(2, backend("get-meeting.php").getJSONArray("data").length());

        // The month is zero-based, so 2030, 0, 5 is 5 January 2030 and shows as 05-01-2030.
        TaskTest.pickDate(create, R.id.et_metting_date, 2030, 0, 5);
        click(create, R.id.create_meeting);
        assertEquals("Meeting added successfully", toast());
        // The new meeting gets serial 3 and is shown as the third row when the list reopens.
        assertEquals("3.Rent|Landlord|05-01-2030|Pending", meetingRows(next(create, Meeting.class)).get(2));
        assertEquals("9876544444", backend("get-meeting.php", "meeting_id", "3").getJSONArray("data").getJSONObject(0).getString("phone"));
    }

    @Test
    public void viewAndEditMeeting() throws Exception {
        TaskMeetingView view = open(meetings(), 0);
        assertEquals("Loan review", text(view, R.id.txt_tskmettingtitle));
        assertEquals("Address:- Main Street 4", text(view, R.id.txt_description));
        click(view, R.id.btn_taskmettingedit);
        CreateMeeting edit = next(view, CreateMeeting.class);
        // The edit form is prefilled with the date already converted to dd-MM-yyyy.
        assertEquals("15-02-2026", text(edit, R.id.et_metting_date));
        type(edit, R.id.et_Client_add, "Main Street 6");
        click(edit, R.id.create_meeting);
        assertEquals("Meeting updated successfully", toast());
        next(edit, Meeting.class);
        JSONObject saved = backend("get-meeting.php", "meeting_id", "1").getJSONArray("data").getJSONObject(0);
        // The server still stores the date as yyyy-MM-dd and the status code P; only the address
        // changed.
        assertEquals("Main Street 6|9876522222|2026-02-15|P", saved.getString("address") + "|" + saved.getString("phone") + "|"
                + saved.getString("add_date") + "|" + saved.getString("status"));
    }

    @Test
    public void adminCancelsMeeting() throws Exception {
        // Row 1 is the completed "Supplier call" meeting, which must be gone from the server after
        // confirming.
        TaskMeetingView view = open(meetings(), 1);
        click(view, R.id.btn_taskmettingdelete);
        assertEquals("Are you sure to Cancel Meeting ?", text(dialog(), R.id.msg));
        click(dialog().findViewById(R.id.okButton));
        next(view, Meeting.class);
        assertFalse(backend("get-meeting.php").toString().contains("Supplier call"));
    }
}
