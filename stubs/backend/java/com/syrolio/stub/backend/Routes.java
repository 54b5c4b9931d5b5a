package com.syrolio.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.State.ActivationCode;
import com.syrolio.stub.backend.StubBackend.Call;
import com.syrolio.stub.backend.StubBackend.Handler;
import com.syrolio.stub.backend.StubBackend.Part;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.syrolio.stub.backend.State.map;

/**
 * The paths that the app's Retrofit services and RequestManager call, each answered from the state.
 * Paths are matched without case. Some RequestManager URLs lack the "/" after "/api", hence "/api/?".
 */
final class Routes {

    private static final String[] VERIFICATION_STATUSES = {"Unverified", "Pending", "Verified"};
    private static final int TERMS_VERSION = 3;
    private static final long MAX_UPLOAD_BYTES = 10L * 1024 * 1024;

    private Routes() {
    }

    /** A handler that needs a signed-in patient. */
    interface Authed {
        Reply handle(Call call, Account account);
    }

    static void install(StubBackend b) {
        State s = b.state;

        // Start: configuration, feature flags and reference data.
        b.route("GET", "/api/configuration", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("video", State.map("provider", s.videoProvider));
            config.put("featureToggles", s.featureToggles);
            return Reply.ok(config);
        });
        b.route("GET", "/api/country", call -> Reply.ok(s.countries));
        b.route("GET", "/api/country/timezones", call -> Reply.ok(s.timezones));
        b.route("GET", "/api/title", call -> Reply.ok(s.titles));
        b.route("GET", "/api/title/under18", call -> Reply.ok(s.under18Titles));
        b.route("GET", "/api/gender", call -> Reply.ok(s.genders));
        b.route("GET", "/api/medicalHistory/medicalConditions", call -> Reply.ok(s.medicalConditions));
        b.route("GET", "/api/medicalHistory/allergies", call -> Reply.ok(s.allergies));
        b.route("GET", "/api/medicalHistory/medicines", call -> Reply.ok(s.medicines));
        b.route("GET", "/api/medicalHistory/socialHistoryOptions", call -> Reply.ok(s.socialHistoryOptions));
        b.route("GET", "/api/relationship", call -> Reply.ok(s.relationships));
        b.route("GET", "/api/technicalSupportInfo", call -> Reply.ok(map(
                "technicalIssuesEnabled", s.technicalIssuesEnabled, "technicalIssuesText", s.technicalIssuesText)));

        // Sign-in (auth host).
        b.route("POST", "/Token", call -> token(s, call.form()));

        // Profile.
        b.route("GET", "/api/patient/profile", authed(s, (call, a) -> Reply.ok(a.profile)));
        b.route("PUT", "/api/patient/profile", authed(s, (call, a) -> {
            copy(call.obj(), a.profile, "firstName", "surname", "dateOfBirth", "gender", "title", "nhsNumber", "gpPractice",
                    "gpPracticeId", "gpPracticeNacsCode", "dontHaveRegisteredGp", "sexAtBirth", "addressLine1", "addressLine2",
                    "city", "postcode", "countryId");
            derive(s, a);
            return Reply.ok(a.profile);
        }));
        b.route("PUT", "/api/patient/profile/address", authed(s, (call, a) -> updateAddress(s, a, call.obj())));
        b.route("PUT", "/api/patient/profile/email", authed(s, (call, a) -> updateEmail(s, a, call.obj())));
        b.route("PUT", "/api/patient/profile/mobilePhone", authed(s, (call, a) -> updateMobilePhone(s, a, call.obj())));
        b.route("PUT", "/api/patient/profile/otherPhone", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            String prefixId = str(o, "otherPhonePrefixId");
            String number = str(o, "otherPhone", "otherPhoneNumber");
            if (number != null && !number.isBlank() && s.country(prefixId) == null) {
                return invalid("otherPhonePrefixId", 1002, "Other phone prefix is required.");
            }
            boolean clear = number == null || number.isBlank();
            a.profile.put("otherPhone", clear ? null : number.replace(" ", ""));
            a.profile.put("otherPhonePrefixId", clear ? null : prefixId);
            derive(s, a);
            return Reply.empty(200);
        }));

        // Sign-up.
        b.route("POST", "/api/patient/signup/requestOneTimeAccessCode", call -> {
            JsonObject o = call.obj();
            String prefixId = str(o, "mobilePhonePrefixId");
            String number = str(o, "mobilePhoneNumber", "mobilePhone");
            if (s.country(prefixId) == null) {
                return invalid("mobilePhonePrefixId", 1002, "Mobile phone prefix is required.");
            }
            if (number == null || !number.replace(" ", "").matches("\\d{6,15}")) {
                return invalid("mobilePhone", 1002, "Mobile phone is required.");
            }
            s.newOneTimeCode(prefixId, number);
            return Reply.empty(200);
        });
        b.route("GET", "/api/patient/signup/activationStatus", call -> {
            Account a = s.accountForAuthorization(call.header("Authorization"));
            String reference = call.query.get("referenceNumber");
            if (a == null && reference != null) {
                a = s.accountByReference(reference);
            }
            if (a == null) {
                return unauthorized();
            }
            String message = "Validated".equals(a.validationState) ? null : "Your membership is being checked.";
            return Reply.ok(map("message", message, "validationState", a.validationState));
        });
        b.route("POST", "/api/patient/signup/verifyActivationCode", call -> verifyActivationCode(s, call.obj()));
        b.route("POST", "/api/patient/signup/verifyDateOfBirth", call -> verifyDateOfBirth(s, call.obj()));
        b.route("POST", "/api/patient/signup/createAccountFromLead", call -> createAccount(s, call.obj(), 1));
        b.route("POST", "/api/patient/signup/createOver18Account", call -> createAccount(s, call.obj(), 3));
        b.route("POST", "/api/patient/signup/createAccountFromCorporateVoucher", call -> createAccount(s, call.obj(), 2));
        b.route("POST", "/api/patient/signup/createAccountForAxaHp", call -> createAccount(s, call.obj(), 4));
        b.route("POST", "/api/patient/signup/updateCreateAccountRequest", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            if (!a.referenceNumber.equalsIgnoreCase(String.valueOf(str(o, "dcaReferenceNumber")))) {
                return invalid("dcaReferenceNumber", 1002, "The reference number does not match the account.");
            }
            String firstName = str(o, "firstName");
            String lastName = str(o, "lastName");
            String dateOfBirth = isoDate(str(o, "dateOfBirth"));
            if (blank(firstName) || blank(lastName) || dateOfBirth == null) {
                return invalid(blank(firstName) ? "firstName" : blank(lastName) ? "surname" : "dateOfBirth", 1002, "Field is required.");
            }
            a.profile.put("firstName", firstName);
            a.profile.put("surname", lastName);
            a.profile.put("dateOfBirth", dateOfBirth + "T00:00:00");
            derive(s, a);
            return Reply.empty(200);
        }));
        b.route("POST", "/api/patient/signup/sendActivationCode", call -> {
            String email = str(call.obj(), "email");
            if (!validEmail(email)) {
                return invalid("email", 1004, "Invalid email.");
            }
            // Always answers the same, so that the answer does not tell which emails are known.
            for (ActivationCode code : s.activationCodes.values()) {
                if (!code.used && email.equalsIgnoreCase(code.email)) {
                    s.sentActivationCodes.put(email.toLowerCase(Locale.ROOT), code.code);
                }
            }
            return Reply.empty(200);
        });
        b.route("GET", "/api/patient/signup/termsAndConditions/{country}/{language}", call -> {
            Map<String, Object> country = s.country(call.pathParams.get(0));
            if (country == null) {
                return Reply.error(404, "Unknown country " + call.pathParams.get(0));
            }
            String language = call.pathParams.get(1).toLowerCase(Locale.ROOT);
            return Reply.ok(map(
                    "termsAndConditions", termsText(country, language),
                    "ukJurisdiction", jurisdictionText(),
                    "termsAndConditionsUrl", termsUrl(country, language)));
        });
        b.route("GET", "/api/patient/plan", authed(s, (call, a) -> Reply.ok(a.plan)));
        b.route("GET", "/api/patient/family", authed(s, (call, a) -> Reply.ok(family(a))));

        // Terms and conditions.
        b.route("GET", "/api/patient/termsandconditions", authed(s, (call, a) -> Reply.ok(map(
                "termsAndConditionsText", termsText(country(s, a), "en"), "ukJurisdictionText", jurisdictionText()))));
        b.route("PUT", "/api/patient/termsandconditions/acceptTermsAndConditionsAndUKJurisdiction", authed(s, (call, a) -> {
            a.acceptedTermsAndConditions = true;
            a.acceptedAnyTermsAndConditions = true;
            return Reply.empty(200);
        }));
        b.route("GET", "/api/patient/TermsAndConditions/GetText", authed(s, (call, a) ->
                Reply.ok(termsUrl(country(s, a), "en"))));

        // Profile completion.
        b.route("GET", "/api/?patient/profileCompletion/status", authed(s, (call, a) ->
                Reply.ok(map("profileCompletionStatus", a.profileCompletionStatus))));
        b.route("PUT", "/api/?patient/profileCompletion/contactDetails", authed(s, (call, a) -> completeContactDetails(s, a, call.obj())));
        b.route("POST", "/api/?patient/profileCompletion/emergencyContactDetails", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            if (blank(str(o, "name"))) {
                return invalid("name", 1002, "Name is required.");
            }
            if (blank(str(o, "phoneNumber")) || s.country(str(o, "phonePrefixId")) == null) {
                return invalid("phoneNumber", 1002, "Phone number is required.");
            }
            String id = blank(str(o, "id")) ? s.newId() : str(o, "id");
            a.emergencyContacts.removeIf(contact -> id.equals(contact.get("id")));
            Map<String, Object> contact = map("id", id, "name", str(o, "name"), "patientId", a.id,
                    "phoneNumber", str(o, "phoneNumber").replace(" ", ""),
                    "phonePrefix", s.country(str(o, "phonePrefixId")).get("phonePrefix"), "phonePrefixId", str(o, "phonePrefixId"));
            a.emergencyContacts.add(contact);
            a.profileCompletionStatus |= 4;
            return Reply.ok(contact);
        }));
        b.route("PUT", "/api/?patient/profileCompletion/gpDetails", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            boolean noGp = bool(o, "dontHaveRegisteredGp");
            if (!noGp && blank(str(o, "gpPractice"))) {
                return invalid("gpPractice", 1002, "A GP practice is required.");
            }
            a.profile.put("dontHaveRegisteredGp", noGp);
            a.profile.put("gpPractice", noGp ? null : str(o, "gpPractice"));
            a.profile.put("gpPracticeId", noGp ? null : str(o, "gpPracticeId"));
            a.profile.put("gpPracticeNacsCode", noGp ? null : str(o, "gpPracticeNacsCode"));
            a.profileCompletionStatus |= 2;
            return Reply.empty(200);
        }));

        // Identity verification.
        b.route("GET", "/api/patient/verification/status", authed(s, (call, a) -> Reply.ok(map(
                "verificationStatus", a.verificationStatus, "patientNeedsVerification", a.verificationStatus == 0,
                "updatedVerificationStatus", VERIFICATION_STATUSES[a.verificationStatus]))));
        b.route("PUT", "/api/?patient/verification/beginVerificationProcess", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            if (!"GB".equalsIgnoreCase(str(o, "countryId"))) {
                return invalid("countryId", 1017, "Verification is not available for this country.");
            }
            if (blank(str(o, "postcode"))) {
                return invalid("postcode", 1016, "Invalid postcode.");
            }
            a.verificationAddress = new LinkedHashMap<>();
            copy(o, a.verificationAddress, "applicationId", "houseNumber", "streetName", "addressLine1", "addressLine2",
                    "city", "postcode", "countryId", "phoneNumber");
            if (a.verificationStatus == 0) {
                a.verificationStatus = 1;
            }
            // The identity-capture SDK starts its flow with a token issued for this verification.
            a.verificationSdkToken = s.newToken();
            return Reply.ok(map("sdkToken", a.verificationSdkToken));
        }));
        b.route("POST", "/api/patient/verification/photoId", authed(s, (call, a) -> {
            Map<String, Part> parts = call.multipart();
            Part file = null;
            for (Part part : parts.values()) {
                if (part.filename != null) {
                    file = part;
                }
            }
            if (file == null) {
                return invalid("file", 1002, "File is required.");
            }
            String type = file.contentType == null ? "" : file.contentType.toLowerCase(Locale.ROOT);
            if (!type.startsWith("image/") && !type.equals("application/pdf")) {
                return invalid("file", 1011, "Unsupported file type.");
            }
            if (file.data.length > MAX_UPLOAD_BYTES) {
                return invalid("file", 1012, "File too large.");
            }
            a.verificationDocuments.add(map("id", s.newId(), "title", parts.containsKey("title") ? parts.get("title").text() : null,
                    "fileName", file.filename, "contentType", type, "size", file.data.length,
                    "uploadDate", State.utc(System.currentTimeMillis())));
            return Reply.empty(200);
        }));
        b.route("POST", "/api/patient/verification/profilePhoto", authed(s, (call, a) -> {
            Part photo = call.multipart().get("photo");
            if (photo == null || photo.data.length == 0) {
                return invalid("photo", 1002, "Photo is required.");
            }
            if (photo.data.length > MAX_UPLOAD_BYTES) {
                return invalid("photo", 1012, "File too large.");
            }
            a.profile.put("photo", Base64.getEncoder().encodeToString(photo.data));
            return Reply.empty(200);
        }));

        // Push notifications (registration, update, and removal on log-out).
        b.route("POST", "/api/patient/pushnotification", authed(s, (call, a) -> {
            String handle = call.query.get("handle");
            if (blank(handle)) {
                return invalid("handle", 1002, "Handle is required.");
            }
            String registrationId = s.newId();
            a.pushRegistrations.put(registrationId, map("registrationId", registrationId, "handle", handle, "platform", null));
            return Reply.ok(map("registrationId", registrationId));
        }));
        b.route("PUT", "/api/patient/pushnotification", authed(s, (call, a) -> {
            Map<String, Object> registration = a.pushRegistrations.get(call.query.get("registrationId"));
            if (registration == null) {
                return Reply.error(404, "Unknown registration");
            }
            copy(call.obj(), registration, "platform", "handle");
            return Reply.empty(200);
        }));
        b.route("DELETE", "/api/patient/pushnotification", authed(s, (call, a) ->
                a.pushRegistrations.remove(call.query.get("registrationId")) == null
                        ? Reply.error(404, "Unknown registration") : Reply.empty(200)));

        // Cookie consent.
        b.route("GET", "/api/patient/cookies/consent", authed(s, (call, a) ->
                a.id.equals(call.query.get("userId")) ? Reply.ok(a.cookieConsents) : Reply.error(403, "Not your consent")));
        b.route("POST", "/api/patient/cookies/consent", authed(s, (call, a) -> {
            JsonObject o = call.obj();
            JsonObject subject = o.has("subject") && o.get("subject").isJsonObject() ? o.getAsJsonObject("subject") : new JsonObject();
            if (!a.id.equals(str(subject, "id"))) {
                return Reply.error(403, "Not your consent");
            }
            if (!o.has("preferences") || !o.get("preferences").isJsonObject()) {
                return invalid("preferences", 1002, "Preferences are required.");
            }
            JsonObject preferences = o.getAsJsonObject("preferences");
            Map<String, Object> consent = map("id", s.newId(), "subject_id", a.id, "timestamp", State.utc(System.currentTimeMillis()));
            for (String purpose : new String[]{"necessary", "functionality", "experience", "measurement", "marketing"}) {
                consent.put(purpose, preferences.has(purpose) && preferences.get(purpose).getAsBoolean());
            }
            a.cookieConsents.add(0, consent);
            return Reply.ok(map("id", consent.get("id"), "subject_id", a.id, "timestamp", consent.get("timestamp")));
        }));

        // Home page and what it shows.
        b.route("GET", "/api/patient/homePage", authed(s, (call, a) -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            banners.add(map("name", "book-appointment"));
            banners.add(map("name", "my-health"));
            if (Boolean.TRUE.equals(s.featureToggles.get("quickConsults"))) {
                banners.add(map("name", "quick-consult"));
            }
            if (Boolean.TRUE.equals(a.profile.get("isAxaHp")) || String.valueOf(a.profile.get("dcaUserType")).startsWith("Axa")) {
                banners.add(map("name", "axa-self-referral"));
            }
            List<Map<String, Object>> next = new ArrayList<>();
            for (Map<String, Object> appointment : upcoming(a)) {
                if (next.size() < 2) {
                    next.add(map("appointmentId", appointment.get("id"), "clinicianName", appointment.get("doctorName"),
                            "start", appointment.get("start")));
                }
            }
            return Reply.ok(map("homeScreen", map("banners", banners, "nextAppointments", next)));
        }));
        b.route("GET", "/api/myHealth/sections", authed(s, (call, a) -> Reply.ok(map("sections", s.myHealthSections))));
        b.route("GET", "/api/patient/appointment/upcoming", authed(s, (call, a) -> Reply.ok(upcoming(a))));
        b.route("GET", "/api/patient/appointment/past", authed(s, (call, a) -> {
            List<Map<String, Object>> past = new ArrayList<>(a.appointments);
            past.removeAll(upcoming(a));
            return Reply.ok(past);
        }));
        b.route("GET", "/api/patient/appointment/healthReview/availability", authed(s, (call, a) -> {
            boolean booked = upcoming(a).stream().anyMatch(appointment -> "HEALTH_REVIEW".equals(appointment.get("clinicalServiceType")));
            return Reply.ok(map("isHealthReviewAvailable", benefitIds(a).contains("2") && !booked));
        }));
        b.route("GET", "/api/planBenefits", authed(s, (call, a) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : call.queryAll("id")) {
                if (s.planBenefits.containsKey(id.trim())) {
                    out.add(s.planBenefits.get(id.trim()));
                }
            }
            return Reply.ok(out);
        }));
        b.route("GET", "/api/planbenefits/getByPatientId", authed(s, (call, a) -> {
            String patientId = call.query.get("patientId");
            boolean ownFamily = a.id.equals(patientId)
                    || a.familyMembers.stream().anyMatch(member -> String.valueOf(member.get("contactId")).equals(patientId));
            if (!ownFamily) {
                return Reply.error(403, "Not a member of your plan");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : benefitIds(a)) {
                if (s.planBenefits.containsKey(id)) {
                    out.add(s.planBenefits.get(id));
                }
            }
            return Reply.ok(out);
        }));
        b.route("GET", "/api/patient/uploads", authed(s, (call, a) -> Reply.ok(a.uploads)));

        // Analytics user properties read after sign-in.
        b.route("GET", "/api/patient/analytics/amplitude/userProperties", authed(s, (call, a) -> Reply.ok(analytics(a))));
        b.route("GET", "/api/patient/analytics/braze/userAttributes", authed(s, (call, a) -> Reply.ok(analytics(a))));
    }

    // Handlers too long to stay inline.

    /** The token endpoint: grant_type "password" (username, password) or "refresh_token" (refresh_token). */
    private static Reply token(State s, Map<String, String> form) {
        String grantType = form.get("grant_type");
        Account account;
        if ("password".equals(grantType)) {
            account = s.account(form.get("username"));
            if (account == null || !account.password.equals(form.get("password"))) {
                return tokenError("The user name or password is incorrect.");
            }
            if (olderThan(form.get("version"), s.minimumAppVersion)) {
                return Reply.json(400, map("error", "3002", "error_description", "upgrade_required",
                        "errorMessage", "This version of the app is no longer supported."));
            }
            if (account.paymentRequired) {
                return Reply.json(400, map("error", "2020", "error_description", "payment_required",
                        "errorMessage", s.paymentRequiredMessage));
            }
        } else if ("refresh_token".equals(grantType)) {
            String refreshToken = form.get("refresh_token");
            account = refreshToken == null ? null : s.refreshTokens.remove(refreshToken);
            if (account == null) {
                return tokenError("The refresh token is invalid or has expired.");
            }
        } else {
            return Reply.json(400, map("error", "1001", "error_description", "unsupported_grant_type",
                    "errorMessage", "unsupported_grant_type"));
        }
        String[] tokens = new String[2];
        State.Session session = s.issueSession(account, tokens);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", tokens[0]);
        out.put("token_type", "bearer");
        out.put("expires_in", (int) ((session.expiresAt - session.issuedAt) / 1000));
        out.put("refresh_token", tokens[1]);
        out.put("as:client_id", form.get("client_id"));
        out.put("userName", account.email);
        out.put("userId", account.id);
        out.put("role", "Patient");
        out.put("activePolicyId", account.activePolicyId);
        out.put("planBenefitIds", account.planBenefitIds);
        out.put("isPublicHealthPatient", false);
        out.put("hasUserGivenConsentToAnyNotification", account.hasUserGivenConsentToAnyNotification);
        out.put("acceptedTermsAndConditions", account.acceptedTermsAndConditions);
        out.put("acceptedAnyTermsAndConditions", account.acceptedAnyTermsAndConditions);
        out.put("hasUsedCorporateActivationCode", account.hasUsedCorporateActivationCode);
        out.put("profileCompletionStatus", account.profileCompletionStatus);
        out.put("referenceNumber", account.referenceNumber);
        out.put("brandName", account.brandName);
        out.put("languageCode", "en");
        out.put("timeZoneId", "GMT Standard Time");
        out.put(".issued", State.httpDate(session.issuedAt));
        out.put(".expires", State.httpDate(session.expiresAt));
        return Reply.ok(out);
    }

    /** Whether the dotted version (missing counts as oldest) is below the minimum. */
    private static boolean olderThan(String version, String minimum) {
        String[] a = version == null ? new String[0] : version.split("\\.");
        String[] b = minimum.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseOr0(a[i]) : 0;
            int y = i < b.length ? parseOr0(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int parseOr0(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Error body of the token endpoint: "error" carries the numeric code the login mapper reads (2002 wrong credentials). */
    private static Reply tokenError(String description) {
        return Reply.json(400, map("error", "2002", "error_description", description, "errorMessage", description));
    }

    private static Reply verifyActivationCode(State s, JsonObject o) {
        ActivationCode code = activationCode(s, str(o, "activationCode"));
        if (code == null || code.used) {
            return Reply.ok(map("validationResultStatus", "Invalid", "activationCodeInformation", null));
        }
        // The app passes brandId as the country of the sign-up terms (termsAndConditions/{country}/{language}).
        Map<String, Object> information = map("codeType", String.valueOf(code.type), "brandId", "GB",
                "brandAccountSimpleName", "Telehealth", "languagePreferenceId", "en", "logoUrl", null,
                "externalSourceSystemName", null);
        if (code.failedDateOfBirthAttempts >= State.MAX_DATE_OF_BIRTH_ATTEMPTS) {
            return Reply.ok(map("validationResultStatus", "Locked", "activationCodeInformation", information));
        }
        String dateOfBirth = isoDate(str(o, "dateOfBirth"));
        if (code.dateOfBirth != null && code.dateOfBirth.equals(dateOfBirth)) {
            code.dateOfBirthVerified = true;
        }
        boolean needsDateOfBirth = code.dateOfBirth != null && !code.dateOfBirthVerified;
        return Reply.ok(map("validationResultStatus", needsDateOfBirth ? "RequiresDateOfBirth" : "Valid",
                "activationCodeInformation", information));
    }

    private static Reply verifyDateOfBirth(State s, JsonObject o) {
        ActivationCode code = activationCode(s, str(o, "activationCode"));
        if (code == null || code.used) {
            return invalid("activationCode", 2002, "The activation code is not recognised.");
        }
        if (code.failedDateOfBirthAttempts >= State.MAX_DATE_OF_BIRTH_ATTEMPTS) {
            return invalid("activationCode", 2019, "Too many incorrect dates of birth.");
        }
        if (code.dateOfBirth == null || code.dateOfBirth.equals(isoDate(str(o, "dateOfBirth")))) {
            code.dateOfBirthVerified = true;
            return Reply.ok(map("success", true, "errors", null));
        }
        code.failedDateOfBirthAttempts++;
        return code.failedDateOfBirthAttempts >= State.MAX_DATE_OF_BIRTH_ATTEMPTS
                ? invalid("activationCode", 2019, "Too many incorrect dates of birth.")
                : invalid("dateOfBirth", 2018, "The date of birth does not match.");
    }

    /** Creates an account from an activation code; codeType 4 stands for the partner codes 4 to 6. */
    private static Reply createAccount(State s, JsonObject o, int codeType) {
        ActivationCode code = activationCode(s, str(o, "activationCode"));
        if (code == null || code.used || (codeType == 4 ? code.type < 4 : code.type != codeType)) {
            return invalid("activationCode", 2002, "The activation code is not recognised.");
        }
        if (code.failedDateOfBirthAttempts >= State.MAX_DATE_OF_BIRTH_ATTEMPTS) {
            return invalid("activationCode", 2019, "Too many incorrect dates of birth.");
        }
        String dateOfBirth = isoDate(str(o, "dateOfBirth"));
        if (code.dateOfBirth != null && !code.dateOfBirthVerified && !code.dateOfBirth.equals(dateOfBirth)) {
            return invalid("dateOfBirth", 2018, "The date of birth does not match.");
        }
        String email = str(o, "email");
        if (!validEmail(email)) {
            return invalid("email", 1004, "Invalid email.");
        }
        if (s.account(email) != null) {
            return invalid("email", 2001, "This email is already in use.");
        }
        String password = str(o, "password");
        int passwordError = passwordError(password);
        if (passwordError != 0) {
            return invalid("password", passwordError, "The password does not meet the rules.");
        }
        String prefixId = str(o, "mobilePhonePrefixId");
        String number = str(o, "mobilePhoneNumber");
        String oneTimeCode = str(o, "oneTimeAccessCode");
        if (oneTimeCode == null || !oneTimeCode.equals(s.oneTimeCode(prefixId, number))) {
            return invalid("oneTimeAccessCode", 2006, "The one-time access code is not valid.");
        }
        if (!bool(o, "acceptTermsAndConditions") || !bool(o, "acceptUkJurisdiction")) {
            return invalid("acceptTermsAndConditions", 1002, "The terms and conditions must be accepted.");
        }
        s.oneTimeCodes.remove(State.phoneKey(prefixId, number));
        String firstName = blank(str(o, "firstName")) ? code.firstName : str(o, "firstName");
        String lastName = blank(str(o, "lastName")) ? code.lastName : str(o, "lastName");
        Account a = s.addAccount(email.trim(), password, firstName, lastName,
                dateOfBirth != null ? dateOfBirth : code.dateOfBirth, code.policyId, code.planBenefitIds);
        a.acceptedTermsAndConditions = true;
        a.acceptedAnyTermsAndConditions = true;
        // The token's corporate-code claim marks a voucher sign-up whose plan is still to be paid:
        // a voucher that comes with a policy signs in as any covered patient.
        a.hasUsedCorporateActivationCode = code.type == 2 && code.policyId == null;
        a.profile.put("activationCode", code.code);
        a.profile.put("mobilePhonePrefixId", prefixId);
        a.profile.put("mobilePhone", number.replace(" ", ""));
        a.profile.put("isAxaHp", code.type >= 4);
        a.profile.put("dcaUserType", code.type == 4 ? "AxaHP" : code.type == 5 ? "AxaLC" : code.type == 6 ? "AxaLCBarclays" : "Other");
        JsonObject permissions = o.has("contactPermissions") && o.get("contactPermissions").isJsonObject()
                ? o.getAsJsonObject("contactPermissions") : new JsonObject();
        a.hasUserGivenConsentToAnyNotification = "1".equals(str(permissions, "contactMeViaEmail"))
                || "1".equals(str(permissions, "contactMeViaSms"));
        derive(s, a);
        code.used = true;
        return Reply.ok(map("referenceNumber", a.referenceNumber));
    }

    private static Reply updateAddress(State s, Account a, JsonObject o) {
        if (blank(str(o, "addressLine1"))) {
            return invalid("addressLine1", 1002, "Address is required.");
        }
        if (blank(str(o, "city"))) {
            return invalid("city", 1002, "City is required.");
        }
        if (blank(str(o, "postcode"))) {
            return invalid("postcode", 1016, "Invalid postcode.");
        }
        if (s.country(str(o, "countryId")) == null) {
            return invalid("countryId", 1002, "Country is required.");
        }
        copy(o, a.profile, "addressLine1", "addressLine2", "city", "postcode", "countryId");
        derive(s, a);
        return Reply.empty(200);
    }

    private static Reply updateEmail(State s, Account a, JsonObject o) {
        String email = str(o, "email");
        // The app checks the password itself and sends the email alone; a password sent along is checked.
        if (o.has("password") && !a.password.equals(str(o, "password"))) {
            return invalid("password", 2003, "The password is incorrect.");
        }
        if (!validEmail(email)) {
            return invalid("email", 1004, "Invalid email.");
        }
        Account owner = s.account(email);
        if (owner != null && owner != a) {
            return invalid("email", 2001, "This email is already in use.");
        }
        s.accounts.remove(a.email.toLowerCase(Locale.ROOT));
        a.email = email.trim();
        s.accounts.put(a.email.toLowerCase(Locale.ROOT), a);
        a.profile.put("email", a.email);
        return Reply.empty(200);
    }

    private static Reply updateMobilePhone(State s, Account a, JsonObject o) {
        String prefixId = str(o, "mobilePhonePrefixId");
        String number = str(o, "mobilePhoneNumber", "mobilePhone", "phoneNumber");
        String oneTimeCode = str(o, "oneTimeAccessCode");
        if (number == null || oneTimeCode == null || !oneTimeCode.equals(s.oneTimeCode(prefixId, number))) {
            return invalid("oneTimeAccessCode", 2006, "The one-time access code is not valid.");
        }
        s.oneTimeCodes.remove(State.phoneKey(prefixId, number));
        a.profile.put("mobilePhonePrefixId", prefixId);
        a.profile.put("mobilePhone", number.replace(" ", ""));
        derive(s, a);
        return Reply.empty(200);
    }

    private static Reply completeContactDetails(State s, Account a, JsonObject o) {
        if (blank(str(o, "mobilePhone")) || s.country(str(o, "mobilePhonePrefixId")) == null) {
            return invalid("mobilePhone", 1002, "Mobile phone is required.");
        }
        if (isoDate(str(o, "dateOfBirth")) == null) {
            return invalid("dateOfBirth", 1006, "Invalid date of birth.");
        }
        if (blank(str(o, "addressLine1")) || blank(str(o, "city"))) {
            return invalid(blank(str(o, "addressLine1")) ? "addressLine1" : "city", 1002, "Address is required.");
        }
        if (blank(str(o, "postCode"))) {
            return invalid("postcode", 1016, "Invalid postcode.");
        }
        if (s.country(str(o, "countryId")) == null) {
            return invalid("countryId", 1002, "Country is required.");
        }
        copy(o, a.profile, "mobilePhonePrefixId", "addressLine1", "city", "countryId", "title", "gender");
        a.profile.put("mobilePhone", str(o, "mobilePhone").replace(" ", ""));
        a.profile.put("postcode", str(o, "postCode"));
        a.profile.put("dateOfBirth", isoDate(str(o, "dateOfBirth")) + "T00:00:00");
        derive(s, a);
        a.profileCompletionStatus |= 1;
        return Reply.empty(200);
    }

    // Shared helpers.

    /** The handler, answered only for the patient that the bearer token names (401 otherwise). */
    static Handler authed(State s, Authed handler) {
        return call -> {
            Account account = s.accountForAuthorization(call.header("Authorization"));
            return account == null ? unauthorized() : handler.handle(call, account);
        };
    }

    private static Reply unauthorized() {
        return Reply.json(401, map("message", "Authorization has been denied for this request."));
    }

    /** A validation error as the app reads it: modelState field to [{errorCode, message}]. */
    private static Reply invalid(String field, int code, String message) {
        List<Map<String, Object>> errors = new ArrayList<>();
        errors.add(map("errorCode", String.valueOf(code), "message", message));
        return Reply.json(400, map("message", "The request is invalid.", "modelState", map(field, errors)));
    }

    /** The first of the keys that holds a non-null value, as text. */
    private static String str(JsonObject o, String... keys) {
        for (String key : keys) {
            JsonElement value = o.get(key);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return null;
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    private static boolean blank(String text) {
        return text == null || text.isBlank();
    }

    /** Copies the given keys that the JSON object holds into the map, as plain Java values. */
    private static void copy(JsonObject from, Map<String, Object> to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.put(key, plain(from.get(key)));
            }
        }
    }

    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && Math.abs(d) < Long.MAX_VALUE ? (Object) p.getAsLong() : d;
            }
            return p.getAsString();
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) {
                list.add(plain(item));
            }
            return list;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            m.put(entry.getKey(), plain(entry.getValue()));
        }
        return m;
    }

    /** Recomputes the profile fields that follow from others: names, country, phone prefixes. */
    private static void derive(State s, Account a) {
        Map<String, Object> p = a.profile;
        p.put("fullName", p.get("firstName") + " " + p.get("surname"));
        Map<String, Object> country = s.country(String.valueOf(p.get("countryId")));
        p.put("country", country);
        p.put("countryName", country == null ? null : country.get("name"));
        Map<String, Object> mobile = s.country(String.valueOf(p.get("mobilePhonePrefixId")));
        p.put("mobilePhonePrefix", mobile == null ? null : mobile.get("phonePrefix"));
        Map<String, Object> other = s.country(String.valueOf(p.get("otherPhonePrefixId")));
        p.put("otherPhonePrefix", other == null ? null : other.get("phonePrefix"));
        p.put("genderName", name(s.genders, p.get("gender")));
        p.put("titleName", name(s.titles, p.get("title")));
    }

    private static Object name(List<Map<String, Object>> list, Object id) {
        for (Map<String, Object> item : list) {
            if (String.valueOf(item.get("id")).equals(String.valueOf(id))) {
                return item.get("name");
            }
        }
        return null;
    }

    private static ActivationCode activationCode(State s, String code) {
        return code == null ? null : s.activationCodes.get(code.trim().toUpperCase(Locale.ROOT));
    }

    /** yyyy-MM-dd from "yyyy-MM-dd...", or from "dd/MM/yyyy"; null when neither. */
    private static String isoDate(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        if (t.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return t.substring(0, 10);
        }
        if (t.matches("\\d{2}/\\d{2}/\\d{4}")) {
            return t.substring(6) + "-" + t.substring(3, 5) + "-" + t.substring(0, 2);
        }
        return null;
    }

    private static boolean validEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** 0 when the password follows the rules, else the error code of the first rule it breaks. */
    private static int passwordError(String password) {
        if (password == null || password.length() < 8) {
            return 1007;
        }
        if (!password.matches(".*\\d.*")) {
            return 1008;
        }
        if (!password.matches(".*\\p{Lu}.*")) {
            return 1009;
        }
        return password.matches(".*\\p{Ll}.*") ? 0 : 1010;
    }

    private static Map<String, Object> country(State s, Account a) {
        Map<String, Object> country = s.country(String.valueOf(a.profile.get("countryId")));
        return country != null ? country : s.countries.get(0);
    }

    private static String termsText(Map<String, Object> country, String language) {
        return "Terms and conditions of use, version " + TERMS_VERSION + ", for patients in " + country.get("name")
                + " (" + language + ").";
    }

    private static String jurisdictionText() {
        return "These terms are governed by the laws of England and Wales.";
    }

    private static String termsUrl(Map<String, Object> country, String language) {
        return "https://telehealth.example/terms/" + String.valueOf(country.get("id")).toLowerCase(Locale.ROOT) + "/" + language
                + "?version=" + TERMS_VERSION;
    }

    private static List<String> benefitIds(Account a) {
        List<String> ids = new ArrayList<>();
        if (a.planBenefitIds != null) {
            for (String id : a.planBenefitIds.split(",")) {
                if (!id.isBlank()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /** Requested, booked, due or in-progress appointments, soonest first. */
    private static List<Map<String, Object>> upcoming(Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> appointment : a.appointments) {
            if (List.of("0", "1", "2", "3").contains(String.valueOf(appointment.get("bookingStatus")))) {
                out.add(appointment);
            }
        }
        out.sort(Comparator.comparing(appointment -> String.valueOf(appointment.get("start"))));
        return out;
    }

    /** The plan holder followed by the dependants, and the places left on the plan. */
    private static Map<String, Object> family(Account a) {
        List<Object> wards = new ArrayList<>();
        for (Map<String, Object> member : a.familyMembers) {
            if (Boolean.TRUE.equals(member.get("isWard"))) {
                wards.add(member.get("contactId"));
            }
        }
        List<Map<String, Object>> members = new ArrayList<>();
        members.add(map("contactId", a.id, "contactStatus", "Registered", "dateOfBirth", a.profile.get("dateOfBirth"),
                "fullName", a.profile.get("fullName"), "image", a.profile.get("photo"), "isUnder18", false,
                "memberType", "Primary", "planSummaryDetailsMessage", "Plan holder", "referenceNumber", a.referenceNumber,
                "validationState", a.validationState, "verificationStatus", VERIFICATION_STATUSES[a.verificationStatus],
                "wards", wards, "isWard", false));
        members.addAll(a.familyMembers);
        int included = ((Number) a.plan.getOrDefault("includedPeople", 1)).intValue();
        return map("familyMembers", members, "availableSlotsOnPolicy", Math.max(0, included - members.size()));
    }

    private static Map<String, Object> analytics(Account a) {
        return map("referenceNumber", a.referenceNumber, "brandName", a.brandName, "policyId", a.activePolicyId,
                "paymentType", a.plan.get("paymentType"), "validationState", a.validationState,
                "verificationStatus", VERIFICATION_STATUSES[a.verificationStatus],
                "dependants", a.familyMembers.size(), "profileComplete", a.profileCompletionStatus == 7);
    }
}
