package com.teldevio.clientcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.activity.DiscCommentsActivity;
import com.teldevio.clientcrm.activity.DiscussionListActivity;
import com.teldevio.clientcrm.host.AppHost;
import com.teldevio.clientcrm.model.discusion.DiscussionCommentListItem;
import com.teldevio.clientcrm.utils.NewZoomableImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/** J29-J32 and the links of J24: a discussion's comments, commenting with text, a file or a voice note. */
public class DiscussionCommentsTest extends AppTestBase {

    private static final String PROJECT = "Website Redesign";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** FileProvider keeps its roots per authority in a static cache that can hold an earlier test's folders. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void rowTapOpensCommentsOldestFirst() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity list = open(DiscussionListActivity.class, "projectId", "1", "projectName", PROJECT);
        row(list, R.id.rvDiscussionList, 2, 0);
        ((RecyclerView) list.findViewById(R.id.rvDiscussionList)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity comments = AppHost.follow();

        assertTrue(comments instanceof DiscCommentsActivity);
        assertEquals("1", comments.getIntent().getStringExtra("discId"));
        assertEquals("1", comments.getIntent().getStringExtra("projectId"));
        assertEquals(PROJECT, ((TextView) comments.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Dave Client\n" + time("1731060000000") + "\nBlue and white, please.\n", commentRow(comments, 2, 0));
        assertEquals("Bob Builder\n" + time("1731063600000") + "\nNoted, mock-ups follow.\n", commentRow(comments, 2, 1));
    }

    @Test
    public void clientCommentsWithText() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity comments = openComments();
        commentRow(comments, 2, 1);
        EditText box = comments.findViewById(R.id.et_comment);

        box.setText("   ");
        comments.findViewById(R.id.iv_send).performClick();
        assertEquals("Please enter any comment", ShadowToast.getTextOfLatestToast());

        box.setText("  Blue it is.  ");
        comments.findViewById(R.id.iv_send).performClick();
        assertTrue(commentRow(comments, 3, 2).endsWith("\nBlue it is.\n"));
        assertEquals("", box.getText().toString());
        DiscussionCommentListItem stored = last();
        assertEquals("Blue it is.", stored.getContent());
        assertEquals("Dave Client", stored.getFullname()); // contact_id 101, staff_id "0"
    }

    @Test
    public void clientAttachesGalleryImageCameraPhotoAndPdf() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Picker.files = folder.newFolder("picker");
        Robolectric.setupContentProvider(Picker.class, "com.example.picker");
        signIn(CLIENT, CLIENT_PASSWORD, false);
        DiscCommentsActivity comments = openComments();
        commentRow(comments, 2, 1);

        // Gallery: a content Uri of the gallery's provider.
        jpeg(new File(Picker.files, "beach.jpg"), 1200, 900);
        IntentForResult pick = choose(comments, R.id.button_ok1);
        assertEquals(Intent.ACTION_PICK, inner(pick).getAction());
        assertEquals("image/*", inner(pick).getType());
        shadowOf(comments).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.picker/beach.jpg")));
        commentRow(comments, 3, 2);
        assertEquals("image/jpeg", last().getFileMimeType());
        assertEquals("Dave Client", last().getFullname());

        // The image comment shows the image; a tap opens it full screen.
        View image = commentView(comments, 2).findViewById(R.id.ivCommentsImage);
        assertTrue(image.isShown());
        image.performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertTrue(full.findViewById(R.id.iv_content) instanceof NewZoomableImageView);
        full.findViewById(R.id.ic_back).performClick();
        assertFalse(full.isShowing());

        // Camera: the app answers ACTION_IMAGE_CAPTURE into its FileProvider Uri.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        IntentForResult shot = choose(comments, R.id.button_ok);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = folder.newFile("photo.jpg");
        jpeg(photo, 900, 1200);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(photo.toPath()));
        }
        shadowOf(comments).receiveResult(shot.intent, Activity.RESULT_OK, null);
        commentRow(comments, 4, 3);
        assertEquals("image/jpeg", last().getFileMimeType());

        // Document: a PDF from the document picker's provider.
        Files.write(new File(Picker.files, "plan.pdf").toPath(), "%PDF-1.4 test".getBytes());
        IntentForResult doc = choose(comments, R.id.btnDocument);
        assertEquals(Intent.ACTION_GET_CONTENT, inner(doc).getAction());
        shadowOf(comments).receiveResult(doc.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.picker/plan.pdf")));
        assertTrue(commentRow(comments, 5, 4).endsWith("plan.pdf\n"));
        assertEquals("application/pdf", last().getFileMimeType());
        assertEquals("plan.pdf", last().getFileName());
    }

    @Test
    @Config(shadows = DiscussionCommentsTest.Microphone.class)
    public void staffSendsVoiceComment() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn(STAFF, STAFF_PASSWORD, true);
        Activity comments = openComments();
        commentRow(comments, 2, 1);

        comments.findViewById(R.id.imageView6).performClick();
        idle();
        assertTrue(shown(comments, R.id.chronometer));
        comments.findViewById(R.id.iv_send).performClick();
        assertEquals("Please first stop the recording", ShadowToast.getTextOfLatestToast());
        comments.findViewById(R.id.imageView6).performClick();
        comments.findViewById(R.id.iv_send).performClick();

        commentRow(comments, 3, 2);
        assertTrue(commentView(comments, 2).findViewById(R.id.iv_play).isShown());
        DiscussionCommentListItem stored = last();
        assertEquals("audio/mpeg", stored.getFileMimeType());
        assertTrue(stored.getFileName().endsWith(".mp3"));
        assertEquals("Bob Builder", stored.getFullname()); // staff_id 2, contact_id "0"
    }

    @Test
    public void linkPhoneAndMailInACommentOpenBrowserDialerAndMail() {
        signIn(STAFF, STAFF_PASSWORD, true);
        Activity comments = openComments();
        commentRow(comments, 2, 1);
        ((EditText) comments.findViewById(R.id.et_comment))
                .setText("Plan at https://example.com/plan, call 555-0102 or mail dave.client@example.com");
        comments.findViewById(R.id.iv_send).performClick();
        commentRow(comments, 3, 2);
        assertEquals("Bob Builder", last().getFullname()); // staff_id 2, contact_id "0"

        TextView text = commentView(comments, 2).findViewById(R.id.tvCommentDesc);
        Intent browser = tap(text, "https://example.com/plan");
        assertEquals(Intent.ACTION_CHOOSER, browser.getAction());
        Intent view = browser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/plan", view.getDataString());

        Intent dial = tap(text, "555-0102");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0102", dial.getDataString());

        Intent mail = tap(text, "dave.client@example.com");
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertEquals("dave.client@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    // ---- helpers ----

    private DiscCommentsActivity openComments() {
        return open(DiscCommentsActivity.class, "discId", "1", "projectId", "1", "projectName", PROJECT);
    }

    private static String time(String millis) {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(new Date(Long.parseLong(millis)));
    }

    /** The row at index once the list has count rows, scrolled into view. */
    private static String commentRow(Activity screen, int count, int index) {
        RecyclerView list = screen.findViewById(R.id.rvCommentsList);
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.scrollToPosition(index);
        return row(screen, R.id.rvCommentsList, count, index);
    }

    private static View commentView(Activity screen, int index) {
        return ((RecyclerView) screen.findViewById(R.id.rvCommentsList)).findViewHolderForAdapterPosition(index).itemView;
    }

    private DiscussionCommentListItem last() {
        List<DiscussionCommentListItem> all = api().getDiscussionCommentsData("1").blockingFirst().getData();
        return all.get(all.size() - 1);
    }

    /** Taps imageView7, then a button of the chooser dialog, and returns what the app started for a result. */
    private static IntentForResult choose(Activity screen, int button) {
        screen.findViewById(R.id.imageView7).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(started);
        return started;
    }

    private static Intent inner(IntentForResult chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        return chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Clicks the link span over that text and returns the intent the app started. */
    private Intent tap(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(link);
        ClickableSpan[] spans = text.getSpans(start, start + link.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start + link.length(), text.getSpanEnd(spans[0]));
        spans[0].onClick(view);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static void jpeg(File file, int width, int height) throws IOException {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** Plays the gallery's and the document picker's provider: its files by name, with their display name. */
    public static class Picker extends ContentProvider {
        static File files;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(files, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Plays the microphone: Robolectric's MediaRecorder writes nothing, a real one writes the file it was given. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            super.start();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0});
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }
}
