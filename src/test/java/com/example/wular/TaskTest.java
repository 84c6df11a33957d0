/*
 * Drives the task list, its search and filter dialog, and the create-task form under Robolectric,
 * reaching each screen from a dashboard card after logging in. tasks() opens the list from a card
 * and taskRows() turns its rows into strings, which tests compare with the expected tasks. The
 * create test then reads the new record back through the backend's get-cases.php to check which
 * values the form sent.
 */
package com.example.wular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class TaskTest extends AppTest {

    /**
     * The card id chooses what the list holds: card_pendingtask gives only pending tasks,
     * card_task gives all that the user may see.
     */
    static Task tasks(MainActivity main, int card) {
        click(main, card);
        return next(main, Task.class);
    }

    static List<String> taskRows(Task task) {
        return rows(task.findViewById(R.id.tasklist));
    }

    @Test
    public void listShowsTasksOfCardsStatusAndSearches() {
        Task pending = tasks(login("Admin", "admin123"), R.id.card_pendingtask);
        // Each row reads number.title|employees|deadline|status, and the pending card yields a
        // single row.
        assertEquals(List.of("1.Payroll export|Ravi, Sita|20-03-2026|Pending"), taskRows(pending));

        Task all = tasks(login("Admin", "admin123"), R.id.card_task);
        assertEquals(4, taskRows(all).size());
        // The search box is the action view of the actionSearch menu item; the query is set
        // without submitting, and the count is taken after settle(), when the four rows have
        // narrowed to the two that match "sita".
        SearchView search = (SearchView) menu(all, R.id.actionSearch).getActionView();
        search.setQuery("sita", false);
        settle();
        assertEquals(2, taskRows(all).size());
    }

    @Test
    public void filterDialogFiltersByEmployeeAndStatus() {
        Task all = tasks(login("Admin", "admin123"), R.id.card_task);
        menu(all, R.id.menu_item_filter);
        Dialog dialog = dialog();
        ((Spinner) dialog.findViewById(R.id.spin_employee)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.spin_Status)).setSelection(2);
        settle();
        click(dialog.findViewById(R.id.okButton_filter));
        assertEquals(List.of("1.Office inventory|Sita|01-04-2026|Ready"), taskRows(all));
    }

    @Test
    public void employeeSeesOnlyOwnTasks() {
        Task own = tasks(login("Sita", "sita123"), R.id.card_task);
        // Logged in as Sita, the list holds only the task she shares with Ravi and the one
        // assigned to her alone, numbered in list order.
        assertEquals(List.of("1.Payroll export|Ravi, Sita|20-03-2026|Pending", "2.Office inventory|Sita|01-04-2026|Ready"), taskRows(own));
    }

    /**
     * Opens the field's date picker, sets the date and presses OK. DatePickerDialog months count
     * from zero, so the call (2030, 4, 9) shows in the field as 09-05-2030.
     */
    static DatePickerDialog pickDate(Activity activity, int field, int year, int month, int day) {
        click(activity, field);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        return picker;
    }

    @Test
    public void createTaskWithTwoEmployeesAndMissingField() throws Exception {
        Task all = tasks(login("Admin", "admin123"), R.id.card_task);
        menu(all, R.id.menu_item);
        CreateTask create = next(all, CreateTask.class);
        // Saving the blank form is refused with the deadline message, even though the title and
        // other fields are empty too.
        click(create, R.id.save_deta);
        assertEquals(" Please Fill Task Deadline ", toast());

        type(create, R.id.et_Project_Title, "New shop sign");
        type(create, R.id.et_Project_Scope, "Order and mount it");
        type(create, R.id.et_Client_Name, "Corner Cafe");
        type(create, R.id.et_Conatct_No, "9876555555");
        type(create, R.id.et_Email_Address, "cafe@corner.example");
        ((Spinner) create.findViewById(R.id.spin_project_state)).setSelection(1);
        pickDate(create, R.id.et_Deadline, 2030, 4, 9);
        assertEquals("09-05-2030", text(create, R.id.et_Deadline));
        click(create, R.id.Assign_Employe_list);
        Dialog picker = dialog();
        RecyclerView employees = picker.findViewById(R.id.recycler_view);
        // The returned rows are not used; after this call the first two employee cards are tapped,
        // and OK then shows them as "Ravi, Sita".
        rows(employees);
        click(employees.getChildAt(0).findViewById(R.id.idCardView));
        click(employees.getChildAt(1).findViewById(R.id.idCardView));
        click(picker.findViewById(R.id.okButton));
        assertEquals("Ravi, Sita", text(create, R.id.Assign_Employe_list));
        click(create, R.id.save_deta);
        assertEquals("Task added successfully", toast());
        next(create, Task.class);

        // Case id 5 comes after the four tasks the list showed. The record keeps the deadline as
        // yyyy-MM-dd, the two chosen employees as "2, 3", status P, priority High and state
        // Existing for spinner position 1.
        JSONObject added = backend("get-cases.php", "case_id", "5").getJSONArray("data").getJSONObject(0);
        assertEquals("New shop sign|2030-05-09|2, 3|P|High", added.getString("subject") + "|" + added.getString("deadline") + "|"
                + added.getString("emp_id") + "|" + added.getString("status") + "|" + added.getString("priority"));
        assertEquals("Corner Cafe|9876555555|cafe@corner.example|Existing", added.getString("cname") + "|" + added.getString("mobile") + "|"
                + added.getString("email") + "|" + added.getString("state"));
    }

    @Test
    public void createTaskFormWorksWithoutEmployees() throws Exception {
        Path seed = Files.createTempFile("seed", ".txt");
        // Writes SEED to a temporary copy without any line containing userrole=2 and reloads the
        // backend from that copy. The test then checks that the form still opens and gives the
        // deadline message when those user records are gone.
        Files.write(seed, Files.readAllLines(SEED).stream().filter(line -> !line.contains("userrole=2")).toList());
        backend.load(seed);
        Files.delete(seed);
        Task all = tasks(login("Admin", "admin123"), R.id.card_task);
        menu(all, R.id.menu_item);
        CreateTask create = next(all, CreateTask.class);
        click(create, R.id.save_deta);
        assertEquals(" Please Fill Task Deadline ", toast());
    }
}
