package com.syrolio.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.StubBackend.Call;
import com.syrolio.stub.backend.StubBackend.Handler;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.syrolio.stub.backend.Routes.authed;

/**
 * Medical history of the patients the signed-in user may see (the user and the plan's dependants):
 * the whole history, each list section replaced by a PUT of its items, social history and body
 * measurements; the published diagnostic results of a patient; My Health content, its media, votes
 * and ratings.
 */
final class HealthRoutes {

    private HealthRoutes() {
    }

    static void install(StubBackend b) {
        State s = b.state;
        b.route("GET", "/api/patient/family/getPatientsToWhomUserHasAccess", authed(s, (call, a) -> {
            List<Map<String, Object>> patients = new ArrayList<>();
            patients.add(State.map("patientId", a.id, "patientName", a.profile.get("fullName"), "image", a.profile.get("photo")));
            for (Map<String, Object> member : a.familyMembers) {
                patients.add(State.map("patientId", member.get("contactId"), "patientName", member.get("fullName"), "image", member.get("image")));
            }
            return Reply.ok(patients);
        }));
        b.route("GET", "/api/patient/medicalHistory/{patientId}", authed(s, (call, a) -> {
            String patientId = call.pathParams.get(0);
            return accessible(a, patientId) ? Reply.ok(s.medicalHistory(patientId)) : forbidden();
        }));
        b.route("PUT", "/api/patient/medicalHistory/{section}/?", authed(s, (call, a) -> {
            String patientId = call.query.get("patientId");
            if (!accessible(a, patientId)) {
                return forbidden();
            }
            Map<String, Object> history = s.medicalHistory(patientId);
            JsonObject body = call.obj();
            String section = call.pathParams.get(0);
            switch (section) {
                case "currentMedicalConditions":
                case "pastMedicalConditions":
                case "allergies":
                case "familyHistory":
                    history.put(section, items(body));
                    break;
                case "currentMedication":
                    history.put("currentMedications", items(body));
                    break;
                case "socialHistory":
                    history.put("socialHistory", State.map("smoking", text(body, "smoking"), "drinking", text(body, "drinking")));
                    break;
                case "bodyMeasurements":
                    history.put("bodyMeasurements", State.map("height", StubBackend.GSON.fromJson(body.get("height"), Object.class),
                            "weight", StubBackend.GSON.fromJson(body.get("weight"), Object.class)));
                    break;
                default:
                    return Reply.error(404, "No such medical history section: " + section);
            }
            return Reply.ok(State.map("success", true));
        }));
        b.route("GET", "/api/patient/results", authed(s, (call, a) -> {
            String patientId = call.query.get("patientId");
            return accessible(a, patientId) ? Reply.ok(s.diagnosticResults.getOrDefault(patientId, new ArrayList<>())) : forbidden();
        }));
        // The My Health content library of a section (region): every item, or those filed under any of the topics.
        b.route("GET", "/api/myHealth/content", authed(s, (call, a) -> Reply.ok(library(s, call.query.get("region"), s.myHealthContent))));
        b.route("GET", "/api/myHealth/content/topics", authed(s, (call, a) -> {
            List<String> topicIds = call.queryAll("topicIds");
            List<Map<String, Object>> filed = new ArrayList<>();
            for (Map<String, Object> item : s.myHealthContent) {
                if (((List<?>) item.get("topicIds")).stream().anyMatch(topicIds::contains)) {
                    filed.add(item);
                }
            }
            return Reply.ok(library(s, call.query.get("region"), filed));
        }));
        // A content item's page; it counts as rated once this user has rated it.
        b.route("GET", "/api/myHealth/content/{contentId}", authed(s, (call, a) -> {
            Map<String, Object> item = contentItem(s, call.pathParams.get(0));
            if (item == null) {
                return Reply.error(404, "No such content");
            }
            Map<String, Object> page = s.myHealthPages.getOrDefault(item.get("id"), State.map());
            Map<?, ?> listed = (Map<?, ?>) item.get("properties");
            boolean rated = s.myHealthRatings.stream().anyMatch(r -> a.id.equals(r.get("patientId")) && item.get("id").equals(r.get("contentId")));
            return Reply.ok(State.map("id", item.get("id"), "title", item.get("title"), "sections", page.get("sections"),
                    "properties", State.map("subtitle", listed.get("subtitle"), "backgroundImg", listed.get("backgroundImg"),
                            "contentType", listed.get("contentType"), "partnerText", null, "text", page.get("text"),
                            "questions", page.get("questions"), "isRatingPopulated", rated, "partnerTextActions", null)));
        }));
        // Where audio and video content plays from: this stand-in's own media route.
        b.route("GET", "/api/myHealth/content/{contentId}/play", authed(s, (call, a) -> {
            Map<String, Object> item = contentItem(s, call.pathParams.get(0));
            Object type = item == null ? null : ((Map<?, ?>) item.get("properties")).get("contentType");
            if (!"audio".equals(type) && !"video".equals(type)) {
                return Reply.error(404, "Nothing to play");
            }
            return Reply.ok(State.map("url", b.url() + "/media/myHealth/" + item.get("id") + ".wav"));
        }));
        // The media itself: a WAV tone as long as the page says.
        b.route("GET", "/media/myHealth/{file}", call -> {
            Map<String, Object> page = s.myHealthPages.get(call.pathParams.get(0).replace(".wav", ""));
            if (page == null || page.get("seconds") == null) {
                return Reply.error(404, "No such media");
            }
            return new Reply(200, "audio/wav", tone(((Number) page.get("seconds")).intValue()));
        });
        // A vote: one answer of one of the content's questions.
        b.route("POST", "/api/myHealth/content/vote", authed(s, (call, a) -> {
            JsonObject body = call.obj();
            String questionId = text(body, "questionId");
            String answerId = text(body, "answerId");
            for (Map<String, Object> page : s.myHealthPages.values()) {
                for (Object question : (List<?>) page.getOrDefault("questions", List.of())) {
                    Map<?, ?> q = (Map<?, ?>) question;
                    if (q.get("id").equals(questionId)
                            && ((List<?>) q.get("answers")).stream().anyMatch(answer -> ((Map<?, ?>) answer).get("id").equals(answerId))) {
                        s.myHealthVotes.add(State.map("patientId", a.id, "questionId", questionId, "answerId", answerId));
                        return Reply.empty(204);
                    }
                }
            }
            return Reply.error(400, "No such question or answer");
        }));
        // A star rating (1 to 5) of a content item.
        b.route("POST", "/api/myHealth/content/rating", authed(s, (call, a) -> {
            JsonObject body = call.obj();
            String contentId = text(body, "contentId");
            int rating = body.has("rating") ? body.get("rating").getAsInt() : 0;
            if (contentItem(s, contentId) == null || rating < 1 || rating > 5) {
                return Reply.error(400, "A rating is 1 to 5 stars of a content item");
            }
            s.myHealthRatings.add(State.map("patientId", a.id, "contentId", contentId, "rating", rating));
            return Reply.empty(204);
        }));
        // A result document: the HL7 "data" that it carries, or for a file, a PDF of the result.
        b.route("GET", "/api/patient/results/{resultId}/documents/{documentId}", authed(s, (call, a) -> {
            for (Map.Entry<String, List<Map<String, Object>>> patient : s.diagnosticResults.entrySet()) {
                if (!accessible(a, patient.getKey())) {
                    continue;
                }
                for (Map<String, Object> result : patient.getValue()) {
                    if (!call.pathParams.get(0).equals(result.get("id"))) {
                        continue;
                    }
                    for (Object document : (List<?>) result.get("documents")) {
                        if (call.pathParams.get(1).equals(((Map<?, ?>) document).get("documentId"))) {
                            if ("File".equals(((Map<?, ?>) document).get("type"))) {
                                return new Reply(200, "application/pdf", AppointmentRoutes.pdfBytes(List.of(
                                        String.valueOf(result.get("testName")), String.valueOf(result.get("testTypeName")))));
                            }
                            return Reply.ok(((Map<?, ?>) document).get("data"));
                        }
                    }
                }
            }
            return Reply.error(404, "No such result document");
        }));
    }

    private static Map<String, Object> contentItem(State s, String contentId) {
        return s.myHealthContent.stream().filter(item -> item.get("id").equals(contentId)).findFirst().orElse(null);
    }

    /** A 16-bit mono 8 kHz WAV of a 440 Hz tone. */
    private static byte[] tone(int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return wav.array();
    }

    private static Map<String, Object> library(State s, String region, List<Map<String, Object>> items) {
        return State.map("id", region, "title", "Self-care library", "sections", items, "properties", State.map("topics", s.myHealthTopics));
    }

    /** The items of a section update, each with its id and name; an item without a name is refused. */
    private static List<Map<String, Object>> items(JsonObject body) {
        List<Map<String, Object>> items = new ArrayList<>();
        if (body.has("items") && body.get("items").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                String name = text(item, "name");
                if (name == null || name.trim().isEmpty()) {
                    throw new IllegalArgumentException("An item has no name");
                }
                items.add(State.map("id", text(item, "id"), "name", name));
            }
        }
        return items;
    }

    private static boolean accessible(Account a, String patientId) {
        return a.id.equals(patientId)
                || a.familyMembers.stream().anyMatch(member -> String.valueOf(member.get("contactId")).equals(patientId));
    }

    private static Reply forbidden() {
        return Reply.error(403, "Not a member of your plan");
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : null;
    }
}
