/*
 * Exercises a project's discussion list: opening it from the task list, which rows show the edit
 * panel for the signed-in user, and creating, updating and deleting a discussion through dialog
 * forms. Each test checks the rows on screen and then reads the server's state through api(),
 * using discussions() for the whole list and stored() to find one by subject. The edit panel
 * appears on a client's own rows by contact id and on a staff member's own rows by staff id.
 */
package com.teldevio.clientcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldevio.clientcrm.activity.DiscussionListActivity;
import com.teldevio.clientcrm.activity.TaskListActivity;
import com.teldevio.clientcrm.host.AppHost;
import com.teldevio.clientcrm.model.discusion.DiscussionListItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J25-J28: a project's discussions, and creating, editing and deleting one (author only). */
public class DiscussionsTest extends AppTestBase {

    private static final String PROJECT = "Website Redesign";

    /**
     * Project 1 starts with two discussions: the first by staff 2, the second by contact 101.
     */
    @Test
    public void clientOpensDiscussionsFromTaskListAndMayEditOnlyOwn() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity tasks = open(TaskListActivity.class, "projectId", "1", "projectName", PROJECT);
        tasks.findViewById(R.id.btnDiscussions).performClick();
        Activity list = AppHost.follow();

        assertTrue(list instanceof DiscussionListActivity);
        // The screen's texts begin with the heading and the project name from the extras.
        assertTrue(texts(list).startsWith("Discussions\n" + PROJECT + "\n"));
        // A row shows subject, description and the created date after a label with two spaces.
        assertEquals("Colour scheme\nWhich colours should we use?\nCreated Date:  2024-11-08 10:00:00\n",
                row(list, R.id.rvDiscussionList, 2, 0));
        assertTrue(row(list, R.id.rvDiscussionList, 2, 1).startsWith("Launch date\nCan we launch in March?\n"));
        assertFalse(shown(rowView(list, R.id.rvDiscussionList, 2, 0), R.id.llEditDisc)); // staff 2's
        assertTrue(shown(rowView(list, R.id.rvDiscussionList, 2, 1), R.id.llEditDisc)); // contact 101's
        // That row, reused on scrolling for staff 2's discussion, hides the panel again.
        assertFalse(shown(rebind(list, R.id.rvDiscussionList, 2, 1, 0), R.id.llEditDisc));
    }

    /**
     * An empty form is refused with a toast and the dialog stays open; the filled form with the
     * box checked is stored with show_to_customer "1" and the client's pair, contact 101 and staff
     * "0".
     */
    @Test
    public void clientCreatesDiscussionVisibleToCustomer() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity list = open(DiscussionListActivity.class, "projectId", "1", "projectName", PROJECT);
        row(list, R.id.rvDiscussionList, 2, 0);

        list.findViewById(R.id.btnNewDiscuss).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Create Discussion", text(dialog, R.id.txtAlertTitle));
        dialog.findViewById(R.id.btnAdd).performClick();
        assertEquals("Enter subject and description.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_discuss_subject)).setText("Hosting plan");
        ((EditText) dialog.findViewById(R.id.etDiscussDisc)).setText("Who hosts the new site?");
        ((CheckBox) dialog.findViewById(R.id.cbVisible)).setChecked(true);
        busyMainThread(); // the answer still reaches the list on a slow phone
        dialog.findViewById(R.id.btnAdd).performClick();

        // The dialog closes on success and the new row lands third, with its author's edit panel.
        assertFalse(dialog.isShowing());
        assertTrue(row(list, R.id.rvDiscussionList, 3, 2).startsWith("Hosting plan\nWho hosts the new site?\n"));
        assertTrue(shown(rowView(list, R.id.rvDiscussionList, 3, 2), R.id.llEditDisc));
        DiscussionListItem stored = stored("1", "Hosting plan");
        assertEquals("1", stored.getShowToCustomer());
        assertEquals("101", stored.getContactId());
        assertEquals("0", stored.getStaffId());
    }

    /** Rules for staff: the edit panel compares staff_id with staffId, and a new discussion carries the staff pair. */
    @Test
    public void staffMayEditOnlyOwnAndCreatesAsStaff() {
        // Project 3 holds one discussion, by staff 1, so staff 2 gets no panel there.
        signIn(STAFF, STAFF_PASSWORD, true);
        Activity other = open(DiscussionListActivity.class, "projectId", "3", "projectName", "Data Migration");
        assertFalse(shown(rowView(other, R.id.rvDiscussionList, 1, 0), R.id.llEditDisc)); // staff 1's, contact_id "0"

        Activity list = open(DiscussionListActivity.class, "projectId", "1", "projectName", PROJECT);
        assertTrue(shown(rowView(list, R.id.rvDiscussionList, 2, 0), R.id.llEditDisc)); // staff 2's
        assertFalse(shown(rowView(list, R.id.rvDiscussionList, 2, 1), R.id.llEditDisc)); // contact 101's

        list.findViewById(R.id.btnNewDiscuss).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_discuss_subject)).setText("Staging server");
        ((EditText) dialog.findViewById(R.id.etDiscussDisc)).setText("Internal only.");
        // The visible box is left unchecked, so show_to_customer is stored as "0" and the author
        // pair is staff 2 with contact "0".
        dialog.findViewById(R.id.btnAdd).performClick();

        assertTrue(row(list, R.id.rvDiscussionList, 3, 2).startsWith("Staging server\n"));
        DiscussionListItem stored = stored("1", "Staging server");
        assertEquals("0", stored.getShowToCustomer());
        assertEquals("2", stored.getStaffId());
        assertEquals("0", stored.getContactId());
    }

    /**
     * The update dialog reuses the create layout with another title and button label and fills it
     * from the row.
     */
    @Test
    public void authorUpdatesDiscussion() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity list = open(DiscussionListActivity.class, "projectId", "1", "projectName", PROJECT);

        rowView(list, R.id.rvDiscussionList, 2, 1).findViewById(R.id.btnDisUpdate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update Discussion", text(dialog, R.id.txtAlertTitle));
        assertEquals("UPDATE", text(dialog, R.id.btnAdd));
        assertEquals("Launch date", text(dialog, R.id.et_discuss_subject));
        assertEquals("Can we launch in March?", text(dialog, R.id.etDiscussDisc));
        CheckBox visible = dialog.findViewById(R.id.cbVisible);
        assertTrue(visible.isChecked());

        ((EditText) dialog.findViewById(R.id.et_discuss_subject)).setText("Launch in April");
        visible.setChecked(false);
        dialog.findViewById(R.id.btnAdd).performClick();

        // The row keeps index 1 and the stored id stays "2", so the update changes the discussion
        // in place; the description, left alone, is unchanged.
        AppHost.waitUntil(() -> row(list, R.id.rvDiscussionList, 2, 1).startsWith("Launch in April\n"));
        DiscussionListItem stored = stored("1", "Launch in April");
        assertEquals("2", stored.getId());
        assertEquals("Can we launch in March?", stored.getDescription());
        assertEquals("0", stored.getShowToCustomer());
    }

    /**
     * No keeps both discussions and closes the alert; yes removes discussion 2, leaving one row
     * and id "1" on the server.
     */
    @Test
    public void authorDeletesDiscussionOnlyAfterYes() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity list = open(DiscussionListActivity.class, "projectId", "1", "projectName", PROJECT);

        rowView(list, R.id.rvDiscussionList, 2, 1).findViewById(R.id.btnDisDelete).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.discuss_delete), text(alert, android.R.id.message));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
        assertEquals(2, discussions("1").size());

        rowView(list, R.id.rvDiscussionList, 2, 1).findViewById(R.id.btnDisDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(row(list, R.id.rvDiscussionList, 1, 0).startsWith("Colour scheme\n"));
        List<DiscussionListItem> left = discussions("1");
        assertEquals(1, left.size());
        assertEquals("1", left.get(0).getId());
    }

    /**
     * Works for the EditText fields too, as EditText is a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private List<DiscussionListItem> discussions(String projectId) {
        return api().getDiscussionList(projectId).blockingFirst().getData();
    }

    private DiscussionListItem stored(String projectId, String subject) {
        // Linear scan with the first subject match winning; when none matches, an AssertionError
        // names the subject.
        for (DiscussionListItem d : discussions(projectId)) {
            if (subject.equals(d.getSubject())) {
                return d;
            }
        }
        throw new AssertionError("the server holds no discussion " + subject);
    }
}
