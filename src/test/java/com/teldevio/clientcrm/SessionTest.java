package com.teldevio.clientcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.teldevio.clientcrm.activity.AdminHomeActivity;
import com.teldevio.clientcrm.activity.HomeActivity;
import com.teldevio.clientcrm.activity.LoginActivity;
import com.teldevio.clientcrm.utils.Prefrences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J1-J3: the update check, the token fetch and routing on the splash, and logging in. */
public class SessionTest extends AppTestBase {

    @Test
    public void loggedOutSplashFetchesTokenAndLandsOnLogin() {
        Activity screen = launch();
        assertTrue(screen instanceof LoginActivity);
        assertFalse(Prefrences.INSTANCE.getString("token").isEmpty());
    }

    @Test
    public void clientLogsInToHomeAndIsRoutedThereNextTime() {
        Activity home = signIn(CLIENT, CLIENT_PASSWORD, false);
        assertTrue(home instanceof HomeActivity);
        assertEquals("Client", Prefrences.INSTANCE.getString("type"));
        assertEquals("101", Prefrences.INSTANCE.getString("id"));
        assertEquals("11", Prefrences.INSTANCE.getString("userid"));
        assertTrue(launch() instanceof HomeActivity);
    }

    @Test
    public void staffLogsInToAdminHome() {
        Activity home = signIn(STAFF, STAFF_PASSWORD, true);
        assertTrue(home instanceof AdminHomeActivity);
        assertEquals("staff", Prefrences.INSTANCE.getString("type"));
        assertEquals("2", Prefrences.INSTANCE.getString("staffId"));
        assertTrue(launch() instanceof AdminHomeActivity);
    }

    @Test
    public void wrongPasswordAndInvalidInputStayOnLogin() {
        Activity login = launch();
        enter(login, CLIENT, "wrongpass");
        com.teldevio.clientcrm.host.AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(Prefrences.INSTANCE.getBoolean("isLogin"));
        enter(login, "not-an-email", CLIENT_PASSWORD);
        assertEquals("Please enter valid email id", ShadowToast.getTextOfLatestToast());
        enter(login, CLIENT, "123");
        assertEquals("Please enter valid password", ShadowToast.getTextOfLatestToast());
    }
}
