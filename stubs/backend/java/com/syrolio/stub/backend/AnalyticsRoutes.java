package com.syrolio.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The analytics and crash-reporting SDKs' uploads, which reach the stand-in through the app's
 * backend redirection: Amplitude's event batches (kept in State.amplitudeEvents as name and
 * properties), Datadog's RUM and trace batches and App Center's logs (counted in State.reportUploads
 * by kind); Braze's data batches (custom events kept in State.brazeEvents); the in-app survey SDK's
 * events (State.iterateEvents), each answered with the first survey set up for that event that the
 * user has not been shown yet, and the survey pages.
 */
final class AnalyticsRoutes {

    private AnalyticsRoutes() {
    }

    static void install(StubBackend b) {
        State s = b.state;
        b.route("POST", "/", call -> {
            if (!"api2.amplitude.com".equals(call.header("X-Backend-Host"))) {
                return Reply.error(404, "No stand-in for POST /");
            }
            // The client key and checksum form fields are not checked here, unlike Amplitude,
            // which answers invalid_api_key or bad_checksum instead of success when they are
            // wrong.
            String form = call.form().get("e");
            JsonElement parsed = JsonParser.parseString(form != null ? form : call.body);
            JsonArray events = parsed.isJsonArray() ? parsed.getAsJsonArray() : parsed.getAsJsonObject().getAsJsonArray("events");
            if (events == null) {
                return Reply.error(400, "missing_event");
            }
            for (JsonElement element : events) {
                JsonObject event = element.getAsJsonObject();
                JsonElement properties = event.get("event_properties");
                s.amplitudeEvents.add(State.map("event_type", event.get("event_type").getAsString(),
                        "event_properties", properties == null || properties.isJsonNull() ? Map.of()
                                : StubBackend.GSON.fromJson(properties, Map.class)));
            }
            return new Reply(200, "text/plain", "success".getBytes(StandardCharsets.UTF_8));
        });
        b.route("POST", "/datadog/(rum|trace).*", call -> {
            // No client token header is checked here, unlike Datadog's intake, which refuses an
            // upload with a missing or invalid token.
            s.reportUploads.merge("datadog-" + call.pathParams.get(0), 1, Integer::sum);
            if ("rum".equals(call.pathParams.get(0))) {
                for (String line : text(call).split("\n")) {
                    JsonElement event = line.isBlank() ? null : JsonParser.parseString(line);
                    if (event != null && event.isJsonObject() && "error".equals(string(event.getAsJsonObject(), "type"))) {
                        s.rumErrors.add(string(event.getAsJsonObject().getAsJsonObject("error"), "message"));
                    }
                }
            }
            return Reply.json(202, State.map("request_id", s.newId()));
        });
        b.route("POST", "/api/v3/data", call -> {
            JsonArray events = call.obj().getAsJsonArray("events");
            for (JsonElement element : events == null ? new JsonArray() : events) {
                JsonObject data = element.getAsJsonObject().getAsJsonObject("data");
                if (data != null && data.has("n")) {
                    JsonElement properties = data.get("p");
                    s.brazeEvents.add(State.map("name", data.get("n").getAsString(), "properties",
                            properties == null || !properties.isJsonObject() ? Map.of()
                                    : StubBackend.GSON.fromJson(properties, Map.class)));
                }
            }
            return Reply.ok(Map.of());
        });
        b.route("POST", "/iterate/events/track", call -> {
            JsonObject body = call.obj();
            String event = body.get("event").getAsString();
            JsonObject user = body.getAsJsonObject("user");
            String email = user != null && user.has("email") ? user.get("email").getAsString() : "";
            s.iterateEvents.add(State.map("event", event, "email", email));
            for (Map<String, Object> survey : s.iterateSurveys) {
                if (event.equals(survey.get("event")) && s.iterateShown.add(email + "|" + survey.get("id"))) {
                    return Reply.ok(State.map("survey", survey));
                }
            }
            return Reply.ok(Map.of());
        });
        b.route("GET", "/iterate/surveys/{id}", call -> {
            for (Map<String, Object> survey : s.iterateSurveys) {
                if (call.pathParams.get(0).equals(survey.get("id"))) {
                    String page = "<html><body><p>" + survey.get("question") + "</p></body></html>";
                    return new Reply(200, "text/html", page.getBytes(StandardCharsets.UTF_8));
                }
            }
            return Reply.error(404, "Unknown survey");
        });
        b.route("POST", "/logs", call -> {
            s.reportUploads.merge("appcenter", 1, Integer::sum);
            return Reply.ok(State.map("status", "Success"));
        });
    }

    /** The body as text, unzipped when it came gzip-encoded. */
    private static String text(StubBackend.Call call) {
        if (!"gzip".equalsIgnoreCase(call.header("Content-Encoding"))) {
            return call.body;
        }
        try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(call.raw))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("bad gzip body", e);
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
