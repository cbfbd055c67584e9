package localwebservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MultipartReader;
import okio.Buffer;

/**
 * Stand-in for the app's web service: the hosts that app/api/DeferredRetrofitWebService.kt builds
 * its Retrofit instances on, and the absolute URLs of NotificationAPI, NewsFeedAPI, WritingAPI and
 * RawContentApi. No such server can be had here, so this is a small HTTP server on 127.0.0.1 that
 * answers the calls of the app's Retrofit interfaces from the data in {@link WebServiceData}.
 *
 * The app reaches it through one setting, the system property readawrite.webservice.url (see
 * app/api/LocalWebServiceSetting.kt): every request of the web service's clients then goes to
 * {url}/{original host}/{original path}?{original query}, so the routing here sees the host and
 * the path the code addressed. Calls (index.php, apicache/) are routed by their method query
 * parameter, with the JSON, form or multipart body (and any data= JSON in the query) as the
 * parameters; the Wrapper callMultipleRequest call answers each request of its list the same way;
 * other paths are files (chapter contents, the CDN's static files) or the notification host's
 * calls, which name their method in the body.
 */
public final class LocalWebService {

    /** The setting that points the app at a running replacement. */
    public static final String URL_PROPERTY = "readawrite.webservice.url";

    private static final Gson GSON = new Gson();

    private HttpServer server;
    private ExecutorService executor;
    private final WebServiceCalls calls;
    private int port;

    private LocalWebService(HttpServer server, ExecutorService executor, WebServiceCalls calls) {
        this.server = server;
        this.executor = executor;
        this.calls = calls;
    }

    /** Starts a replacement on 127.0.0.1 at port (0 picks a free one), seeded afresh. */
    public static LocalWebService start(int port) throws IOException {
        WebServiceCalls calls = new WebServiceCalls(WebServiceData.load());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        LocalWebService service = new LocalWebService(server, executor, calls);
        server.createContext("/", service::handle);
        server.setExecutor(executor);
        server.start();
        service.port = server.getAddress().getPort();
        return service;
    }

    /** The value for readawrite.webservice.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last sign-in passcode made for a user (kept as mailed; no mail leaves here), or null. */
    public String sentPasscode(String login) {
        synchronized (calls) {
            return WebServiceData.text(calls.data.userByLogin(login), "sent_passcode");
        }
    }

    /** The reports made so far, each as the JSON the replacement keeps. */
    public java.util.List<String> reports() {
        synchronized (calls) {
            java.util.List<String> list = new java.util.ArrayList<>();
            for (com.google.gson.JsonObject r : calls.data.reports) list.add(r.toString());
            return list;
        }
    }

    /** The comment (or reply) kept with that message, as the JSON the replacement keeps, or null. */
    public String comment(String message) {
        synchronized (calls) {
            for (com.google.gson.JsonObject c : calls.data.comments.values()) {
                if (message.equals(WebServiceData.text(c, "comment_message"))) return c.toString();
            }
            return null;
        }
    }

    /** The devices whose guest comments a writer blocked (publisherBlockAnonComment). */
    public java.util.List<String> blockedCommentDevices(String login) {
        synchronized (calls) {
            java.util.List<String> list = new java.util.ArrayList<>();
            com.google.gson.JsonObject user = calls.data.userByLogin(login);
            if (user.has("blocked_comment_devices")) for (com.google.gson.JsonElement e : user.getAsJsonArray("blocked_comment_devices")) list.add(e.getAsString());
            return list;
        }
    }

    /** The photo of the identification card a user sent, as kept for review, or null. */
    public byte[] idCardImage(String login) {
        synchronized (calls) {
            String path = WebServiceData.text(calls.data.userByLogin(login), "id_card_path");
            return path == null ? null : calls.data.uploads.get(path.replace("https://", ""));
        }
    }

    /** The ids of the users who follow a reading list. */
    public java.util.List<Integer> listFollowers(String listGuid) {
        synchronized (calls) {
            java.util.List<Integer> list = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement e : calls.data.lists.get(listGuid).getAsJsonArray("followers")) list.add(e.getAsInt());
            return list;
        }
    }

    /** Whether a user's removal of the account was requested and confirmed. */
    public boolean removalRequested(String login) {
        synchronized (calls) {
            return calls.data.userByLogin(login).has("remove_requested");
        }
    }

    /** The article's own content as its writer last made it (a chat story's characters), or null. */
    public String articleContents(String articleGuid) {
        synchronized (calls) {
            return WebServiceData.text(calls.data.articles.get(articleGuid), "article_contents");
        }
    }

    /** The chapter's draft as the writer last saved it, or null. */
    public String chapterDraft(String chapterGuid) {
        synchronized (calls) {
            return WebServiceData.text(calls.data.chapters.get(chapterGuid), "draft");
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Serves again after stop(), at the same address and with the state it had. */
    public void restart() throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        server = HttpServer.create(address, 0);
        executor = Executors.newFixedThreadPool(4);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Runs the replacement until killed: java ... localwebservice.LocalWebService [port]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        LocalWebService service = start(port);
        System.out.println("Local web service at " + service.url());
        System.out.println("Point the app at it with -D" + URL_PROPERTY + "=" + service.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            int slash = rawPath.indexOf('/', 1);
            String host = slash < 0 ? rawPath.substring(1) : rawPath.substring(1, slash);
            String path = slash < 0 ? "/" : rawPath.substring(slash);
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");

            if (query.containsKey("method")) {
                JsonObject params = parameters(query, body, contentType);
                String method = query.get("method");
                JsonObject answer = "callMultipleRequest".equals(method) ? multiple(params) : calls.call(method, params);
                send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The store's web pages that the app opens in its WebView (the log-in form).
            String page = query.containsKey("action")
                    ? calls.page(query.get("action"), parameters(query, body, contentType), "POST".equals(exchange.getRequestMethod())) : null;
            if (page != null) {
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonObject params = parameters(query, body, contentType);
                // The notification host's /api/ calls name their method in the body.
                String method = params.has("method") ? params.get("method").getAsString() : lastSegment(path);
                JsonObject inner = params.has("data") && params.get("data").isJsonObject() ? params.getAsJsonObject("data") : params;
                send(exchange, 200, "application/json", GSON.toJson(calls.call(method, inner)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            WebServiceCalls.FileAnswer file = calls.file(host, path, query);
            if (file == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, file.contentType, file.bytes);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The Wrapper call: each listed request is answered as if it came alone. */
    private JsonObject multiple(JsonObject params) {
        JsonArray answers = new JsonArray();
        JsonArray requests = params.has("request_list") ? params.getAsJsonArray("request_list") : new JsonArray();
        for (JsonElement e : requests) {
            JsonObject request = e.getAsJsonObject();
            JsonElement input = request.get("request_input_data");
            JsonObject inputData = input != null && input.isJsonObject() ? input.getAsJsonObject() : new JsonObject();
            JsonObject answer = new JsonObject();
            answer.add("request_name", request.get("request_name"));
            answer.add("request_output_data", calls.call(request.get("request_input_method").getAsString(), inputData));
            answers.add(answer);
        }
        JsonObject result = WebServiceCalls.ok(null);
        result.remove("data");
        result.add("request_list", answers);
        return result;
    }

    private JsonObject parameters(Map<String, String> query, byte[] body, String contentType) throws IOException {
        JsonObject params = new JsonObject();
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!e.getKey().equals("api") && !e.getKey().equals("method")) addField(params, e.getKey(), e.getValue());
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            try (MultipartReader reader = new MultipartReader(new Buffer().write(body), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = part.headers().get("Content-Disposition");
                    String name = headerValue(disposition, "name");
                    byte[] bytes = part.body().readByteArray();
                    if (headerValue(disposition, "filename") != null) {
                        params.addProperty(name, calls.upload(bytes));
                    } else {
                        addField(params, name, new String(bytes, StandardCharsets.UTF_8));
                    }
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (Map.Entry<String, String> e : parseForm(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                addField(params, e.getKey(), e.getValue());
            }
        } else if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
            }
        }
        return params;
    }

    /** A field whose value is a JSON object (the data= of a GET, a part's JSON) is spread out. */
    private static void addField(JsonObject params, String name, String value) {
        if (name == null) return;
        if ("data".equals(name) && value.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(value).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
            return;
        }
        params.addProperty(name, value);
    }

    private static String headerValue(String header, String key) {
        if (header == null) return null;
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    private static String lastSegment(String path) {
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
