/*
 * Drives the project list screens through a signed-in session and checks the rows against what the
 * same API returns. The client tests read the list on the home screen and the staff test reads the
 * admin home screen. Two of the tests then overwrite the stored userid or staffId and open a fresh
 * screen to reach the empty answer, where the no-data layout and the server's message appear. The
 * filter test moves the main looper's clock by hand with later, to show that the filter waits for
 * a pause in typing. The last test binds ProjectAdapter rows directly, with no screen or server,
 * to check the status labels.
 */
package com.teldevio.clientcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.activity.AdminHomeActivity;
import com.teldevio.clientcrm.activity.HomeActivity;
import com.teldevio.clientcrm.activity.TaskListActivity;
import com.teldevio.clientcrm.adapter.ProjectAdapter;
import com.teldevio.clientcrm.host.AppHost;
import com.teldevio.clientcrm.model.projects.ProjectsList;
import com.teldevio.clientcrm.utils.Prefrences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J10-J13: the client's and the staff member's project lists, the name filter, opening a project; status labels. */
public class ProjectsTest extends AppTestBase {

    /**
     * The recycler id that both home screens use; rows() and the row checks on the home screens
     * read it.
     */
    private static final int LIST = R.id.rvProjectList;

    /** Dave is contact 101 of company 11: the list is asked by the company id (userid), not by the contact id. */
    @Test
    public void clientSeesTheCompanyProjectsAndAnEmptyCompanySeesTheMessage() {
        Activity home = signIn(CLIENT, CLIENT_PASSWORD, false);
        // Each row reads name, start date and status label, each followed by a newline.
        assertEquals("Website Redesign\n2024-11-04\nIn Progress\n", row(home, LIST, 3, 0));
        assertEquals("Mobile App\n2025-01-06\nNot Started\n", row(home, LIST, 3, 1));
        assertEquals("Marketing Site\n2024-12-01\nOn Hold\n", row(home, LIST, 3, 2));
        // The same company's list fetched straight from the API, so each row can be matched
        // against the server's order as well as against fixed text.
        List<ProjectsList> held = api().getProjects("11").blockingFirst().getData();
        for (int i = 0; i < 3; i++) {
            assertTrue(row(home, LIST, 3, i).startsWith(held.get(i).getName() + "\n"));
        }

        // Only userid changes, so the fresh screen asks for company 13 while the rest of the
        // signed-in state stays as it was.
        Prefrences.INSTANCE.saveString("userid", "13"); // a company without projects
        HomeActivity empty = open(HomeActivity.class);
        AppHost.waitUntil(() -> shown(empty, R.id.llnoData));
        // The toast has to carry the server's own message for the empty answer, which is fetched
        // here rather than written out.
        assertEquals(api().getProjects("13").blockingFirst().getMessage(), ShadowToast.getTextOfLatestToast());
        // On an empty answer the list layout is hidden and only the no-data layout shows.
        assertFalse(shown(empty, R.id.lllayout));
    }

    /** Bob is staff 2: the list is asked by staffId with status "2"; his own filter works on it too. */
    @Test
    public void staffSeesOwnInProgressProjectsAndNoneShowsTheMessage() {
        Activity admin = signIn(STAFF, STAFF_PASSWORD, true);
        assertEquals("Website Redesign\n2024-11-04\nIn Progress\n", row(admin, LIST, 1, 0));
        // Asking directly with staff id 2 and status 2 confirms that the one row is project 1, the
        // same project the client sees first.
        assertEquals("1", api().getAdminProjects("2", "2").blockingFirst().getData().getProjects().get(0).getId());
        // The search icon shows the search bar before the field is typed into.
        admin.findViewById(R.id.img_search).performClick();
        EditText search = admin.findViewById(R.id.et_search);
        search.setText("nothing like it");
        // A filter with no match empties the adapter; the wait covers the delay before the filter
        // runs.
        AppHost.waitUntil(() -> rows(admin) == 0);
        // The clear tap brings back the one project.
        tapClear(search);
        AppHost.waitUntil(() -> rows(admin) == 1);

        // The seed has no staff member without an in-progress project; for an unknown one the server answers the same way.
        Prefrences.INSTANCE.saveString("staffId", "4");
        // A fresh admin home screen reads staffId 4 and gets the server's empty answer.
        AdminHomeActivity none = open(AdminHomeActivity.class);
        AppHost.waitUntil(() -> shown(none, R.id.llnoData));
        assertEquals(api().getAdminProjects("4", "2").blockingFirst().getMessage(), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(none, R.id.lllayout));
    }

    @Test
    public void nameFilterRunsHalfASecondAfterTypingAndClears() {
        Activity home = signIn(CLIENT, CLIENT_PASSWORD, false);
        // Waits for all three rows, so that the filter starts from the full list.
        row(home, LIST, 3, 0);
        // The icon toggles the search bar: open, shut, then open again for the typing below.
        home.findViewById(R.id.img_search).performClick();
        assertTrue(shown(home, R.id.llSearch));
        home.findViewById(R.id.img_search).performClick();
        assertFalse(shown(home, R.id.llSearch));
        home.findViewById(R.id.img_search).performClick();

        EditText search = home.findViewById(R.id.et_search);
        search.setText("A");
        later(300);
        // The field now reads "APP". The second key comes 300 ms after the first and restarts the
        // wait.
        search.append("PP");
        later(499); // 799 ms after "A", 499 after the last key: not yet
        assertEquals(3, rows(home));
        later(1);
        // 500 ms after the last key the filter has run. "APP" matches only "Mobile App", so the
        // match ignores case.
        assertEquals("Mobile App\n2025-01-06\nNot Started\n", row(home, LIST, 1, 0));

        // Emptying the field brings all three rows back.
        search.setText("");
        row(home, LIST, 3, 0);
        // "site" matches both "Website Redesign" and "Marketing Site", so the match is a substring
        // anywhere in the name, and the matches keep their list order.
        search.setText("site");
        assertEquals("Marketing Site\n2024-12-01\nOn Hold\n", row(home, LIST, 2, 1));
        // The clear drawable empties the field and restores the full list.
        tapClear(search);
        assertEquals("", search.getText().toString());
        row(home, LIST, 3, 2);
    }

    @Test
    public void tappingAProjectOpensItsTasks() {
        Activity home = signIn(CLIENT, CLIENT_PASSWORD, false);
        // Tapping the first row starts the task list with the project's id and name as string
        // extras.
        rowView(home, LIST, 3, 0).performClick();
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertEquals("1", opened.getStringExtra("projectId"));
        assertEquals("Website Redesign", opened.getStringExtra("projectName"));
        Activity tasks = AppHost.follow();
        assertTrue(tasks instanceof TaskListActivity);
        // The task screen shows the name from the extra and lists project 1's tasks, the first
        // being "Design home page".
        assertEquals("Website Redesign", text(tasks, R.id.tvProjectName));
        assertTrue(row(tasks, R.id.rvTaskList, 2, 0).contains("Design home page"));
    }

    @Test
    public void statusCodesOneToFiveGetTheirLabels() {
        String[] labels = {"Not Started", "In Progress", "On Hold", "Cancelled", "Finished"};
        List<ProjectsList> projects = new ArrayList<>();
        for (int i = 1; i <= labels.length; i++) {
            ProjectsList p = new ProjectsList();
            p.setName("P" + i);
            // Gives the dates 2025-01-01 to 2025-01-05, one per status from "1" to "5".
            p.setStartDate("2025-01-0" + i);
            p.setStatus(String.valueOf(i));
            projects.add(p);
        }
        ProjectAdapter adapter = new ProjectAdapter(app, projects);
        for (int i = 0; i < labels.length; i++) {
            // createViewHolder and bindViewHolder are RecyclerView's public entry points into the
            // adapter's own create and bind methods, so each position gets a fresh holder on a
            // bare FrameLayout parent.
            ProjectAdapter.MyViewHolder holder = adapter.createViewHolder(new FrameLayout(app), 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(labels[i], ((TextView) holder.itemView.findViewById(R.id.tvStatus)).getText().toString());
        }
    }

    private static int rows(Activity screen) {
        // Counts the adapter's items, which is what the filter changes, rather than the views laid
        // out.
        return ((RecyclerView) screen.findViewById(LIST)).getAdapter().getItemCount();
    }

    /** Moves the main thread's clock on by ms, running what falls due. */
    private static void later(long ms) {
        // idleFor runs each task posted to the main looper whose time falls within the step, so
        // delayed posts fire as the clock passes them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap released on the right-hand (clear) drawable of the search field. */
    private static void tapClear(EditText search) {
        long now = SystemClock.uptimeMillis();
        // Sends one ACTION_UP with no press before it, at x getRight() - 1 and y 5, aimed at the
        // right-hand drawable, with both times set to now.
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, search.getRight() - 1, 5, 0));
    }
}
