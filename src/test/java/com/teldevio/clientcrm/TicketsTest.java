/*
 * Tests for the ticket screens of project 1, from the list through the new or update form and
 * back. ticketList() opens the list and keeps its ActivityController, newTicket() and editTicket()
 * open the form, and chooseFile() drives the attachment dialog. send() then submits, requires the
 * form to finish, and resumes the kept controller so the list reloads. Results are checked on
 * screen and through the API, and attachments are fetched over plain HTTP to check their served
 * type and bytes.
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
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevio.clientcrm.activity.NewTicketActivity;
import com.teldevio.clientcrm.activity.TaskListActivity;
import com.teldevio.clientcrm.activity.TicketListActivity;
import com.teldevio.clientcrm.host.AppHost;
import com.teldevio.clientcrm.model.ticket.TicketList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** J33-J37: a project's tickets: the list, opening one (service, priority, assignee, attachment), updating one,
 *  viewing its attachment and adding a service. Project 1 "Website Redesign" holds ticket 1 of client Dave (101). */
public class TicketsTest extends AppTestBase {

    /**
     * The index of each label equals the priority code stored for it, for example "Urgent" at 3.
     */
    private static final String[] PRIORITIES = {"Low", "Medium", "High", "Urgent"};

    @Test
    public void clientListsTheProjectsTickets() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        Activity list = ticketList().get();
        assertEquals("Ticket List", text(list, R.id.tvTitle));
        assertEquals("Website Redesign", text(list, R.id.tvTktProjectName));
        // This client's one ticket shows Update, since Dave owns it.
        assertEquals("Login page error\nThe login page shows an error.\nCreated Date:  2024-11-10 09:30:00\nUpdate\n",
                row(list, R.id.rvTicketList, 1, 0));
    }

    /** J34 as staff, which also shows the owner-only update button on the list it returns to. */
    @Test
    public void staffOpensTicketWithServicePriorityAssigneeAndGalleryImage() throws IOException {
        signIn(STAFF, STAFF_PASSWORD, true);
        ActivityController<TicketListActivity> list = ticketList();
        NewTicketActivity form = newTicket(list.get());
        // The assignee row is shown for staff, while for a client it is hidden (see the client
        // test).
        assertTrue(shown(form, R.id.ll_assignTo));
        Spinner assign = form.findViewById(R.id.spn_assign);
        // Position 2 of the three members is Carol.
        assertEquals("Carol Coder", assign.getItemAtPosition(2));

        // Subject is checked before the body; priority, service and assignee have selections and
        // are never refused.
        form.findViewById(R.id.btnOpenTicket).performClick();
        assertEquals("Enter subject", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_subject, "Contact form broken");
        form.findViewById(R.id.btnOpenTicket).performClick();
        assertEquals("Enter ticket body", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etTicketBody, "The contact form does not send.");
        select(form.findViewById(R.id.spn_tkt_priority), 3);  // Urgent
        select(form.findViewById(R.id.spn_service), 1);       // Hosting, service 2
        select(assign, 2);                                     // Carol, staff 3
        // A 1200x900 PNG is written to the cache and handed back as the gallery result.
        File png = new File(app.getCacheDir(), "screen.png");
        ImageIO.write(image(1200, 900), "png", png);
        Intent gallery = chooseFile(form, R.id.button_ok1);
        // The app starts a chooser, and the real ACTION_PICK request sits inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // receiveResult delivers the file Uri as if the picker had returned it to the form.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The shown name ends in .jpg although the picked file is a PNG, because picked images are
        // sent as JPEG (checked below).
        assertTrue(text(form, R.id.tv_no_file_choose).endsWith(".jpg"));
        // The external storage root takes no new folder, as on newer Android versions.
        Files.write(new File(Environment.getExternalStorageDirectory(), "images").toPath(), new byte[0]);
        send(form, list);

        // The new ticket comes first among two, so the list puts the newest ticket on top.
        assertTrue(row(list.get(), R.id.rvTicketList, 2, 0).startsWith("Contact form broken\n"));
        assertTrue(shown(rowView(list.get(), R.id.rvTicketList, 2, 0), R.id.btnTicketUpdate));
        assertFalse(shown(rowView(list.get(), R.id.rvTicketList, 2, 1), R.id.btnTicketUpdate)); // Dave's ticket
        // The API lists the newest ticket first too.
        TicketList t = api().getTicketList("1").blockingFirst().getData().get(0);
        // In order these are subject, body, priority 3 (Urgent), service 2 (Hosting), contactid 2
        // (the staff member), userid 0 and assigned 3 (Carol). So for staff, contactid holds the
        // staff id and userid is 0.
        assertEquals(Arrays.asList("Contact form broken", "The contact form does not send.", "3", "2", "2", "0", "3"),
                Arrays.asList(t.getSubject(), t.getMessage(), t.getPriority(), t.getService(), t.getContactid(),
                        t.getUserid(), t.getAssigned()));
        try (Response file0 = attachment(t)) { // the picked PNG, compressed to a JPEG
            assertEquals("image/jpeg", file0.header("Content-Type"));
            assertTrue(t.getAttacements().get(0).getFileName().endsWith(".jpg"));
            byte[] jpeg = file0.body().bytes();
            // FF D8 is the JPEG start-of-image marker, proving the stored bytes were re-encoded.
            assertEquals("ffd8", String.format("%02x%02x", jpeg[0], jpeg[1]));
        }
    }

    /** Client rule: contactid "0", userid = contact id, assigned "0"; no assignee row; a picked PDF keeps its type. */
    @Test
    public void clientTicketCarriesContactIdAndPickedPdf() throws IOException {
        // Erin is a second client of the same company as Dave.
        signIn("erin.client@example.com", "clientpass2", false);
        ActivityController<TicketListActivity> list = ticketList();
        NewTicketActivity form = newTicket(list.get());
        assertFalse(shown(form, R.id.ll_assignTo));
        type(form, R.id.et_subject, "Invoice layout");
        type(form, R.id.etTicketBody, "Please add our VAT number.");
        // FileProvider.getUriForFile only accepts files under paths configured for the authority.
        // The PDF is placed under this folder and given a content Uri, as a document picker would
        // return.
        File dir = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Fynoo");
        dir.mkdirs();
        // A minimal PDF, compared byte for byte later to show documents are sent unchanged.
        byte[] pdf = "%PDF-1.4\n1 0 obj <<>> endobj\n%%EOF\n".getBytes();
        File file = Files.write(new File(dir, "vat.pdf").toPath(), pdf).toFile();
        Uri uri = FileProvider.getUriForFile(app, "com.teldevio.clientcrm.provider", file);
        Intent documents = chooseFile(form, R.id.btnDocument);
        // The document button wraps ACTION_GET_CONTENT in a chooser, unlike the gallery's
        // ACTION_PICK.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) documents.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(form).receiveResult(documents, Activity.RESULT_OK, new Intent().setData(uri));
        // A document keeps its own name instead of getting a generated .jpg name.
        assertEquals("vat.pdf", text(form, R.id.tv_no_file_choose));
        busyMainThread(); // the answer still closes the form on a slow phone
        send(form, list);

        assertTrue(shown(rowView(list.get(), R.id.rvTicketList, 2, 0), R.id.btnTicketUpdate));
        // Dave's ticket, though Erin is of the same company; also when her row is reused for it on scrolling
        assertFalse(shown(rowView(list.get(), R.id.rvTicketList, 2, 1), R.id.btnTicketUpdate));
        // Row 0's holder is rebound to item 1 to check that reuse hides the button again.
        assertFalse(shown(rebind(list.get(), R.id.rvTicketList, 2, 0, 1), R.id.btnTicketUpdate));
        TicketList t = api().getTicketList("1").blockingFirst().getData().get(0);
        // These are subject, contactid "0", userid "102" (Erin's contact id) and assigned "0", the
        // client rule stated above the test.
        assertEquals(Arrays.asList("Invoice layout", "0", "102", "0"),
                Arrays.asList(t.getSubject(), t.getContactid(), t.getUserid(), t.getAssigned()));
        try (Response file0 = attachment(t)) {
            assertEquals("application/pdf", file0.header("Content-Type"));
            // The stored file name is a path or URL ending in the picked name.
            assertTrue(t.getAttacements().get(0).getFileName().endsWith("/vat.pdf"));
            assertTrue(Arrays.equals(pdf, file0.body().bytes()));
        }
    }

    @Test
    public void documentOfUnknownTypeIsSentAsBinary() throws IOException {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        ActivityController<TicketListActivity> list = ticketList();
        NewTicketActivity form = newTicket(list.get());
        type(form, R.id.et_subject, "Meeting notes");
        type(form, R.id.etTicketBody, "Notes attached.");
        // The file has no extension, so it has no known type, and the server is expected to store
        // it as application/octet-stream.
        File notes = Files.write(new File(app.getCacheDir(), "notes").toPath(), "Kick-off notes".getBytes()).toFile();
        shadowOf(form).receiveResult(chooseFile(form, R.id.btnDocument), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(notes)));
        send(form, list);
        try (Response file0 = attachment(api().getTicketList("1").blockingFirst().getData().get(0))) {
            assertEquals("application/octet-stream", file0.header("Content-Type"));
        }
    }

    @Test
    public void ownerUpdatesTicketPrefilledWithItsValuesAndAddsCameraPhoto() throws IOException {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        ActivityController<TicketListActivity> list = ticketList();
        NewTicketActivity form = editTicket(list.get());
        assertEquals("Update Ticket", text(form, R.id.tvTitle));
        assertEquals("Login page error", text(form, R.id.et_subject));
        // The seeded ticket's priority is High, code 2.
        assertEquals("High", ((Spinner) form.findViewById(R.id.spn_tkt_priority)).getSelectedItem());
        assertEquals("The login page shows an error.", text(form, R.id.etTicketBody));
        // The existing attachment's name is shown in place of "no file".
        assertEquals("login-error.png", text(form, R.id.tv_no_file_choose));
        assertEquals("Update", text(form, R.id.btnOpenTicket));
        type(form, R.id.et_subject, "Login page error on Safari");
        // A camera is installed before choosing, so the capture intent can be started.
        installCamera();
        Intent capture = chooseFile(form, R.id.button_ok);
        // The camera button starts ACTION_IMAGE_CAPTURE directly, not through a chooser.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo is portrait, 900x1200, unlike the landscape gallery image.
        takePhoto(form, capture, 900, 1200);
        assertTrue(text(form, R.id.tv_no_file_choose).endsWith(".jpg"));
        send(form, list);

        assertTrue(row(list.get(), R.id.rvTicketList, 1, 0).startsWith("Login page error on Safari\n"));
        TicketList t = api().getTicketList("1").blockingFirst().getData().get(0);
        // An update keeps service "1", contactid "0" and the owner's userid "101" from the seed,
        // and changes only what was edited.
        assertEquals(Arrays.asList("Login page error on Safari", "2", "1", "0", "101"),
                Arrays.asList(t.getSubject(), t.getPriority(), t.getService(), t.getContactid(), t.getUserid()));
        assertEquals(2, t.getAttacements().size()); // the new photo first, then login-error.png
        try (Response file0 = attachment(t)) {
            assertEquals("image/jpeg", file0.header("Content-Type"));
        }
    }

    /** Each priority label is sent as its code, and each stored code reopens as that label. */
    @Test
    public void priorityCodesBothWays() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        ActivityController<TicketListActivity> list = ticketList();
        NewTicketActivity form = editTicket(list.get());
        // Each pass sends one code, checks that it is stored, then reopens the ticket and checks
        // the label. For example, code 3 stores "3" and reopens as Urgent. The ticket is left at
        // Urgent, not the seeded High.
        for (int code = 0; code < PRIORITIES.length; code++) {
            select(form.findViewById(R.id.spn_tkt_priority), code);
            send(form, list);
            assertEquals(String.valueOf(code), api().getTicketList("1").blockingFirst().getData().get(0).getPriority());
            // A new form is opened, because send() requires the previous one to have finished.
            form = editTicket(list.get());
            assertEquals(PRIORITIES[code], ((Spinner) form.findViewById(R.id.spn_tkt_priority)).getSelectedItem());
        }
    }

    @Test
    public void tappingTheExistingAttachmentViewsItsUrl() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        ActivityController<TicketListActivity> list = ticketList();
        NewTicketActivity blank = newTicket(list.get());
        // With no attachment, tapping the file label must start no activity.
        blank.findViewById(R.id.tv_no_file_choose).performClick();
        assertNull(shadowOf(app).getNextStartedActivity()); // no attachment yet: nothing to view
        NewTicketActivity form = editTicket(list.get());
        form.findViewById(R.id.tv_no_file_choose).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view URL is base_url plus uploads/1/ plus the file name, the same path the server
        // serves files on.
        assertEquals(app.getString(R.string.base_url) + "uploads/1/login-error.png", view.getDataString());
    }

    @Test
    public void addedServiceJoinsTheServiceSpinner() {
        signIn(CLIENT, CLIENT_PASSWORD, false);
        NewTicketActivity form = newTicket(ticketList().get());
        form.findViewById(R.id.imgAddTktService).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty service is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.btnAdd).performClick();
        assertEquals("Enter your service.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etService)).setText(" Hosting Plus ");
        dialog.findViewById(R.id.btnAdd).performClick();
        assertFalse(dialog.isShowing());
        Spinner service = form.findViewById(R.id.spn_service);
        // The three seeded services become four, with the new one appended at position 3.
        AppHost.waitUntil(() -> service.getCount() == 4);
        assertEquals("Hosting Plus", service.getItemAtPosition(3));
        assertEquals("Hosting Plus", api().getTicketServiceList().blockingFirst().getData().get(3).getName());
    }

    /** Project 1's task list, then its btnTickets; the list is kept as a controller to resume it as Android would. */
    private ActivityController<TicketListActivity> ticketList() {
        // The button's started intent is taken from the shadow application rather than followed,
        // and built with Robolectric.buildActivity. The controller is kept so send() can pause and
        // resume it.
        open(TaskListActivity.class, "projectId", "1", "projectName", "Website Redesign")
                .findViewById(R.id.btnTickets).performClick();
        ActivityController<TicketListActivity> list =
                Robolectric.buildActivity(TicketListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView rv = list.get().findViewById(R.id.rvTicketList);
        // A non-null adapter marks that the ticket list has arrived.
        AppHost.waitUntil(() -> rv.getAdapter() != null);
        return list;
    }

    /** btnNewTickets, waiting until the services and the members have loaded. */
    private static NewTicketActivity newTicket(Activity list) {
        list.findViewById(R.id.btnNewTickets).performClick();
        NewTicketActivity form = (NewTicketActivity) AppHost.follow();
        Spinner service = form.findViewById(R.id.spn_service), assign = form.findViewById(R.id.spn_assign);
        // Three services and three members are seeded. Waiting for both counts means select()
        // finds the positions filled.
        AppHost.waitUntil(() -> service.getCount() == 3 && assign.getCount() == 3);
        assertEquals("New Ticket", text(form, R.id.tvTitle));
        assertEquals("Website Redesign", text(form, R.id.etProjectName));
        return form;
    }

    /** The first row's btnTicketUpdate, waiting until the spinners have loaded. */
    private static NewTicketActivity editTicket(Activity list) {
        // rowView is given the adapter's current count, which grows after new tickets are sent,
        // and row 0 is used.
        int count = ((RecyclerView) list.findViewById(R.id.rvTicketList)).getAdapter().getItemCount();
        rowView(list, R.id.rvTicketList, count, 0).findViewById(R.id.btnTicketUpdate).performClick();
        NewTicketActivity form = (NewTicketActivity) AppHost.follow();
        Spinner service = form.findViewById(R.id.spn_service), assign = form.findViewById(R.id.spn_assign);
        // Waiting also for the service spinner to have no pending layout lets reads of its
        // selection see the values set from the ticket.
        AppHost.waitUntil(() -> service.getCount() > 0 && assign.getCount() > 0 && !service.isLayoutRequested());
        return form;
    }

    /** With the permissions granted, taps tv_choose_file and a button of its dialog; returns what the app starts. */
    private Intent chooseFile(Activity form, int button) {
        // Permissions are granted before the tap, and the button is pressed on the dialog the tap
        // opened.
        grantPermissions();
        form.findViewById(R.id.tv_choose_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The returned intent is the one the dialog button started, or null if nothing started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps btnOpenTicket, waits until the form closes on the server's answer, returns to the list and waits for
     *  its reload. */
    private static void send(Activity form, ActivityController<TicketListActivity> list) {
        // Toasts are reset first, so only a toast shown by this send can end the wait as a
        // refusal.
        ShadowToast.reset();
        form.findViewById(R.id.btnOpenTicket).performClick();
        AppHost.waitUntil(() -> form.isFinishing() || ShadowToast.getLatestToast() != null);
        // On failure the message carries the refusal's toast text.
        assertTrue("refused: " + ShadowToast.getTextOfLatestToast(), form.isFinishing());
        RecyclerView rv = list.get().findViewById(R.id.rvTicketList);
        // The current adapter is kept so the wait below can tell when the list has replaced it.
        Object before = rv.getAdapter();
        // Pausing and resuming the list, as on returning from the form, triggers its reload.
        list.pause().resume();
        AppHost.waitUntil(() -> rv.getAdapter() != before);
    }

    /** The ticket's attachment [0] as the server serves it. */
    private static Response attachment(TicketList t) throws IOException {
        // The stored file name is a full URL.
        String url = t.getAttacements().get(0).getFileName();
        // No authtoken is sent, since the server serves uploads without one. Callers close the
        // Response with try-with-resources.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }
}
