package com.syrolio.stub.backend;

import com.google.gson.JsonObject;
import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.StubBackend.Call;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prescriptions: the patient's list (RequestManager.getPrescriptions), taking and leaving the
 * fulfilment lock (PrescriptionsService), the pharmacies near a postcode and the orders that fulfil a
 * prescription, at a pharmacy or posted to an address (PrescriptionProviderService). Seeds the signed-in patient's prescriptions (one for
 * the dependant, locked by another guardian) and a few pharmacies.
 */
final class PrescriptionRoutes {

    private static final Pattern POSTCODE = Pattern.compile("^([A-Z]{1,2})([0-9][A-Z0-9]?) ?([0-9])[A-Z]{2}$");

    private PrescriptionRoutes() {
    }

    static void install(StubBackend b) {
        State s = b.state;
        seed(s);
        b.route("GET", "/api/patient/prescription/", call -> {
            Account a = s.accountForAuthorization(call.header("Authorization"));
            return a == null ? denied() : Reply.ok(State.map("prescriptions", of(s, a)));
        });
        b.route("POST", "/api/patient/prescription/startFulfillment", call -> {
            Account a = s.accountForAuthorization(call.header("Authorization"));
            Map<String, Object> p = a == null ? null : find(s, a, call.obj(), "prescriptionId");
            if (p == null) {
                return a == null ? denied() : Reply.error(404, "Unknown prescription");
            }
            Object holder = p.get("fulfillerId");
            if (holder != null && !holder.equals(a.id)) {
                return Reply.ok(State.map("isPrescriptionFulfillmentInProgress", true,
                        "currentFulfillerFullName", p.get("currentFulfillerFullName")));
            }
            p.put("fulfillerId", a.id);
            p.put("isLockedForFulfillment", true);
            p.put("currentFulfillerFullName", a.profile.get("firstName") + " " + a.profile.get("surname"));
            return Reply.ok(State.map("isPrescriptionFulfillmentInProgress", false, "currentFulfillerFullName", null));
        });
        b.route("POST", "/api/patient/prescription/leaveFulfillment", call -> {
            Account a = s.accountForAuthorization(call.header("Authorization"));
            Map<String, Object> p = a == null ? null : find(s, a, call.obj(), "prescriptionId");
            if (p == null) {
                return a == null ? denied() : Reply.error(404, "Unknown prescription");
            }
            if (a.id.equals(p.get("fulfillerId"))) {
                unlock(p);
            }
            return Reply.empty(200);
        });
        b.route("GET", "/api/patient/prescription/pharmacies", call -> {
            if (s.accountForAuthorization(call.header("Authorization")) == null) {
                return denied();
            }
            String postcode = call.query.getOrDefault("postcode", "").trim().toUpperCase(Locale.UK);
            Matcher m = POSTCODE.matcher(postcode);
            if (!m.matches()) {
                return Reply.error(400, "Enter a valid UK postcode");
            }
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> pharmacy : s.pharmacies) {
                Matcher pm = POSTCODE.matcher((String) pharmacy.get("postcode"));
                if (pm.matches() && pm.group(1).equals(m.group(1))) {
                    Map<String, Object> copy = new java.util.LinkedHashMap<>(pharmacy);
                    // Miles: one a district apart, a tenth a sector apart.
                    copy.put("distance", Math.abs(district(pm.group(2)) - district(m.group(2)))
                            + Math.abs(Integer.parseInt(pm.group(3)) - Integer.parseInt(m.group(3))) / 10.0);
                    near.add(copy);
                }
            }
            near.sort(Comparator.comparingDouble(p -> (Double) p.get("distance")));
            return Reply.ok(near);
        });
        b.route("POST", "/api/patient/prescription/electronicPrescription", call -> pharmacyOrder(s, call, 0));
        b.route("POST", "/api/patient/prescription/fax", call -> pharmacyOrder(s, call, 2));
        b.route("POST", "/api/patient/prescription/delivery", call -> deliveryOrder(s, call, true));
        b.route("POST", "/api/patient/prescription/internationalDelivery", call -> deliveryOrder(s, call, false));
    }

    /**
     * An order posted to an address: one in the UK for delivery, one abroad for international
     * collection (else 422, the wrong country). The prescription is fulfilled and its lock released.
     */
    private static Reply deliveryOrder(State s, Call call, boolean uk) {
        Account a = s.accountForAuthorization(call.header("Authorization"));
        JsonObject body = call.obj();
        Map<String, Object> p = a == null ? null : find(s, a, body, "prescriptionId");
        Reply refused = refusal(a, p);
        if (refused != null) {
            return refused;
        }
        JsonObject address = body.has("deliveryAddress") && body.get("deliveryAddress").isJsonObject()
                ? body.getAsJsonObject("deliveryAddress") : new JsonObject();
        String line = text(address, "addressLine1");
        String postcode = text(address, "postcode");
        if (line.isEmpty() || postcode.isEmpty()) {
            return Reply.error(400, "Enter the delivery address");
        }
        if ("GB".equals(text(address, "countryId")) != uk) {
            return Reply.error(422, "Prescriptions cannot be sent to this country this way");
        }
        fulfilled(p, uk ? 1 : 3);
        p.put("fulfilmentType", "delivery");
        p.put("deliveryAddress", p.get("status") instanceof Number ? line + ", " + text(address, "city") + ", " + postcode
                : State.map("addressLine1", line, "city", text(address, "city"), "postcode", postcode, "countryId", text(address, "countryId")));
        return Reply.empty(200);
    }

    /**
     * The appointment's prescription as its details carry it: pending, or under the way it was
     * fulfilled (AppointmentRoutes.details).
     */
    static Map<String, Object> forAppointment(State s, Map<String, Object> appointment) {
        Map<String, Object> details = new java.util.LinkedHashMap<>();
        for (List<Map<String, Object>> list : s.prescriptions.values()) {
            for (Map<String, Object> p : list) {
                if (appointment.get("id") != null && appointment.get("id").equals(p.get("appointmentId"))) {
                    Map<String, Object> copy = new java.util.LinkedHashMap<>(p);
                    copy.put("prescriptionName", p.get("name"));
                    copy.put("issuedDate", p.get("issued"));
                    String key = "0".equals(p.get("status")) ? "unFulfilledPrescription"
                            : "1".equals(p.get("type")) ? "deliveryPrescription"
                            : "2".equals(p.get("type")) ? "faxPrescription"
                            : "3".equals(p.get("type")) ? "internationalPrescription" : "ePrescription";
                    details.put(key, copy);
                }
            }
        }
        return details;
    }

    /** Marks [p] fulfilled the given way and releases its lock; a quick consult's keeps its status a number. */
    private static void fulfilled(Map<String, Object> p, int type) {
        p.put("status", p.get("status") instanceof Number ? (Object) 1 : "1");
        p.put("type", String.valueOf(type));
        unlock(p);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /** Why an order for [p] is refused (unknown, another guardian's, no longer pending), or null. */
    private static Reply refusal(Account a, Map<String, Object> p) {
        if (p == null) {
            return a == null ? denied() : Reply.error(404, "Unknown prescription");
        }
        Object holder = p.get("fulfillerId");
        if (holder != null && !holder.equals(a.id)) {
            return Reply.error(409, "Another guardian is fulfilling this prescription");
        }
        if (!"0".equals(String.valueOf(p.get("status")))) {
            return Reply.error(409, "The prescription is not pending");
        }
        return null;
    }

    /** An order to a pharmacy: the prescription is fulfilled there and its lock is released. */
    private static Reply pharmacyOrder(State s, Call call, int type) {
        Account a = s.accountForAuthorization(call.header("Authorization"));
        JsonObject body = call.obj();
        Map<String, Object> p = a == null ? null : find(s, a, body, "prescriptionId");
        Reply refused = refusal(a, p);
        if (refused != null) {
            return refused;
        }
        String pharmacyId = body.has("pharmacyId") && !body.get("pharmacyId").isJsonNull() ? body.get("pharmacyId").getAsString() : "";
        for (Map<String, Object> pharmacy : s.pharmacies) {
            if (pharmacyId.equals(pharmacy.get("id"))) {
                fulfilled(p, type);
                p.put("fulfilmentType", "collection");
                p.put("requestedPharmacy", State.map("name", pharmacy.get("tradingName"), "tradingName", pharmacy.get("tradingName"),
                        "address", pharmacy.get("address"), "postcode", pharmacy.get("postcode")));
                return Reply.empty(200);
            }
        }
        return Reply.error(404, "Unknown pharmacy");
    }

    private static Reply denied() {
        return Reply.json(401, State.map("message", "Authorization has been denied for this request."));
    }

    private static void unlock(Map<String, Object> p) {
        p.remove("fulfillerId");
        p.put("isLockedForFulfillment", false);
        p.put("currentFulfillerFullName", null);
    }

    private static int district(String code) {
        return Integer.parseInt(code.replaceAll("[^0-9]", ""));
    }

    static List<Map<String, Object>> of(State s, Account a) {
        return s.prescriptions.computeIfAbsent(a.id, id -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(State s, Account a, JsonObject body, String key) {
        String id = body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
        for (Map<String, Object> p : of(s, a)) {
            if (p.get("id").equals(id)) {
                return p;
            }
        }
        // A quick consult's prescription (QuickConsultRoutes) is fulfilled the same way.
        for (Map<String, Object> request : s.treatmentRequests.getOrDefault(a.id, new ArrayList<>())) {
            Object p = request.get("prescription");
            if (p instanceof Map && id != null && id.equals(((Map<?, ?>) p).get("id"))) {
                return (Map<String, Object>) p;
            }
        }
        return null;
    }

    private static void seed(State s) {
        Account patient = s.accounts.get(State.PATIENT_EMAIL);
        if (patient == null || s.prescriptions.containsKey(patient.id)) {
            return;
        }
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        Object appointmentId = null;
        for (Map<String, Object> appointment : patient.appointments) {
            if ("4".equals(appointment.get("bookingStatus"))) {
                appointmentId = appointment.get("id");
            }
        }
        String child = patient.familyMembers.isEmpty() ? "Riley Morgan" : (String) patient.familyMembers.get(0).get("fullName");
        List<Map<String, Object>> list = of(s, patient);
        list.add(prescription(s, "Amoxicillin course", patient.id, "Alex Morgan", appointmentId, "0", now - day, now + 27 * day,
                State.map("name", "Amoxicillin", "dosage", "500 mg three times a day", "quantity", "21 capsules")));
        Map<String, Object> locked = prescription(s, "Salbutamol inhaler", s.newId(), child, null, "0", now - 2 * day, now + 26 * day,
                State.map("name", "Salbutamol", "dosage", "Two puffs when needed", "quantity", "1 inhaler"));
        locked.put("fulfillerId", s.newId());
        locked.put("isLockedForFulfillment", true);
        locked.put("currentFulfillerFullName", "Jamie Morgan");
        list.add(locked);
        Map<String, Object> done = prescription(s, "Hay fever tablets", patient.id, "Alex Morgan", null, "1", now - 40 * day, now - 12 * day,
                State.map("name", "Cetirizine", "dosage", "10 mg once a day", "quantity", "30 tablets"));
        done.put("type", "0");
        done.put("requestedPharmacy", State.map("name", "High Street Pharmacy", "address", "12 High Street", "postcode", "SW1A 2AB"));
        list.add(done);

        s.pharmacies.add(State.map("id", "ph-1", "externalId", "FA001", "tradingName", "High Street Pharmacy", "address", "12 High Street",
                "town", "London", "postcode", "SW1A 2AB", "country", "GB", "phoneNumber", "02079460001", "faxNumber", "02079460002",
                "acceptsElectronicPrescriptions", true));
        s.pharmacies.add(State.map("id", "ph-2", "externalId", "FA002", "tradingName", "Corner Chemist", "address", "3 Bridge Road",
                "town", "London", "postcode", "SW4 7AA", "country", "GB", "phoneNumber", "02079460003", "faxNumber", "02079460004",
                "acceptsElectronicPrescriptions", false));
        s.pharmacies.add(State.map("id", "ph-3", "externalId", "FA003", "tradingName", "Riverside Pharmacy", "address", "40 Quay Street",
                "town", "Manchester", "postcode", "M3 3HN", "country", "GB", "phoneNumber", "01619460005", "faxNumber", "01619460006",
                "acceptsElectronicPrescriptions", true));
    }

    private static Map<String, Object> prescription(State s, String name, String patientId, String patientName, Object appointmentId,
                                                    String status, long issued, long expires, Map<String, Object> medication) {
        List<Map<String, Object>> medications = new ArrayList<>();
        medications.add(medication);
        return State.map("id", s.newId(), "name", name, "patientId", patientId, "patientFullName", patientName,
                "appointmentId", appointmentId, "issued", State.utc(issued), "expiryDate", State.utc(expires),
                "isExpired", expires < System.currentTimeMillis(), "status", status, "type", null,
                "countryPrescriptionType", "1", "isLockedForFulfillment", false, "currentFulfillerFullName", null,
                "prescriptionMedications", medications);
    }
}
