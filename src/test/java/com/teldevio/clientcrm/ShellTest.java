/*
 * Exercises the parts around the lists: the forgot-password link, the logout dialog, a refused
 * token both offline and online, two API calls running at the same time, and the navigation drawer
 * with its links. Screens are reached through signIn, launch or open, and the drawer tests move
 * the drawer along with slide. The token test swaps the shadow ConnectivityManager's active
 * network to show that an offline call never reaches the server, while an online 401 sends the
 * user to login once. The concurrency test hooks ShadowLog's output to run a second call in the
 * middle of the first.
 */
package com.teldevio.clientcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.teldevio.clientcrm.activity.HomeActivity;
import com.teldevio.clientcrm.activity.LoginActivity;
import com.teldevio.clientcrm.apis.ApiInterface;
import com.teldevio.clientcrm.host.AppHost;
import com.teldevio.clientcrm.model.members.MembersRes;
import com.teldevio.clientcrm.utils.Prefrences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** J4-J9: forgot password, logging out, the forced logout and the offline guard, the drawer and its links. */
public class ShellTest extends AppTestBase {

    @Test
    public void forgotPasswordSaysToContactTheAdministrator() {
        Activity login = launch();
        login.findViewById(R.id.tvForgotPass).performClick();
        assertEquals("Please contact to administrator", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity also removes what it returns, so null here means the link starts
        // nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void logoutAsksFirstThenYesLeadsToLogin() {
        Activity home = signIn(CLIENT, CLIENT_PASSWORD, false);
        // Logout first asks for confirmation with the logout_msg string.
        home.findViewById(R.id.llLogout).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.logout_msg), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // "No" keeps the session and the screen; idle lets the dismissal run before the checks.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertTrue(Prefrences.INSTANCE.getBoolean("isLogin"));
        assertNull(shadowOf(app).getNextStartedActivity());

        home.findViewById(R.id.llLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // "Yes" clears isLogin, starts login and finishes the home screen, and a later launch also
        // lands on login.
        idle();
        assertTrue(AppHost.follow() instanceof LoginActivity);
        assertFalse(Prefrences.INSTANCE.getBoolean("isLogin"));
        assertTrue(home.isFinishing());
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void offlineSendsNothingAndARefusedTokenLandsOnLoginOnce() {
        Activity first = signIn(CLIENT, CLIENT_PASSWORD, false);
        AppHost.waitUntil(() -> first.findViewById(R.id.spin_kit) == null); // its list call is done
        // A token that the test server refuses with 401, stored before either screen below is
        // opened.
        Prefrences.INSTANCE.saveString("token", "refused-token");

        // Offline the guard fails the call before it is sent: the server would refuse this token and log the user out.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored for the online half.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network info makes the active network read as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        HomeActivity offline = open(HomeActivity.class);
        AppHost.waitUntil(() -> offline.findViewById(R.id.spin_kit) == null);
        // Still logged in and no screen started: the refused token never reached the server.
        assertTrue(Prefrences.INSTANCE.getBoolean("isLogin"));
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Online the server answers 401: the login screen, once, and nothing after it.
        shadowOf(cm).setActiveNetworkInfo(online);
        HomeActivity refused = open(HomeActivity.class);
        assertTrue(AppHost.follow() instanceof LoginActivity);
        AppHost.waitUntil(() -> refused.findViewById(R.id.spin_kit) == null); // the caller's onError has run
        // Waiting for the caller's error handling first shows that the error path starts no second
        // login screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(Prefrences.INSTANCE.getBoolean("isLogin"));
        // The refused screen is finished, as well as the session being cleared.
        assertTrue(refused.isFinishing());
    }

    /** Each call gets its own answer: the service list's call logs its code while the member list's call runs. */
    @Test
    public void callsInFlightTogetherKeepTheirOwnAnswers() throws Exception {
        launch(); // the token
        ApiInterface api = api();
        // A second thread, so the member call can run to its end while the service call waits
        // inside its log line.
        ExecutorService other = Executors.newSingleThreadExecutor();
        // True until the first line is logged; later lines go nowhere.
        AtomicBoolean first = new AtomicBoolean(true);
        AtomicReference<Future<MembersRes>> members = new AtomicReference<>();
        PrintStream log = ShadowLog.stream;
        // Log output is thrown away, and its first line becomes the point where the second call
        // starts.
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) { // unlocked, unlike PrintStream's own
                if (first.getAndSet(false)) { // the first line logged: let the other call finish first
                    // Submitted and then waited for in full, so the whole member call happens
                    // between the service call's log line and its return.
                    members.set(other.submit(() -> api.getAllMembers().blockingFirst()));
                    try {
                        members.get().get();
                    } catch (InterruptedException | ExecutionException e) {
                        // A failed member call fails the test from inside the log hook.
                        throw new AssertionError(e);
                    }
                }
            }
        };
        try {
            // Each call must return its own data, the service name on one and the member name on
            // the other, even though they overlapped.
            assertEquals("Web Development", api.getTicketServiceList().blockingFirst().getData().get(0).getName());
            assertEquals("Alice", members.get().get().getMembers().get(0).getFirstName());
        } finally {
            // Restores the log stream and stops the thread even when an assertion fails, so later
            // tests log normally.
            ShadowLog.stream = log;
            other.shutdown();
        }
    }

    @Test
    public void drawerOpensShowsUserAndVersionAndCloses() {
        Activity home = signIn(CLIENT, CLIENT_PASSWORD, false);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The header greets the signed-in contact by full name, and the footer shows the installed
        // versionName.
        assertEquals("Welcome! Dave Client", text(home, R.id.nav_header_text));
        assertEquals("Version: 1.0.8", text(home, R.id.versionCode));
        // Both the close icon and the Dashboard row shut the drawer, and each pass first opens it
        // again with the menu button.
        for (int closer : new int[] {R.id.cancel_image, R.id.llDashboard}) {
            home.findViewById(R.id.more_left).performClick();
            slide(drawer, true);
            home.findViewById(closer).performClick();
            slide(drawer, false);
        }
    }

    @Test
    public void websiteAndNewsRowsOpenTheBrowser() {
        Activity home = signIn(CLIENT, CLIENT_PASSWORD, false);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Expected pages, in the same order as the rows below.
        String[] pages = {"https://portal.example/", "https://headlines.example/"};
        int[] rows = {R.id.llWebsite, R.id.llNews};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(R.id.more_left).performClick();
            slide(drawer, true);
            home.findViewById(rows[i]).performClick();
            // Each row starts a VIEW intent for its page in the browsable category; taking it off
            // the queue leaves the next pass with only its own intent.
            Intent browser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(pages[i], browser.getDataString());
            assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
            // Following a link also closes the drawer.
            slide(drawer, false);
        }
    }

    /** Waits until the drawer has slid open or shut, running the scroll step a device runs on each drawn frame. */
    private static void slide(DrawerLayout drawer, boolean open) {
        AppHost.waitUntil(() -> {
            drawer.computeScroll();
            // Open means fully open, while shut means not visible at all, so a drawer still partly
            // showing keeps the wait going.
            return open ? drawer.isDrawerOpen(GravityCompat.START) : !drawer.isDrawerVisible(GravityCompat.START);
        });
    }
}
