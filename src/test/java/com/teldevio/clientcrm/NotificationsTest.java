package com.teldevio.clientcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.activity.AdminHomeActivity;
import com.teldevio.clientcrm.activity.CommentsActivity;
import com.teldevio.clientcrm.activity.DiscCommentsActivity;
import com.teldevio.clientcrm.activity.DiscussionListActivity;
import com.teldevio.clientcrm.activity.HomeActivity;
import com.teldevio.clientcrm.activity.NotificationActivity;
import com.teldevio.clientcrm.activity.TaskListActivity;
import com.teldevio.clientcrm.activity.TicketListActivity;
import com.teldevio.clientcrm.host.AppHost;
import com.teldevio.clientcrm.utils.Prefrences;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** J38-J39: the notifications opened from the home screens' bar, and the screen each kind of notification leads to. */
public class NotificationsTest extends AppTestBase {

    private static final String[] PROJECT = {"projectId", "1", "projectName", "Website Redesign"};

    @Test
    public void clientSeesHisNotificationsNewestFirst() {
        Activity screen = notifications(CLIENT, CLIENT_PASSWORD, false);
        assertTrue(texts(screen).startsWith("Notification\n"));
        assertEquals("Bob Builder\nWebsite Redesign\nNew discussion added: Colour scheme\n2024-11-08 10:00:00\n",
                row(screen, R.id.rvNotification, 2, 0));
        assertEquals("Bob Builder\nWebsite Redesign\nBob Builder added task Design home page\n2024-11-05 09:00:00\n",
                row(screen, R.id.rvNotification, 2, 1));
    }

    /** Staff are asked for by staff id (a contact id would name someone else, or no one). */
    @Test
    public void staffSeeTheNotificationsOfTheirStaffId() {
        Activity screen = notifications(STAFF, STAFF_PASSWORD, true);
        assertEquals("Dave Client\nWebsite Redesign\nDave Client opened ticket Login page error\n2024-11-10 09:30:00\n",
                row(screen, R.id.rvNotification, 3, 0));
        assertTrue(row(screen, R.id.rvNotification, 3, 2).contains("Dave Client commented on task Design home page"));
    }

    @Test
    public void eachNotificationTypeOpensItsScreen() {
        Activity client = notifications(CLIENT, CLIENT_PASSWORD, false);
        assertOpens(client, 0, DiscussionListActivity.class, PROJECT);
        assertOpens(client, 1, TaskListActivity.class, PROJECT);
        // Dave comments on discussion 2 and task 2 of project 1, so that Bob's ids differ from the project's
        api().addDiscussComment(part("When?"), part("101"), part("0"), part("2"), part("regular")).blockingFirst();
        api().addCommentToTask(part("Done."), part("101"), part("0"), part("2")).blockingFirst();

        Prefrences.INSTANCE.saveBoolean("isLogin", false); // logged out, as J5 leaves it
        Activity staff = notifications(STAFF, STAFF_PASSWORD, true);
        assertOpens(staff, 0, CommentsActivity.class, "taskId", "2", "projectName", "Website Redesign");
        assertOpens(staff, 1, DiscCommentsActivity.class, "discId", "2", "projectId", "1", "projectName", "Website Redesign");
        assertOpens(staff, 2, TicketListActivity.class, PROJECT);
    }

    /** Signs in, taps the bell on the home screen (HomeActivity or AdminHomeActivity) and returns the list. */
    private Activity notifications(String email, String password, boolean staff) {
        shadowOf(app).clearNextStartedActivities();
        Activity home = signIn(email, password, staff);
        assertEquals(staff ? AdminHomeActivity.class : HomeActivity.class, home.getClass());
        home.findViewById(R.id.img_notifications).performClick();
        Activity screen = AppHost.follow();
        assertTrue(screen instanceof NotificationActivity);
        return screen;
    }

    /** Taps the row at index and checks the screen the app starts and every extra it sends. */
    private void assertOpens(Activity screen, int index, Class<? extends Activity> target, String... extras) {
        RecyclerView list = screen.findViewById(R.id.rvNotification);
        AppHost.waitUntil(() -> list.getAdapter() != null);
        rowView(screen, R.id.rvNotification, list.getAdapter().getItemCount(), index).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(target.getName(), started.getComponent().getClassName());
        Map<String, String> expected = new HashMap<>(), sent = new HashMap<>();
        for (int i = 0; i < extras.length; i += 2) {
            expected.put(extras[i], extras[i + 1]);
        }
        for (String key : started.getExtras().keySet()) {
            sent.put(key, started.getStringExtra(key));
        }
        assertEquals(expected, sent);
    }
}
