package com.syrolio.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.syrolio.stub.backend.Routes.authed;
import static com.syrolio.stub.backend.State.map;

/**
 * The booking journey's calls: the booking lock, who may be booked for, health categories and
 * concerns, the triage questionnaire and its service recommendation, slots, booking, and the
 * payment stand-in. Payment is a billing service: it answers unpaid; only a test's own call
 * (State.paidAppointments) marks an appointment's payment as made.
 */
final class BookingRoutes {

    /** The triage "yes" answer that sends the patient to emergency care. */
    static final String EMERGENCY_QUESTION = "Do you have chest pain or severe difficulty breathing?";
    static final String DURATION_QUESTION = "How long have you had these symptoms?";
    static final String PHOTO_QUESTION = "Please upload a photo of the affected area";
    static final double APPOINTMENT_PRICE = 39.0;

    private BookingRoutes() {
    }

    static void install(StubBackend b) {
        State s = b.state;
        b.route("GET", "/api/patient/appointment/bookingLocked", authed(s, (call, a) -> {
            String action = s.bookingLocks.getOrDefault(a.id, "NONE");
            return Reply.ok(map("isBookingLocked", !"NONE".equals(action), "requiresActionEnum", action,
                    "paymentDetailsUrl", "MAKE_PAYMENT".equals(action) ? "https://member.telehealth.example/payment/" + a.referenceNumber : null));
        }));
        b.route("GET", "/api/patient/appointment/bookablePatients", authed(s, (call, a) -> Reply.ok(bookablePatients(a))));
        b.route("GET", "/api/patient/appointment/isPaymentRequired", authed(s, (call, a) ->
                Reply.ok(map("isPaymentRequired", payAsYouGo(a), "isInternationalBookingLocked", false))));
        b.route("GET", "/api/patient/healthCategories", authed(s, (call, a) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String name : CONCERNS.keySet()) {
                out.add(map("name", name, "description", "Help with " + name.toLowerCase(Locale.ROOT) + " problems", "imageUrl", ""));
            }
            return Reply.ok(out);
        }));
        b.route("GET", "/api/patient/healthConcerns", authed(s, (call, a) -> {
            String category = call.query.get("healthCategory");
            if (!CONCERNS.containsKey(category)) {
                return Reply.error(404, "Unknown health category");
            }
            int age = Integer.parseInt(call.query.getOrDefault("age", "0"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (String concern : CONCERNS.get(category)) {
                // Menopause is an adult concern.
                if (age >= 18 || !concern.equals("Menopause")) {
                    out.add(map("name", concern, "description", null));
                }
            }
            return Reply.ok(out);
        }));
        b.route("GET", "/api/dmn/triageQuestions", authed(s, (call, a) -> triageQuestions(call.query.get("healthCategory"))));
        b.route("POST", "/api/dmn/serviceRecommendation", authed(s, (call, a) -> Reply.ok(recommendation(call.obj()))));
        b.route("GET", "/api/triageQuestions", authed(s, (call, a) -> {
            Object answers = s.triageAnswers.get(call.query.get("triageQuestionsAnswersId"));
            return answers == null ? Reply.error(404, "No triage answers") : Reply.ok(answers);
        }));
        b.route("POST", "/api/patient/fileContentUpload", authed(s, (call, a) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (StubBackend.Part part : call.multipart().values()) {
                if (part.filename != null) {
                    String name = s.newId() + "-" + part.filename;
                    a.uploads.add(map("id", name, "fileTitle", part.filename, "fileType", "Image",
                            "uploadDate", State.utc(System.currentTimeMillis()), "uploadedBy", a.profile.get("fullName"),
                            "uploadedFor", a.profile.get("fullName"), "uploadedForId", a.id));
                    out.add(map("originalName", part.filename, "name", name));
                }
            }
            return Reply.ok(out);
        }));
        b.route("GET", "/api/patient/appointment/appointmentsForFollowup/{patientId}", authed(s, (call, a) -> {
            // Appointments of that patient that took place in the last 14 days can be followed up.
            String since = State.utc(System.currentTimeMillis() - 14L * 24 * 3600 * 1000);
            String now = State.utc(System.currentTimeMillis());
            List<Map<String, Object>> eligible = new ArrayList<>();
            for (Map<String, Object> appointment : a.appointments) {
                String start = String.valueOf(appointment.get("start"));
                if (call.pathParams.get(0).equals(appointment.get("patientId")) && start.compareTo(since) > 0 && start.compareTo(now) < 0) {
                    eligible.add(map("appointmentId", appointment.get("id"), "doctorName", appointment.get("doctorName"),
                            "actualStartTime", start, "originalStartTime", start));
                }
            }
            return Reply.ok(map("hasEligibleFollowUpAppointments", !eligible.isEmpty(), "eligibleFollowUpAppointments", eligible));
        }));
        b.route("GET", "/api/doctor/profile/allDoctors", call -> Reply.ok(DOCTORS));
        // The clinicians that the booking preferences offer by name: all of them, as GPs.
        b.route("GET", "/api/doctor/profile/availableDoctors", authed(s, (call, a) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> doctor : DOCTORS) {
                out.add(map("doctorId", doctor.get("doctorId"), "doctorName", doctor.get("doctorName"), "healthcareProviderType", "0"));
            }
            return Reply.ok(out);
        }));
        b.route("GET", "/api/patient/appointment/slots", authed(s, (call, a) -> Reply.ok(slots(a, call))));
        b.route("GET", "/api/patient/appointment/nextavailable", authed(s, (call, a) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Instant first = firstFreeSlot(a);
            for (Map<String, Object> doctor : DOCTORS) {
                out.add(map("doctorId", doctor.get("doctorId"), "doctorName", doctor.get("doctorName"),
                        "healthcareProviderType", 0, "dateTime", first.toString()));
            }
            return Reply.ok(map("clinicianData", out));
        }));
        b.route("PUT", "/api/patient/appointment/storeIsPaymentRequired", authed(s, (call, a) -> Reply.empty(200)));
        b.route("POST", "/api/patient/appointment/book", authed(s, (call, a) -> book(s, a, call.obj())));
        b.route("PUT", "/api/patient/appointment/completeBooking", authed(s, (call, a) -> {
            Map<String, Object> appointment = appointment(a, str(call.obj(), "appointmentId"));
            if (appointment == null) {
                return Reply.error(404, "No such appointment");
            }
            if (!s.paidAppointments.contains(appointment.get("id"))) {
                return Reply.json(402, map("error", "2030", "errorMessage", "The appointment has not been paid."));
            }
            appointment.put("bookingStatus", "1");
            return Reply.empty(200);
        }));

        // Where the patient will be for a booked appointment.
        b.route("PUT", "/api/patient/appointment/location", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            Map<String, Object> appointment = appointment(a, str(o, "appointmentId"));
            if (appointment == null) {
                return Reply.error(404, "No such appointment");
            }
            String address = str(o, "address");
            String postcode = str(o, "postcode");
            if (address == null || address.isBlank() || postcode == null || postcode.isBlank()) {
                return Reply.json(400, map("error", "2002", "errorMessage", "The address and postcode are needed."));
            }
            appointment.put("patientAddress", address);
            appointment.put("patientPostcode", postcode);
            return Reply.empty(200);
        }));

        // The payment stand-in: prices, a voucher, and payments that are refused until a test marks them made.
        b.route("GET", "/api/patient/payment/paymentMethods", authed(s, (call, a) -> Reply.ok(List.of(map("id", "card-" + a.id,
                "methodDetails", map("last4", "4242", "expiryMonth", 12, "expiryYear", 2030, "cardholderName", a.profile.get("fullName"), "brand", "Visa"))))));
        b.route("GET", "/api/patient/payment/paymentDetails", authed(s, (call, a) ->
                Reply.ok(map("paymentType", 2, "price", APPOINTMENT_PRICE, "totalPrice", APPOINTMENT_PRICE, "currency", "GBP", "canAddVoucher", true))));
        b.route("GET", "/api/patient/payment/calculateVoucher", authed(s, (call, a) -> {
            Integer percent = s.vouchers.get(call.query.getOrDefault("voucherCode", "").toUpperCase(Locale.ROOT));
            if (percent == null) {
                return Reply.json(400, map("error", "2014", "errorMessage", "This voucher is not valid."));
            }
            return Reply.ok(map("price", APPOINTMENT_PRICE, "totalPrice", APPOINTMENT_PRICE * (100 - percent) / 100, "currency", "GBP"));
        }));
        b.route("POST", "/api/patient/payment/initiate", authed(s, (call, a) -> {
            String page = "<html><body><h1>Card payment</h1><p>Pay for appointment " + str(call.obj(), "productId")
                    + "</p><script>function done(message){ \"*ErrorAction*\" }</script></body></html>";
            return Reply.ok(map("page", java.util.Base64.getEncoder().encodeToString(page.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                    "orderId", s.newId()));
        }));
        b.route("POST", "/api/patient/payment/pay", authed(s, (call, a) -> {
            String productId = str(call.obj(), "productId");
            if (appointment(a, productId) == null) {
                return Reply.error(404, "No such appointment");
            }
            if (!s.paidAppointments.contains(productId)) {
                return Reply.json(402, map("error", "2031", "errorMessage", "The card payment was declined."));
            }
            appointment(a, productId).put("bookingStatus", "1");
            return Reply.empty(200);
        }));
    }

    static final Map<String, List<String>> CONCERNS = new LinkedHashMap<>();
    static final List<Map<String, Object>> DOCTORS = new ArrayList<>();

    static {
        CONCERNS.put("General health", List.of("Cold or flu", "Headache", "Tiredness"));
        CONCERNS.put("Skin", List.of("Rash", "Acne", "Mole check"));
        CONCERNS.put("Women's health", List.of("Menopause", "Contraception"));
        DOCTORS.add(map("doctorId", "doc-1", "doctorName", "Dr Anna Clarke", "profileName", "Dr Anna Clarke", "doctorPhoto", null));
        DOCTORS.add(map("doctorId", "doc-2", "doctorName", "Dr Ben Okafor", "profileName", "Dr Ben Okafor", "doctorPhoto", null));
    }

    private static boolean payAsYouGo(Account a) {
        return "PAYG".equals(a.plan.get("paymentType"));
    }

    /** The account holder, then dependants under and over 18, as the patient-selection screen lists them. */
    private static Map<String, Object> bookablePatients(Account a) {
        Map<String, Object> p = a.profile;
        int months = ageInMonths(String.valueOf(p.get("dateOfBirth")));
        Map<String, Object> primary = map("id", a.id, "name", p.get("fullName"), "profileImage", null, "enableForBooking", true,
                "unableToBookReason", null, "dcaReferenceNumber", a.referenceNumber, "noRegisteredGp", Boolean.TRUE.equals(p.get("dontHaveRegisteredGp")),
                "ageGroup", months < 18 * 12 ? "Under18" : "Over18", "age", months / 12, "gender", p.get("genderName"),
                "sexAtBirth", p.get("sexAtBirth"), "ageInMonths", months, "isGBPatient", true);
        List<Map<String, Object>> under = new ArrayList<>();
        List<Map<String, Object>> over = new ArrayList<>();
        for (Map<String, Object> member : a.familyMembers) {
            int m = ageInMonths(String.valueOf(member.get("dateOfBirth")));
            boolean verified = "Verified".equals(member.get("verificationStatus"));
            Map<String, Object> dependant = map("id", member.get("contactId"), "name", member.get("fullName"), "profileImage", null,
                    "enableForBooking", verified, "unableToBookReason", verified ? null : "Unverified",
                    "dcaReferenceNumber", member.get("referenceNumber"), "noRegisteredGp", false, "age", m / 12,
                    "gender", member.getOrDefault("gender", "Female"), "sexAtBirth", member.get("sexAtBirth"), "ageInMonths", m, "isGBPatient", true);
            (m < 18 * 12 ? under : over).add(dependant);
        }
        return map("primary", primary, "under18Dependents", under, "over18Dependents", over);
    }

    private static int ageInMonths(String dateOfBirth) {
        java.time.LocalDate born = java.time.LocalDate.parse(dateOfBirth.substring(0, 10));
        return (int) ChronoUnit.MONTHS.between(born, java.time.LocalDate.now(ZoneOffset.UTC));
    }

    /** Every category asks how long and the emergency question; skin asks for a photo as well. */
    private static Reply triageQuestions(String category) {
        if (!CONCERNS.containsKey(category)) {
            return Reply.error(404, "Unknown health category");
        }
        List<Map<String, Object>> questions = new ArrayList<>();
        questions.add(question(DURATION_QUESTION, "Single", true, "Less than a week", "More than a week"));
        questions.add(question(EMERGENCY_QUESTION, "Single", true, "Yes", "No"));
        if (category.equals("Skin")) {
            Map<String, Object> photo = question(PHOTO_QUESTION, "FileUpload", false);
            ((Map<String, Object>) photo.get("answer")).put("fileFormats", List.of("jpg", "jpeg", "png", "pdf"));
            questions.add(photo);
        }
        return Reply.ok(map("triageQuestions", questions, "dmnFileVersion", "3"));
    }

    private static Map<String, Object> question(String text, String type, boolean required, String... answers) {
        List<Map<String, Object>> select = new ArrayList<>();
        for (String answer : answers) {
            select.add(map("answer", answer, "warningMessages", null, "healthConcernText", null, "originalFileName", null, "files", null));
        }
        return map("questionText", text, "questionType", type, "triggeringAnswer", null,
                "answer", map("selectAnswers", select, "fileFormats", null), "subquestions", new ArrayList<>(), "required", required);
    }

    /** Emergency "Yes" forbids booking; a skin concern asks for a photo (the app leaves file answers out and checks its own); a GP for 15 minutes otherwise. */
    private static Map<String, Object> recommendation(JsonObject request) {
        boolean emergency = false;
        boolean uploadMissing = false;
        for (JsonElement element : request.getAsJsonArray("answers")) {
            JsonObject answer = element.getAsJsonObject();
            String text = str(answer, "questionText");
            String selected = answer.has("selectedAnswers") && answer.get("selectedAnswers").isJsonArray() ? answer.get("selectedAnswers").toString() : "[]";
            if (EMERGENCY_QUESTION.equals(text) && selected.contains("\"Yes\"")) {
                emergency = true;
            }
        }
        uploadMissing = CONCERNS.get("Skin").contains(str(request, "healthConcern"));
        return map("bookingForbidden", emergency ? "Forbidden" : "Allowed", "additionalUploadNeeded", uploadMissing ? "Yes" : "No",
                "gp", "15", "acp", "0", "mhp", "0", "pt", "0");
    }

    /**
     * Quarter-hour slots for each doctor over the requested day (yyyy-MM-dd, UTC; today when absent), from now on, leaving out
     * those already booked. A requested date-time (an ISO instant) searches that day from that time of day on.
     */
    private static Map<String, Object> slots(Account a, StubBackend.Call call) {
        Instant now = firstFreeSlot(a);
        Instant dayStart = now.truncatedTo(ChronoUnit.DAYS);
        Instant asked = dayStart;
        String requested = call.query.get("requestedTime");
        if (requested != null && requested.length() >= 10) {
            try {
                dayStart = java.time.LocalDate.parse(requested.substring(0, 10)).atStartOfDay(ZoneOffset.UTC).toInstant();
                asked = dayStart;
                if (requested.length() > 10) {
                    // From the quarter hour at or after the time asked for.
                    asked = Instant.ofEpochSecond((Instant.parse(requested).getEpochSecond() + 899) / 900 * 900);
                }
            } catch (RuntimeException ignored) {
                // An unreadable day searches today.
            }
        }
        Instant from = asked.isAfter(now) ? asked : now;
        Instant to = dayStart.plus(1, ChronoUnit.DAYS);
        Set<String> taken = new LinkedHashSet<>();
        for (Map<String, Object> appointment : a.appointments) {
            taken.add(appointment.get("doctorId") + "@" + appointment.get("start"));
        }
        String onlyDoctor = call.query.get("doctorId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Instant t = from; t.isBefore(to); t = t.plus(15, ChronoUnit.MINUTES)) {
            for (Map<String, Object> doctor : DOCTORS) {
                String id = (String) doctor.get("doctorId");
                if ((onlyDoctor == null || onlyDoctor.isEmpty() || onlyDoctor.equals(id)) && !taken.contains(id + "@" + t)) {
                    out.add(map("start", t.toString(), "end", t.plus(15, ChronoUnit.MINUTES).toString(), "doctorEquipmentId", id));
                }
            }
        }
        return map("slots", out, "earliestTimeSearched", from.toString(), "latestTimeSearched", to.toString(),
                "followingAppointmentSearchStartTime", to.toString());
    }

    private static Instant firstFreeSlot(Account a) {
        Instant t = Instant.now().plus(15, ChronoUnit.MINUTES);
        return t.truncatedTo(ChronoUnit.HOURS).plus(t.atZone(ZoneOffset.UTC).getMinute() / 15 * 15, ChronoUnit.MINUTES);
    }

    /** Stores the appointment; one that must be paid for waits, not upcoming, until its payment is made. */
    private static Reply book(State s, Account a, JsonObject request) {
        String patientId = str(request, "patientId");
        String doctorId = str(request, "doctorId");
        String start = str(request, "requestedDate");
        if (patientId == null || doctorId == null || start == null) {
            return Reply.json(400, map("error", "2001", "errorMessage", "The booking is incomplete."));
        }
        String patientName = null;
        boolean wardOfAnotherGuardian = false;
        if (patientId.equals(a.id)) {
            patientName = (String) a.profile.get("fullName");
        }
        for (Map<String, Object> member : a.familyMembers) {
            if (patientId.equals(member.get("contactId"))) {
                patientName = (String) member.get("fullName");
                // A ward booked by a guardian who is not its primary guardian: only the primary guardian pays.
                wardOfAnotherGuardian = Boolean.TRUE.equals(member.get("isWard")) && !Boolean.TRUE.equals(a.profile.get("isPrimary"));
            }
        }
        if (patientName == null) {
            return Reply.error(403, "Not a member of your plan");
        }
        String doctorName = null;
        for (Map<String, Object> doctor : DOCTORS) {
            if (doctorId.equals(doctor.get("doctorId"))) {
                doctorName = (String) doctor.get("doctorName");
            }
        }
        for (Map<String, Object> appointment : a.appointments) {
            if (doctorId.equals(appointment.get("doctorId")) && start.equals(appointment.get("start"))) {
                return Reply.json(400, map("error", "2010", "errorMessage", "This slot has just been taken."));
            }
        }
        boolean paymentRequired = payAsYouGo(a) || wardOfAnotherGuardian;
        String id = s.newId();
        // The booking sends the type's JSON name ("Phone"), a reschedule its constant name ("PHONE").
        String type = "PHONE".equalsIgnoreCase(str(request, "appointmentType")) ? "Phone" : "Video";
        JsonElement triage = request.get("triageQuestionAnswers");
        if (triage != null && triage.isJsonObject()) {
            s.triageAnswers.put(id, StubBackend.GSON.fromJson(triage, Map.class));
        }
        a.appointments.add(map("id", id, "appointmentReferenceNumber", "APT-" + s.newId().substring(0, 6).toUpperCase(Locale.ROOT),
                "doctorId", doctorId, "doctorName", doctorName, "patientId", patientId, "patientName", patientName,
                "patient", map("id", patientId, "name", patientName), "bookedById", a.id,
                "start", start, "originalStartTime", start, "duration", request.has("duration") && !request.get("duration").isJsonNull() ? request.get("duration").getAsInt() : 15,
                "initialType", type, "currentType", type, "bookingStatus", paymentRequired ? "5" : "1", "classification", "0",
                "clinicalServiceType", "REGULAR_APPOINTMENT", "doctorGenderSelection", str(request, "doctorGender"),
                "symptoms", str(request, "symptoms"), "countryId", "GB", "timezoneId", str(request, "requestedTimeZoneId"),
                "healthcareProviderType", 0, "isJoinable", false, "isUserAbleToJoin", false, "triageQuestionsAnswersId", id));
        return Reply.ok(map("appointmentId", id, "paymentInfo", map("paymentRequired", paymentRequired)));
    }

    private static Map<String, Object> appointment(Account a, String id) {
        for (Map<String, Object> appointment : a.appointments) {
            if (appointment.get("id").equals(id)) {
                return appointment;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
