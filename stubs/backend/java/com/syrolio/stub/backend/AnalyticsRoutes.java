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
 * by kind).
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
            s.reportUploads.merge("datadog-" + call.pathParams.get(0), 1, Integer::sum);
            return Reply.json(202, State.map("request_id", s.newId()));
        });
        b.route("POST", "/logs", call -> {
            s.reportUploads.merge("appcenter", 1, Integer::sum);
            return Reply.ok(State.map("status", "Success"));
        });
    }
}
