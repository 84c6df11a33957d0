/*
 * Tests the rules below the screens directly. It checks date, email and phone validation, the task
 * and meeting search filters, the colours and words of the status badges, and the employee
 * picker's checked rows, using adapters built on hand-made data. Filters are driven until they
 * publish, and lists are laid out through rows() before their views are read.
 */
package com.example.wular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.wular.Api.AppConstant;
import com.example.wular.Api.ApplicationConstant;
import com.example.wular.adapter.EmplessViewListAdapter;
import com.example.wular.adapter.MeetingAdapter;
import com.example.wular.adapter.TaskAdapter;
import com.example.wular.dataclass.Meetingdata;
import com.example.wular.dataclass.Taskdata;
import com.example.wular.dataclass.employeeData;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RulesTest extends AppTest {

    @Test
    public void appConstantChecksDatesEmailsAndPhones() {
        // isDateCheck accepts today in yyyy-MM-dd, rejects a past date and returns false for null
        // without throwing.
        assertTrue(AppConstant.isDateCheck(LocalDate.now().toString()));
        assertFalse(AppConstant.isDateCheck("2020-01-01"));
        assertFalse(AppConstant.isDateCheck(null));
        assertEquals("09-04-2023", AppConstant.changeDateformate("2023-04-09"));
        // A string that does not parse as a date is returned unchanged.
        assertEquals("soon", AppConstant.changeDateformate("soon"));
        assertTrue(AppConstant.isValidEmail("ravi@shop.example"));
        assertFalse(AppConstant.isValidEmail("ravi.shop.example"));
        assertFalse(AppConstant.isValidEmail(null));
        assertTrue(AppConstant.isValidPhoneNumber("9876543210"));
        // A phone number needs ten digits: nine digits, or letters in place of digits, fail.
        assertFalse(AppConstant.isValidPhoneNumber("987654321"));
        assertFalse(AppConstant.isValidPhoneNumber("98765abcde"));
    }

    /**
     * Every task built here has serial and id "1"; only the fields that the filters and badges
     * read vary.
     */
    static Taskdata task(String subject, String cname, String empName, String status, String deadline) {
        Taskdata task = new Taskdata();
        task.setSerialnumber("1");
        task.setId("1");
        task.setSubject(subject);
        task.setCname(cname);
        task.setEmp_name(empName);
        task.setStatus(status);
        task.setDeadline(deadline);
        return task;
    }

    /**
     * The status code is always P; the shown status name is passed separately.
     */
    static Meetingdata meeting(String name, String purpose, String statusname, String date) {
        Meetingdata meeting = new Meetingdata();
        meeting.setSerialnumber("1");
        meeting.setName(name);
        meeting.setPurpose(purpose);
        meeting.setStatus("P");
        meeting.setStatusname(statusname);
        meeting.setAdd_date(date);
        return meeting;
    }

    static List<String> subjects(List<Taskdata> tasks) {
        List<String> subjects = new ArrayList<>();
        for (Taskdata task : tasks) subjects.add(task.getSubject());
        return subjects;
    }

    /**
     * The filter works off the main thread and posts its result to the main looper, so this loop
     * keeps settling until the listener marks it done.
     */
    static void filter(Filter filter, String query) {
        boolean[] done = {false};
        filter.filter(query, count -> done[0] = true);
        while (!done[0]) {
            settle();
            sleep();
        }
    }

    /**
     * The list is built on a started Login screen because the adapter needs a real activity
     * context.
     */
    static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(start(Login.class));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Test
    public void searchFiltersMatchTheirFieldsAndEmptyQueryRestores() {
        ArrayList<Taskdata> tasks = new ArrayList<>(List.of(task("Payroll", "demo", "Ravi", "P", "2026-03-20"),
                task("Signs", "Acme", "Sita", "A", "2026-03-21")));
        TaskAdapter taskAdapter = new TaskAdapter(tasks, start(Login.class));
        // " ACME", with a leading space and in upper case, still matches the client Acme, so the
        // query is trimmed and matched ignoring case. The filter changes the passed list in place.
        filter(taskAdapter.getFilter(), " ACME");
        assertEquals(List.of("Signs"), subjects(tasks));
        filter(taskAdapter.getFilter(), "pay");
        assertEquals(List.of("Payroll"), subjects(tasks));
        // "assigned" matches neither task, so the status code A is not searched under that word.
        filter(taskAdapter.getFilter(), "assigned");
        assertEquals(List.of(), subjects(tasks));
        // An empty query restores both tasks in their original order.
        filter(taskAdapter.getFilter(), "");
        assertEquals(List.of("Payroll", "Signs"), subjects(tasks));

        ArrayList<Meetingdata> meetings = new ArrayList<>(List.of(meeting("Bank", "Loan", "Pending", "2026-02-15"),
                meeting("Supplier", "Paper", "Completed", "2026-01-20")));
        MeetingAdapter meetingAdapter = new MeetingAdapter(meetings, start(Login.class));
        // The meeting filter matches the stored yyyy-MM-dd date, so "2026-01" finds only the
        // January meeting.
        filter(meetingAdapter.getFilter(), "2026-01");
        assertEquals(1, meetings.size());
        assertEquals("Supplier", meetings.get(0).getName());
    }

    @Test
    public void statusBadgesShowStatusAndTodaysDateIsRed() {
        Login context = start(Login.class);
        ArrayList<Taskdata> tasks = new ArrayList<>(List.of(task("a", "", "", "A", LocalDate.now().toString()),
                task("r", "", "", "R", "2026-01-01"), task("p", "", "", "P", "2026-01-01"), task("c", "", "", "C", "2026-01-01")));
        RecyclerView list = list(new TaskAdapter(tasks, context));
        rows(list);
        // The colours and words follow the task order A, R, P, C set up above.
        int[] colours = {R.color.teal_700, R.color.orange, R.color.red, R.color.green};
        String[] words = {"Asigned", "Ready", "Pending", "Completed"};
        for (int i = 0; i < 4; i++) {
            TextView badge = list.getChildAt(i).findViewById(R.id.btn_assign);
            assertEquals(words[i], badge.getText().toString());
            assertEquals(context.getColor(colours[i]), badge.getBackgroundTintList().getDefaultColor());
        }
        TextView todays = list.getChildAt(0).findViewById(R.id.txt_deadlinedatefill);
        TextView other = list.getChildAt(1).findViewById(R.id.txt_deadlinedatefill);
        // Only the deadline equal to today turns red; other dates stay black.
        assertEquals(context.getColor(R.color.red), todays.getCurrentTextColor());
        assertEquals(context.getColor(R.color.black), other.getCurrentTextColor());

        Meetingdata done = meeting("Supplier", "Paper", "Completed", "2026-01-20");
        done.setStatus("C");
        RecyclerView meetings = list(new MeetingAdapter(new ArrayList<>(List.of(done)), context));
        rows(meetings);
        assertEquals("Completed", ((TextView) meetings.getChildAt(0).findViewById(R.id.btn_assign)).getText().toString());
    }

    @Test
    public void employeePickerKeepsIdsAndNamesOfCheckedRows() {
        Login context = start(Login.class);
        ArrayList<employeeData> employees = new ArrayList<>();
        for (String[] e : new String[][]{{"2", "Ravi"}, {"3", "Sita"}, {"4", "Arun"}}) {
            employeeData employee = new employeeData();
            employee.setId(e[0]);
            employee.setName(e[1]);
            employees.add(employee);
        }
        // Ravi and Arun are preselected by name, and binding saves their ids and names, each list
        // joined by ", ".
        RecyclerView list = list(new EmplessViewListAdapter(employees, context, new Dialog(context), "Ravi,Arun"));
        rows(list);
        SharedPreferences picked = context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        assertEquals("2, 4|Ravi, Arun", picked.getString("emp_id", "") + "|" + picked.getString("emp_name", ""));

        // Rows bound again, Ravi's checked row now showing Sita, as when the list scrolls.
        Collections.swap(employees, 0, 1);
        list.getAdapter().notifyDataSetChanged();
        rows(list);
        // The saved picks survive the rebind, and the row that now shows Sita is not checked.
        assertEquals("2, 4|Ravi, Arun", picked.getString("emp_id", "") + "|" + picked.getString("emp_name", ""));
        assertFalse(list.getChildAt(0).<CheckBox>findViewById(R.id.employe_checkbox).isChecked());

        // After the swap the rows are Sita, Ravi, Arun. Tapping Ravi drops him, leaving "4|Arun",
        // and tapping Sita then adds her at the end.
        list.getChildAt(1).findViewById(R.id.idCardView).performClick();
        list.getChildAt(0).findViewById(R.id.idCardView).performClick();
        assertEquals("4, 3|Arun, Sita", picked.getString("emp_id", "") + "|" + picked.getString("emp_name", ""));
        // Tapping Arun drops him, leaving only Sita's id 3.
        list.getChildAt(2).findViewById(R.id.idCardView).performClick();
        assertEquals("3|Sita", picked.getString("emp_id", "") + "|" + picked.getString("emp_name", ""));
    }
}
