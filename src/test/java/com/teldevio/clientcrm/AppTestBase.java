package com.teldevio.clientcrm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.apis.ApiClient;
import com.teldevio.clientcrm.apis.ApiInterface;
import com.teldevio.clientcrm.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import stubserver.ApiServer;

/** Each test gets a freshly seeded replacement server and drives the app from its launcher, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String CLIENT = "dave.client@example.com";
    protected static final String CLIENT_PASSWORD = "clientpass1";
    protected static final String STAFF = "bob.staff@example.com";
    protected static final String STAFF_PASSWORD = "staffpass2";

    protected Application app;
    protected ApiServer server;

    // Test runs on one machine share the server's port: each test holds this lock while its server runs.
    private static final Path LOCK = Paths.get(System.getProperty("java.io.tmpdir"), "clientcrm-server.lock");
    private FileChannel lockFile;

    @Before
    public void startServer() throws IOException {
        app = RuntimeEnvironment.getApplication();
        lockFile = FileChannel.open(LOCK, StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        lockFile.lock();
        server = ApiServer.start(app.getString(R.string.base_url));
    }

    @After
    public void stopServer() throws IOException {
        try {
            if (server != null) {
                server.stop();
            }
        } finally {
            lockFile.close();
        }
    }

    /** Starts the launcher activity and returns the screen the splash routes to. */
    protected Activity launch() {
        AppHost.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return AppHost.follow();
    }

    /** Logs in through the login screen and returns the screen it leads to. */
    protected Activity signIn(String email, String password, boolean staff) {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPass)).setText(password);
        if (staff) {
            ((Spinner) login.findViewById(R.id.spLogType)).setSelection(1);
            idle();
        }
        login.findViewById(R.id.btnLogin).performClick();
        return AppHost.follow();
    }

    /** Opens a screen with the extras the app itself sends. */
    protected <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(app, type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return type.cast(AppHost.start(intent));
    }

    /** The app's own API, to read what the server holds after a job. */
    protected ApiInterface api() {
        return ApiClient.getRetrofitClientForHeader(app).create(ApiInterface.class);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list shows count rows and returns the text of the row at index. */
    protected static String row(Activity screen, int listId, int count, int index) {
        RecyclerView list = screen.findViewById(listId);
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(index) != null);
        return AppHost.texts(list.findViewHolderForAdapterPosition(index).itemView);
    }

    protected static String texts(Activity screen) {
        return AppHost.texts(screen.getWindow().getDecorView());
    }

    protected static boolean shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view != null && view.isShown();
    }
}
