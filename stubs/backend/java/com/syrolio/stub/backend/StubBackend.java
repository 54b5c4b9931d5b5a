// Stand-in for the app's backend servers (api, auth and the other hosts that the code names), which
// can't be had here: a small HTTP server on 127.0.0.1 with in-memory state. The app reaches it when
// the system property "syrolio.backend.url" points at it (see BackendHostInterceptor).
package com.syrolio.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubBackend {

    /** One request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String rawQuery;
        public final Map<String, String> headers;
        public final String body;
        public final byte[] raw;
        public final List<String> pathParams;

        Call(String method, String path, String rawQuery, Map<String, String> headers, byte[] raw, List<String> pathParams) {
            this.method = method;
            this.path = path;
            this.rawQuery = rawQuery;
            this.query = parsePairs(rawQuery);
            this.headers = headers;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
            this.pathParams = pathParams;
        }

        /** Every value of a repeated query parameter, in order. */
        public List<String> queryAll(String name) {
            List<String> values = new ArrayList<>();
            if (rawQuery != null && !rawQuery.isEmpty()) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                        values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            return values;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** Form fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> form() {
            return parsePairs(body);
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        /** The JSON object body; an empty or non-object body gives an empty object. */
        public JsonObject obj() {
            JsonElement element = body.isBlank() ? null : JsonParser.parseString(body);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The parts of a multipart/form-data body, by field name. */
        public Map<String, Part> multipart() {
            Map<String, Part> parts = new LinkedHashMap<>();
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return parts;
            }
            String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String section : text.split(Pattern.quote(boundary))) {
                int split = section.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = section.substring(0, split);
                String content = section.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = attribute(head, "name");
                if (name != null) {
                    Matcher contentType = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                    parts.put(name, new Part(name, attribute(head, "filename"), contentType.find() ? contentType.group(1).trim() : null,
                            content.getBytes(StandardCharsets.ISO_8859_1)));
                }
            }
            return parts;
        }

        private static String attribute(String head, String name) {
            Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** What a handler answers. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply ok(Object value) {
            return json(200, value);
        }

        public static Reply empty(int status) {
            return new Reply(status, "application/json; charset=utf-8", new byte[0]);
        }

        public static Reply error(int status, String message) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("message", message);
            return json(status, error);
        }
    }

    public interface Handler {
        Reply handle(Call call);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final List<Object[]> routes = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer server;
    public final State state = new State();
    public final SignalRHub signalR;

    public StubBackend() {
        Routes.install(this);
        LinkRoutes.install(this);
        AppointmentRoutes.install(this);
        // Before NotificationRoutes: its GET /api/patient/appointment/{id} would take bookingLocked and bookablePatients.
        BookingRoutes.install(this);
        NotificationRoutes.install(this);
        ConsultationRoutes.install(this);
        signalR = new SignalRHub(this);
        HealthRoutes.install(this);
        PrescriptionRoutes.install(this);
        AnalyticsRoutes.install(this);
        QuickConsultRoutes.install(this);
        ProfileRoutes.install(this);
        BookingStepsRoutes.install(this);
    }

    /** Registers a handler for a method and a path pattern ({x} matches one path segment). */
    public void route(String method, String pathPattern, Handler handler) {
        String regex = pathPattern.replaceAll("\\{[^/]+}", "([^/]+)");
        routes.add(new Object[]{method, Pattern.compile(regex, Pattern.CASE_INSENSITIVE), handler});
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        signalR.close();
        if (server != null) {
            server.stop(0);
        }
    }

    /** The requests served so far, as "METHOD /path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        byte[] body = read(exchange.getRequestBody());
        synchronized (this) {
            log.add(method + " " + path);
        }
        Reply reply = Reply.error(404, "No stand-in for " + method + " " + path);
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(path);
            if (route[0].equals(method) && m.matches()) {
                List<String> params = new ArrayList<>();
                for (int i = 1; i <= m.groupCount(); i++) {
                    params.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
                }
                Call call = new Call(method, path, exchange.getRequestURI().getRawQuery(), headers, body, params);
                try {
                    synchronized (state) {
                        reply = ((Handler) route[2]).handle(call);
                    }
                } catch (RuntimeException e) {
                    reply = Reply.error(400, String.valueOf(e.getMessage()));
                }
                break;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static Map<String, String> parsePairs(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** Runs the stand-in on its own: StubBackend [port]. */
    public static void main(String[] args) {
        StubBackend backend = new StubBackend();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend on " + backend.url());
    }
}
