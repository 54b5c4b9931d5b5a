package com.syrolio.stub.backend;

import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookups that a notification's Join / View action needs: one appointment of the signed-in patient
 * by id, and the doctors (those named by the appointments the stand-in knows). Installed after
 * Routes, so the fixed appointment paths (upcoming, past, ...) match first.
 */
final class NotificationRoutes {

    private NotificationRoutes() {
    }

    static void install(StubBackend b) {
        State s = b.state;
        b.route("GET", "/api/patient/appointment/{id}", call -> {
            Account a = s.accountForAuthorization(call.header("Authorization"));
            if (a == null) {
                return Reply.json(401, State.map("message", "Authorization has been denied for this request."));
            }
            for (Map<String, Object> appointment : a.appointments) {
                if (call.pathParams.get(0).equals(appointment.get("id"))) {
                    return Reply.ok(appointment);
                }
            }
            return Reply.error(404, "Unknown appointment");
        });
        b.route("GET", "/api/doctor/profile/allDoctors", call -> {
            Map<Object, Map<String, Object>> doctors = new LinkedHashMap<>();
            for (Account account : s.accounts.values()) {
                for (Map<String, Object> appointment : account.appointments) {
                    Object id = appointment.get("doctorId");
                    if (id != null) {
                        doctors.putIfAbsent(id, State.map("doctorId", id, "doctorName", appointment.get("doctorName"),
                                "profileName", appointment.get("doctorName")));
                    }
                }
            }
            List<Map<String, Object>> out = new ArrayList<>(doctors.values());
            return Reply.ok(out);
        });
    }
}
