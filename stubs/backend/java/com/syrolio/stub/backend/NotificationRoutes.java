package com.syrolio.stub.backend;

import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.util.Map;

/**
 * The lookup that a notification's Join / View action needs: one appointment of the signed-in patient
 * by id (the doctors come from BookingRoutes). Installed after Routes, AppointmentRoutes and
 * BookingRoutes, so the fixed appointment paths (upcoming, past, bookingLocked, ...) match first.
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
    }
}
