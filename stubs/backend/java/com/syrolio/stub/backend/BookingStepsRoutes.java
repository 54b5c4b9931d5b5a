package com.syrolio.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.syrolio.stub.backend.Routes.authed;

/**
 * The booking steps around the main booking path: the patient's sex at birth, which the journey
 * asks for when a bookable patient has none on record, and the health review that a plan with that
 * benefit (id 2) books once: on a free slot of a doctor, while none is upcoming.
 */
final class BookingStepsRoutes {

    private BookingStepsRoutes() {
    }

    static void install(StubBackend b) {
        State s = b.state;
        b.route("PUT", "/api/patient/sexAtBirth", authed(s, (call, a) -> {
            JsonObject body = call.obj();
            String patientId = text(body, "patientId");
            String sex = text(body, "sexAtBirth");
            if (!"Male".equals(sex) && !"Female".equals(sex)) {
                return Reply.error(400, "Sex at birth must be Male or Female");
            }
            Map<String, Object> patient = patient(a, patientId);
            if (patient == null) {
                return Reply.error(404, "No such patient");
            }
            patient.put("sexAtBirth", sex);
            return Reply.empty(200);
        }));
        b.route("PUT", "/api/patient/appointment/healthReview", authed(s, (call, a) -> {
            JsonObject body = call.obj();
            // The chosen slot's start comes as "date", its UTC wall time without a zone.
            String date = text(body, "date");
            String start = date != null && date.length() >= 19 ? date.substring(0, 19) + "Z" : null;
            if (start == null) {
                return Reply.error(400, "Choose a time for your health review");
            }
            if (a.planBenefitIds == null || !List.of(a.planBenefitIds.split(",\\s*")).contains("2")) {
                return Reply.error(403, "Your plan has no health review");
            }
            Set<String> busy = new HashSet<>();
            for (Map<String, Object> appointment : a.appointments) {
                boolean open = List.of("0", "1", "2", "3").contains(String.valueOf(appointment.get("bookingStatus")));
                if (open && "HEALTH_REVIEW".equals(appointment.get("clinicalServiceType"))) {
                    return Reply.error(409, "A health review is already booked");
                }
                if (open && start.equals(appointment.get("start"))) {
                    busy.add(String.valueOf(appointment.get("doctorId")));
                }
            }
            Map<String, Object> doctor = null;
            for (Map<String, Object> d : BookingRoutes.DOCTORS) {
                String wanted = text(body, "doctorEquipmentId");
                if ((wanted == null || wanted.equals(d.get("doctorId"))) && !busy.contains(String.valueOf(d.get("doctorId"))) && doctor == null) {
                    doctor = d;
                }
            }
            if (doctor == null) {
                return Reply.error(409, "This time has just been taken");
            }
            String id = s.newId();
            String type = "Phone".equals(text(body, "type")) ? "Phone" : "Video";
            a.appointments.add(State.map("id", id, "appointmentReferenceNumber", "APT-" + id.substring(0, 6).toUpperCase(java.util.Locale.ROOT),
                    "doctorId", doctor.get("doctorId"), "doctorName", doctor.get("doctorName"), "patientId", a.id,
                    "patientName", a.profile.get("fullName"), "patient", State.map("id", a.id, "name", a.profile.get("fullName")),
                    "bookedById", a.id, "start", start, "originalStartTime", start, "duration", 30, "initialType", type, "currentType", type,
                    "bookingStatus", "1", "classification", "0", "clinicalServiceType", "HEALTH_REVIEW",
                    "countryId", "GB", "timezoneId", text(body, "timeZoneId"), "healthcareProviderType", 0,
                    "isJoinable", false, "isUserAbleToJoin", false));
            return Reply.ok(State.map("appointmentId", id, "provisionalId", id, "doctorId", doctor.get("doctorId")));
        }));
    }

    /** The account holder's profile, or the dependant's record, whose id [patientId] is. */
    private static Map<String, Object> patient(Account a, String patientId) {
        if (a.id.equals(patientId)) {
            return a.profile;
        }
        for (Map<String, Object> member : a.familyMembers) {
            if (String.valueOf(member.get("contactId")).equals(patientId)) {
                return member;
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
