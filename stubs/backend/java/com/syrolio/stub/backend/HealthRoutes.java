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
 * measurements; and the published diagnostic results of a patient.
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
        // The HL7 data of a result document: the "data" that the document carries.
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
                            return Reply.ok(((Map<?, ?>) document).get("data"));
                        }
                    }
                }
            }
            return Reply.error(404, "No such result document");
        }));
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
