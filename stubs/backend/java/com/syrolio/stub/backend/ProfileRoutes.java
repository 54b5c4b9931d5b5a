package com.syrolio.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.syrolio.stub.backend.Routes.authed;

/**
 * Profile, family and partner-referral calls: the emergency contacts, dependants added to the
 * plan (within its places, a child with the GP practice given), a child's names updated, a guardianship document for a child, the guardianships of the account's adult members
 * (set which children a guardian looks after, remove a guardian) and the partner self-referral form.
 */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void install(StubBackend b) {
        State s = b.state;
        b.route("GET", "/api/?patient/profileCompletion/emergencyContactDetails", authed(s, (call, a) -> Reply.ok(a.emergencyContacts)));
        b.route("PUT", "/api/patient/family/guardianship", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            Map<String, Object> guardian = member(a, str(o, "guardianId"));
            if (guardian == null) {
                return Reply.error(404, "Unknown guardian");
            }
            List<Object> wards = new ArrayList<>((List<?>) guardian.getOrDefault("wards", new ArrayList<>()));
            for (JsonElement id : o.getAsJsonArray("wardsToRemove")) {
                wards.remove(id.getAsString());
            }
            for (JsonElement id : o.getAsJsonArray("wardsToAdd")) {
                if (member(a, id.getAsString()) == null) {
                    return Reply.error(404, "Unknown ward");
                }
                if (!wards.contains(id.getAsString())) {
                    wards.add(id.getAsString());
                }
            }
            guardian.put("wards", wards);
            return Reply.empty(200);
        }));
        b.route("DELETE", "/api/patient/guardianship", authed(s, (call, a) -> {
            Map<String, Object> guardian = member(a, str(call.obj(), "guardianId"));
            if (guardian == null) {
                return Reply.error(404, "Unknown guardian");
            }
            guardian.put("wards", new ArrayList<>());
            return Reply.empty(200);
        }));
        b.route("POST", "/api/patient/family/addUnder18Dependant", authed(s, (call, a) -> {
            Map<String, StubBackend.Part> parts = call.multipart();
            String[] fields = {"TitleId", "FirstName", "LastName", "GenderId", "BirthDate", "RelationshipId"};
            for (String field : fields) {
                if (part(parts, field) == null || part(parts, field).isBlank()) {
                    return Reply.json(400, State.map("message", "The request is invalid.", "field", field));
                }
            }
            Reply full = policyFull(a);
            if (full != null) {
                return full;
            }
            String id = s.newId();
            Map<String, Object> child = dependant(s, id, part(parts, "FirstName") + " " + part(parts, "LastName"),
                    part(parts, "BirthDate"), true);
            child.put("gpPractice", part(parts, "GpPractice"));
            a.familyMembers.add(child);
            return Reply.ok(State.map("patientId", id));
        }));
        b.route("PUT", "/api/patient/family/updateUnder18Dependant", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            for (String field : new String[]{"id", "firstName", "lastName"}) {
                if (str(o, field) == null || str(o, field).isBlank()) {
                    return Reply.json(400, State.map("message", "The request is invalid.", "field", field));
                }
            }
            Map<String, Object> child = member(a, str(o, "id"));
            if (child == null || !Boolean.TRUE.equals(child.get("isUnder18"))) {
                return Reply.error(404, "Unknown child");
            }
            child.put("fullName", str(o, "firstName").trim() + " " + str(o, "lastName").trim());
            child.put("preferredName", str(o, "preferredName"));
            return Reply.ok(State.map("patientId", child.get("contactId")));
        }));
        b.route("POST", "/api/patient/family/addOver18Dependant(?:NonAxa)?", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            for (String field : new String[]{"firstName", "lastName", "email", "birthDate"}) {
                if (str(o, field) == null || str(o, field).isBlank()) {
                    return Reply.json(400, State.map("message", "The request is invalid.", "field", field));
                }
            }
            Reply full = policyFull(a);
            if (full != null) {
                return full;
            }
            Map<String, Object> member = dependant(s, s.newId(), str(o, "firstName") + " " + str(o, "lastName"), str(o, "birthDate"), false);
            member.put("contactStatus", "Invited");
            member.put("email", str(o, "email"));
            a.familyMembers.add(member);
            return Reply.empty(200);
        }));
        b.route("POST", "/api/patient/guardianship/uploads", authed(s, (call, a) -> {
            Map<String, StubBackend.Part> parts = call.multipart();
            Map<String, Object> ward = member(a, part(parts, "wardId"));
            if (ward == null || !Boolean.TRUE.equals(ward.get("isUnder18"))) {
                return Reply.error(404, "Unknown child");
            }
            StubBackend.Part file = parts.get("file");
            if (file == null || file.data.length == 0) {
                return Reply.json(400, State.map("message", "A document is required."));
            }
            // The document waits for a check: the child's verification is pending until then.
            ward.put("verificationStatus", "Pending");
            a.verificationDocuments.add(State.map("wardId", ward.get("contactId"), "fileName", part(parts, "fileName"),
                    "size", file.data.length));
            return Reply.empty(200);
        }));
        b.route("POST", "/api/patient/referral/selfReferralForm", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            for (String field : new String[]{"firstName", "lastName", "email", "membershipIdentity", "phoneNumber", "dateOfBirth"}) {
                if (str(o, field) == null || str(o, field).isBlank()) {
                    return Reply.json(400, State.map("message", "The request is invalid.", "field", field));
                }
            }
            if (!o.has("declarationAccepted") || !o.get("declarationAccepted").getAsBoolean()) {
                return Reply.json(400, State.map("message", "The declaration must be accepted."));
            }
            s.referralForms.add(State.map("patientId", a.id, "firstName", str(o, "firstName"), "lastName", str(o, "lastName"),
                    "email", str(o, "email"), "membershipIdentity", str(o, "membershipIdentity"),
                    "phoneNumber", str(o, "phoneNumber"), "dateOfBirth", str(o, "dateOfBirth"),
                    "secondaryPhoneNumber", str(o, "secondaryPhonePicker")));
            return Reply.empty(200);
        }));
    }

    /** A refusal when the plan has no free place for one more member (the plan holder takes one). */
    private static Reply policyFull(Account a) {
        int included = ((Number) a.plan.getOrDefault("includedPeople", 1)).intValue();
        return 1 + a.familyMembers.size() >= included
                ? Reply.json(400, State.map("message", "There are no free places on this plan.")) : null;
    }

    private static Map<String, Object> dependant(State s, String id, String fullName, String birthDate, boolean under18) {
        return State.map("contactId", id, "contactStatus", "Registered", "dateOfBirth", birthDate, "fullName", fullName,
                "image", null, "isUnder18", under18, "memberType", "Dependant", "planSummaryDetailsMessage", "Covered by your plan",
                "referenceNumber", s.newReferenceNumber(), "validationState", "Validated", "verificationStatus", "Unverified",
                "wards", new ArrayList<>(), "isWard", under18);
    }

    /** A multipart text field; the app's converter sends text as a JSON string, in quotes. */
    private static String part(Map<String, StubBackend.Part> parts, String name) {
        StubBackend.Part part = parts.get(name);
        if (part == null) {
            return null;
        }
        String text = part.text().trim();
        return text.length() > 1 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
    }

    /** A family member of the account (its dependants or the plan holder itself) by contact id. */
    private static Map<String, Object> member(Account a, String contactId) {
        for (Map<String, Object> member : a.familyMembers) {
            if (member.get("contactId").equals(contactId)) {
                return member;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
