/*
 * Launches the app from its start, as a user would, and checks where the splash screen routes and
 * what it stores. A logged-out launch has to fetch a token and land on login. An older versionName
 * makes the splash block on a dialog whose only way out is the store page. Signing in as a client
 * or as staff stores the type and ids in Prefrences, and a second launch then goes straight to the
 * matching home screen.
 */
package com.teldevio.clientcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.teldevio.clientcrm.activity.AdminHomeActivity;
import com.teldevio.clientcrm.activity.HomeActivity;
import com.teldevio.clientcrm.activity.LoginActivity;
import com.teldevio.clientcrm.host.AppHost;
import com.teldevio.clientcrm.utils.Prefrences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J1-J3: the update check, the token fetch and routing on the splash, and logging in. */
public class SessionTest extends AppTestBase {

    @Test
    public void loggedOutSplashFetchesTokenAndLandsOnLogin() {
        // A fresh launch with no saved login.
        Activity screen = launch();
        assertTrue(screen instanceof LoginActivity);
        // The splash has stored a non-empty token before moving on.
        assertFalse(Prefrences.INSTANCE.getString("token").isEmpty());
    }

    @Test
    public void versionBelowTheMinimumBlocksWithTheUpdateDialog() {
        // Sets the installed versionName to 1.0.4 before launch, so that the splash reads this
        // older version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.4";
        AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog can't be dismissed, and no screen has started behind it.
        assertFalse(shadowOf(update).isCancelable());
        assertNull(shadowOf(app).peekNextStartedActivity());
        update.findViewById(R.id.btnOk).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.teldevio.clientcrm", store.getDataString());
        // After the store intent nothing else is queued, so the splash does not go on to login.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void clientLogsInToHomeAndIsRoutedThereNextTime() {
        Activity home = signIn(CLIENT, CLIENT_PASSWORD, false);
        assertTrue(home instanceof HomeActivity);
        assertEquals("Client", Prefrences.INSTANCE.getString("type"));
        assertEquals("101", Prefrences.INSTANCE.getString("id"));
        assertEquals("11", Prefrences.INSTANCE.getString("userid"));
        // A second launch reads the stored session and routes straight to the client home.
        assertTrue(launch() instanceof HomeActivity);
    }

    @Test
    public void staffLogsInToAdminHome() {
        Activity home = signIn(STAFF, STAFF_PASSWORD, true);
        assertTrue(home instanceof AdminHomeActivity);
        // Staff are stored with type "staff" in lower case, unlike "Client", and with staffId
        // rather than userid.
        assertEquals("staff", Prefrences.INSTANCE.getString("type"));
        assertEquals("2", Prefrences.INSTANCE.getString("staffId"));
        assertTrue(launch() instanceof AdminHomeActivity);
    }

    @Test
    public void wrongPasswordAndInvalidInputStayOnLogin() {
        Activity login = launch();
        enter(login, CLIENT, "wrongpass");
        AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // On the server's refusal nothing is stored and no screen starts.
        assertFalse(Prefrences.INSTANCE.getBoolean("isLogin"));
        assertNull(shadowOf(app).peekNextStartedActivity());
        // These two inputs are refused on the device: the toast is read at once, with no wait for
        // a server answer.
        enter(login, "not-an-email", CLIENT_PASSWORD);
        assertEquals("Please enter valid email id", ShadowToast.getTextOfLatestToast());
        enter(login, CLIENT, "123");
        assertEquals("Please enter valid password", ShadowToast.getTextOfLatestToast());
    }
}
