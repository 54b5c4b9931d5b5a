package com.syrolio.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.StubBackend.Part;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Quick consult: the pathways service (categories, a pathway with its sections and questions, the
 * icons, and each section's evaluation against the section's rules) and the patient's treatment
 * requests (the list, one by id or reference, a new one made from the submitted answers, and the
 * PDFs of a request's prescription and notes).
 */
final class QuickConsultRoutes {

    private static final List<String> FLAGS = Arrays.asList("Green", "Amber", "Red", "Purple");

    private QuickConsultRoutes() {
    }

    static void install(StubBackend b) {
        State s = b.state;
        seed(s);
        b.route("GET", "/api/categories", call -> {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> category : s.pathwayCategories) {
                Map<String, Object> out = new LinkedHashMap<>(category);
                List<Map<String, Object>> affected = new ArrayList<>();
                for (Object id : (List<?>) out.remove("pathwayIds")) {
                    Map<String, Object> p = s.pathways.get(id);
                    affected.add(State.map("id", p.get("id"), "name", p.get("name"), "strapline", p.get("strapline"),
                            "mobileIcon", p.get("mobileIcon")));
                }
                out.put("affectedPathways", affected);
                categories.add(out);
            }
            return Reply.ok(State.map("categories", categories));
        });
        b.route("GET", "/api/pathways/{id}", call -> {
            Map<String, Object> pathway = s.pathways.get(call.pathParams.get(0));
            return pathway == null ? Reply.error(404, "Unknown pathway") : Reply.ok(pathway);
        });
        b.route("GET", "/api/images/{name}", call -> {
            int hash = call.pathParams.get(0).hashCode();
            return new Reply(200, "image/png", png(new Color(0x40 + (hash & 0x7f), 0x60, 0xa0 + ((hash >> 8) & 0x3f))));
        });
        b.route("POST", "/api/consultation/section/evaluation", call -> evaluate(s, call.obj()));

        b.route("GET", "/api/patient/treatmentRequest", call -> withAccount(s, call, a -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> request : requests(s, a)) {
                out.add(State.map("combinedStatus", request.get("combinedStatus"), "id", request.get("id"),
                        "referenceNumber", request.get("referenceNumber"), "createdOn", request.get("createdOn"),
                        "pathwayId", request.get("pathwayId"), "name", request.get("name")));
            }
            return Reply.ok(out);
        }));
        b.route("GET", "/api/patient/treatmentRequest/referenceNumber/{ref}",
                call -> withAccount(s, call, a -> found(find(s, a, "referenceNumber", call.pathParams.get(0)))));
        b.route("GET", "/api/patient/treatmentRequest/downloadNotesPdf/{id}", call -> withAccount(s, call, a -> {
            Map<String, Object> request = find(s, a, "id", call.pathParams.get(0));
            if (request == null) {
                return Reply.error(404, "Unknown treatment request");
            }
            List<String> lines = new ArrayList<>();
            lines.add("Clinical notes " + request.get("referenceNumber"));
            for (Object action : (List<?>) request.get("clinicalActions")) {
                Map<?, ?> note = (Map<?, ?>) action;
                lines.add(note.get("clinicianFullName") + ": " + note.get("message"));
            }
            return pdf(lines);
        }));
        b.route("GET", "/api/patient/treatmentRequest/{id}",
                call -> withAccount(s, call, a -> found(find(s, a, "id", call.pathParams.get(0)))));
        b.route("POST", "/api/patient/treatmentRequest", call -> withAccount(s, call, a -> create(s, a, call.multipart())));
        b.route("GET", "/api/patient/prescription/downloadPrescriptionPdfByQuickConsultationId/{id}",
                call -> withAccount(s, call, a -> {
                    Map<String, Object> request = find(s, a, "id", call.pathParams.get(0));
                    Map<?, ?> prescription = request == null ? null : (Map<?, ?>) request.get("prescription");
                    if (prescription == null) {
                        return Reply.error(404, "No prescription for this treatment request");
                    }
                    List<String> lines = new ArrayList<>();
                    lines.add("Prescription " + prescription.get("name") + " for " + request.get("patientFullName"));
                    lines.add("Issued by " + prescription.get("clinicianFullName") + " on " + prescription.get("issued"));
                    for (Object m : (List<?>) prescription.get("medications")) {
                        Map<?, ?> medication = (Map<?, ?>) m;
                        lines.add(medication.get("medication") + " " + medication.get("dose") + " " + medication.get("frequency"));
                    }
                    return pdf(lines);
                }));
    }

    /**
     * The section's rules, in the pathway: each rule whose conditions all hold (the answer to the
     * condition's question holds one of its values) raises its flag; the highest raised flag is the
     * section's, Green when none holds. Purple and Red may not go on.
     */
    private static Reply evaluate(State s, JsonObject request) {
        String sectionId = request.get("id").getAsString();
        Map<String, Object> section = null;
        for (Map<String, Object> pathway : s.pathways.values()) {
            for (Object candidate : (List<?>) pathway.get("sections")) {
                if (sectionId.equals(((Map<?, ?>) candidate).get("id"))) {
                    @SuppressWarnings("unchecked") Map<String, Object> found = (Map<String, Object>) candidate;
                    section = found;
                }
            }
        }
        if (section == null) {
            return Reply.error(404, "Unknown section");
        }
        Map<String, Set<String>> answers = new LinkedHashMap<>();
        for (JsonElement q : request.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            Set<String> values = new LinkedHashSet<>();
            if (question.has("values") && question.get("values").isJsonArray()) {
                for (JsonElement v : question.getAsJsonArray("values")) {
                    values.add(v.getAsString());
                }
            }
            answers.put(question.get("id").getAsString(), values);
        }
        Map<String, Integer> questionFlags = new LinkedHashMap<>();
        for (String id : answers.keySet()) {
            questionFlags.put(id, 0);
        }
        int sectionFlag = 0;
        for (Object r : (List<?>) section.get("rules")) {
            Map<?, ?> rule = (Map<?, ?>) r;
            boolean holds = true;
            for (Object c : (List<?>) rule.get("conditions")) {
                Map<?, ?> condition = (Map<?, ?>) c;
                Set<String> given = answers.getOrDefault(String.valueOf(condition.get("questionId")), Set.of());
                holds &= ((List<?>) condition.get("values")).stream().anyMatch(given::contains);
            }
            if (holds) {
                int flag = FLAGS.indexOf(String.valueOf(rule.get("flag")));
                sectionFlag = Math.max(sectionFlag, flag);
                for (Object c : (List<?>) rule.get("conditions")) {
                    questionFlags.computeIfPresent(String.valueOf(((Map<?, ?>) c).get("questionId")), (k, v) -> Math.max(v, flag));
                }
            }
        }
        List<Map<String, Object>> questions = new ArrayList<>();
        questionFlags.forEach((id, flag) -> questions.add(State.map("id", id, "isEligibleToProceed", flag < 2,
                "flagLevel", FLAGS.get(flag))));
        return Reply.ok(State.map("id", sectionId, "isEligibleToProceed", sectionFlag < 2, "flagLevel", FLAGS.get(sectionFlag),
                "questionSchemas", questions));
    }

    /**
     * A new treatment request from the "request" part (pathway, its version, the answers); each
     * file part is kept by name under the question it answers.
     */
    private static Reply create(State s, Account a, Map<String, Part> parts) {
        Part requestPart = parts.get("request");
        if (requestPart == null) {
            return Reply.error(400, "The request part is missing");
        }
        JsonObject request = JsonParser.parseString(requestPart.text()).getAsJsonObject();
        Map<String, Object> pathway = s.pathways.get(request.get("pathwayId").getAsString());
        if (pathway == null) {
            return Reply.error(404, "Unknown pathway");
        }
        if (request.get("pathwayVersion").getAsInt() != ((Number) pathway.get("version")).intValue()) {
            return Reply.error(409, "The pathway has changed; start it again");
        }
        JsonArray given = request.getAsJsonArray("answers");
        if (given == null || given.size() == 0) {
            return Reply.error(400, "No answers");
        }
        Map<String, Object> answers = new LinkedHashMap<>();
        for (JsonElement e : given) {
            JsonObject answer = e.getAsJsonObject();
            List<String> values = new ArrayList<>();
            if (answer.get("answer").isJsonArray()) {
                answer.getAsJsonArray("answer").forEach(v -> values.add(v.getAsString()));
            }
            answers.put(answer.get("questionId").getAsString(), values);
        }
        Map<String, Object> files = new LinkedHashMap<>();
        parts.forEach((name, part) -> {
            if (!"request".equals(name)) {
                files.put(name, part.filename);
            }
        });
        String fullName = String.valueOf(a.profile.get("fullName"));
        String id = "QIK" + s.digits(7);
        Map<String, Object> created = State.map("id", id, "referenceNumber", id,
                "combinedStatus", "New", "createdOn", State.utc(System.currentTimeMillis()),
                "pathwayId", pathway.get("id"), "name", pathway.get("name"), "patientFullName", fullName,
                "clinicalActions", new ArrayList<>(), "prescription", null, "answers", answers, "files", files);
        requests(s, a).add(created);
        return Reply.ok(State.map("id", created.get("id"), "referenceNumber", created.get("referenceNumber")));
    }

    private static List<Map<String, Object>> requests(State s, Account a) {
        return s.treatmentRequests.computeIfAbsent(a.id, k -> new ArrayList<>());
    }

    private static Map<String, Object> find(State s, Account a, String key, String value) {
        for (Map<String, Object> request : requests(s, a)) {
            if (value.equalsIgnoreCase(String.valueOf(request.get(key)))) {
                return request;
            }
        }
        return null;
    }

    private static Reply found(Map<String, Object> request) {
        return request == null ? Reply.error(404, "Unknown treatment request") : Reply.ok(request);
    }

    private interface AccountHandler {
        Reply handle(Account a);
    }

    private static Reply withAccount(State s, StubBackend.Call call, AccountHandler handler) {
        Account a = s.accountForAuthorization(call.header("Authorization"));
        if (a == null) {
            return Reply.json(401, State.map("message", "Authorization has been denied for this request."));
        }
        return handler.handle(a);
    }

    /** A one-page PDF with one line of text per entry. */
    static Reply pdf(List<String> lines) {
        return new Reply(200, "application/pdf", AppointmentRoutes.pdfBytes(lines));
    }

    /** A small square PNG of one colour. */
    static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, Object> question(String id, boolean mandatory, String text, String type, List<String> values,
                                                List<String> images, String label, List<Map<String, Object>> subquestions) {
        return State.map("id", id, "mandatory", mandatory, "clinicalReference", "", "patientInformation", "", "text", text,
                "answer", State.map("type", type, "values", values, "imageContent", images, "label", label),
                "subquestions", subquestions);
    }

    private static Map<String, Object> rule(String flag, String questionId, String... values) {
        return State.map("flag", flag, "index", 0, "conditions",
                List.of(State.map("questionId", questionId, "values", Arrays.asList(values))));
    }

    private static Map<String, Object> section(String id, String name, String next, List<Map<String, Object>> questions,
                                               List<Map<String, Object>> rules) {
        return State.map("id", id, "name", name, "createdAt", "2024-01-10T09:00:00Z", "updatedAt", "2024-01-10T09:00:00Z",
                "questions", questions, "nextSectionId", next, "exceptions", null, "version", 1, "rules", rules);
    }

    /** Two categories; the hay fever pathway asks every kind of question over two sections. */
    private static void seed(State s) {
        List<String> none = List.of();
        String data = "data:image/png;base64,";
        List<String> eyes = List.of(data + Base64.getEncoder().encodeToString(png(new Color(0xd0, 0x40, 0x40))),
                data + Base64.getEncoder().encodeToString(png(new Color(0x40, 0x90, 0x40))));
        Map<String, Object> itchy = question("hf-itchy-detail", true, "Describe the itching", "freeText", none, none,
                "Where and how often", null);
        itchy.remove("subquestions");
        itchy.put("triggeringAnswer", "Itchy eyes");
        List<Map<String, Object>> symptoms = List.of(
                question("hf-breathing", true, "Do you have difficulty breathing?", "yes/no", List.of("Yes", "No"), none, null, List.of()),
                question("hf-symptoms", true, "Which symptoms do you have?", "multiChoice",
                        List.of("Sneezing", "Itchy eyes", "Blocked nose"), none, null, List.of(itchy)),
                question("hf-info", false, "Hay fever is most common from March to September.", "infoOnly", none, none, null, List.of()),
                question("hf-confirm", true, "I confirm my answers are true", "acknowledge", List.of("I confirm"), none, "I confirm", List.of()));
        List<Map<String, Object>> aboutYou = List.of(
                question("hf-started", true, "When did the symptoms start?", "datePicker", none, none, null, List.of()),
                question("hf-bmi", true, "Your height and weight", "bmi", none, none, null, List.of()),
                question("hf-bp", false, "Your blood pressure, if you know it", "bloodPressure", none, none, null, List.of()),
                question("hf-days", true, "On how many days a week do you have symptoms?", "numeric", none, none, "days", List.of()),
                question("hf-eye", true, "Which picture looks most like your eyes?", "singleImageSelect", none, eyes, null, List.of()),
                question("hf-photo", false, "Add a photo if you like", "fileUpload", none, none, null, List.of()),
                question("hf-other", false, "Anything else we should know?", "freeText", none, none, "Optional", List.of()));
        Map<String, Object> hayFever = State.map("id", "hay-fever", "name", "Hay fever",
                "category", State.map("id", "allergies"), "strapline", "Sneezing, itchy eyes and a runny nose",
                "description", "Answer a few questions and a clinician reviews them within a working day.",
                "mobileIcon", "/images/hay-fever.png", "requirements", "You are 18 or over and not pregnant.",
                "sections", List.of(
                        section("hf-s1", "Your symptoms", "hf-s2", symptoms,
                                List.of(rule("Purple", "hf-breathing", "Yes"), rule("Amber", "hf-symptoms", "Blocked nose"))),
                        section("hf-s2", "About you", "", aboutYou, List.of())),
                "version", 3);
        Map<String, Object> coldSores = State.map("id", "cold-sores", "name", "Cold sores",
                "category", State.map("id", "skin"), "strapline", "Tingling blisters around the lips",
                "description", "Tell us about your cold sores.", "mobileIcon", "/images/cold-sores.png",
                "requirements", "You are 18 or over.",
                "sections", List.of(section("cs-s1", "Your cold sores", "", List.of(
                        question("cs-often", true, "How often do you get them?", "singleChoice",
                                List.of("First time", "A few times a year", "Every month"), none, null, List.of())),
                        List.of(rule("Red", "cs-often", "First time")))),
                "version", 1);
        s.pathways.put("hay-fever", hayFever);
        s.pathways.put("cold-sores", coldSores);
        s.pathwayCategories.add(State.map("id", "allergies", "name", "Allergies", "description", "Hay fever and other allergies",
                "mobileIcon", "/images/allergies.png", "pathwayIds", List.of("hay-fever")));
        s.pathwayCategories.add(State.map("id", "skin", "name", "Skin", "description", "Cold sores and other skin problems",
                "mobileIcon", "/images/skin.png", "pathwayIds", List.of("cold-sores")));

        // The seeded patient's earlier request, answered with a prescription.
        for (Account a : s.accounts.values()) {
            if (!State.PATIENT_EMAIL.equals(a.email)) {
                continue;
            }
            Map<String, Object> prescription = State.map("id", s.newId(), "name", "Hay fever treatment", "status", 0,
                    "issued", "2024-05-02T10:00:00Z", "expiryDate", "2024-10-29T10:00:00Z", "expired", false,
                    "clinicianFullName", "Dr Sam Patel", "medications", List.of(State.map("medication", "Cetirizine 10mg tablets",
                            "route", "Oral", "dose", "One tablet", "frequency", "Once a day", "quantityDuration", "30 tablets")),
                    "fulfilmentType", null, "deliveryAddress", null, "requestedPharmacy", null, "containsOffLabelMedications", false);
            List<Map<String, Object>> actions = new ArrayList<>(List.of(State.map("type", "note",
                    "message", "Antihistamine prescribed; see your GP if it does not help.", "callDuration", null,
                    "clinicianFullName", "Dr Sam Patel", "createdOn", "2024-05-02T10:00:00Z")));
            String id = "QIK" + s.digits(7);
            requests(s, a).add(State.map("id", id, "referenceNumber", id, "combinedStatus", "Completed",
                    "createdOn", "2024-05-01T18:30:00Z", "pathwayId", "hay-fever", "name", "Hay fever",
                    "patientFullName", String.valueOf(a.profile.get("fullName")),
                    "clinicalActions", actions, "prescription", prescription, "answers", new LinkedHashMap<>(),
                    "files", new LinkedHashMap<>()));
        }
    }
}
