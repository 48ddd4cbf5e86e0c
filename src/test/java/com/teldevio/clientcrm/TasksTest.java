/*
 * Tests for the project task screens, driven as a user would through AppTestBase helpers and
 * AppHost, with the results checked both on screen and through the API. Each test signs in, then
 * reaches TaskListActivity by tapping a project row or by opening it with projectId and
 * projectName extras. AppHost.follow() then picks up each activity that a tap starts. Saved data
 * is read back with tasks(), which queries the API directly, so assertions see what was stored
 * rather than what the screen shows. The private helpers save, pickDate and assertDate wrap the
 * form steps that repeat.
 */
package com.teldevio.clientcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.activity.AddNewTaskActivity;
import com.teldevio.clientcrm.activity.TaskListActivity;
import com.teldevio.clientcrm.adapter.NewTaskAdapter;
import com.teldevio.clientcrm.host.AppHost;
import com.teldevio.clientcrm.model.tasklist.TaskDataList;
import com.teldevio.clientcrm.utils.UtilClass;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** J14-J16: a project's task list, adding a task and editing one; status labels, priority codes, dates, owner rules. */
public class TasksTest extends AppTestBase {

    @Test
    public void clientOpensProjectAndSeesItsTasksWithUpdateOnlyOnOwn() {
        // Client sign-ins in this file pass false as the third argument; the staff sign-in passes
        // true.
        Activity home = signIn(CLIENT, CLIENT_PASSWORD, false);
        // Tapping the first of three project rows must start TaskListActivity, which follow()
        // returns.
        rowView(home, R.id.rvProjectList, 3, 0).performClick();
        Activity list = AppHost.follow();
        assertTrue(list instanceof TaskListActivity);
        assertTrue(texts(list).startsWith("Task List\nWebsite Redesign\n"));
        // Row 0 of two ends without an Update line, so the client is not offered editing of task
        // 1.
        assertEquals("Design home page\nIn Progress\nStart Date 2024-11-05 00:00:00\n", row(list, R.id.rvTaskList, 2, 0));
        // Task 2 was added by the client's company (userid 11), so only it offers Update.
        assertEquals("Provide brand assets\nNot Started\nStart Date 2024-11-06 00:00:00\nUpdate\n",
                row(list, R.id.rvTaskList, 2, 1));
        // That row, reused on scrolling for task 1, hides Update again.
        assertFalse(shown(rebind(list, R.id.rvTaskList, 2, 1, 0), R.id.btnUpdate));
    }

    @Test
    public void clientAddsFirstTaskOfProjectAfterEachEmptyFieldIsRefused() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        // Project 2 has no tasks, which the empty-state checks below depend on.
        Activity list = open(TaskListActivity.class, "projectId", "2", "projectName", "Mobile App");
        // The empty-state view is waited for rather than asserted at once, so the list's answer
        // has arrived before texts() is read.
        AppHost.waitUntil(() -> shown(list, R.id.llnoData1));
        assertTrue(texts(list).contains("No tasks found"));
        assertTrue(shown(list, R.id.fabAddTask));
        list.findViewById(R.id.fabAddTask).performClick();
        Activity add = AppHost.follow();
        assertTrue(texts(add).startsWith("Add New Task\n"));

        // Each refused save returns its toast, so the checks show the order of validation:
        // subject, start date, end date, then description. Priority is never refused, because its
        // spinner always has a selection.
        assertEquals("Enter subject", save(add));
        type(add, R.id.et_subject, "Write release notes");
        assertEquals("Enter start date", save(add));
        // The end date picker refuses to open until a start date is set.
        add.findViewById(R.id.et_end_date).performClick();
        assertEquals("Select start date first", ShadowToast.getTextOfLatestToast());
        // Start is ten days from now and due is five days after that. For example, a run on the
        // 28th of a 30-day month gives the 8th and the 13th of the next month, because
        // Calendar.add rolls the month over.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 10);
        pickDate(add, R.id.et_start_date, start);
        assertEquals("Enter end date", save(add));
        Calendar due = (Calendar) start.clone();
        due.add(Calendar.DAY_OF_MONTH, 5);
        pickDate(add, R.id.et_end_date, due);
        assertEquals("Enter description", save(add));
        // Spinner position 3 is stored as priority "3" (checked below).
        select(add.findViewById(R.id.spn_priority), 3);
        type(add, R.id.et_task_description, "Notes for 1.0");
        add.findViewById(R.id.btnSave).performClick();

        Activity again = AppHost.follow();
        assertTrue(again instanceof TaskListActivity);
        assertTrue(row(again, R.id.rvTaskList, 1, 0).startsWith("Write release notes\nNot Started\n"));
        // get(0) is the new task, because project 2 was empty before.
        TaskDataList task = tasks("2").get(0);
        assertEquals("3", task.getPriority());
        // The new task records the client's id 11 as addedfrom, the same id that earns Update on
        // task 2.
        assertEquals("11", task.getAddedfrom());
        assertEquals("Notes for 1.0", task.getDescription());
        // Sent in sdfServer form ("yyyy-MM-dd HH:mm:ss"), shown in sdfUser form ("dd-MM-yyyy").
        assertDate(start, task.getStartdate(), add, R.id.et_start_date);
        assertDate(due, task.getDuedate(), add, R.id.et_end_date);
    }

    @Test
    public void creatorEditsTaskFromPrefilledForm() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity list = open(TaskListActivity.class, "projectId", "1", "projectName", "Website Redesign");
        // Row 1 is the only row of project 1 that shows btnUpdate for this client.
        press(rowView(list, R.id.rvTaskList, 2, 1), R.id.btnUpdate);
        Activity edit = AppHost.follow();
        // The form is prefilled from the stored task. The server's "2024-11-06 00:00:00" appears
        // as 06-11-2024, and the stored priority "1" appears as Medium.
        assertEquals("Update Task\nSubject\nProvide brand assets\nStart date\n06-11-2024\nEnd date\n12-11-2024\n"
                + "Priority\nMedium\nDescription\nLogos and colour palette.\nUpdate\n", texts(edit));
        type(edit, R.id.et_subject, "Provide brand assets v2");
        type(edit, R.id.et_task_description, "Logos, palette and fonts.");
        edit.findViewById(R.id.btnSave).performClick();

        Activity again = AppHost.follow();
        assertTrue(row(again, R.id.rvTaskList, 2, 1).startsWith("Provide brand assets v2\n"));
        TaskDataList task = tasks("1").get(1);
        assertEquals("Logos, palette and fonts.", task.getDescription());
        // Only subject and description were edited, so both dates and the priority must come back
        // unchanged.
        assertEquals("2024-11-06 00:00:00", task.getStartdate());
        assertEquals("2024-11-12 00:00:00", task.getDuedate());
        assertEquals("1", task.getPriority());
    }

    @Test
    public void statusCodesShowTheirLabels() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity list = open(TaskListActivity.class, "projectId", "1", "projectName", "Website Redesign");
        RecyclerView rv = list.findViewById(R.id.rvTaskList);
        // Index code-1 holds the expected label, so status "1" shows Not Started and "5" shows
        // Complete.
        String[] labels = {"Not Started", "Awaiting Feedback", "Testing", "In Progress", "Complete"};
        TaskDataList task = tasks("1").get(0);
        for (int code = 1; code <= 5; code++) {
            // Only this local object changes; nothing is sent to the server.
            task.setStatus(String.valueOf(code));
            // A fresh adapter over a one-item list is built for each code, and its holder is
            // created and bound at position 0 directly, without scrolling the real list.
            NewTaskAdapter adapter = new NewTaskAdapter(list, List.of(task));
            NewTaskAdapter.MyViewHolder holder = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(holder, 0);
            assertEquals(labels[code - 1], ((TextView) holder.itemView.findViewById(R.id.tvTaskStatus)).getText());
        }
    }

    @Test
    public void priorityCodeIsSpinnerPositionBothWays() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        for (int code : new int[]{2, 3, 0, 1}) {
            TaskDataList task = tasks("1").get(1);
            // The task is passed as an extra, so the form opens in edit mode without going through
            // the list.
            Activity edit = AppHost.start(new Intent(app, AddNewTaskActivity.class)
                    .putExtra("projectId", task.getRelId()).putExtra("projectName", task.getName()).putExtra("task", task));
            Spinner spinner = edit.findViewById(R.id.spn_priority);
            assertEquals(task.getPriority(), String.valueOf(spinner.getSelectedItemPosition()));
            select(spinner, code);
            edit.findViewById(R.id.btnSave).performClick();
            AppHost.follow();
            assertEquals(String.valueOf(code), tasks("1").get(1).getPriority());
        }
    }

    @Test
    public void staffIsTaskOwnerByStaffId() {
        Activity home = signIn(STAFF, STAFF_PASSWORD, true);
        rowView(home, R.id.rvProjectList, 1, 0).performClick();
        Activity list = AppHost.follow();
        // For staff, row 0 (task 1) offers Update and row 1 (task 2, added by the client's
        // company) does not.
        assertTrue(row(list, R.id.rvTaskList, 2, 0).endsWith("Update\n"));
        assertFalse(row(list, R.id.rvTaskList, 2, 1).contains("Update"));

        press(rowView(list, R.id.rvTaskList, 2, 0), R.id.btnUpdate);
        Activity edit = AppHost.follow();
        type(edit, R.id.et_subject, "Design home page v2");
        edit.findViewById(R.id.btnSave).performClick();
        list = AppHost.follow();
        assertEquals("Design home page v2", tasks("1").get(0).getName());

        // Start is today and end is tomorrow. The same Calendar is advanced between the two picks,
        // since pickDate reads its fields at call time.
        list.findViewById(R.id.fabAddTask).performClick();
        Activity add = AppHost.follow();
        type(add, R.id.et_subject, "Staff task");
        Calendar day = Calendar.getInstance();
        pickDate(add, R.id.et_start_date, day);
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(add, R.id.et_end_date, day);
        type(add, R.id.et_task_description, "By Bob");
        add.findViewById(R.id.btnSave).performClick();
        AppHost.follow();
        // get(2) is the new third task, after the two seeded ones. Its addedfrom "2" is the staff
        // member's id.
        assertEquals("2", tasks("1").get(2).getAddedfrom());
    }

    /**
     * blockingFirst() waits for the first emission, so callers get the stored list synchronously.
     */
    private List<TaskDataList> tasks(String projectId) {
        return api().getTaskList(projectId).blockingFirst().getData();
    }

    /**
     * Returns the latest toast, so a tap that shows no new toast returns an older one.
     */
    private static String save(Activity add) {
        add.findViewById(R.id.btnSave).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the date field, sets the day in the picker it opens and presses OK. */
    private static void pickDate(Activity screen, int fieldId, Calendar day) {
        screen.findViewById(fieldId).performClick();
        // The dialog opened by the tap is taken as the latest one and must be a DatePickerDialog,
        // or the cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, like DatePicker's month, so no adjustment is needed.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void assertDate(Calendar day, String sent, Activity screen, int fieldId) {
        // Only the date part of the sent value is fixed. For example, day 2024-11-15 accepts
        // "2024-11-15 00:00:00" or any other HH:mm:ss. Locale.US keeps the digits ASCII.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(day.getTime());
        assertTrue(sent, sent.matches(date + " \\d\\d:\\d\\d:\\d\\d"));
        // The field must show the same day in the sdfUser pattern.
        assertEquals(UtilClass.sdfUser.format(day.getTime()), text(screen, fieldId));
    }
}
