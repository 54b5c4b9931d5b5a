package com.syrolio.stub.backend;

import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Map;

/**
 * Waiting room and video consultation: the video session of an appointment, leaving it, and the
 * device test result. The appointments also carry their start in the offset form that the waiting
 * room reads ("originalStartTimeWithOffset").
 */
public final class ConsultationRoutes {

    private ConsultationRoutes() {
    }

    static void install(StubBackend b) {
        State s = b.state;
        for (Account account : s.accounts.values()) {
            for (Map<String, Object> appointment : account.appointments) {
                if (!appointment.containsKey("originalStartTimeWithOffset") && appointment.get("start") != null) {
                    setStart(appointment, Instant.parse((String) appointment.get("start")).toEpochMilli());
                }
            }
        }
        // The app passes the appointment's id as "countryCode"; a session is opened per appointment
        // that the patient can join (in progress), with a fresh token on each call.
        b.route("GET", "/api/video/session", call -> {
            Account a = s.accountForAuthorization(call.header("Authorization"));
            if (a == null) {
                return Reply.json(401, State.map("message", "Authorization has been denied for this request."));
            }
            Map<String, Object> appointment = find(a, call.query.get("countryCode"));
            if (appointment == null) {
                return Reply.error(404, "Unknown appointment");
            }
            if (!"3".equals(String.valueOf(appointment.get("bookingStatus")))) {
                return Reply.error(409, "The consultation has not started");
            }
            appointment.put("patientInRoom", true);
            return Reply.ok(State.map("sessionId", "session-" + appointment.get("id"), "vonageToken", "T1==" + s.newId()));
        });
        b.route("PUT", "/api/patient/appointment/leave", call -> {
            Account a = s.accountForAuthorization(call.header("Authorization"));
            if (a == null) {
                return Reply.json(401, State.map("message", "Authorization has been denied for this request."));
            }
            Map<String, Object> appointment = find(a, call.obj().has("appointmentId") ? call.obj().get("appointmentId").getAsString() : null);
            if (appointment == null) {
                return Reply.error(404, "Unknown appointment");
            }
            appointment.put("patientInRoom", false);
            return Reply.empty(200);
        });
        // The device test: the last result is kept on the account (and on its appointment, if named).
        b.route("PUT", "/api/patient/waitingRoom", call -> {
            Account a = s.accountForAuthorization(call.header("Authorization"));
            if (a == null) {
                return Reply.json(401, State.map("message", "Authorization has been denied for this request."));
            }
            Map<String, Object> result = StubBackend.GSON.fromJson(call.body, Map.class);
            if (result == null || !(result.get("haveTestsBeenRun") instanceof Boolean)) {
                return Reply.error(400, "No test result");
            }
            // A test from the menu names no appointment; one from an appointment must name a known one.
            Object appointmentId = result.get("appointmentId");
            Map<String, Object> appointment = appointmentId == null ? null : find(a, appointmentId.toString());
            if (appointmentId != null && appointment == null) {
                return Reply.error(404, "Unknown appointment");
            }
            if (appointment != null) {
                appointment.put("waitingRoomTestResult", result);
            }
            a.waitingRoomTestResult = result;
            return Reply.ok(true);
        });
    }

    /** Sets the appointment's start, in the server's UTC form and in the offset form. */
    public static void setStart(Map<String, Object> appointment, long millis) {
        appointment.put("start", State.utc(millis));
        appointment.put("originalStartTime", State.utc(millis).replace("Z", ""));
        appointment.put("originalStartTimeWithOffset", Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).withNano(0).toString()
                .replace("Z", "+00:00"));
    }

    static Map<String, Object> find(Account a, String id) {
        for (Map<String, Object> appointment : a.appointments) {
            if (id != null && id.equals(appointment.get("id"))) {
                return appointment;
            }
        }
        return null;
    }
}
