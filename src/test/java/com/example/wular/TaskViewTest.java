/*
 * Exercises TaskMeetingView, the screen opened by tapping a row of the task list. The tests cover
 * showing a task with its comments, editing, marking ready, adding and deleting comments, and
 * cancelling, and they check each result both on screen and in the backend's get-cases.php record.
 * open() logs in, reaches the full list through TaskTest.tasks and taps a row; task() fetches one
 * case so that assertions see what the app saved. One test runs the activity's lifecycle by hand
 * to count its registered receivers.
 */
package com.example.wular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class TaskViewTest extends AppTest {

    /** Opens the task list from the dashboard and taps the task on the given row. */
    static TaskMeetingView open(String user, String password, int row) {
        Task all = TaskTest.tasks(login(user, password), R.id.card_task);
        tapRow(all, R.id.tasklist, row);
        return next(all, TaskMeetingView.class);
    }

    /**
     * Each comment row reads author|text|date.
     */
    static List<String> comments(TaskMeetingView view) {
        return rows(view.findViewById(R.id.commentlist));
    }

    /**
     * Fetches the case again on every call, so repeated task("1") calls all see the values stored
     * after the save.
     */
    static JSONObject task(String id) throws Exception {
        return backend("get-cases.php", "case_id", id).getJSONArray("data").getJSONObject(0);
    }

    @Test
    public void viewShowsTaskWithComments() {
        TaskMeetingView view = open("Admin", "admin123", 0);
        assertEquals("Website redesign", text(view, R.id.txt_tskmettingtitle));
        assertEquals("Asigned", text(view, R.id.btn_assign));
        // Row 0 is Website redesign, and its two comments appear oldest first.
        assertEquals(List.of("Ravi|Started on the menus|02-02-2026", "Admin|Please keep the old colours|03-02-2026"), comments(view));
    }

    @Test
    public void viewKeepsOneConnectionReceiverUntilDestroyed() {
        Task all = TaskTest.tasks(login("Admin", "admin123"), R.id.card_task);
        tapRow(all, R.id.tasklist, 0);
        // The count is taken while only the list activity exists, so it serves as the baseline for
        // the view's own receiver.
        int before = receivers(all).size();
        // The view is built from the intent that tapping the row started, instead of through
        // next(), so the test controls pause, resume and destroy itself.
        ActivityController<TaskMeetingView> view = Robolectric.buildActivity(TaskMeetingView.class, shadowOf(all).getNextStartedActivity()).setup();
        view.pause().resume();
        settle();
        // After a pause and resume there is exactly one receiver more than before, so resuming
        // must not register a second one.
        assertEquals(before + 1, receivers(view.get()).size());
        view.pause().stop().destroy();
        settle();
        // Once the view is destroyed, the count returns to the baseline.
        assertEquals(before, receivers(view.get()).size());
    }

    @Test
    public void adminEditsTask() throws Exception {
        TaskMeetingView view = open("Admin", "admin123", 0);
        click(view, R.id.btn_taskmettingedit);
        CreateTask edit = next(view, CreateTask.class);
        // The edit form opens filled with the task's single employee.
        assertEquals("Ravi", text(edit, R.id.Assign_Employe_list));
        click(edit, R.id.Assign_Employe_list);
        Dialog picker = dialog();
        RecyclerView employees = picker.findViewById(R.id.recycler_view);
        rows(employees);
        click(employees.getChildAt(0).findViewById(R.id.idCardView));
        click(picker.findViewById(R.id.Cancel));
        // Tapping a card and then Cancel leaves the assignment as it was, so the picker's choice
        // takes effect only through OK.
        assertEquals("Ravi", text(edit, R.id.Assign_Employe_list));
        type(edit, R.id.et_Project_Title, "Website relaunch");
        click(edit, R.id.save_deta);
        assertEquals("Task updated successfully", toast());
        next(edit, Task.class);
        // Only the title changed: deadline, employee id 2, status A and the client fields stay as
        // they were, so saving resends the values the user left untouched.
        assertEquals("Website relaunch|2026-03-10|2|A", task("1").getString("subject") + "|" + task("1").getString("deadline")
                + "|" + task("1").getString("emp_id") + "|" + task("1").getString("status"));
        assertEquals("Lake Bakery|9876511111|orders@lakebakery.example|Existing", task("1").getString("cname") + "|"
                + task("1").getString("mobile") + "|" + task("1").getString("email") + "|" + task("1").getString("state"));
    }

    @Test
    public void employeeMarksTaskReady() throws Exception {
        TaskMeetingView view = open("Ravi", "ravi123", 0);
        // Ravi, an employee, gets no edit button. Confirming the ready dialog sets the stored
        // status to R and returns to the list.
        assertEquals(View.GONE, view.findViewById(R.id.btn_taskmettingedit).getVisibility());
        click(view, R.id.txt_task_ready);
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("R", task("1").getString("status"));
        next(view, Task.class);
    }

    @Test
    public void employeeAddsAndDeletesOwnComment() throws Exception {
        TaskMeetingView view = open("Sita", "sita123", 0);
        click(view, R.id.btn_addcomment);
        click(dialog().findViewById(R.id.okay_text));
        // Confirming an empty comment is refused with the "Add Comment" toast.
        assertEquals("Add Comment", toast());

        click(view, R.id.btn_addcomment);
        Dialog add = dialog();
        add.<android.widget.EditText>findViewById(R.id.edt_commentadd).setText("Export done");
        click(add.findViewById(R.id.okay_text));
        // The new comment, dated today(), follows Ravi's and is stored as the task's second
        // comment.
        assertEquals(List.of("Ravi|The bank sent its format|06-02-2026", "Sita|Export done|" + today()), comments(view));
        assertEquals("Export done", task("2").getJSONArray("comment").getJSONObject(1).getString("comment"));
        RecyclerView list = view.findViewById(R.id.commentlist);
        // Delete buttons show only on the viewer's own comments: hidden on Ravi's row, visible on
        // Sita's.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btn_delete_cmt).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.btn_delete_cmt).getVisibility());

        click(list.getChildAt(1).findViewById(R.id.btn_delete_cmt));
        click(dialog().findViewById(R.id.okButton));
        assertEquals("Deleted successfully", toast());
        assertEquals(List.of("Ravi|The bank sent its format|06-02-2026"), comments(view));
        // Deleting also removes the comment from the stored task, so one comment remains.
        assertEquals(1, task("2").getJSONArray("comment").length());
    }

    @Test
    public void adminCancelsTask() throws Exception {
        // Row 1 of the admin's list is Payroll export, the task cancelled here.
        TaskMeetingView view = open("Admin", "admin123", 1);
        click(view, R.id.btn_taskmettingdelete);
        Dialog confirm = dialog();
        assertEquals("Are you sure to Cancel Task ?", text(confirm, R.id.msg));
        click(confirm.findViewById(R.id.okButton));
        assertEquals("Deleted successfully", toast());
        next(view, Task.class);
        // Cancelling deletes the case outright, so no task in the full list still contains its
        // title.
        assertFalse(backend("get-cases.php").toString().contains("Payroll export"));
    }
}
