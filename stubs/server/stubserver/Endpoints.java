// A replacement for the app's REST server, for tests and the start: the work of its 25 endpoints on in-memory state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * State is the seed's JSON, changed in place: collections of plain JSON objects whose keys are the app's JSON keys.
 * Ids are strings of growing numbers, so "newest first" is "highest id first". Uploaded files live in {@link #files}.
 * Every handler answers a JSON object; bad input is {"status": false, "message": ...}.
 */
final class Endpoints {

    /** One request's input: JSON body keys or multipart text fields, and multipart file parts by part name. */
    static final class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        String get(String key) {
            return fields.getOrDefault(key, "");
        }
    }

    record Upload(String name, String mime, byte[] bytes) {}

    private final JsonObject db;
    private final String baseUrl;
    private final Map<String, Upload> files = new HashMap<>();
    private int lastFileId;

    Endpoints(JsonObject seed, String baseUrl) {
        this.db = seed;
        this.baseUrl = baseUrl;
        for (JsonElement e : col("files")) {
            JsonObject f = e.getAsJsonObject();
            files.put(s(f, "id"), new Upload(s(f, "name"), s(f, "mime"), Base64.getDecoder().decode(s(f, "base64"))));
            lastFileId = Math.max(lastFileId, Integer.parseInt(s(f, "id")));
        }
    }

    // ---- session: version, token, login ----

    JsonObject checkVersion(Req r) {
        JsonElement min = db.getAsJsonObject("min_app_version").get(r.get("type"));
        if (min == null) return fail("Unknown app type: " + r.get("type"));
        int[] have = version(r.get("version")), need = version(min.getAsString());
        if (have == null) return fail("Bad version: " + r.get("version"));
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a = i < have.length ? have[i] : 0, b = i < need.length ? need[i] : 0;
            if (a != b) return a > b ? ok("App is up to date") : fail("Please update the app to " + min.getAsString());
        }
        return ok("App is up to date");
    }

    /** "1.0.8" → {1, 0, 8}; null when a component is not a number. */
    private static int[] version(String v) {
        String[] parts = v.trim().split("\\.");
        int[] out = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) out[i] = Integer.parseInt(parts[i]);
        } catch (NumberFormatException e) {
            return null;
        }
        return out;
    }

    /** The app's token (one per app, not per user): the first known one, or a new one. */
    String token() {
        JsonArray tokens = col("tokens");
        if (tokens.size() == 0) tokens.add(UUID.randomUUID().toString().replace("-", ""));
        return tokens.get(0).getAsString();
    }

    boolean knownToken(String t) {
        for (JsonElement e : col("tokens")) if (e.getAsString().equals(t)) return true;
        return false;
    }

    JsonObject getToken() {
        JsonObject t = new JsonObject();
        t.addProperty("token", token());
        JsonArray data = new JsonArray();
        data.add(t);
        return res(true, "Token", "data", data);
    }

    JsonObject login(Req r) {
        String email = r.get("email").trim(), password = r.get("password"), type = r.get("type").trim().toLowerCase(Locale.US);
        if (email.isEmpty() || password.isEmpty()) return fail("Please enter email and password");
        boolean staff = type.equals("staff");
        if (!staff && !type.equals("client")) return fail("Unknown login type: " + r.get("type"));
        JsonObject who = first(staff ? "staff" : "contacts",
                u -> s(u, "email").equalsIgnoreCase(email) && s(u, "password").equals(password));
        if (who == null) return fail("Invalid email or password");
        if (!r.get("deviceToken").isEmpty()) who.addProperty("deviceToken", r.get("deviceToken"));
        JsonObject d = new JsonObject();
        d.addProperty("id", staff ? "0" : s(who, "id"));
        d.addProperty("userid", staff ? "0" : s(who, "userid"));
        d.addProperty("staffid", staff ? s(who, "staffid") : "0");
        for (String k : new String[]{"firstname", "lastname", "email", "phonenumber", "title", "is_primary", "deviceToken"})
            d.addProperty(k, s(who, k));
        d.addProperty("active", "1");
        d.addProperty("last_login", now());
        d.add("profile_image", JsonNull.INSTANCE);
        JsonObject out = res(true, "Login successful", "data", d);
        out.addProperty("type", type);
        return out;
    }

    // ---- projects ----

    JsonObject clientProjects(String clientId) {
        List<JsonObject> list = where("projects", p -> s(p, "clientid").equals(clientId));
        return res(!list.isEmpty(), list.isEmpty() ? "No projects found" : "Projects", "data", arr(list, this::project));
    }

    /** Projects of a staff member (all projects for an admin) with the given status. */
    JsonObject staffProjects(String staffId, String status) {
        JsonObject staff = find("staff", "staffid", staffId);
        if (staff == null) return fail("Unknown staff member: " + staffId);
        boolean admin = s(staff, "admin").equals("1");
        List<JsonObject> list = where("projects", p -> s(p, "status").equals(status)
                && (admin || p.getAsJsonArray("members").contains(staff.get("staffid"))));
        JsonObject data = new JsonObject();
        data.add("projects", arr(list, this::project));
        data.add("projects_status", new JsonArray());
        return res(!list.isEmpty(), list.isEmpty() ? "No projects found" : "Projects", "data", data);
    }

    private JsonObject project(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("members");
        return o;
    }

    // ---- tasks and their comments ----

    JsonObject projectTasks(String projectId) {
        List<JsonObject> list = where("tasks", t -> s(t, "rel_type").equals("project") && s(t, "rel_id").equals(projectId));
        return res(true, list.isEmpty() ? "No tasks found" : "Tasks", "data", arr(list, JsonObject::deepCopy));
    }

    JsonObject addTask(Req r) {
        JsonObject p = find("projects", "id", r.get("rel_id"));
        if (r.get("name").isBlank()) return fail("Enter subject");
        if (p == null || !r.get("rel_type").equals("project")) return fail("Unknown project: " + r.get("rel_id"));
        String from = r.get("addedfrom"), fromName = taskAuthorName(from);
        if (fromName == null) return fail("Unknown addedfrom: " + from);
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId("tasks", "id"));
        for (String k : new String[]{"name", "description", "startdate", "duedate", "rel_id", "rel_type", "tags",
                "visible_to_client", "is_added_from_contact", "addedfrom"})
            t.addProperty(k, r.get(k));
        t.addProperty("priority", r.get("priority").isEmpty() ? "0" : r.get("priority"));
        t.addProperty("status", "1");
        t.addProperty("dateadded", now());
        t.add("datefinished", JsonNull.INSTANCE);
        col("tasks").add(t);
        notify(p, from, fromName, "task", fromName + " added task " + s(t, "name"), s(t, "id"), "");
        return ok("Task added successfully");
    }

    JsonObject updateTask(String taskId, Req r) {
        JsonObject t = find("tasks", "id", taskId);
        if (t == null) return fail("Task not found: " + taskId);
        if (!s(t, "addedfrom").equals(r.get("addedfrom"))) return fail("Only the task's creator can update it");
        if (!r.get("name").isBlank()) t.addProperty("name", r.get("name"));
        t.addProperty("description", r.get("description"));
        for (String k : new String[]{"startdate", "duedate", "priority", "visible_to_client"})
            if (!r.get(k).isEmpty()) t.addProperty(k, r.get(k));
        String fromName = taskAuthorName(s(t, "addedfrom"));
        notify(find("projects", "id", s(t, "rel_id")), s(t, "addedfrom"), fromName, "task",
                fromName + " updated task " + s(t, "name"), taskId, "");
        return ok("Task updated successfully");
    }

    /** The task itself with its comments, newest first, and its files. */
    JsonObject taskDetail(String taskId) {
        JsonObject t = find("tasks", "id", taskId);
        if (t == null) {
            JsonObject o = fail("Task not found: " + taskId);
            o.add("comments", new JsonArray());
            return o;
        }
        List<JsonObject> comments = where("task_comments", c -> s(c, "taskid").equals(taskId));
        comments.sort(byId().reversed());
        JsonObject o = t.deepCopy();
        o.add("comments", arr(comments, this::comment));
        JsonArray attachments = new JsonArray();
        for (JsonObject c : comments) {
            if (s(c, "file_id").isEmpty()) continue;
            JsonObject a = taskAttachment(c);
            a.addProperty("comment_file_id", s(c, "id"));
            attachments.add(a);
        }
        o.add("attachments", attachments);
        o.addProperty("milestone_name", "");
        return o;
    }

    /** A text comment (file == null) or a file comment with empty content. */
    JsonObject addTaskComment(Req r, Upload file) {
        JsonObject t = find("tasks", "id", r.get("taskid"));
        if (t == null) return fail("Task not found: " + r.get("taskid"));
        JsonObject who = sender(r.get("staffid"), r.get("contact_id"));
        if (who == null) return fail("Unknown sender (staffid " + r.get("staffid") + ", contact_id " + r.get("contact_id") + ")");
        if (file == null && r.get("content").isBlank()) return fail("Please enter any comment");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("task_comments", "id"));
        c.addProperty("taskid", s(t, "id"));
        c.addProperty("content", file == null ? r.get("content") : "");
        c.addProperty("staffid", r.get("staffid"));
        c.addProperty("contact_id", r.get("contact_id"));
        c.addProperty("dateadded", now());
        c.addProperty("file_id", file == null ? "" : storeFile(file));
        col("task_comments").add(c);
        notify(find("projects", "id", s(t, "rel_id")), personId(who), fullName(who), "comment",
                fullName(who) + " commented on task " + s(t, "name"), s(t, "id"), "");
        JsonObject out = ok(file == null ? "Comment added" : "File uploaded");
        out.add("comment", comment(c));
        return out;
    }

    private JsonObject comment(JsonObject c) {
        JsonObject who = sender(s(c, "staffid"), s(c, "contact_id"));
        boolean byStaff = who != null && who.has("staffid");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "taskid", "dateadded", "content", "staffid", "contact_id"}) o.addProperty(k, s(c, k));
        o.addProperty("firstname", who == null ? "" : s(who, "firstname"));
        o.addProperty("lastname", who == null ? "" : s(who, "lastname"));
        o.addProperty("name2", o.get("firstname").getAsString());
        o.addProperty("lastname2", o.get("lastname").getAsString());
        o.addProperty("staff_full_name", byStaff ? fullName(who) : null);
        o.add("profile_image", JsonNull.INSTANCE);
        boolean hasFile = !s(c, "file_id").isEmpty();
        o.addProperty("file_id", hasFile ? s(c, "file_id") : null);
        o.addProperty("attachmentsdata", hasFile ? 1 : 0);
        o.add("attachments", hasFile ? taskAttachment(c) : JsonNull.INSTANCE);
        return o;
    }

    private JsonObject taskAttachment(JsonObject c) {
        String fileId = s(c, "file_id");
        JsonObject a = new JsonObject();
        a.addProperty("id", fileId);
        a.addProperty("rel_id", s(c, "taskid"));
        a.addProperty("rel_type", "task");
        a.addProperty("file_name", fileUrl(fileId));
        a.addProperty("filetype", fileType(fileId));
        a.addProperty("visible_to_customer", "1");
        a.addProperty("attachment_key", "file" + fileId);
        a.add("external", JsonNull.INSTANCE);
        a.add("external_link", JsonNull.INSTANCE);
        a.add("thumbnail_link", JsonNull.INSTANCE);
        a.addProperty("staffid", s(c, "staffid"));
        a.addProperty("contact_id", s(c, "contact_id"));
        a.addProperty("task_comment_id", s(c, "id"));
        a.addProperty("dateadded", s(c, "dateadded"));
        return a;
    }

    // ---- discussions and their comments ----

    JsonObject discussions(String projectId) {
        List<JsonObject> list = where("discussions", d -> s(d, "project_id").equals(projectId));
        return res(true, list.isEmpty() ? "No discussions found" : "Discussions", "data", arr(list, JsonObject::deepCopy));
    }

    /** Creates a discussion (id == null) or updates one (author only). */
    JsonObject saveDiscussion(String id, Req r) {
        JsonObject p = find("projects", "id", r.get("project_id"));
        JsonObject who = sender(r.get("staff_id"), r.get("contact_id"));
        if (p == null) return fail("Unknown project: " + r.get("project_id"));
        if (who == null) return fail("Unknown sender (staff_id " + r.get("staff_id") + ", contact_id " + r.get("contact_id") + ")");
        if (r.get("subject").isBlank() || r.get("description").isBlank()) return fail("Enter subject and description.");
        JsonObject d = id == null ? new JsonObject() : find("discussions", "id", id);
        if (d == null) return fail("Discussion not found: " + id);
        if (id == null) {
            d.addProperty("id", nextId("discussions", "id"));
            d.addProperty("project_id", s(p, "id"));
            d.addProperty("staff_id", r.get("staff_id"));
            d.addProperty("contact_id", r.get("contact_id"));
            d.addProperty("datecreated", now());
            col("discussions").add(d);
        } else if (!s(d, "staff_id").equals(r.get("staff_id")) || !s(d, "contact_id").equals(r.get("contact_id"))) {
            return fail("Only the author can update this discussion");
        }
        d.addProperty("subject", r.get("subject"));
        d.addProperty("description", r.get("description"));
        d.addProperty("show_to_customer", r.get("show_to_customer").equals("0") ? "0" : "1");
        String what = id == null ? "New discussion added: " : "Project discussion updated: ";
        notify(p, personId(who), fullName(who), "discussion", what + s(d, "subject"), "", s(d, "id"));
        return ok(id == null ? "Discussion added" : "Discussion updated");
    }

    JsonObject deleteDiscussion(String id) {
        if (find("discussions", "id", id) == null) return fail("Discussion not found: " + id);
        removeWhere("discussions", d -> s(d, "id").equals(id));
        removeWhere("discussion_comments", c -> s(c, "discussion_id").equals(id));
        return ok("Discussion deleted");
    }

    /** Comments of one type, oldest first. */
    JsonObject discussionComments(String discId, String type) {
        if (find("discussions", "id", discId) == null) {
            JsonObject o = fail("Discussion not found: " + discId);
            o.add("data", new JsonArray());
            return o;
        }
        List<JsonObject> list = where("discussion_comments",
                c -> s(c, "discussion_id").equals(discId) && s(c, "discussion_type").equals(type));
        list.sort(byId());
        return res(true, list.isEmpty() ? "No comments found" : "Comments", "data", arr(list, this::discussionComment));
    }

    /** A text comment (file == null) or a file comment with empty content. */
    JsonObject addDiscussionComment(Req r, Upload file) {
        JsonObject d = find("discussions", "id", r.get("discussion_id"));
        if (d == null) return fail("Discussion not found: " + r.get("discussion_id"));
        JsonObject who = sender(r.get("staff_id"), r.get("contact_id"));
        if (who == null) return fail("Unknown sender (staff_id " + r.get("staff_id") + ", contact_id " + r.get("contact_id") + ")");
        if (file == null && r.get("content").isBlank()) return fail("Please enter any comment");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("discussion_comments", "id"));
        c.addProperty("discussion_id", s(d, "id"));
        c.addProperty("discussion_type", r.get("discussion_type").isEmpty() ? "regular" : r.get("discussion_type"));
        c.addProperty("content", file == null ? r.get("content") : "");
        c.addProperty("staff_id", r.get("staff_id"));
        c.addProperty("contact_id", r.get("contact_id"));
        c.addProperty("created", String.valueOf(System.currentTimeMillis()));
        c.addProperty("file_id", file == null ? "" : storeFile(file));
        col("discussion_comments").add(c);
        notify(find("projects", "id", s(d, "project_id")), personId(who), fullName(who), "discussion",
                fullName(who) + " commented on discussion " + s(d, "subject"), "", s(d, "id"));
        JsonObject out = ok(file == null ? "Comment added" : "File uploaded");
        out.add("comment", discussionComment(c));
        return out;
    }

    private JsonObject discussionComment(JsonObject c) {
        JsonObject who = sender(s(c, "staff_id"), s(c, "contact_id"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "discussion_id", "discussion_type", "content", "staff_id", "contact_id", "created"})
            o.addProperty(k, s(c, k));
        o.addProperty("fullname", who == null ? "" : fullName(who));
        o.add("profile_picture_url", JsonNull.INSTANCE);
        String fileId = s(c, "file_id");
        Upload f = files.get(fileId);
        o.addProperty("file_name", f == null ? null : f.name());
        o.addProperty("file_url", f == null ? null : fileUrl(fileId));
        o.addProperty("file_mime_type", f == null ? null : fileType(fileId));
        return o;
    }

    // ---- tickets and services ----

    JsonObject tickets(String projectId) {
        if (find("projects", "id", projectId) == null) {
            JsonObject o = fail("Unknown project: " + projectId);
            o.add("data", new JsonArray());
            return o;
        }
        List<JsonObject> list = where("tickets", t -> s(t, "project_id").equals(projectId));
        list.sort(Comparator.comparingLong((JsonObject t) -> Long.parseLong(s(t, "ticketid"))).reversed());
        return res(true, list.isEmpty() ? "No tickets found" : "Tickets", "data", arr(list, this::ticket));
    }

    /** Creates a ticket (id == null) or updates one; sender pair: contactid = staff id, userid = contact id. */
    JsonObject saveTicket(String id, Req r) {
        JsonObject t = id == null ? new JsonObject() : find("tickets", "ticketid", id);
        if (t == null) return fail("Ticket not found: " + id);
        JsonObject p = find("projects", "id", id == null ? r.get("project_id") : s(t, "project_id"));
        JsonObject who = sender(r.get("contactid"), r.get("userid"));
        if (p == null) return fail("Unknown project: " + r.get("project_id"));
        if (who == null) return fail("Unknown sender (contactid " + r.get("contactid") + ", userid " + r.get("userid") + ")");
        if (r.get("subject").isBlank()) return fail("Enter subject");
        if (r.get("message").isBlank()) return fail("Enter ticket body");
        if (id == null) {
            t.addProperty("ticketid", nextId("tickets", "ticketid"));
            t.addProperty("project_id", s(p, "id"));
            t.addProperty("contactid", r.get("contactid"));
            t.addProperty("userid", r.get("userid"));
            t.addProperty("date", now());
            t.addProperty("priority", "0");
            t.add("attachments", new JsonArray());
            col("tickets").add(t);
        } else if (!s(t, "contactid").equals(r.get("contactid")) || !s(t, "userid").equals(r.get("userid"))) {
            return fail("Only the ticket's owner can update it");
        }
        for (String k : new String[]{"subject", "message", "priority", "service", "assigned", "department"})
            if (!r.get(k).isEmpty()) t.addProperty(k, r.get(k));
        Upload file = r.files.get("attachments[0]");
        if (file != null) { // a new file becomes attachment [0], newest first
            JsonArray attachments = new JsonArray();
            attachments.add(storeFile(file));
            attachments.addAll(t.getAsJsonArray("attachments"));
            t.add("attachments", attachments);
        }
        notify(p, personId(who), fullName(who), "ticket",
                fullName(who) + (id == null ? " opened ticket " : " updated ticket ") + s(t, "subject"), "", s(t, "ticketid"));
        return ok(id == null ? "Ticket created" : "Ticket updated");
    }

    private JsonObject ticket(JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonArray attachments = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("attachments")) {
            String fileId = e.getAsString();
            JsonObject a = new JsonObject();
            a.addProperty("id", fileId);
            a.addProperty("ticketid", s(t, "ticketid"));
            a.addProperty("file_name", fileUrl(fileId));
            a.addProperty("filetype", fileType(fileId));
            attachments.add(a);
        }
        o.add("attachments", attachments);
        return o;
    }

    JsonObject services() {
        return res(true, "Services", "data", col("services").deepCopy());
    }

    /** Adds a service and answers the whole updated list. */
    JsonObject addService(Req r) {
        String name = r.get("name").trim();
        JsonObject out = services();
        if (name.isEmpty()) return res(false, "Enter your service.", "data", out.get("data"));
        if (first("services", sv -> s(sv, "name").equalsIgnoreCase(name)) != null)
            return res(false, "Service already exists: " + name, "data", out.get("data"));
        JsonObject sv = new JsonObject();
        sv.addProperty("serviceid", nextId("services", "serviceid"));
        sv.addProperty("name", name);
        col("services").add(sv);
        return res(true, "Service added", "data", col("services").deepCopy());
    }

    // ---- members and notifications ----

    JsonObject members() {
        return res(true, "Members", "members", arr(where("staff", x -> true), st -> {
            JsonObject m = new JsonObject();
            for (String k : new String[]{"staffid", "firstname", "lastname", "email"}) m.addProperty(k, s(st, k));
            return m;
        }));
    }

    /** The recipient's notifications, newest first; the id is a staff id or a contact id (disjoint). */
    JsonObject notifications(String to) {
        List<JsonObject> list = where("notifications", n -> s(n, "to").equals(to));
        list.sort(byId().reversed());
        return res(true, list.isEmpty() ? "No notifications" : "Notifications", "data", arr(list, n -> {
            JsonObject o = n.deepCopy();
            JsonObject p = find("projects", "id", s(n, "project_id"));
            o.addProperty("project_name", p == null ? "" : s(p, "name"));
            o.addProperty("isread", "0");
            return o;
        }));
    }

    /**
     * Recipient rule: a notification goes to everyone on the project — its member staff and every contact of
     * its client company — except the sender's own id (a staff id, a contact id, or a company id for tasks).
     */
    private void notify(JsonObject project, String senderId, String fromName, String type, String description,
                        String taskId, String projectTaskId) {
        if (project == null) return;
        Set<String> to = new LinkedHashSet<>();
        for (JsonElement m : project.getAsJsonArray("members")) to.add(m.getAsString());
        for (JsonObject c : where("contacts", c -> s(c, "userid").equals(s(project, "clientid")))) to.add(s(c, "id"));
        to.remove(senderId);
        for (String id : to) {
            JsonObject n = new JsonObject();
            n.addProperty("id", nextId("notifications", "id"));
            n.addProperty("to", id);
            n.addProperty("noti_type", type);
            n.addProperty("description", description);
            n.addProperty("date", now());
            n.addProperty("from_fullname", fromName);
            n.addProperty("project_id", s(project, "id"));
            n.addProperty("task_id", taskId);
            n.addProperty("project_task_id", projectTaskId);
            col("notifications").add(n);
        }
    }

    // ---- people ----

    /** The sender pair: staff → (staffId, "0"), contact → ("0", contactId). Null when it names nobody. */
    private JsonObject sender(String staffId, String contactId) {
        boolean noStaff = staffId.isEmpty() || staffId.equals("0"), noContact = contactId.isEmpty() || contactId.equals("0");
        if (!noStaff && noContact) return find("staff", "staffid", staffId);
        if (noStaff && !noContact) return find("contacts", "id", contactId);
        return null;
    }

    /** A task's `addedfrom` is a staff id or a client company id. */
    private String taskAuthorName(String addedfrom) {
        JsonObject st = find("staff", "staffid", addedfrom);
        if (st != null) return fullName(st);
        JsonObject client = find("clients", "userid", addedfrom);
        return client == null ? null : s(client, "company");
    }

    private static String personId(JsonObject p) {
        return p.has("staffid") ? s(p, "staffid") : s(p, "id");
    }

    private static String fullName(JsonObject p) {
        return s(p, "firstname") + " " + s(p, "lastname");
    }

    // ---- files ----

    private String storeFile(Upload u) {
        String id = String.valueOf(++lastFileId);
        files.put(id, u);
        return id;
    }

    Upload file(String id) {
        return files.get(id);
    }

    private String fileUrl(String id) {
        Upload u = files.get(id);
        return baseUrl + "uploads/" + id + "/" + URLEncoder.encode(u.name(), StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The stored file type: the MIME type cut to 40 characters as the real server keeps it (docx → "…officedoc"). */
    private String fileType(String id) {
        String mime = files.get(id).mime();
        return mime.length() > 40 ? mime.substring(0, 40) : mime;
    }

    // ---- JSON and collection helpers ----

    static JsonObject ok(String message) {
        return res(true, message, null, null);
    }

    static JsonObject fail(String message) {
        return res(false, message, null, null);
    }

    static JsonObject res(boolean status, String message, String key, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (key != null) o.add(key, data);
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonArray col(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : col(name)) if (p.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject first(String name, Predicate<JsonObject> p) {
        List<JsonObject> list = where(name, p);
        return list.isEmpty() ? null : list.get(0);
    }

    private JsonObject find(String name, String key, String value) {
        return first(name, o -> s(o, key).equals(value));
    }

    private void removeWhere(String name, Predicate<JsonObject> p) {
        for (Iterator<JsonElement> it = col(name).iterator(); it.hasNext(); ) if (p.test(it.next().getAsJsonObject())) it.remove();
    }

    private String nextId(String name, String key) {
        long max = 0;
        for (JsonObject o : where(name, x -> true)) max = Math.max(max, Long.parseLong(s(o, key)));
        return String.valueOf(max + 1);
    }

    private static Comparator<JsonObject> byId() {
        return Comparator.comparingLong(o -> Long.parseLong(s(o, "id")));
    }

    private static JsonArray arr(List<JsonObject> list, Function<JsonObject, JsonObject> shape) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(shape.apply(o));
        return a;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
