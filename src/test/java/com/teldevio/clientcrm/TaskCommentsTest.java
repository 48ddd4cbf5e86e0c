/*
 * Covers a task's comment screen: reading comments, sending text, uploading picked, captured and
 * document files, recording voice, and opening each kind of attachment. Most tests sign in, open
 * task 1's comments with openTask1, act on the screen, and then read the stored comments back
 * through the same API with comments, which lists the newest first while the screen lists the
 * oldest first. The files the tests need are written to the app's cache or pictures folder. upload
 * adds file comments through the API, so the viewer tests start with an attachment already there.
 * The voice tests run under the Microphone shadows chosen with @Config.
 */
package com.teldevio.clientcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.activity.CommentsActivity;
import com.teldevio.clientcrm.activity.TaskListActivity;
import com.teldevio.clientcrm.host.AppHost;
import com.teldevio.clientcrm.model.commentsData.Comment;
import com.teldevio.clientcrm.utils.NewZoomableImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** J17-J24: a task's comments: reading, text, attachments, voice, playing, full-screen image, PDF, links. */
public class TaskCommentsTest extends AppTestBase {

    @Test
    public void taskRowOpensItsCommentsOldestFirst() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        // Opened with the extras a project row passes, after which the first task row is tapped.
        Activity list = open(TaskListActivity.class, "projectId", "1", "projectName", "Website Redesign");
        rowView(list, R.id.rvTaskList, 2, 0).performClick();
        Activity comments = AppHost.follow();
        assertTrue(comments instanceof CommentsActivity);
        assertTrue(texts(comments).startsWith("Design home page\n"));
        // Each row reads author, time and content, with the oldest comment at the top.
        assertEquals("Bob\n2024-11-07 11:00:00\nFirst draft is ready for review.\n", row(comments, R.id.rvCommentsList, 2, 0));
        assertEquals("Dave\n2024-11-07 15:20:00\nLooks good, please make the header darker.\n",
                row(comments, R.id.rvCommentsList, 2, 1));
    }

    @Test
    public void clientCommentIsAppendedAndStoredWithContactId() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity screen = openTask1(2);
        // A comment of spaces only counts as empty and is refused on the device.
        sendComment(screen, "   ");
        assertEquals("Please enter any comment", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are trimmed before sending, as both the row and the stored
        // content show.
        sendComment(screen, "  Header is darker now  ");
        assertTrue(row(screen, R.id.rvCommentsList, 3, 2).endsWith("Header is darker now\n"));
        // The box is emptied once the comment is accepted.
        assertEquals("", text(screen, R.id.et_comment));
        List<Comment> stored = comments("1");
        assertEquals(3, stored.size());
        assertEquals("Header is darker now", stored.get(0).getContent());
        // A client's comment carries contact id 101 and staff id "0".
        assertEquals("101", stored.get(0).getContactId());
        assertEquals("0", stored.get(0).getStaffid());
    }

    @Test
    public void refusedCommentShowsServerMessage() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        // Task 99 does not exist: the screen shows its no-data layout, and the server refuses the
        // send with a message naming the task.
        Activity screen = open(CommentsActivity.class, "taskId", "99", "projectName", "Gone");
        AppHost.waitUntil(() -> shown(screen, R.id.llnoData2));
        sendComment(screen, "Hello");
        AppHost.waitUntil(() -> "Task not found: 99".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the typed text stays in the box and no row is added.
        assertEquals("Hello", text(screen, R.id.et_comment));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvCommentsList)).getAdapter().getItemCount());
    }

    @Test
    public void galleryImageCameraPhotoAndPdfAreUploaded() throws Exception {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        grantPermissions();
        Activity screen = openTask1(2);

        // Gallery: a content Uri to an 800x600 picture.
        File picture = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Fynoo/garden.jpg");
        // Creates the Fynoo folder under the app's pictures directory before the picture is
        // written into it.
        picture.getParentFile().mkdirs();
        ImageIO.write(image(800, 600), "jpg", picture);
        // The gallery option starts an intent that wraps the pick request, which is read through
        // inner.
        Intent pick = choose(screen, R.id.button_ok1);
        assertEquals(Intent.ACTION_PICK, inner(pick).getAction());
        // The result is a content Uri from the app's own FileProvider authority, the package name
        // followed by ".provider".
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", picture)));
        // The upload appears as a third row with its image view showing, and the screen reports it
        // with a toast.
        assertTrue(shown(rowView(screen, R.id.rvCommentsList, 3, 2), R.id.ivCommentsImage));
        assertEquals("File uploaded", ShadowToast.getTextOfLatestToast());

        // Camera: writes a 900x1000 photo where the app asked.
        installCamera();
        // The camera option starts ACTION_IMAGE_CAPTURE directly, with no wrapper.
        Intent capture = choose(screen, R.id.button_ok);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        takePhoto(screen, capture, 900, 1000);
        assertTrue(shown(rowView(screen, R.id.rvCommentsList, 4, 3), R.id.ivCommentsImage));

        // Document picker: a file Uri to a PDF.
        Intent document = choose(screen, R.id.btnDocument);
        assertEquals(Intent.ACTION_GET_CONTENT, inner(document).getAction());
        shadowOf(screen).receiveResult(document, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("brief.pdf", "%PDF-1.4\n".getBytes()))));
        // A PDF row ends with the file name rather than showing an image.
        assertTrue(row(screen, R.id.rvCommentsList, 5, 4).endsWith("brief.pdf\n"));

        // Newest first: index 0 is the PDF, 1 the camera photo and 2 the gallery picture.
        List<Comment> stored = comments("1");
        assertEquals("application/pdf", stored.get(0).getAttachments().getFiletype());
        assertEquals("101", stored.get(0).getContactId());
        assertEquals("image/jpeg", stored.get(1).getAttachments().getFiletype());
        assertEquals("image/jpeg", stored.get(2).getAttachments().getFiletype());
        BufferedImage photo = ImageIO.read(new URL(stored.get(1).getAttachments().getFileName()));
        // The 900x1000 camera photo has to come back within 612 by 816; the message gives its
        // width if it doesn't.
        assertTrue("photo sent " + photo.getWidth() + " wide", photo.getWidth() <= 612 && photo.getHeight() <= 816);
        // The 800x600 gallery picture is stored 612 wide, so it was scaled down.
        assertEquals(612, ImageIO.read(new URL(stored.get(2).getAttachments().getFileName())).getWidth());
    }

    @Test
    @Config(shadows = Microphone.class)
    public void recordedVoiceIsSentAsMpeg() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        grantPermissions();
        Activity screen = openTask1(2);
        // imageView6 starts the recording, and the chronometer takes the comment box's place.
        screen.findViewById(R.id.imageView6).performClick();
        AppHost.waitUntil(() -> shown(screen, R.id.chronometer));
        assertFalse(shown(screen, R.id.et_comment));
        // Sending while the recording runs is refused.
        screen.findViewById(R.id.iv_send).performClick();
        assertEquals("Please first stop the recording", ShadowToast.getTextOfLatestToast());

        // A second tap stops the recording, and sending then uploads it as an audio row.
        screen.findViewById(R.id.imageView6).performClick();
        screen.findViewById(R.id.iv_send).performClick();
        assertTrue(shown(rowView(screen, R.id.rvCommentsList, 3, 2), R.id.rl_audio_play_pause));
        // The comment box returns after the send.
        AppHost.waitUntil(() -> shown(screen, R.id.et_comment));
        Comment stored = comments("1").get(0);
        // The recorder writes MPEG-4, and the file's name and type say so.
        assertEquals("video/mp4", stored.getAttachments().getFiletype());
        // The stored name has to end in a path segment of digits followed by ".mp4"; the failure
        // message shows the actual name.
        assertTrue(stored.getAttachments().getFileName(), stored.getAttachments().getFileName().matches(".*/\\d+\\.mp4"));
    }

    @Test
    @Config(shadows = Microphone.Busy.class)
    public void recordingThatCannotStartGivesTheCommentBoxBack() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        grantPermissions();
        Activity screen = openTask1(2);
        screen.findViewById(R.id.imageView6).performClick();
        // Under Microphone.Busy the start fails, the screen reports it, and the comment box stays
        // in place of the chronometer.
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(screen, R.id.et_comment));
        assertFalse(shown(screen, R.id.chronometer));
        sendComment(screen, "Typed instead");
        // Text comments still work after the failed start.
        assertTrue(row(screen, R.id.rvCommentsList, 3, 2).endsWith("Typed instead\n"));
    }

    @Test
    @Config(shadows = Microphone.class)
    public void leavingWhileRecordingFreesTheMicrophone() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        grantPermissions();
        ActivityController<CommentsActivity> screen = screen(CommentsActivity.class, "taskId", "1", "projectName", "Design home page");
        screen.get().findViewById(R.id.imageView6).performClick();
        // Microphone.last is the recorder the screen made, and it is now recording.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, Microphone.last.getState());
        // Pausing, stopping and destroying the screen during a recording releases that recorder.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.last.getState());
    }

    @Test
    public void audioAttachmentPlaysAndPauses() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        // Uploads a small mp3 file and keeps its stored URL, which the player will open.
        String url = upload("note.mp3", "audio/mpeg", new byte[]{'I', 'D', '3', 3, 0}).getAttachments().getFileName();
        // MediaInfo(60_000, 0) makes the shadow player report a duration of 60 000 ms and finish
        // preparing with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer[] made = new ShadowMediaPlayer[1];
        // Keeps the shadow of each player as it is made, so the state of the latest one can be
        // checked after closing.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> made[0] = shadow);
        // Three rows: the two seeded comments plus the upload.
        Activity screen = openTask1(3);
        press(rowView(screen, R.id.rvCommentsList, 3, 2), R.id.iv_play);
        Dialog player = ShadowDialog.getLatestDialog();
        ImageView play = player.findViewById(R.id.iv_play);
        play.performClick();
        idle();
        // The seek bar's maximum is in seconds: 60 000 ms gives 60.
        assertEquals(60, ((SeekBar) player.findViewById(R.id.seekBarAudio)).getMax());
        // While playing, the button shows the pause drawable; a second tap pauses and brings back
        // the play drawable.
        assertEquals(R.drawable.ic_outline_pause_circle_outline_24, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.ic_baseline_play_circle_24, shadowOf(play.getDrawable()).getCreatedFromResId());
        player.findViewById(R.id.iv_close).performClick();
        assertFalse(player.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, made[0].getState()); // closed while paused: released

        // Closed while still preparing: released, so it never starts playing behind the screen.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(60_000, 500));
        press(rowView(screen, R.id.rvCommentsList, 3, 2), R.id.iv_play);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.iv_play).performClick();
        again.findViewById(R.id.iv_close).performClick();
        // A full second passes, well past the 500 ms prepare, and the second player, now held in
        // made[0], must still be ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, made[0].getState());
    }

    @Test
    public void imageAttachmentOpensFullScreen() throws IOException {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image(40, 30), "png", png);
        // A 40x30 PNG uploaded as an image comment.
        upload("shot.png", "image/png", png.toByteArray());
        Activity screen = openTask1(3);
        press(rowView(screen, R.id.rvCommentsList, 3, 2), R.id.ivCommentsImage);
        Dialog full = ShadowDialog.getLatestDialog();
        NewZoomableImageView image = full.findViewById(R.id.iv_content);
        // The full-screen view gets its drawable after a delay, hence the wait before closing.
        AppHost.waitUntil(() -> image.getDrawable() != null);
        full.findViewById(R.id.ic_back).performClick();
        assertFalse(full.isShowing());
        // That row, reused on scrolling for a text comment, shows no image.
        assertFalse(shown(rebind(screen, R.id.rvCommentsList, 3, 2, 0), R.id.ivCommentsImage));
    }

    @Test
    public void pdfAttachmentOpensItsUrl() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        // Keeps the stored file URL that the viewer has to open.
        String url = upload("plan.pdf", "application/pdf", "%PDF-1.4\n".getBytes()).getAttachments().getFileName();
        Activity screen = openTask1(3);
        press(rowView(screen, R.id.rvCommentsList, 3, 2), R.id.relativeFile);
        // The file row starts ACTION_VIEW on the stored URL itself.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void linkPhoneAndEmailInCommentStartTheirApps() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        // Adds a text comment straight through the API, as contact 101 with staff id 0 on task 1,
        // holding a URL, a bare www host, a phone number and an email address.
        api().addCommentToTask(part("See https://example.com/docs or www.example.org, call 555-123-4567"
                + " or write to info@example.com"), part("101"), part("0"), part("1")).blockingFirst();
        Activity screen = openTask1(3);
        TextView text = rowView(screen, R.id.rvCommentsList, 3, 2).findViewById(R.id.tvCommentDesc);

        Intent browser = tap(text, "https://example.com/docs");
        // Web links open through a chooser that wraps the VIEW intent.
        assertEquals(Intent.ACTION_CHOOSER, browser.getAction());
        assertEquals("https://example.com/docs", inner(browser).getDataString());
        assertEquals("http://www.example.org", inner(tap(text, "www.example.org")).getDataString());
        // A phone number opens the dialer with a tel: Uri, with no chooser.
        Intent dial = tap(text, "555-123-4567");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-123-4567", dial.getDataString());
        // An email address opens a chooser around a SEND of type message/rfc822, with the address
        // in EXTRA_EMAIL.
        Intent mail = inner(tap(text, "info@example.com"));
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("info@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void documentOfUnknownTypeIsSentAsBinary() throws IOException {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        grantPermissions();
        Activity screen = openTask1(2);
        // A document whose name has no extension, so no type can be read from the name.
        shadowOf(screen).receiveResult(choose(screen, R.id.btnDocument), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("minutes", "Minutes of the kick-off".getBytes()))));
        rowView(screen, R.id.rvCommentsList, 3, 2);
        assertEquals("File uploaded", ShadowToast.getTextOfLatestToast());
        // Such a file is stored as application/octet-stream.
        assertEquals("application/octet-stream", comments("1").get(0).getAttachments().getFiletype());
    }

    @Test
    public void staffCommentsAndFilesCarryStaffId() throws IOException {
        signIn(STAFF, STAFF_PASSWORD, true);
        grantPermissions();
        Activity screen = openTask1(2);
        // Waits for the text comment's row before the document is picked, so the two sends happen
        // one after the other.
        sendComment(screen, "Done");
        rowView(screen, R.id.rvCommentsList, 3, 2);
        shadowOf(screen).receiveResult(choose(screen, R.id.btnDocument), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("spec.pdf", "%PDF-1.4\n".getBytes()))));
        rowView(screen, R.id.rvCommentsList, 4, 3);
        // The two newest comments, the file and the text, both carry staff id 2 and contact id
        // "0", the reverse of a client's comment.
        for (Comment c : comments("1").subList(0, 2)) {
            assertEquals("0", c.getContactId());
            assertEquals("2", c.getStaffid());
        }
    }

    /** Opens task 1's comments as its list row does and waits for its count comments. */
    private Activity openTask1(int count) {
        // Opened directly with the extras a task row passes.
        Activity screen = open(CommentsActivity.class, "taskId", "1", "projectName", "Design home page");
        // Waiting for the last expected row means all count rows are bound before the caller acts.
        rowView(screen, R.id.rvCommentsList, count, count - 1);
        return screen;
    }

    private List<Comment> comments(String taskId) {
        // Reads the task's comments back from the server, newest first.
        return api().getCommentsData(taskId).blockingFirst().getComments();
    }

    /** A file comment by Dave on task 1, through the app's API. */
    private Comment upload(String name, String mime, byte[] bytes) {
        // Sends the bytes as the part named attachments[0] with the given name and type, together
        // with contact 101, staff 0 and task 1, and returns the created comment from the server's
        // answer.
        return api().uploadFile(MultipartBody.Part.createFormData("attachments[0]", name, RequestBody.create(bytes, MediaType.parse(mime))),
                part("101"), part("0"), part("1")).blockingFirst().getComment();
    }

    private File file(String name, byte[] bytes) throws IOException {
        // Writes the bytes to a file of that name in the app's cache directory, replacing any
        // earlier file there, and returns it.
        return Files.write(new File(app.getCacheDir(), name).toPath(), bytes).toFile();
    }
}
