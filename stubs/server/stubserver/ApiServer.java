// A replacement for the app's REST server, for tests and the start: an HTTP server on mockwebserver answering the 25 endpoints.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/**
 * Listens at a base URL, checks the `authtoken` header, reads JSON or multipart input, routes to {@link Endpoints}
 * and serves uploaded files at {@code <base>uploads/<id>/<name>} without a token. Bad input is HTTP 200 with
 * {@code "status": false}; a missing or unknown token is 401; an unknown path is 404.
 */
public final class ApiServer {

    private interface Handler {
        JsonObject handle(Endpoints.Req r, List<String> args);
    }

    /** A path pattern relative to the base URL; "*" matches one segment and is passed on as an argument. */
    private record Route(String method, String[] pattern, boolean auth, Handler handler) {
        List<String> match(String m, List<String> segments) {
            if (!method.equals(m) || pattern.length != segments.size()) return null;
            List<String> args = new ArrayList<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].equals("*")) args.add(segments.get(i));
                else if (!pattern[i].equals(segments.get(i))) return null;
            }
            return args;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final MockWebServer server = new MockWebServer();
    private final Endpoints ep;
    private final String basePath;
    private final List<Route> routes = new ArrayList<>();

    private ApiServer(Endpoints ep, String basePath) {
        this.ep = ep;
        this.basePath = basePath;
        on("POST", "taskprojects/checkapp_verion", false, (r, a) -> ep.checkVersion(r));
        on("GET", "admin/get_tokendata", false, (r, a) -> ep.getToken());
        on("POST", "login/customer_login", true, (r, a) -> ep.login(r));
        on("GET", "clientprojects/getProjects/*", true, (r, a) -> ep.clientProjects(a.get(0)));
        on("GET", "admin/getProjects/*/*", true, (r, a) -> ep.staffProjects(a.get(0), a.get(1)));
        on("GET", "clientprojects/getProjectstask/*", true, (r, a) -> ep.projectTasks(a.get(0)));
        on("POST", "tasks", true, (r, a) -> ep.addTask(r));
        on("POST", "taskprojects/update_task/*", true, (r, a) -> ep.updateTask(a.get(0), r));
        on("GET", "tasks/*", true, (r, a) -> ep.taskDetail(a.get(0)));
        on("POST", "clientprojects/taskcommentadd", true, (r, a) -> ep.addTaskComment(r, null));
        on("POST", "clientprojects/upload_filedata", true, (r, a) -> r.files.containsKey("attachments[0]")
                ? ep.addTaskComment(r, r.files.get("attachments[0]")) : Endpoints.fail("No file part attachments[0]"));
        on("GET", "discussion/discussionlist/*", true, (r, a) -> ep.discussions(a.get(0)));
        on("POST", "discussion/add_discussion", true, (r, a) -> ep.saveDiscussion(null, r));
        on("POST", "discussion/update_discussion/*", true, (r, a) -> ep.saveDiscussion(a.get(0), r));
        on("DELETE", "discussion/delete_discussion/*", true, (r, a) -> ep.deleteDiscussion(a.get(0)));
        on("GET", "discussion/get_discussion_comments/*/*", true, (r, a) -> ep.discussionComments(a.get(0), a.get(1)));
        on("POST", "discussion/add_new_comment", true, (r, a) -> ep.addDiscussionComment(r, null));
        on("POST", "discussion/add_new_comment_attachemnt", true, (r, a) -> r.files.containsKey("file")
                ? ep.addDiscussionComment(r, r.files.get("file")) : Endpoints.fail("No file part file"));
        on("GET", "ticketproject/ticketlist/*", true, (r, a) -> ep.tickets(a.get(0)));
        on("POST", "tickets", true, (r, a) -> ep.saveTicket(null, r));
        on("POST", "ticketproject/update_ticket/*", true, (r, a) -> ep.saveTicket(a.get(0), r));
        on("GET", "service/servicelist", true, (r, a) -> ep.services());
        on("POST", "service/add_service", true, (r, a) -> ep.addService(r));
        on("GET", "admin/get_members_list", true, (r, a) -> ep.members());
        on("GET", "Taskprojects/getNotification/*", true, (r, a) -> ep.notifications(a.get(0)));
    }

    private void on(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path.split("/"), auth, handler));
    }

    /** Starts a fresh server seeded from stubs/server/seed.json, listening at baseUrl's host and port. */
    public static ApiServer start(String baseUrl) throws IOException {
        HttpUrl url = HttpUrl.get(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(Path.of("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        ApiServer s = new ApiServer(new Endpoints(seed, url.toString()), url.encodedPath());
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.handle(request);
            }

            @Override
            public MockResponse peek() { // answer "Expect: 100-continue" at once (curl sends it for big uploads)
                return new MockResponse().setSocketPolicy(SocketPolicy.EXPECT_CONTINUE);
            }
        });
        s.server.start(InetAddress.getByName(url.host()), url.port());
        return s;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Standalone: the base URL is args[0], else the base_url string of src/main/res/values/strings.xml. */
    public static void main(String[] args) throws Exception {
        String baseUrl = args.length > 0 ? args[0] : baseUrlFromStrings();
        start(baseUrl);
        System.out.println("Replacement API server listening at " + baseUrl);
        new CountDownLatch(1).await();
    }

    private static String baseUrlFromStrings() throws IOException {
        String xml = Files.readString(Path.of("src/main/res/values/strings.xml"));
        Matcher m = Pattern.compile("<string\\s+name=\"base_url\"[^>]*>\\s*([^<\\s]+)\\s*</string>").matcher(xml);
        if (!m.find()) throw new IllegalStateException("No base_url string in src/main/res/values/strings.xml");
        return m.group(1);
    }

    private synchronized MockResponse handle(RecordedRequest rq) {
        String method = rq.getMethod(), path = rq.getPath();
        path = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        if (!path.startsWith(basePath)) return json(404, Endpoints.fail("Not found: " + path));
        List<String> segments = new ArrayList<>();
        for (String s : path.substring(basePath.length()).split("/")) segments.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        if (method.equals("GET") && segments.size() >= 2 && segments.get(0).equals("uploads"))
            return file(segments.get(1), rq.getHeader("Range"));
        for (Route route : routes) {
            List<String> args = route.match(method, segments);
            if (args == null) continue;
            if (route.auth() && !ep.knownToken(rq.getHeader("authtoken")))
                return json(401, Endpoints.fail("Missing or unknown authtoken"));
            Endpoints.Req r;
            try {
                r = parse(rq);
            } catch (IOException | RuntimeException e) { // e.g. malformed JSON or multipart
                return json(200, Endpoints.fail("Malformed request body: " + e.getMessage()));
            }
            try {
                return json(200, route.handler().handle(r, args));
            } catch (RuntimeException e) {
                e.printStackTrace();
                return json(500, Endpoints.fail("Server error: " + e));
            }
        }
        return json(404, Endpoints.fail("No such endpoint: " + method + " " + String.join("/", segments)));
    }

    /** Multipart: parts without a filename are fields, the others files. Otherwise a JSON object body, if any. */
    private static Endpoints.Req parse(RecordedRequest rq) throws IOException {
        Endpoints.Req r = new Endpoints.Req();
        String contentType = rq.getHeader("Content-Type");
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        if (type != null && type.type().equals("multipart")) {
            try (MultipartReader reader = new MultipartReader(rq.getBody(), type.parameter("boundary"))) {
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    String disposition = part.headers().get("Content-Disposition");
                    String name = attribute(disposition, "name"), filename = attribute(disposition, "filename");
                    if (name == null) continue;
                    if (filename == null) {
                        r.fields.put(name, part.body().readUtf8());
                    } else {
                        String mime = part.headers().get("Content-Type");
                        mime = mime == null ? "application/octet-stream" : mime.split(";")[0].trim();
                        r.files.put(name, new Endpoints.Upload(filename, mime, part.body().readByteArray()));
                    }
                }
            }
        } else if (rq.getBodySize() > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(rq.getBody().readUtf8()).getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) r.fields.put(e.getKey(), e.getValue().getAsString());
        }
        return r;
    }

    private static String attribute(String disposition, String key) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(disposition == null ? "" : disposition);
        return m.find() ? m.group(1) : null;
    }

    /** A stored file, whole or the one byte range asked for. */
    private MockResponse file(String id, String range) {
        Endpoints.Upload u = ep.file(id);
        if (u == null) return json(404, Endpoints.fail("No such file: " + id));
        byte[] b = u.bytes();
        int from = 0, to = b.length - 1;
        MockResponse res = new MockResponse().setHeader("Content-Type", u.mime()).setHeader("Accept-Ranges", "bytes");
        Matcher m = RANGE.matcher(range == null ? "" : range.trim());
        if (m.matches() && b.length > 0 && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, b.length - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + b.length);
            res.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        return res.setBody(new Buffer().write(b, from, to - from + 1));
    }

    private static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }
}
