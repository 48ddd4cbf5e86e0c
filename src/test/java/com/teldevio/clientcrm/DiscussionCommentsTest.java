/*
 * Drives the discussion comments screen through Robolectric: each test signs in as the client or
 * the staff user, opens DiscCommentsActivity for discussion 1 of project 1, acts on its views, and
 * then checks both the rendered rows and the last comment the server API returns. Attachment tests
 * register Picker as a content provider backed by a temporary folder, so the app's gallery and
 * document intents are answered with content Uris whose bytes and display names come from real
 * files. Voice tests swap MediaRecorder for the Microphone shadows through @Config. The helpers
 * fix the extras the screen is launched with and read back the newest stored comment.
 */
package com.teldevio.clientcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;


import com.teldevio.clientcrm.activity.DiscCommentsActivity;
import com.teldevio.clientcrm.activity.DiscussionListActivity;
import com.teldevio.clientcrm.host.AppHost;
import com.teldevio.clientcrm.model.discusion.DiscussionCommentListItem;
import com.teldevio.clientcrm.utils.NewZoomableImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/** J29-J32 and the links of J24: a discussion's comments, commenting with text, a file or a voice note. */
public class DiscussionCommentsTest extends AppTestBase {

    /**
     * Sent as the projectName extra and expected back as the screen's title.
     */
    private static final String PROJECT = "Website Redesign";

    /**
     * JUnit creates a fresh folder before each test and removes it afterwards, so files written
     * for Picker do not carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Taps the first of two discussion rows and takes the activity it starts; the two seeded
     * comments must be listed in ascending time.
     */
    @Test
    public void rowTapOpensCommentsOldestFirst() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity list = open(DiscussionListActivity.class, "projectId", "1", "projectName", PROJECT);
        rowView(list, R.id.rvDiscussionList, 2, 0).performClick();
        Activity comments = AppHost.follow();

        assertTrue(comments instanceof DiscCommentsActivity);
        // Both ids arrive as string extras, not numbers.
        assertEquals("1", comments.getIntent().getStringExtra("discId"));
        assertEquals("1", comments.getIntent().getStringExtra("projectId"));
        assertEquals(PROJECT, text(comments, R.id.tvTitle));
        // Each row reads author name, formatted time and content, each followed by a newline;
        // time() formats with the JVM's default time zone.
        assertEquals("Dave Client\n" + time("1731060000000") + "\nBlue and white, please.\n",
                row(comments, R.id.rvCommentsList, 2, 0));
        assertEquals("Bob Builder\n" + time("1731063600000") + "\nNoted, mock-ups follow.\n",
                row(comments, R.id.rvCommentsList, 2, 1));
    }

    /**
     * Shows that a blank comment adds nothing: after one blank and one real send the list holds 3
     * rows, not 4.
     */
    @Test
    public void clientCommentsWithText() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity comments = openComments();
        // The list is read with its two seeded comments before anything is sent.
        row(comments, R.id.rvCommentsList, 2, 1);

        // Spaces only count as empty, so a toast appears instead of a request.
        sendComment(comments, "   ");
        assertEquals("Please enter any comment", ShadowToast.getTextOfLatestToast());

        // Surrounding spaces are trimmed, so both the row and the stored content hold the bare
        // text.
        sendComment(comments, "  Blue it is.  ");
        assertTrue(row(comments, R.id.rvCommentsList, 3, 2).endsWith("\nBlue it is.\n"));
        // The input box is cleared once the comment is sent.
        assertEquals("", text(comments, R.id.et_comment));
        DiscussionCommentListItem stored = last();
        assertEquals("Blue it is.", stored.getContent());
        assertEquals("Dave Client", stored.getFullname()); // contact_id 101, staff_id "0"
    }

    /**
     * Three attachments in turn, each adding one row, so the count goes 2, 3, 4, 5 and last()
     * always returns the one just sent.
     */
    @Test
    public void clientAttachesGalleryImageCameraPhotoAndPdf() throws IOException {
        DiscCommentsActivity comments = openWithPicker();

        // Gallery: a content Uri of the gallery's provider.
        ImageIO.write(image(1200, 900), "jpg", new File(Picker.files, "beach.jpg"));
        Intent pick = choose(comments, R.id.button_ok1);
        // The gallery is asked for images; the result Uri names beach.jpg under Picker's
        // authority, so the app reads the 1200 by 900 JPEG written above.
        assertEquals(Intent.ACTION_PICK, inner(pick).getAction());
        assertEquals("image/*", inner(pick).getType());
        shadowOf(comments).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.picker/beach.jpg")));
        row(comments, R.id.rvCommentsList, 3, 2);
        // Picker.getType answers null, so image/jpeg here is not the provider's type.
        assertEquals("image/jpeg", last().getFileMimeType());
        assertEquals("Dave Client", last().getFullname());

        // The image comment shows the image; a tap opens it full screen.
        View image = rowView(comments, R.id.rvCommentsList, 3, 2).findViewById(R.id.ivCommentsImage);
        assertTrue(image.isShown());
        // A tap on the image opens a dialog holding a zoomable view, and its back icon closes that
        // dialog.
        image.performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertTrue(full.findViewById(R.id.iv_content) instanceof NewZoomableImageView);
        full.findViewById(R.id.ic_back).performClick();
        assertFalse(full.isShowing());
        // That row, reused on scrolling for a text comment, shows no image.
        assertFalse(shown(rebind(comments, R.id.rvCommentsList, 3, 2, 0), R.id.ivCommentsImage));

        // Camera: the app answers ACTION_IMAGE_CAPTURE into its FileProvider Uri.
        installCamera();
        Intent shot = choose(comments, R.id.button_ok);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // A portrait 900 by 1200 photo, against the landscape gallery image, is stored as
        // image/jpeg too.
        takePhoto(comments, shot, 900, 1200);
        row(comments, R.id.rvCommentsList, 4, 3);
        assertEquals("image/jpeg", last().getFileMimeType());

        // Document: a PDF from the document picker's provider.
        Files.write(new File(Picker.files, "plan.pdf").toPath(), "%PDF-1.4 test".getBytes());
        Intent doc = choose(comments, R.id.btnDocument);
        assertEquals(Intent.ACTION_GET_CONTENT, inner(doc).getAction());
        shadowOf(comments).receiveResult(doc, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.picker/plan.pdf")));
        // plan.pdf is both the Uri's last segment and the display name Picker's query returns, and
        // it ends the row text.
        assertTrue(row(comments, R.id.rvCommentsList, 5, 4).endsWith("plan.pdf\n"));
        assertEquals("application/pdf", last().getFileMimeType());
        assertEquals("plan.pdf", last().getFileName());
    }

    /**
     * The first tap on imageView6 starts recording and shows the chronometer; sending then is
     * refused with a toast; a second tap stops it, and Microphone.stop writes a few bytes into the
     * output file so the upload has content.
     */
    @Test
    @Config(shadows = Microphone.class)
    public void staffSendsVoiceComment() {
        grantPermissions();
        signIn(STAFF, STAFF_PASSWORD, true);
        Activity comments = openComments();
        row(comments, R.id.rvCommentsList, 2, 1);

        comments.findViewById(R.id.imageView6).performClick();
        idle();
        assertTrue(shown(comments, R.id.chronometer));
        comments.findViewById(R.id.iv_send).performClick();
        assertEquals("Please first stop the recording", ShadowToast.getTextOfLatestToast());
        comments.findViewById(R.id.imageView6).performClick();
        comments.findViewById(R.id.iv_send).performClick();

        // A voice comment's row offers a play button.
        assertTrue(shown(rowView(comments, R.id.rvCommentsList, 3, 2), R.id.iv_play));
        DiscussionCommentListItem stored = last();
        // The recorder writes MPEG-4, and the file's name and type say so.
        assertEquals("video/mp4", stored.getFileMimeType());
        assertTrue(stored.getFileName().endsWith(".mp4"));
        assertEquals("Bob Builder", stored.getFullname()); // staff_id 2, contact_id "0"
    }

    /**
     * Microphone.Busy makes start throw IllegalStateException; the screen must report failure,
     * bring back the text box, hide the chronometer, and still send a typed comment as the third
     * row.
     */
    @Test
    @Config(shadows = Microphone.Busy.class)
    public void recordingThatCannotStartGivesTheCommentBoxBack() {
        grantPermissions();
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity comments = openComments();
        row(comments, R.id.rvCommentsList, 2, 1);
        comments.findViewById(R.id.imageView6).performClick();
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(comments, R.id.et_comment));
        assertFalse(shown(comments, R.id.chronometer));
        sendComment(comments, "Typed instead");
        assertTrue(row(comments, R.id.rvCommentsList, 3, 2).endsWith("\nTyped instead\n"));
    }

    /**
     * Keeps the controller so the lifecycle can be driven; Microphone.last is the recorder whose
     * audio source was set last.
     */
    @Test
    @Config(shadows = Microphone.class)
    public void leavingWhileRecordingFreesTheMicrophone() {
        grantPermissions();
        signIn(CLIENT, CLIENT_PASSWORD, false);
        ActivityController<DiscCommentsActivity> comments = commentsScreen();
        comments.get().findViewById(R.id.imageView6).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, Microphone.last.getState());
        // Leaving in the middle of a recording must leave that recorder released.
        comments.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.last.getState());
    }

    /** Storage access withdrawn while the chooser was open: asked again, the document picker opens; a file of a
     *  type the app cannot tell goes up as binary data. */
    @Test
    public void documentAfterStorageAskedAgainAndOfUnknownTypeIsSent() throws IOException {
        DiscCommentsActivity comments = openWithPicker();

        // imageView7 opens the attachment chooser; read access to storage is withdrawn before its
        // document button is pressed.
        comments.findViewById(R.id.imageView7).performClick();
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDocument).performClick();
        // The app asks again; the test grants and answers with an int array of zeros, which is
        // PackageManager.PERMISSION_GRANTED for each requested permission.
        PermissionsRequest asked = shadowOf(comments).getLastRequestedPermission();
        grantPermissions();
        int[] granted = new int[asked.requestedPermissions.length];
        comments.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Only after that answer does the document picker start.
        Intent doc = shadowOf(comments).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, inner(doc).getAction());

        // A name without extension, so the app can tell no type and stores
        // application/octet-stream.
        Files.write(new File(Picker.files, "minutes").toPath(), "Minutes of the kick-off".getBytes());
        shadowOf(comments).receiveResult(doc, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.picker/minutes")));
        assertTrue(row(comments, R.id.rvCommentsList, 3, 2).startsWith("Dave Client\n"));
        assertEquals("application/octet-stream", last().getFileMimeType());
    }

    @Test
    public void linkPhoneAndMailInACommentOpenBrowserDialerAndMail() {
        signIn(STAFF, STAFF_PASSWORD, true);
        Activity comments = openComments();
        row(comments, R.id.rvCommentsList, 2, 1);
        sendComment(comments, "Plan at https://example.com/plan or pic.example.com/p1, call 555-0102 or mail dave.client@example.com");
        row(comments, R.id.rvCommentsList, 3, 2);
        assertEquals("Bob Builder", last().getFullname()); // staff_id 2, contact_id "0"

        TextView text = rowView(comments, R.id.rvCommentsList, 3, 2).findViewById(R.id.tvCommentDesc);
        Intent view = inner(tap(text, "https://example.com/plan"));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/plan", view.getDataString());
        assertEquals("http://pic.example.com/p1", inner(tap(text, "pic.example.com/p1")).getDataString());

        Intent dial = tap(text, "555-0102");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0102", dial.getDataString());

        Intent send = inner(tap(text, "dave.client@example.com"));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertEquals("dave.client@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    // ---- helpers ----

    private DiscCommentsActivity openComments() {
        return commentsScreen().get();
    }

    /**
     * Launches the screen with the three string extras it reads; one test keeps this controller to
     * drive pause, stop and destroy.
     */
    private ActivityController<DiscCommentsActivity> commentsScreen() {
        return screen(DiscCommentsActivity.class, "discId", "1", "projectId", "1", "projectName", PROJECT);
    }

    /** With the permissions granted and the picker's provider in place, the client opens the comments. */
    private DiscCommentsActivity openWithPicker() throws IOException {
        // Picker.files must be set and the provider registered under the authority the tests' Uris
        // use before the screen opens and any Uri is resolved.
        grantPermissions();
        Picker.files = folder.newFolder("picker");
        Robolectric.setupContentProvider(Picker.class, "com.example.picker");
        signIn(CLIENT, CLIENT_PASSWORD, false);
        DiscCommentsActivity comments = openComments();
        row(comments, R.id.rvCommentsList, 2, 1);
        return comments;
    }

    /**
     * Formats epoch milliseconds as day-month-year with a 12-hour clock and AM/PM marker;
     * Locale.US keeps the marker in English.
     */
    private static String time(String millis) {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(new Date(Long.parseLong(millis)));
    }

    private DiscussionCommentListItem last() {
        // Reads discussion 1's comments straight from the API, blocking for the first emission;
        // the final element is the newest, and an empty list would ask for index -1.
        List<DiscussionCommentListItem> all = api().getDiscussionCommentsData("1").blockingFirst().getData();
        return all.get(all.size() - 1);
    }

    /** Plays the gallery's and the document picker's provider: its files by name, with their display name. */
    public static class Picker extends ContentProvider {
        /**
         * Static because the provider instance is created by Robolectric; openWithPicker sets it
         * per test.
         */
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
            // Opens the file of that name in the folder read-only; a missing file makes
            // ParcelFileDescriptor.open throw FileNotFoundException.
            return ParcelFileDescriptor.open(new File(files, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not served: inserts give null and deletes and updates touch 0 rows.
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
}
