package com.syrolio.stub.backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The stand-in backend's in-memory data: reference lists, feature flags and the accounts it knows.
 */
public class State {

    /** One patient account: the sign-in data, the token claims and the data the app reads. */
    public static final class Account {
        public final String id;
        public final String referenceNumber;
        public String email;
        public String password;
        public String activePolicyId;
        public String planBenefitIds;
        public String brandName = "Telehealth";
        public boolean acceptedTermsAndConditions;
        public boolean acceptedAnyTermsAndConditions;
        public boolean hasUsedCorporateActivationCode;
        public boolean hasUserGivenConsentToAnyNotification;
        /** The plan is unpaid: sign-in is refused until it is paid. */
        public boolean paymentRequired;
        /** Bit set: 1 contact details, 2 GP details, 4 emergency contact. */
        public int profileCompletionStatus;
        /** The identity-capture SDK token that beginning the verification issued, or null. */
        public String verificationSdkToken;
        /** A DcaValidationState name. */
        public String validationState = "Validated";
        /** Ordinal of DcaProfileVerificationStatusEnum: 0 Unverified, 1 Pending, 2 Verified. */
        public int verificationStatus;
        /** The DcaUser JSON of patient/profile. */
        public final Map<String, Object> profile = new LinkedHashMap<>();
        /** The DcaPlan JSON of patient/plan. */
        public final Map<String, Object> plan = new LinkedHashMap<>();
        /** Dependants (DcaFamilyMember JSON); the plan holder is added when the family is read. */
        public final List<Map<String, Object>> familyMembers = new ArrayList<>();
        public final List<Map<String, Object>> appointments = new ArrayList<>();
        public final List<Map<String, Object>> uploads = new ArrayList<>();
        public final List<Map<String, Object>> emergencyContacts = new ArrayList<>();
        // Waiting room: the last device test result that the patient sent (patient/waitingRoom).
        public Map<String, Object> waitingRoomTestResult;
        /** Saved cookie consents, newest first. */
        public final List<Map<String, Object>> cookieConsents = new ArrayList<>();
        public final List<Map<String, Object>> verificationDocuments = new ArrayList<>();
        public Map<String, Object> verificationAddress;
        /** Push registrations by registration id. */
        public final Map<String, Map<String, Object>> pushRegistrations = new LinkedHashMap<>();

        Account(String id, String referenceNumber, String email, String password) {
            this.id = id;
            this.referenceNumber = referenceNumber;
            this.email = email;
            this.password = password;
        }
    }

    /** An issued access token. */
    public static final class Session {
        public final Account account;
        public final long issuedAt;
        public final long expiresAt;

        Session(Account account, long issuedAt, long expiresAt) {
            this.account = account;
            this.issuedAt = issuedAt;
            this.expiresAt = expiresAt;
        }
    }

    /** An activation code that lets someone sign up. */
    public static final class ActivationCode {
        public final String code;
        /** ActivationCodeType's serialized number: 1 lead, 2 voucher, 3 over 18, 4-6 partner. */
        public final int type;
        /** yyyy-MM-dd, or null when the code needs no date of birth. */
        public final String dateOfBirth;
        public final String firstName;
        public final String lastName;
        public final String email;
        public final String policyId;
        public final String planBenefitIds;
        public boolean used;
        public boolean dateOfBirthVerified;
        public int failedDateOfBirthAttempts;

        ActivationCode(String code, int type, String dateOfBirth, String firstName, String lastName, String email,
                       String policyId, String planBenefitIds) {
            this.code = code;
            this.type = type;
            this.dateOfBirth = dateOfBirth;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.policyId = policyId;
            this.planBenefitIds = planBenefitIds;
        }
    }

    public static final String PATIENT_EMAIL = "patient@telehealth.example";
    public static final String TERMS_PENDING_EMAIL = "terms@telehealth.example";
    public static final String SEED_PASSWORD = "Passw0rd!";
    public static final String SEED_ACTIVATION_CODE = "ACT-1234";
    public static final String SEED_ACTIVATION_DATE_OF_BIRTH = "1990-04-12";
    /** A corporate voucher code: no date of birth, the user gives all details. */
    public static final String SEED_VOUCHER_CODE = "VCH-5678";
    public static final int MAX_DATE_OF_BIRTH_ATTEMPTS = 3;

    public final Map<String, Boolean> featureToggles = new LinkedHashMap<>();
    public String videoProvider = "vonage";
    public boolean technicalIssuesEnabled;
    public String technicalIssuesText = "";
    /** Oldest app version ("version" of the token request) that may sign in. */
    public String minimumAppVersion = "1.0.0";
    /** Text of the sign-in refusal for an unpaid plan: the app recognises it by this exact text. */
    public String paymentRequiredMessage = "Your plan needs a payment before you can sign in.";

    // Booking and payments (BookingRoutes).
    /** Booking lock by account id: a RequiresAction name (MAKE_PAYMENT, CONTACT_POLICY_HOLDER); absent is NONE. */
    public final Map<String, String> bookingLocks = new LinkedHashMap<>();
    /** Appointment ids whose payment a test has marked made; the payment stand-in declines every other. */
    public final java.util.Set<String> paidAppointments = new java.util.HashSet<>();
    /** Triage answers stored with a booking, by appointment id. */
    public final Map<String, Object> triageAnswers = new LinkedHashMap<>();
    /** Voucher codes and the percentage that each takes off an appointment's price. */
    public final Map<String, Integer> vouchers = new LinkedHashMap<>(Map.of("SAVE20", 20));
    /** Lifetime of an access token, in seconds. */
    public long tokenLifetimeSeconds = 3600;

    public final List<Map<String, Object>> countries = new ArrayList<>();
    public final List<Map<String, Object>> titles = new ArrayList<>();
    public final List<Map<String, Object>> under18Titles = new ArrayList<>();
    public final List<Map<String, Object>> genders = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> timezones = new LinkedHashMap<>();
    public final List<Map<String, Object>> medicalConditions = new ArrayList<>();
    public final List<Map<String, Object>> allergies = new ArrayList<>();
    public final List<Map<String, Object>> medicines = new ArrayList<>();
    public final Map<String, Object> socialHistoryOptions = new LinkedHashMap<>();
    public final List<Map<String, Object>> relationships = new ArrayList<>();
    /** Plan benefits by id (DcaPlanBenefitDto JSON). */
    public final Map<String, Map<String, Object>> planBenefits = new LinkedHashMap<>();

    // Prescriptions (PrescriptionRoutes seeds and serves them): DcaPrescription JSON by account id, and the pharmacies.
    public final Map<String, List<Map<String, Object>>> prescriptions = new LinkedHashMap<>();
    public final List<Map<String, Object>> pharmacies = new ArrayList<>();

    // Analytics (AnalyticsRoutes): the Amplitude events received, and the crash/usage report uploads by kind.
    public final List<Map<String, Object>> amplitudeEvents = new ArrayList<>();
    public final Map<String, Integer> reportUploads = new LinkedHashMap<>();
    // Braze's custom events (name, properties); in-app surveys: the events the survey SDK sent (event,
    // email), the surveys set up (id, event, prompt, button, question), "email|survey id" of those shown.
    public final List<Map<String, Object>> brazeEvents = new ArrayList<>();
    public final List<Map<String, Object>> iterateEvents = new ArrayList<>();
    public final List<Map<String, Object>> iterateSurveys = new ArrayList<>();
    public final java.util.Set<String> iterateShown = new java.util.LinkedHashSet<>();
    // The messages of the errors that Datadog's RUM batches carried.
    public final List<String> rumErrors = new ArrayList<>();

    /** Accounts by lower-case email. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Session> accessTokens = new LinkedHashMap<>();
    public final Map<String, Account> refreshTokens = new LinkedHashMap<>();
    /** Activation codes by upper-case code. */
    public final Map<String, ActivationCode> activationCodes = new LinkedHashMap<>();
    /** One-time access codes sent by SMS, by "prefixId:number". */
    public final Map<String, String> oneTimeCodes = new LinkedHashMap<>();
    /** Activation code reminders sent, as email to code. */
    public final Map<String, String> sentActivationCodes = new LinkedHashMap<>();
    /** Deep links of the link service by link id (the last path segment of a link URL): the link's data. */
    public final Map<String, Map<String, Object>> links = new LinkedHashMap<>();
    /** The My Health landing page: its sections (type, title, properties with contentType and url). */
    public final List<Map<String, Object>> myHealthSections = new ArrayList<>();
    // Profile and account: partner self-referral forms sent, oldest first.
    public final List<Map<String, Object>> referralForms = new ArrayList<>();

    // Appointments and uploads: the reasons a patient may give for cancelling, and each uploaded
    // file's bytes by upload id.
    public final List<Map<String, Object>> cancellationReasons = new ArrayList<>();
    public final Map<String, byte[]> uploadContents = new LinkedHashMap<>();
    // My health & medical history.
    /** Medical histories (DcaMedicalHistory JSON) by patient id; an empty one is made on first read. */
    public final Map<String, Map<String, Object>> medicalHistories = new LinkedHashMap<>();
    /** Published diagnostic results (DiagnosticTestSchema JSON) by patient id. */
    public final Map<String, List<Map<String, Object>>> diagnosticResults = new LinkedHashMap<>();
    // Quick consult (QuickConsultRoutes seeds them): the pathways service's categories (each with
    // its pathways' ids in "pathwayIds") and pathways by id; each account's treatment requests by
    // account id, newest last.
    public final List<Map<String, Object>> pathwayCategories = new ArrayList<>();
    public final Map<String, Map<String, Object>> pathways = new LinkedHashMap<>();
    public final Map<String, List<Map<String, Object>>> treatmentRequests = new LinkedHashMap<>();
    /** The content library's topics (id, name) and its content items, each with the "topicIds" it is filed under. */
    public final List<Map<String, Object>> myHealthTopics = new ArrayList<>();
    public final List<Map<String, Object>> myHealthContent = new ArrayList<>();
    /** My Health content: each item's page by content id (text, sections, questions, seconds of audio), the votes and the star ratings sent, oldest first. */
    public final Map<String, Map<String, Object>> myHealthPages = new LinkedHashMap<>();
    public final List<Map<String, Object>> myHealthVotes = new ArrayList<>();
    public final List<Map<String, Object>> myHealthRatings = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();

    State() {
        featureToggles.put("newBookingScreens", true);
        featureToggles.put("quickConsults", true);
        countries.add(map("id", "GB", "name", "United Kingdom", "isoCode", "GB", "phonePrefix", "44", "isEU", false));
        countries.add(map("id", "IE", "name", "Ireland", "isoCode", "IE", "phonePrefix", "353", "isEU", true));
        String[] adultTitles = {"Mr", "Mrs", "Miss", "Ms", "Dr"};
        for (int i = 0; i < adultTitles.length; i++) {
            titles.add(map("id", i + 1, "name", adultTitles[i]));
        }
        under18Titles.add(map("id", 10, "name", "Master"));
        under18Titles.add(map("id", 11, "name", "Miss"));
        genders.add(map("id", 1, "name", "Male"));
        genders.add(map("id", 2, "name", "Female"));
        List<Map<String, Object>> gb = new ArrayList<>();
        gb.add(map("id", "GMT Standard Time", "name", "(UTC+00:00) London"));
        timezones.put("GB", gb);
        List<Map<String, Object>> ie = new ArrayList<>();
        ie.add(map("id", "GMT Standard Time", "name", "(UTC+00:00) Dublin"));
        timezones.put("IE", ie);
        medicalConditions.add(map("id", 1, "name", "Asthma"));
        medicalConditions.add(map("id", 2, "name", "Diabetes"));
        allergies.add(map("id", 1, "name", "Penicillin"));
        allergies.add(map("id", 2, "name", "Peanuts"));
        medicines.add(map("id", 1, "name", "Paracetamol"));
        medicines.add(map("id", 2, "name", "Ibuprofen"));
        relationships.add(map("relationshipId", 1, "relationshipName", "Parent"));
        relationships.add(map("relationshipId", 2, "relationshipName", "Legal guardian"));
        relationships.add(map("relationshipId", 3, "relationshipName", "Spouse or partner"));
        planBenefits.put("1", map("id", "1", "name", "GP consultations", "text", "Unlimited video and phone GP consultations", "type", 0, "typeText", "Active"));
        planBenefits.put("2", map("id", "2", "name", "Health review", "text", "One health review a year", "type", 0, "typeText", "Active"));
        planBenefits.put("3", map("id", "3", "name", "Cover", "text", "Covers you and your family in the UK", "type", 1, "typeText", "Passive"));

        myHealthSections.add(map("id", "survey", "title", "Tell us how we are doing", "type", "list-item", "properties",
                map("contentType", "survey", "subtitle", "Two minutes", "url", "https://telehealth.example/my-health/survey")));
        Account patient = addAccount(PATIENT_EMAIL, SEED_PASSWORD, "Alex", "Morgan", "1985-06-15", "POL-1001", "1, 2, 3");
        patient.acceptedTermsAndConditions = true;
        patient.acceptedAnyTermsAndConditions = true;
        patient.hasUserGivenConsentToAnyNotification = true;
        patient.profileCompletionStatus = 7;
        patient.verificationStatus = 2;
        patient.profile.put("mobilePhone", "7700900123");
        patient.profile.put("addressLine1", "1 High Street");
        patient.profile.put("city", "London");
        patient.profile.put("postcode", "SW1A 1AA");
        patient.profile.put("gpPractice", "High Street Surgery");
        patient.emergencyContacts.add(map("id", newId(), "name", "Jordan Morgan", "patientId", patient.id,
                "phoneNumber", "7700900456", "phonePrefix", "44", "phonePrefixId", "GB"));
        patient.familyMembers.add(map("contactId", newId(), "contactStatus", "Registered", "dateOfBirth", "2015-09-01T00:00:00",
                "fullName", "Riley Morgan", "image", null, "isUnder18", true, "memberType", "Dependant",
                "planSummaryDetailsMessage", "Covered by your plan", "referenceNumber", newReferenceNumber(),
                "validationState", "Validated", "verificationStatus", "Verified", "wards", new ArrayList<>(), "isWard", true));
        // Booking steps (BookingStepsRoutes): the seeded dependant's sex at birth is on record,
        // as each account's is, so booking asks for it only when a test clears it.
        patient.familyMembers.get(0).put("sexAtBirth", "Female");
        patient.appointments.add(map("id", newId(), "appointmentReferenceNumber", "APT-" + digits(6),
                "doctorId", "doc-1", "doctorName", "Dr Anna Clarke", "patientId", patient.id, "patientName", "Alex Morgan",
                "patient", map("id", patient.id, "name", "Alex Morgan", "dateOfBirth", "1985-06-15T00:00:00"),
                "dateOfBirth", "1985-06-15T00:00:00", "bookedById", patient.id,
                "start", utc(System.currentTimeMillis() + 2L * 24 * 3600 * 1000), "duration", 15,
                "initialType", "Video", "currentType", "Video", "bookingStatus", "1", "classification", "0",
                "clinicalServiceType", "REGULAR_APPOINTMENT", "doctorGenderSelection", "Unspecified",
                "countryId", "GB", "timezoneId", "GMT Standard Time", "healthcareProviderType", 0,
                "isJoinable", false, "isUserAbleToJoin", false));
        patient.uploads.add(map("id", newId(), "fileTitle", "Blood test results", "fileType", "Document",
                "uploadDate", utc(System.currentTimeMillis() - 7L * 24 * 3600 * 1000), "uploadedBy", "Alex Morgan",
                "uploadedFor", "Alex Morgan", "uploadedForId", patient.id));

        // Appointments: cancellation reasons, the local start time the list shows, and a completed
        // appointment with its notes.
        cancellationReasons.add(map("id", 1, "name", "I feel better", "requiresText", false));
        cancellationReasons.add(map("id", 2, "name", "The time no longer suits me", "requiresText", false));
        cancellationReasons.add(map("id", 3, "name", "Other", "requiresText", true));
        patient.appointments.add(map("id", newId(), "appointmentReferenceNumber", "APT-" + digits(6),
                "doctorId", "doc-2", "doctorName", "Dr Ben Okafor", "patientId", patient.id, "patientName", "Alex Morgan",
                "patient", map("id", patient.id, "name", "Alex Morgan", "dateOfBirth", "1985-06-15T00:00:00"),
                "dateOfBirth", "1985-06-15T00:00:00", "bookedById", patient.id,
                "start", utc(System.currentTimeMillis() - 10L * 24 * 3600 * 1000), "duration", 15,
                "initialType", "Video", "currentType", "Video", "bookingStatus", "4", "classification", "0",
                "clinicalServiceType", "REGULAR_APPOINTMENT", "doctorGenderSelection", "Unspecified",
                "countryId", "GB", "timezoneId", "GMT Standard Time", "healthcareProviderType", 0,
                "isJoinable", false, "isUserAbleToJoin", false, "patientAttendedAppointment", true,
                "notes", List.of(map("title", "Presenting complaint", "value", "Sore throat for three days"),
                        map("title", "Plan", "value", "Rest, fluids and paracetamol")),
                "referralConsents", new ArrayList<>(List.of(map("referralId", newId(), "doctorId", "doc-3",
                        "doctorName", "Dr Priya Shah", "consentReferralType", "InPerson", "diagnosticOrderId", null, "consent", "0",
                        "helpInfo", map("title", "Why we ask", "body", "Your referral letter goes to the specialist only if you agree.",
                                "notes", null)))),
                "fitNote", map("doctorId", "doc-2", "startDate", utc(System.currentTimeMillis() - 10L * 24 * 3600 * 1000),
                        "endDate", utc(System.currentTimeMillis() - 3L * 24 * 3600 * 1000)),
                "gpReferral", map("doctorId", "doc-2", "createdOn", utc(System.currentTimeMillis() - 10L * 24 * 3600 * 1000)),
                "diagnosticsTestOrder", List.of("Full blood count", "Throat swab")));
        for (Map<String, Object> appointment : patient.appointments) {
            appointment.putIfAbsent("originalStartTime", appointment.get("start"));
        }
        Map<String, Object> history = medicalHistory(patient.id);
        ((List<Object>) history.get("currentMedicalConditions")).add(map("id", "1", "name", "Asthma"));
        ((List<Object>) history.get("allergies")).add(map("id", "1", "name", "Penicillin"));
        history.put("bodyMeasurements", map("height", map("value", 180, "measurementSystem", "Metric"),
                "weight", map("value", 80, "measurementSystem", "Metric")));
        myHealthTopics.add(map("id", "sleep", "name", "Sleep"));
        myHealthTopics.add(map("id", "stress", "name", "Stress"));
        myHealthContent.add(map("id", "c1", "title", "Breathing for calm", "type", "list-item", "topicIds", List.of("stress"),
                "properties", map("tags", List.of("Stress"), "backgroundImg", null, "contentType", "article", "subtitle", "5 min read", "url", null)));
        myHealthContent.add(map("id", "c2", "title", "Wind down for sleep", "type", "list-item", "topicIds", List.of("sleep"),
                "properties", map("tags", List.of("Sleep"), "backgroundImg", null, "contentType", "audio", "subtitle", "10 min listen", "url", null)));
        myHealthContent.add(map("id", "c3", "title", "How do you sleep?", "type", "infocard-questionnaire", "topicIds", List.of("sleep"),
                "properties", map("tags", List.of("Sleep"), "backgroundImg", null, "contentType", "article", "subtitle", "One question", "url", null)));
        myHealthPages.put("c1", map("text", "Slow breathing calms the body.", "sections", List.of(
                map("id", "c1-1", "title", "Breathe in for four", "properties", map("text", "Count to four as you breathe in through the nose.")),
                map("id", "c1-2", "title", "Breathe out for six", "properties", map("text", "Let the breath out slowly through the mouth.")))));
        myHealthPages.put("c2", map("text", "A short guided listen to help you wind down.", "seconds", 2));
        myHealthPages.put("c3", map("text", "Tell us about your sleep.", "questions", List.of(map("id", "q1", "text", "How many hours do you sleep?",
                "answers", List.of(map("id", "a1", "text", "Under six", "trackingFields", map("fakeDoorFeedback", false)),
                        map("id", "a2", "text", "Six to eight", "trackingFields", map("fakeDoorFeedback", false)))))));
        myHealthContent.add(map("id", "c4", "title", "Desk stretches", "type", "list-item", "topicIds", List.of("stress"),
                "properties", map("tags", List.of("Stress"), "backgroundImg", null, "contentType", "video", "subtitle", "3 min watch", "url", null)));
        myHealthPages.put("c4", map("text", "Three gentle stretches to do at your desk.", "seconds", 2));
        myHealthSections.add(map("id", "more", "title", "More for you", "type", "list", "properties", null, "sections", List.of(
                map("id", "ideas", "title", "Share your ideas", "type", "list-item", "properties",
                        map("contentType", "survey", "subtitle", "One minute", "url", "https://telehealth.example/my-health/ideas")),
                map("id", "water", "title", "Drink enough water", "type", "list-item", "properties",
                        map("contentType", "article", "subtitle", "Six to eight glasses a day", "url", null)))));
        myHealthSections.add(map("id", "booking", "title", "Speak to a GP", "type", "booking", "properties", null));
        myHealthSections.add(0, map("id", "self-care", "title", "Self-care", "type", "carousel", "sections", myHealthContent, "properties", null));
        // An option's id is what the app saves and the medical history shows: the answer itself.
        socialHistoryOptions.put("smokingOptions", List.of(map("id", "Never smoked", "value", "Never smoked"),
                map("id", "Ex-smoker", "value", "Ex-smoker"), map("id", "Up to 10 a day", "value", "Up to 10 a day")));
        socialHistoryOptions.put("drinkingOptions", List.of(map("id", "Never", "value", "Never"),
                map("id", "Up to 14 units a week", "value", "Up to 14 units a week"),
                map("id", "More than 14 units a week", "value", "More than 14 units a week")));

        Account termsPending = addAccount(TERMS_PENDING_EMAIL, SEED_PASSWORD, "Casey", "Jones", "1979-02-03", "POL-1002", "1, 3");
        termsPending.profileCompletionStatus = 7;
        termsPending.verificationStatus = 2;

        activationCodes.put(SEED_ACTIVATION_CODE, new ActivationCode(SEED_ACTIVATION_CODE, 1, SEED_ACTIVATION_DATE_OF_BIRTH,
                "Sam", "Taylor", "sam.taylor@telehealth.example", "POL-2001", "1, 2"));
        activationCodes.put(SEED_VOUCHER_CODE, new ActivationCode(SEED_VOUCHER_CODE, 2, null,
                null, null, null, "POL-3001", "1, 3"));
    }

    /** The patient's medical history, made empty on first use. */
    public Map<String, Object> medicalHistory(String patientId) {
        return medicalHistories.computeIfAbsent(patientId, id -> map("patientId", id,
                "currentMedicalConditions", new ArrayList<>(), "pastMedicalConditions", new ArrayList<>(),
                "currentMedications", new ArrayList<>(), "allergies", new ArrayList<>(), "familyHistory", new ArrayList<>(),
                "socialHistory", null, "bodyMeasurements", null));
    }

    /** Creates a primary account with its profile and a covered UK plan. */
    public Account addAccount(String email, String password, String firstName, String surname, String dateOfBirth,
                              String policyId, String planBenefitIds) {
        Account account = new Account(newId(), newReferenceNumber(), email, password);
        account.activePolicyId = policyId;
        account.planBenefitIds = planBenefitIds;
        Map<String, Object> gb = countries.get(0);
        Map<String, Object> p = account.profile;
        p.put("id", account.id);
        p.put("email", email);
        p.put("firstName", firstName);
        p.put("surname", surname);
        p.put("fullName", firstName + " " + surname);
        p.put("mobilePhonePrefixId", gb.get("id"));
        p.put("mobilePhonePrefix", gb.get("phonePrefix"));
        p.put("mobilePhone", null);
        p.put("otherPhonePrefixId", null);
        p.put("otherPhonePrefix", null);
        p.put("otherPhone", null);
        p.put("addressLine1", null);
        p.put("addressLine2", null);
        p.put("city", null);
        p.put("postcode", null);
        p.put("countryId", gb.get("id"));
        p.put("countryName", gb.get("name"));
        p.put("country", gb);
        p.put("dateOfBirth", dateOfBirth + "T00:00:00");
        p.put("gender", 1);
        p.put("genderName", "Male");
        p.put("title", 1);
        p.put("titleName", "Mr");
        p.put("nhsNumber", null);
        p.put("gpPractice", null);
        p.put("photo", null);
        p.put("isPrimary", true);
        p.put("dontHaveRegisteredGp", false);
        p.put("sexAtBirth", "Male");
        p.put("appointmentPartnerCategory", 0);
        p.put("isAxaHp", false);
        p.put("dcaUserType", "Other");
        p.put("plan", map("paymentType", "Covered"));
        account.plan.put("addDependentWarning", map("warningText", "Dependants share the cover of your plan."));
        account.plan.put("coverageArea", "UK");
        account.plan.put("entitlements", map("entitlementDomestic", "Available", "domesticUsed", 0, "domesticCap", 10,
                "entitlementInternational", "None", "internationalUsed", 0, "internationalCap", 0,
                "diagnosticsEntitlement", planBenefitIds != null && planBenefitIds.contains("2")));
        account.plan.put("paymentType", "Covered");
        account.plan.put("includedPeople", 4);
        accounts.put(email.toLowerCase(Locale.ROOT), account);
        return account;
    }

    public Account account(String email) {
        return email == null ? null : accounts.get(email.toLowerCase(Locale.ROOT));
    }

    public Account accountByReference(String referenceNumber) {
        for (Account account : accounts.values()) {
            if (account.referenceNumber.equalsIgnoreCase(referenceNumber)) {
                return account;
            }
        }
        return null;
    }

    /** The account of an "Authorization: Bearer ..." header, or null when the token is unknown or expired. */
    public Account accountForAuthorization(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        Session session = accessTokens.get(authorization.substring(7).trim());
        return session == null || session.expiresAt <= System.currentTimeMillis() ? null : session.account;
    }

    /** Issues a new access token and refresh token for the account. */
    public Session issueSession(Account account, String[] tokensOut) {
        long now = System.currentTimeMillis();
        Session session = new Session(account, now, now + tokenLifetimeSeconds * 1000);
        tokensOut[0] = newToken();
        tokensOut[1] = newToken();
        accessTokens.put(tokensOut[0], session);
        refreshTokens.put(tokensOut[1], account);
        return session;
    }

    /**
     * Time passes for a session: its access token expires now; a refresh token given here is no
     * longer honoured either (null keeps it).
     */
    public void expire(String accessToken, String refreshToken) {
        Session session = accessTokens.get(accessToken);
        if (session != null) {
            accessTokens.put(accessToken, new Session(session.account, session.issuedAt, System.currentTimeMillis()));
        }
        if (refreshToken != null) {
            refreshTokens.remove(refreshToken);
        }
    }

    /** The last one-time access code sent to this phone number, or null. */
    public String oneTimeCode(String phonePrefixId, String phoneNumber) {
        return oneTimeCodes.get(phoneKey(phonePrefixId, phoneNumber));
    }

    static String phoneKey(String phonePrefixId, String phoneNumber) {
        return phonePrefixId + ":" + (phoneNumber == null ? "" : phoneNumber.replace(" ", ""));
    }

    String newOneTimeCode(String phonePrefixId, String phoneNumber) {
        String code = digits(6);
        oneTimeCodes.put(phoneKey(phonePrefixId, phoneNumber), code);
        return code;
    }

    public Map<String, Object> country(String id) {
        for (Map<String, Object> country : countries) {
            if (String.valueOf(country.get("id")).equalsIgnoreCase(id)) {
                return country;
            }
        }
        return null;
    }

    String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    String newId() {
        return UUID.randomUUID().toString();
    }

    String newReferenceNumber() {
        return "DCA" + digits(7);
    }

    String digits(int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(random.nextInt(10));
        }
        return out.toString();
    }

    /** A server date-time: yyyy-MM-dd'T'HH:mm:ss'Z' in UTC. */
    static String utc(long millis) {
        return format("yyyy-MM-dd'T'HH:mm:ss'Z'", millis);
    }

    /** The token's date form: "Tue, 01 Jan 2024 10:00:00 GMT". */
    static String httpDate(long millis) {
        return format("EEE, dd MMM yyyy HH:mm:ss zzz", millis);
    }

    private static String format(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
