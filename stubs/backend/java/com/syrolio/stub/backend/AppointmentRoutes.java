package com.syrolio.stub.backend;

import com.google.gson.JsonObject;
import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.StubBackend.Call;
import com.syrolio.stub.backend.StubBackend.Part;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.syrolio.stub.backend.Routes.authed;
import static com.syrolio.stub.backend.State.map;

/**
 * Appointment details, cancellation, the documents of a past appointment and the patient's uploads.
 * Installed before NotificationRoutes, whose "appointment/{id}" would otherwise take the one-segment
 * paths (cancellationReasons).
 */
final class AppointmentRoutes {

    private static final long MAX_UPLOAD_BYTES = 10L * 1024 * 1024;

    private AppointmentRoutes() {
    }

    static void install(StubBackend b) {
        State s = b.state;

        b.route("GET", "/api/patient/appointment/cancellationReasons", call -> Reply.ok(s.cancellationReasons));
        b.route("GET", "/api/patient/appointment/details/{id}", authed(s, (call, a) -> {
            Map<String, Object> appointment = appointment(a, call.pathParams.get(0));
            return appointment == null ? Reply.error(404, "Unknown appointment") : Reply.ok(details(s, appointment));
        }));
        b.route("POST", "/api/patient/appointment/cancel", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            Map<String, Object> appointment = appointment(a, o.has("appointmentId") ? o.get("appointmentId").getAsString() : null);
            if (appointment == null) {
                return Reply.error(404, "Unknown appointment");
            }
            if (!cancellable(appointment)) {
                return Reply.error(400, "This appointment can no longer be cancelled.");
            }
            int reasonId = o.has("cancellationReasonId") ? o.get("cancellationReasonId").getAsInt() : -1;
            Map<String, Object> reason = null;
            for (Map<String, Object> r : s.cancellationReasons) {
                if (((Number) r.get("id")).intValue() == reasonId) {
                    reason = r;
                }
            }
            if (reason == null) {
                return Reply.error(400, "A cancellation reason is required.");
            }
            String other = o.has("cancellationReasonOther") && !o.get("cancellationReasonOther").isJsonNull()
                    ? o.get("cancellationReasonOther").getAsString().trim() : "";
            if (Boolean.TRUE.equals(reason.get("requiresText")) && other.isEmpty()) {
                return Reply.error(400, "Please tell us why you are cancelling.");
            }
            appointment.put("bookingStatus", "5");
            appointment.put("cancellationReason", other.isEmpty() ? reason.get("name") : other);
            appointment.put("isJoinable", false);
            appointment.put("isUserAbleToJoin", false);
            return Reply.empty(200);
        }));

        // Moving a booked appointment to another free slot, more than two hours ahead.
        b.route("POST", "/api/patient/appointment/reschedule", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            Map<String, Object> appointment = appointment(a, o.has("appointmentId") ? o.get("appointmentId").getAsString() : null);
            if (appointment == null) {
                return Reply.error(404, "Unknown appointment");
            }
            String start = o.has("requestedDate") && !o.get("requestedDate").isJsonNull() ? o.get("requestedDate").getAsString() : "";
            String doctorId = o.has("doctorId") && !o.get("doctorId").isJsonNull() ? o.get("doctorId").getAsString() : null;
            java.time.Instant when;
            try {
                when = java.time.Instant.parse(start);
            } catch (RuntimeException e) {
                return Reply.json(400, map("errorCode", "InvalidDate"));
            }
            if (!cancellable(appointment) || when.isBefore(java.time.Instant.now().plus(java.time.Duration.ofHours(2)))) {
                return Reply.json(400, map("errorCode", "RescheduleNotAllowed"));
            }
            Object doctorName = null;
            for (Map<String, Object> doctor : BookingRoutes.DOCTORS) {
                if (doctor.get("doctorId").equals(doctorId)) {
                    doctorName = doctor.get("doctorName");
                }
            }
            if (doctorName == null) {
                return Reply.json(400, map("errorCode", "UnknownDoctor"));
            }
            for (Map<String, Object> other : a.appointments) {
                if (other != appointment && List.of("0", "1", "2", "3").contains(String.valueOf(other.get("bookingStatus")))
                        && when.toString().equals(String.valueOf(other.get("start")))) {
                    return Reply.json(400, map("errorCode", doctorId.equals(other.get("doctorId"))
                            ? "SlotUnavailable" : "AppointmentAlreadyBookedAtSameTime"));
                }
            }
            String type = "PHONE".equalsIgnoreCase(o.has("appointmentType") ? o.get("appointmentType").getAsString() : "") ? "Phone" : "Video";
            appointment.put("start", when.toString());
            appointment.put("originalStartTime", when.toString());
            appointment.put("doctorId", doctorId);
            appointment.put("doctorName", doctorName);
            appointment.put("currentType", type);
            if (o.has("requestedTimeZoneId") && !o.get("requestedTimeZoneId").isJsonNull()) {
                appointment.put("timezoneId", o.get("requestedTimeZoneId").getAsString());
            }
            return Reply.ok(map("appointmentId", appointment.get("id"), "doctorId", doctorId));
        }));

        // Joining a due appointment's consultation: the first family member in holds it.
        b.route("PUT", "/api/patient/appointment/join", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            Map<String, Object> appointment = appointment(a, o.has("appointmentId") ? o.get("appointmentId").getAsString() : null);
            if (appointment == null) {
                return Reply.error(404, "Unknown appointment");
            }
            if (!Boolean.TRUE.equals(appointment.get("isUserAbleToJoin"))
                    || !List.of("2", "3").contains(String.valueOf(appointment.get("bookingStatus")))) {
                return Reply.error(400, "This appointment can't be joined now.");
            }
            Object attendee = appointment.get("attendeeId");
            if (attendee != null && !attendee.equals(a.id)) {
                return Reply.ok(map("isAppointmentAlreadyInProgress", true, "attendeeFullName", appointment.get("attendeeFullName")));
            }
            appointment.put("attendeeId", a.id);
            appointment.put("attendeeFullName", a.profile.get("fullName"));
            appointment.put("bookingStatus", "3");
            return Reply.ok(map("isAppointmentAlreadyInProgress", false, "attendeeFullName", null));
        }));

        // Consent to share a past appointment's notes: yes or no, until the period to change it ends.
        b.route("PUT", "/api/patient/appointment/notesConsent", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            Map<String, Object> appointment = appointment(a, o.has("appointmentId") ? o.get("appointmentId").getAsString() : null);
            if (appointment == null || !("consent-" + appointment.get("id")).equals(o.has("consentId") ? o.get("consentId").getAsString() : null)) {
                return Reply.error(404, "Unknown consent");
            }
            String consent = o.has("consent") && !o.get("consent").isJsonNull() ? o.get("consent").getAsString() : "";
            if (!List.of("1", "2").contains(consent)) {
                return Reply.error(400, "Please answer yes or no.");
            }
            if (notesConsentExpired(appointment)) {
                return Reply.error(400, "This decision can no longer be changed.");
            }
            appointment.put("notesConsent", consent);
            return Reply.empty(200);
        }));

        // The survey after a completed appointment: four ratings and a comment, once.
        b.route("POST", "/api/patient/appointment/feedback", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            Map<String, Object> appointment = appointment(a, o.has("appointmentId") ? o.get("appointmentId").getAsString() : null);
            if (appointment == null || !"4".equals(String.valueOf(appointment.get("bookingStatus")))) {
                return Reply.error(404, "Unknown appointment");
            }
            if (appointment.containsKey("feedback")) {
                return Reply.error(400, "Feedback was already given for this appointment.");
            }
            Map<String, Object> feedback = map("comment", o.has("feedback") && !o.get("feedback").isJsonNull() ? o.get("feedback").getAsString() : null);
            for (String rating : new String[]{"qualityOfAdviceRating", "technologyRating", "easeOfUseRating", "likelyToRecommendRating"}) {
                double value = o.has(rating) && !o.get(rating).isJsonNull() ? Double.parseDouble(o.get(rating).getAsString()) : -1;
                double max = rating.equals("likelyToRecommendRating") ? 10 : 5;
                double min = rating.equals("likelyToRecommendRating") ? 0 : 1;
                if (value < min || value > max) {
                    return Reply.error(400, "Every question needs an answer.");
                }
                feedback.put(rating, value);
            }
            appointment.put("feedback", feedback);
            return Reply.empty(200);
        }));

        // Consent to send a referral on: the first answer from the plan's family stands.
        b.route("PUT", "/api/patient/referral/consent", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            String referralId = o.has("referralId") ? o.get("referralId").getAsString() : null;
            String consent = o.has("consent") && !o.get("consent").isJsonNull() ? o.get("consent").getAsString() : "";
            for (Map<String, Object> appointment : a.appointments) {
                for (Map<String, Object> referral : referralConsents(appointment)) {
                    if (!referral.get("referralId").equals(referralId)) {
                        continue;
                    }
                    if (!List.of("1", "2").contains(consent)) {
                        return Reply.error(400, "Please answer yes or no.");
                    }
                    Object givenBy = referral.get("consentGivenByContactFullName");
                    if (givenBy != null && !a.id.equals(referral.get("consentGivenById"))) {
                        return Reply.ok(map("isConsentUpdated", false, "consentGiven", "1".equals(referral.get("consent")) ? "Yes" : "No",
                                "consentGivenByContactFullName", givenBy));
                    }
                    referral.put("consent", consent);
                    referral.put("consentGivenById", a.id);
                    referral.put("consentGivenByContactFullName", a.profile.get("fullName"));
                    return Reply.ok(map("isConsentUpdated", true, "consentGiven", "1".equals(consent) ? "Yes" : "No",
                            "consentGivenByContactFullName", a.profile.get("fullName")));
                }
            }
            return Reply.error(404, "Unknown referral");
        }));

        // A referral's appointment with a specialist, or for diagnostic tests at a hospital.
        b.route("GET", "/api/patient/appointment/specialist/{id}", authed(s, (call, a) -> referralAppointment(a, call.pathParams.get(0), "Specialist")));
        b.route("GET", "/api/patient/appointment/hospital/{id}", authed(s, (call, a) -> referralAppointment(a, call.pathParams.get(0), "Diagnostic")));

        // Documents of a past appointment, as PDF files written from what the appointment holds.
        b.route("GET", "/api/patient/appointment/downloadAppointmentNotesPdf/{id}", authed(s, (call, a) -> {
            Map<String, Object> appointment = appointment(a, call.pathParams.get(0));
            if (appointment == null || !"4".equals(String.valueOf(appointment.get("bookingStatus")))) {
                return Reply.error(404, "No notes for this appointment");
            }
            List<String> lines = new ArrayList<>();
            lines.add("Consultation notes - " + appointment.get("appointmentReferenceNumber"));
            lines.add(appointment.get("doctorName") + ", " + appointment.get("start"));
            for (Map<String, Object> note : notes(appointment)) {
                lines.add(note.get("title") + ": " + note.get("value"));
            }
            return pdf(lines);
        }));

        // The fit note and the private GP referral letter written in a completed appointment.
        b.route("GET", "/api/patient/appointment/downloadFitNotePdf/{id}", authed(s, (call, a) -> {
            Map<String, Object> appointment = appointment(a, call.pathParams.get(0));
            Object note = appointment == null ? null : appointment.get("fitNote");
            if (!(note instanceof Map)) {
                return Reply.error(404, "No fit note for this appointment");
            }
            Map<?, ?> fitNote = (Map<?, ?>) note;
            return pdf(List.of("Fit note - " + appointment.get("patientName"),
                    "Not fit for work from " + fitNote.get("startDate") + " to " + fitNote.get("endDate"),
                    "Issued by " + appointment.get("doctorName")));
        }));
        b.route("GET", "/api/patient/appointment/downloadGpReferralPdf/{id}", authed(s, (call, a) -> {
            Map<String, Object> appointment = appointment(a, call.pathParams.get(0));
            Object referral = appointment == null ? null : appointment.get("gpReferral");
            if (!(referral instanceof Map)) {
                return Reply.error(404, "No GP referral for this appointment");
            }
            List<String> lines = new ArrayList<>(List.of("GP referral - " + appointment.get("patientName"),
                    "Written " + ((Map<?, ?>) referral).get("createdOn") + " by " + appointment.get("doctorName")));
            for (Map<String, Object> note : notes(appointment)) {
                lines.add(note.get("title") + ": " + note.get("value"));
            }
            return pdf(lines);
        }));

        // Uploads: the file itself, and a new upload (multipart).
        b.route("GET", "/api/patient/uploads/{id}", authed(s, (call, a) -> {
            for (Map<String, Object> upload : a.uploads) {
                if (call.pathParams.get(0).equals(upload.get("id"))) {
                    byte[] content = s.uploadContents.get(upload.get("id"));
                    if (content == null) {
                        content = pdfBytes(List.of(String.valueOf(upload.get("fileTitle")),
                                "Uploaded by " + upload.get("uploadedBy") + ", " + upload.get("uploadDate")));
                        s.uploadContents.put((String) upload.get("id"), content);
                        upload.put("contentType", "application/pdf");
                    }
                    return new Reply(200, String.valueOf(upload.getOrDefault("contentType", "application/pdf")), content);
                }
            }
            return Reply.error(404, "Unknown upload");
        }));
        b.route("POST", "/api/patient/uploads", authed(s, (call, a) -> {
            Map<String, Part> parts = call.multipart();
            Part file = parts.get("file");
            String title = parts.containsKey("title") ? parts.get("title").text().replace("\"", "").trim() : "";
            if (file == null || file.data.length == 0) {
                return Reply.error(400, "File is required.");
            }
            if (title.isEmpty()) {
                return Reply.error(400, "Title is required.");
            }
            if (file.data.length > MAX_UPLOAD_BYTES) {
                return Reply.error(400, "File too large.");
            }
            String type = file.contentType == null ? "" : file.contentType.toLowerCase(Locale.ROOT);
            if (!type.startsWith("image/") && !type.equals("application/pdf")) {
                return Reply.error(400, "Unsupported file type.");
            }
            String forId = parts.containsKey("assignedTo") ? parts.get("assignedTo").text().replace("\"", "").trim() : a.id;
            Object forName = null;
            if (forId.isEmpty() || forId.equals("null") || forId.equals(a.id)) {
                forId = a.id;
                forName = a.profile.get("fullName");
            } else {
                for (Map<String, Object> member : a.familyMembers) {
                    if (forId.equals(String.valueOf(member.get("contactId")))) {
                        forName = member.get("fullName");
                    }
                }
                if (forName == null) {
                    return Reply.error(403, "Not a member of your plan");
                }
            }
            String id = s.newId();
            a.uploads.add(0, map("id", id, "fileTitle", title, "fileType", type.startsWith("image/") ? "Image" : "Document",
                    "uploadDate", State.utc(System.currentTimeMillis()), "uploadedBy", a.profile.get("fullName"),
                    "uploadedFor", forName, "uploadedForId", forId, "contentType", type));
            s.uploadContents.put(id, file.data);
            return Reply.empty(200);
        }));

        // Specialist review of a past appointment (its "specialistReview": date, notes, participants),
        // its report as a PDF, and the diagnostic results filed under the appointment ("appointmentId").
        b.route("GET", "/api/patient/appointment/specialistReview/{id}", authed(s, (call, a) -> {
            Map<String, Object> appointment = appointment(a, call.pathParams.get(0));
            Object review = appointment == null ? null : appointment.get("specialistReview");
            if (!(review instanceof Map)) {
                return Reply.error(404, "No specialist review for this appointment");
            }
            Map<String, Object> schema = new java.util.LinkedHashMap<>(map("reviewDate", null, "notes", null, "participants", new ArrayList<>()));
            ((Map<?, ?>) review).forEach((key, value) -> schema.put(String.valueOf(key), value));
            schema.put("pdfUrl", "/api/patient/appointment/downloadSpecialistReviewPdf/" + appointment.get("id"));
            return Reply.ok(schema);
        }));
        b.route("GET", "/api/patient/appointment/downloadSpecialistReviewPdf/{id}", authed(s, (call, a) -> {
            Map<String, Object> appointment = appointment(a, call.pathParams.get(0));
            Object review = appointment == null ? null : appointment.get("specialistReview");
            if (!(review instanceof Map)) {
                return Reply.error(404, "No specialist review for this appointment");
            }
            List<String> lines = new ArrayList<>(List.of("Specialist review - " + appointment.get("patientName"),
                    "Reviewed " + ((Map<?, ?>) review).get("reviewDate"), String.valueOf(((Map<?, ?>) review).get("notes"))));
            for (Object participant : (List<?>) ((Map<?, ?>) review).get("participants")) {
                lines.add(String.valueOf(((Map<?, ?>) participant).get("fullName")));
            }
            return pdf(lines);
        }));
        // The letter of a past appointment's specialist referral ("specialistReferrals"), by its index.
        b.route("GET", "/api/patient/appointment/downloadSpecialistReferralPdf/{id}", authed(s, (call, a) -> {
            Map<String, Object> appointment = appointment(a, call.pathParams.get(0));
            Object referrals = appointment == null ? null : appointment.get("specialistReferrals");
            int index;
            try {
                index = Integer.parseInt(call.query.getOrDefault("index", ""));
            } catch (NumberFormatException e) {
                return Reply.error(400, "A referral index is required");
            }
            if (!(referrals instanceof List) || index < 0 || index >= ((List<?>) referrals).size()) {
                return Reply.error(404, "No such specialist referral");
            }
            Map<?, ?> referral = (Map<?, ?>) ((List<?>) referrals).get(index);
            return pdf(List.of("Specialist referral - " + appointment.get("patientName"),
                    "To " + referral.get("doctorName"), "From " + appointment.get("doctorName") + ", " + appointment.get("start")));
        }));
        b.route("GET", "/api/patient/results/appointment/{id}", authed(s, (call, a) -> {
            for (Map<String, Object> result : results(s, a)) {
                if (call.pathParams.get(0).equals(result.get("appointmentId"))) {
                    return Reply.ok(map("resultId", result.get("id")));
                }
            }
            return Reply.error(404, "No results for this appointment");
        }));
        b.route("GET", "/api/patient/results/{resultId}", authed(s, (call, a) -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> result : results(s, a)) {
                String id = call.pathParams.get(0);
                if (String.valueOf(result.get("patientId")).equals(call.query.get("patientId"))
                        && (id.equals(result.get("id")) || id.equals(result.get("parentResultId")))) {
                    found.add(result);
                }
            }
            return Reply.ok(found);
        }));
    }

    /** The diagnostic results of the account holder and of the members of their plan. */
    private static List<Map<String, Object>> results(State s, Account a) {
        List<Map<String, Object>> results = new ArrayList<>();
        s.diagnosticResults.forEach((patientId, list) -> {
            if (a.id.equals(patientId) || a.familyMembers.stream().anyMatch(m -> patientId.equals(String.valueOf(m.get("contactId"))))) {
                results.addAll(list);
            }
        });
        return results;
    }

    private static Map<String, Object> appointment(Account a, String id) {
        for (Map<String, Object> appointment : a.appointments) {
            if (appointment.get("id").equals(id)) {
                return appointment;
            }
        }
        return null;
    }

    /** DcaSpecialistAppointmentDetails / DcaHospitalAppointmentDetails JSON of an appointment of that type. */
    private static Reply referralAppointment(Account a, String id, String type) {
        Map<String, Object> appointment = appointment(a, id);
        if (appointment == null || !type.equals(appointment.get("currentType"))) {
            return Reply.error(404, "Unknown appointment");
        }
        String[] name = String.valueOf(appointment.get("patientName")).split(" ", 2);
        Map<String, Object> details = map("status", String.valueOf(appointment.get("bookingStatus")),
                "appointmentLocation", appointment.get("location"),
                "patient", map("firstName", name[0], "lastName", name.length > 1 ? name[1] : "", "image", ""),
                "start", appointment.get("start"));
        if ("Specialist".equals(type)) {
            details.put("specialistDoctor", appointment.get("specialistDoctor"));
        }
        return Reply.ok(details);
    }

    /** Requested or booked, and not yet due. */
    private static boolean cancellable(Map<String, Object> appointment) {
        return List.of("0", "1").contains(String.valueOf(appointment.get("bookingStatus")));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> notes(Map<String, Object> appointment) {
        Object notes = appointment.get("notes");
        return notes instanceof List ? (List<Map<String, Object>>) notes : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> referralConsents(Map<String, Object> appointment) {
        Object consents = appointment.get("referralConsents");
        return consents instanceof List ? (List<Map<String, Object>>) consents : new ArrayList<>();
    }

    /** The DcaAppointmentDetails JSON of one appointment. */
    private static Map<String, Object> details(State s, Map<String, Object> appointment) {
        String status = String.valueOf(appointment.get("bookingStatus"));
        boolean completed = "4".equals(status);
        Map<String, Object> details = map("appointmentId", appointment.get("id"),
                "doctorDetails", map("doctorId", appointment.get("doctorId"), "doctorName", appointment.get("doctorName")),
                "createdOn", appointment.get("start"), "isCancelable", cancellable(appointment),
                "isReschedulable", cancellable(appointment), "patientAttendedAppointment", completed,
                "healthcareProviderType", appointment.getOrDefault("healthcareProviderType", 0),
                "patientAddress", appointment.get("patientAddress"), "patientPostcode", appointment.get("patientPostcode"),
                "shareNotesWithGp", false, "shareNotesWithGuardians", false,
                "askForUserFeedback", completed && !appointment.containsKey("feedback"),
                "uploads", new ArrayList<>(), "referralConsents", appointment.getOrDefault("referralConsents", new ArrayList<>()),
                "specialistReferrals", appointment.getOrDefault("specialistReferrals", new ArrayList<>()),
                "fitNote", completed ? appointment.get("fitNote") : null, "gpReferral", completed ? appointment.get("gpReferral") : null);
        details.put("diagnosticsTestOrder", appointment.get("diagnosticsTestOrder"));
        details.putAll(PrescriptionRoutes.forAppointment(s, appointment));
        if (completed && !notes(appointment).isEmpty()) {
            details.put("appointmentNotes", map("details", notes(appointment), "addendums", new ArrayList<>(),
                    "consentInformation", map("appointmentId", appointment.get("id"), "consentId", "consent-" + appointment.get("id"),
                            "consent", appointment.getOrDefault("notesConsent", "0"),
                            "infoBoxText", "May we share these notes with your GP?",
                            "informationOverlayText", "Your GP keeps your medical record up to date with them.",
                            "confirmationDialogText", "Your notes will be shared with your GP.",
                            "decliningDialogText", "Your notes will not be shared with your GP.",
                            "hasDecisionChangingPeriodExpired", notesConsentExpired(appointment))));
        }
        return details;
    }

    /** A choice about the notes can be changed for 28 days after the appointment. */
    private static boolean notesConsentExpired(Map<String, Object> appointment) {
        java.time.Instant start = java.time.Instant.parse(String.valueOf(appointment.get("start")));
        return start.plus(java.time.Duration.ofDays(28)).isBefore(java.time.Instant.now());
    }

    private static Reply pdf(List<String> lines) {
        return new Reply(200, "application/pdf", pdfBytes(lines));
    }

    /** A one-page PDF that shows the lines, top down. */
    static byte[] pdfBytes(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
