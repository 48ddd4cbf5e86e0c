package com.teldevio.clientcrm.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.teldevio.clientcrm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.ApiServer;

/**
 * The start (README): starts the replacement API server, then does what Android does for this app: creates the
 * launcher activity of the manifest, lets the app run its own flow, prints the screen it lands on and saves a
 * screenshot of it to target/screen.png. Not one of the tests: it runs only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start(app.getString(R.string.base_url));
        try {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            AppHost.start(launcher);
            Activity screen = AppHost.follow();
            shadowOf(Looper.getMainLooper()).idle();
            File png = new File("target/screen.png");
            AppHost.screenshot(screen, png);
            System.out.println("Landed on " + screen.getClass().getSimpleName() + ", showing:\n"
                    + AppHost.texts(screen.getWindow().getDecorView()) + "Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
