package com.teldevio.clientcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.apis.ApiClient;
import com.teldevio.clientcrm.apis.ApiInterface;
import com.teldevio.clientcrm.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Map;

import javax.imageio.ImageIO;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.MediaType;
import okhttp3.RequestBody;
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

    /** FileProvider keeps each authority's roots in a static cache that outlives a test's folders: drop an earlier
     *  test's, so that this test's content Uris (the app's camera ones too) point into this test's folders. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopServer() throws IOException {
        RxJavaPlugins.reset();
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
        if (staff) {
            select(login.findViewById(R.id.spLogType), 1);
        }
        enter(login, email, password);
        return AppHost.follow();
    }

    /** Fills in the login screen and taps its login button. */
    protected static void enter(Activity login, String email, String password) {
        type(login, R.id.etEmail, email);
        type(login, R.id.etPass, password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Opens a screen with the extras the app itself sends. */
    protected <T extends Activity> T open(Class<T> type, String... extras) {
        return screen(type, extras).get();
    }

    /** Opens a screen as open does, and returns its controller, to pause, stop and destroy it later. */
    protected <T extends Activity> ActivityController<T> screen(Class<T> type, String... extras) {
        Intent intent = new Intent(app, type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup();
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
        return AppHost.texts(rowView(screen, listId, count, index));
    }

    /** Waits until the list holds count rows, scrolls to the row at index and returns it. */
    protected static View rowView(Activity screen, int listId, int count, int index) {
        RecyclerView list = screen.findViewById(listId);
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.scrollToPosition(index);
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(index) != null);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /** Binds the holder that shows row from to the item at to, as a list does when it reuses a row on scrolling,
     *  and returns the row. */
    protected static View rebind(Activity screen, int listId, int count, int from, int to) {
        RecyclerView list = screen.findViewById(listId);
        RecyclerView.ViewHolder holder = list.findContainingViewHolder(rowView(screen, listId, count, from));
        list.getAdapter().bindViewHolder(holder, to);
        return holder.itemView;
    }

    /** From now on, as on a slow phone, the main thread is busy for a second after each call's answer has reached
     *  it and before the call's end does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static void busyMainThread() {
        RxJavaPlugins.setOnObservableSubscribe((source, observer) -> !(source instanceof ObservableObserveOn) ? observer
                : new Observer() {
                    public void onSubscribe(Disposable d) { observer.onSubscribe(d); }
                    public void onNext(Object value) { observer.onNext(value); }
                    public void onError(Throwable e) { observer.onError(e); }
                    public void onComplete() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            throw new AssertionError(e);
                        }
                        observer.onComplete();
                    }
                });
    }

    protected static String texts(Activity screen) {
        return AppHost.texts(screen.getWindow().getDecorView());
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view != null && view.isShown();
    }

    protected static boolean shown(View parent, int id) {
        return parent.findViewById(id).isShown();
    }

    /** Taps the view id inside parent (a row, say), once it is shown. */
    protected static void press(View parent, int id) {
        assertTrue(shown(parent, id));
        parent.findViewById(id).performClick();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Selects the item at position and waits until the spinner has laid it out and told its listener. */
    protected static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        AppHost.waitUntil(() -> !spinner.isLayoutRequested());
        idle();
    }

    /** Types text into a comments screen's box and taps send. */
    protected static void sendComment(Activity screen, String text) {
        type(screen, R.id.et_comment, text);
        screen.findViewById(R.id.iv_send).performClick();
    }

    /** The permissions the attach and record buttons ask for, as a user who allowed them. */
    protected void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Installs a camera app, so that the app's MediaStore.ACTION_IMAGE_CAPTURE intent resolves. */
    protected void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = shadowOf(app.getPackageManager())
                .addActivityIfNotPresent(new ComponentName("com.example.camera", "com.example.camera.Capture"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** On a comments screen, taps attach (imageView7), then a button of the chooser dialog, and returns the intent
     *  the app started for a result. */
    protected static Intent choose(Activity screen, int buttonId) {
        screen.findViewById(R.id.imageView7).performClick();
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(started);
        return started.intent;
    }

    /** The intent a chooser offers. */
    protected static Intent inner(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Clicks the link span over the given text and returns the intent the app started. */
    protected Intent tap(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(link);
        ClickableSpan[] spans = text.getSpans(start, start + link.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(link, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals(start + link.length(), text.getSpanEnd(spans[0]));
        spans[0].onClick(view);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** Plays the camera app the capture intent went to: writes a width x height JPEG where the intent asks for the
     *  photo, and answers the screen with RESULT_OK. */
    protected void takePhoto(Activity screen, Intent capture, int width, int height) throws IOException {
        try (OutputStream out = app.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(image(width, height), "jpg", out);
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** A blank picture of that size, to write as a JPEG or PNG with ImageIO. */
    protected static BufferedImage image(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    /** A text/plain part of a request, as the app sends its form fields. */
    protected static RequestBody part(String value) {
        return RequestBody.create(value, MediaType.get("text/plain"));
    }
}
