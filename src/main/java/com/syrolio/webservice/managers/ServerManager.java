/*
 * Turns each web-service call into an app-level result: every public method asks the
 * RequestManager singleton for a BaseResponse and then maps it by one of a few fixed patterns.
 * Status-only calls become a DcaResponseResult built from isSuccess, with ErrorManager parsing the
 * body into validation errors on failure. Data calls parse the body through EntityManager into one
 * entity or a generic collection and yield null on failure or an absent body. Booking calls wrap
 * either outcome in a DcaBookingResponse, and PDF calls hand back the raw response content string.
 * The class keeps no per-call state and imposes no call order, and only getToken throws a
 * DcaException of its own when the status fails.
 */
package com.syrolio.webservice.managers;

import androidx.annotation.NonNull;

import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.features.booking.data.RescheduleInformation;
import com.syrolio.models.history.MedicalHistoryType;
import com.syrolio.util.DcaUploadFileParameters;
import com.syrolio.webservice.base.BaseResponse;
import com.syrolio.webservice.entities.AccountDetails;
import com.syrolio.webservice.entities.DcaAccessiblePatient;
import com.syrolio.webservice.entities.DcaActivationCodeReminder;
import com.syrolio.webservice.entities.DcaAddApptNotesResponse;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentSlot;
import com.syrolio.webservice.entities.DcaAppointmentsForFollowUp;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaBookingResponse;
import com.syrolio.webservice.entities.DcaClinicalServiceType;
import com.syrolio.webservice.entities.DcaContact;
import com.syrolio.webservice.entities.DcaContactDetails;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaDoctorGender;
import com.syrolio.webservice.entities.DcaMedicalHistory;
import com.syrolio.webservice.entities.DcaMedicalHistoryItem;
import com.syrolio.webservice.entities.DcaMedicalHistoryItems;
import com.syrolio.webservice.entities.DcaPhotoDimensions;
import com.syrolio.webservice.entities.DcaPlanBenefit;
import com.syrolio.webservice.entities.DcaPrescriptionData;
import com.syrolio.webservice.entities.DcaRegistration;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaSignUpTermsAndConditions;
import com.syrolio.webservice.entities.DcaTermsAndConditions;
import com.syrolio.webservice.entities.DcaTimezone;
import com.syrolio.webservice.entities.DcaTitle;
import com.syrolio.webservice.entities.DcaToken;
import com.syrolio.webservice.entities.DcaUpdateConsentResponse;
import com.syrolio.webservice.entities.DcaUpdateReferralConsent;
import com.syrolio.webservice.entities.DcaUpload;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.DcaVerifyDateOfBirthResponse;
import com.syrolio.webservice.entities.DcaWaitingRoomTestResult;
import com.syrolio.webservice.entities.Doctor;
import com.syrolio.webservice.entities.EditSignUpAccountDetails;
import com.syrolio.webservice.entities.GsonRegistrationId;
import com.syrolio.webservice.exception.DcaException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ServerManager implements ServerManagerContract {
    private static final String TAG = "ServerManager";
    /**
     * Backs the deprecated static accessor; an object created here is separate from any object
     * built through the injected constructor, so the two routes never hand out the same instance.
     */
    private static ServerManager instance;

    @Deprecated
    public static ServerManager getInstance() {
        // Created lazily on the first call only; every later call returns that same object rather
        // than building a new one.
        if (instance == null)
            instance = new ServerManager();

        return instance;
    }

    /**
     * Empty constructor for dependency injection; the class needs no collaborators passed in
     * because every method reaches RequestManager, EntityManager and ErrorManager through their
     * static accessors.
     */
    @Inject
    public ServerManager() {
    }

    /**
     * Maps a status-only call to a DcaResponseResult. On success the body is ignored and
     * a successful DcaResponseResult is returned. On failure with a body, ErrorManager parses it into
     * validation errors. On failure without a body, an unsuccessful DcaResponseResult is returned.
     */
    private DcaResponseResult getResponseForRequestManagerApiCall(final BaseResponse httpResponse) throws DcaException {
        // Starts null but every branch below assigns it, so a null return can only come from
        // ErrorManager.getValidationErrors itself.
        DcaResponseResult responseResult = null;

        // The success branch never reads the body, so any data the server sends with a success is
        // dropped; callers that need that data must use one of the entity-parsing methods instead.
        if (httpResponse.isSuccess()) {
            responseResult = new DcaResponseResult(true);
        } else {
            if (httpResponse.getResponseContent() != null) {
                responseResult = ErrorManager.getValidationErrors(httpResponse.getResponseContent());
            } else {
                responseResult = new DcaResponseResult(false);
            }
        }
        return responseResult;
    }

    /**
     * Applies the same success, errors-from-body, or unsuccessful-result mapping as
     * getResponseForRequestManagerApiCall.
     */
    private DcaResponseResult getResponseResultFromBaseResponse(final BaseResponse httpResponse, final String logTag) throws DcaException {
        DcaResponseResult responseResult = null;

        // Status is tested before content, so a successful response that happens to carry an
        // error-shaped body still yields a successful result and ErrorManager is never consulted.
        if (httpResponse.isSuccess()) {
            responseResult = new DcaResponseResult(true);
        } else {
            if (httpResponse.getResponseContent() != null) {
                responseResult = ErrorManager.getValidationErrors(httpResponse.getResponseContent());
            } else {
                responseResult = new DcaResponseResult(false);
            }
        }
        return responseResult;
    }

    public DcaAddApptNotesResponse addApptNotes(final DcaBookAppointment apptNotes) throws DcaException {
        // Returns null both on a failed status and on a success with no body; failure errors are
        // discarded, so callers cannot tell a server rejection from an empty success.
        DcaAddApptNotesResponse response = null;
        BaseResponse httpResponse = RequestManager.getInstance().addApptNotes(apptNotes);
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                response = (DcaAddApptNotesResponse) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaAddApptNotesResponse.class);
            }
        }

        return response;
    }

    public DcaBookingResponse bookAppointment(final DcaBookAppointment bookAppointment) throws DcaException {
        // Unlike bookHealthReview, the success branch below builds a fresh DcaBookingResponse and
        // ignores the body, so only the success flag is set and every branch returns a non-null
        // object.
        BaseResponse httpResponse = RequestManager.getInstance().bookAppointment(bookAppointment);
        DcaBookingResponse bookingResponse;
        if (httpResponse.isSuccess()) {
            bookingResponse = new DcaBookingResponse();
            bookingResponse.setSuccess(true);
        } else {
            if (httpResponse.getResponseContent() != null) {
                bookingResponse = new DcaBookingResponse();
                bookingResponse.setSuccess(false);
                // Only the error list from ErrorManager's DcaResponseResult is copied into the
                // booking response; the result object itself is not returned.
                bookingResponse.setErrors(ErrorManager.getValidationErrors(httpResponse.getResponseContent()).getErrors());
            } else {
                bookingResponse = new DcaBookingResponse();
                bookingResponse.setSuccess(false);
            }
        }
        return bookingResponse;
    }

    public DcaBookingResponse bookHealthReview(final DcaBookAppointment bookAppointment) throws DcaException {
        BaseResponse httpResponse = RequestManager.getInstance().bookHealthReview(bookAppointment);
        DcaBookingResponse bookingResponse = null;
        // Success parses the body so the server's booking fields are kept and then forces success
        // to true; a success with no body returns null, which differs from bookAppointment's
        // never-null result.
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                bookingResponse = (DcaBookingResponse) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaBookingResponse.class);
                // Guards against EntityManager yielding null for the content, so the success flag
                // is only ever set on a parsed object.
                if (bookingResponse != null) {
                    bookingResponse.setSuccess(true);
                }
            }
        } else {
            // Every failure returns a non-null response with success false; the error list is
            // attached only when the server sent a body for ErrorManager to parse.
            if (httpResponse.getResponseContent() != null) {
                bookingResponse = new DcaBookingResponse();
                bookingResponse.setSuccess(false);
                bookingResponse.setErrors(ErrorManager.getValidationErrors(httpResponse.getResponseContent()).getErrors());
            } else {
                bookingResponse = new DcaBookingResponse();
                bookingResponse.setSuccess(false);
            }
        }
        return bookingResponse;
    }

    public DcaResponseResult completeContactDetails(final DcaContactDetails contactDetails) throws DcaException {
        final BaseResponse httpResponse = RequestManager.getInstance().completeContactDetails(contactDetails);
        // Gives the same three outcomes as getResponseForRequestManagerApiCall: a successful
        // result, parsed validation errors, or an unsuccessful result without errors.
        return getResponseResultFromBaseResponse(httpResponse, "completeContactDetails");
    }

    public DcaResponseResult completeEmergencyContactDetails(final DcaContact contactDetails) throws DcaException {
        final BaseResponse httpResponse = RequestManager.getInstance().completeEmergencyContactDetails(contactDetails);
        return getResponseResultFromBaseResponse(httpResponse, "completeEmergencyContactDetails");
    }

    /**
     * Creation endpoints report only status: a successful result on success, otherwise the parsed
     * validation errors or an unsuccessful result.
     */
    public DcaResponseResult createAccountFromLead(final AccountDetails accountDetails) throws DcaException {
        final BaseResponse httpResponse = RequestManager.getInstance().createAccountFromLead(accountDetails);
        return getResponseForRequestManagerApiCall(httpResponse);
    }

    public DcaResponseResult createAxaHpAccount(final AccountDetails accountDetails) throws DcaException {
        final BaseResponse httpResponse = RequestManager.getInstance().createAxaHpAccount(accountDetails);
        return getResponseForRequestManagerApiCall(httpResponse);
    }

    /**
     * Same status-only mapping as createAccountFromLead; only the RequestManager call differs, so
     * the returned result carries no account data.
     */
    public DcaResponseResult createOver18Account(final AccountDetails accountDetails) throws DcaException {
        final BaseResponse httpResponse = RequestManager.getInstance().createOver18Account(accountDetails);
        return getResponseForRequestManagerApiCall(httpResponse);
    }

    public DcaResponseResult createVoucherAccount(final AccountDetails accountDetails) throws DcaException {
        final BaseResponse httpResponse = RequestManager.getInstance().createVoucherAccount(accountDetails);
        return getResponseForRequestManagerApiCall(httpResponse);
    }

    public DcaResponseResult deleteRegistrationForPushNotifications(String registrationId) throws DcaException {
        // Builds the result inline with the same three-way mapping that
        // getResponseResult(BaseResponse) applies, so a change to that mapping must be repeated
        // here and in the other inline copies such as registerForPushNotifications,
        // sendActivationCodeReminder, signup and uploadProfilePhoto.
        DcaResponseResult responseResult = null;
        BaseResponse httpResponse = RequestManager.getInstance().deleteRegistrationForPushNotifications(registrationId);

        if (httpResponse.isSuccess()) {
            responseResult = new DcaResponseResult(true);
        } else {
            if (httpResponse.getResponseContent() != null) {
                responseResult = ErrorManager.getValidationErrors(httpResponse.getResponseContent());
            } else {
                responseResult = new DcaResponseResult(false);
            }
        }

        return responseResult;
    }

    public DcaResponseResult editSignUpFormAccount(final EditSignUpAccountDetails accountDetails) throws DcaException {
        // Calls RequestManager.editSignUpAccount, whose name differs from this method's; the
        // outcome goes through the shared status-only mapping.
        final BaseResponse httpResponse = RequestManager.getInstance().editSignUpAccount(accountDetails);
        return getResponseForRequestManagerApiCall(httpResponse);
    }

    public boolean exitBookingProcess(String bookingId) throws DcaException {
        // Reduces the response to its success flag; any error body is discarded, and false stands
        // for every non-success outcome.
        boolean success = false;
        BaseResponse httpResponse = RequestManager.getInstance().exitBookingProcess(bookingId);
        if (httpResponse.isSuccess()) {
            success = true;
        }
        return success;
    }

    public ArrayList<DcaAccessiblePatient> getAccessiblePatients() throws DcaException {
        ArrayList<DcaAccessiblePatient> accessiblePatients = null;

        // Returns null when the call fails or the body is absent, so callers must check for null
        // before iterating over the list.
        final BaseResponse httpResponse = RequestManager.getInstance().getAccessiblePatients();
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            // The anonymous TypeToken subclass keeps the full generic type
            // ArrayList<DcaAccessiblePatient> available at runtime despite erasure, which lets
            // Gson build list elements of the right class; the unchecked cast relies on
            // getSpecifiedType producing that type.
            accessiblePatients = (ArrayList<DcaAccessiblePatient>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<DcaAccessiblePatient>>() {
            });
        }
        return accessiblePatients;
    }

    public ArrayList<DcaMedicalHistoryItem> getAllergies() throws DcaException {
        // Shares the DcaMedicalHistoryItem element type with getMedicalConditions and
        // getMedicines; the three differ only in the RequestManager call they make.
        ArrayList<DcaMedicalHistoryItem> allergies = null;
        BaseResponse httpResponse = RequestManager.getInstance().getAllergies();
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            allergies = (ArrayList<DcaMedicalHistoryItem>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<DcaMedicalHistoryItem>>() {
            });
        }
        return allergies;
    }

    public String getAppointmentNotesPdf(String appointmentSlotId, File pdfFile) throws DcaException {
        String notesPdf = null;
        // The target File goes straight to RequestManager and this method never touches it; the
        // response content string is returned as is without parsing, and null means failure or no
        // content.
        final BaseResponse httpResponse = RequestManager.getInstance().getAppointmentNotesPdf(appointmentSlotId, pdfFile);

        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                notesPdf = httpResponse.getResponseContent();
            }
        }

        return notesPdf;
    }

    public ArrayList<DcaAppointmentSlot> getAppointmentSlots(DcaDoctorGender doctorGender, String doctorId, String firstDate, String timeZone, String postCode, DcaClinicalServiceType clinicalServiceType) throws DcaException {
        ArrayList<DcaAppointmentSlot> appointmentSlots = null;
        // All six filters go to RequestManager unchanged; this method neither checks nor defaults
        // any of them, including a null doctorId or clinicalServiceType.
        BaseResponse httpResponse = RequestManager.getInstance().getAppointmentSlots(doctorGender, doctorId, firstDate, timeZone, postCode, clinicalServiceType);
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            appointmentSlots = (ArrayList<DcaAppointmentSlot>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<DcaAppointmentSlot>>() {
            });
        }
        return appointmentSlots;
    }

    public DcaCountry getCountryById(String countryId) throws DcaException {
        DcaCountry country = null;
        // Parses a single DcaCountry; the result is null on a failed status, on an empty body, or
        // when parsing yields null.
        BaseResponse httpResponse = RequestManager.getInstance().getCountryById(countryId);

        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                country = (DcaCountry) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaCountry.class);
            }
        }

        return country;
    }

    public ArrayList<Doctor> getDoctors() throws DcaException {
        ArrayList<Doctor> doctors = null;
        final BaseResponse httpResponse = RequestManager.getInstance().getDoctors();
        // The nested checks are equivalent to the combined condition used in
        // getAccessiblePatients: the body is parsed only when both success and non-null content
        // hold.
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                doctors = (ArrayList<Doctor>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<Doctor>>() {
                });
            }
        }

        return doctors;
    }

    public String getFitNotePdf(String prescriptionId, File pdfFile) throws DcaException {
        String notesPdf = null;
        // Same raw-content pattern as getAppointmentNotesPdf, keyed by a prescription id rather
        // than an appointment slot id.
        BaseResponse httpResponse = RequestManager.getInstance().getFitNotePdf(prescriptionId, pdfFile);
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                notesPdf = httpResponse.getResponseContent();
            }
        }
        return notesPdf;
    }

    public DcaAppointmentsForFollowUp getFollowUpAppointments(String prescriptionId) throws DcaException {
        DcaAppointmentsForFollowUp followUpAppointment = null;
        BaseResponse httpResponse = RequestManager.getInstance().getFollowUpAppointments(prescriptionId);
        // A single DcaAppointmentsForFollowUp object, not a list, is parsed from the body; null
        // covers both failure and an empty body.
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            followUpAppointment = (DcaAppointmentsForFollowUp) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaAppointmentsForFollowUp.class);
        }
        return followUpAppointment;
    }

    public String getGPReferralPdf(String appointmentSlotId, File pdfFile) throws DcaException {
        String notesPdf = null;
        // Same raw-content pattern as the other PDF methods, keyed by appointment slot id; the
        // returned string is whatever RequestManager placed in the response content.
        BaseResponse httpResponse = RequestManager.getInstance().getGPReferralPdf(appointmentSlotId, pdfFile);
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                notesPdf = httpResponse.getResponseContent();
            }
        }

        return notesPdf;
    }

    public ArrayList<DcaMedicalHistoryItem> getMedicalConditions() throws DcaException {
        ArrayList<DcaMedicalHistoryItem> medicalConditions = null;
        final BaseResponse httpResponse = RequestManager.getInstance().getMedicalConditions();
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            medicalConditions = (ArrayList<DcaMedicalHistoryItem>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<DcaMedicalHistoryItem>>() {
            });
        }
        return medicalConditions;
    }

    public DcaMedicalHistory getMedicalHistory(final String accessCode) throws DcaException {
        DcaMedicalHistory medicalHistory = null;
        // The access code is forwarded as given with no check here; a failed status and an empty
        // body both give null.
        BaseResponse httpResponse = RequestManager.getInstance().getMedicalHistory(accessCode);
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            medicalHistory = (DcaMedicalHistory) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaMedicalHistory.class);
        }
        return medicalHistory;
    }

    public ArrayList<DcaMedicalHistoryItem> getMedicines() throws DcaException {
        ArrayList<DcaMedicalHistoryItem> medicines = null;
        BaseResponse httpResponse = RequestManager.getInstance().getMedicines();
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            medicines = (ArrayList<DcaMedicalHistoryItem>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<DcaMedicalHistoryItem>>() {
            });
        }
        return medicines;
    }

    public ArrayList<DcaAppointment> getPastAppointments() throws DcaException {
        final BaseResponse httpResponse = RequestManager.getInstance().getPastAppointments();
        // Uses the same element type and list parsing as getUpcomingAppointments; only the
        // endpoint differs, so both lists hold DcaAppointment objects.
        ArrayList<DcaAppointment> pastAppointments = null;
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            pastAppointments = (ArrayList<DcaAppointment>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<DcaAppointment>>() {
            });
        }
        return pastAppointments;
    }

    public ArrayList<DcaPlanBenefit> getPolicyBenefits(String policyId) throws DcaException {
        ArrayList<DcaPlanBenefit> policyBenefits = null;
        // The policy id is forwarded unchanged; the body is parsed as a list of DcaPlanBenefit, or
        // null on failure or no content.
        BaseResponse httpResponse = RequestManager.getInstance().getPolicyBenefits(policyId);
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            policyBenefits = (ArrayList<DcaPlanBenefit>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<DcaPlanBenefit>>() {
            });
        }
        return policyBenefits;
    }

    public String getPrescriptionPdf(String prescriptionId, File pdfFile) throws DcaException {
        String prescriptionPdf = null;
        BaseResponse httpResponse = RequestManager.getInstance().getPrescriptionPdf(prescriptionId, pdfFile);
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                prescriptionPdf = httpResponse.getResponseContent();
            }
        }

        return prescriptionPdf;
    }

    public String getPrescriptionPdfFromQuickConsult(String accessCode, File pdfFile) throws DcaException {
        String prescriptionPdf = null;
        // Keyed by an access code instead of a prescription id; otherwise identical to
        // getPrescriptionPdf in how the content string is returned.
        BaseResponse httpResponse = RequestManager.getInstance().getPrescriptionPdfFromQuickConsult(accessCode, pdfFile);
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                prescriptionPdf = httpResponse.getResponseContent();
            }
        }
        return prescriptionPdf;
    }

    public DcaPrescriptionData getPrescriptions() throws DcaException {
        BaseResponse httpResponse = RequestManager.getInstance().getPrescriptions();
        DcaPrescriptionData prescriptions = null;
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            // Parses one DcaPrescriptionData object rather than a list, so any collection of
            // prescriptions lives inside that entity.
            prescriptions = (DcaPrescriptionData) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaPrescriptionData.class);
        }
        return prescriptions;
    }

    public DcaProfileCompletionStatus getProfileCompletionStatus() throws DcaException {
        BaseResponse response = RequestManager.getInstance().getProfileCompletionStatus();
        DcaProfileCompletionStatus completionStatus = null;
        // The status object is parsed only when success and content both hold; any other outcome
        // returns null with no error details.
        if (response.isSuccess() && response.getResponseContent() != null) {
            completionStatus = (DcaProfileCompletionStatus) EntityManager.getInstance().getObjectFromJson(response.getResponseContent(), DcaProfileCompletionStatus.class);
        }
        return completionStatus;

    }

    public String getReferralApprovalRequestPdf(String appointmentSlotId, File pdfFile) throws DcaException {
        String notesPdf = null;
        // Calls RequestManager.getReferralApprovalRequest, whose name lacks the Pdf suffix, and
        // returns its raw content string unchanged.
        BaseResponse httpResponse = RequestManager.getInstance().getReferralApprovalRequest(appointmentSlotId, pdfFile);
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                notesPdf = httpResponse.getResponseContent();
            }
        }

        return notesPdf;
    }

    public DcaToken getRefreshToken() throws DcaException {
        BaseResponse httpResponse = RequestManager.getInstance().getRefreshedToken();
        DcaToken token = null;

        // Content is tested before status, but both must hold, so the order changes nothing;
        // unlike getToken a failed refresh returns null instead of throwing, and callers must
        // treat null as a failed refresh.
        if (httpResponse.getResponseContent() != null && httpResponse.isSuccess()) {
            token = (DcaToken) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaToken.class);
        }

        if (token != null) {
            token.toString();
        }

        return token;
    }

    public DcaResponseResult getResponseResult(String message, Object body, boolean retry, String id) throws DcaException {
        // Resolves to the BaseResponse overload because RequestManager.getResponse returns a
        // BaseResponse; message, body, retry and id are passed on untouched.
        return getResponseResult(RequestManager.getInstance().getResponse(message, body, retry, id));
    }

    public DcaSignUpTermsAndConditions getSignUpTermsAndConditions(String termsAndConditionsId, String khipuId) throws DcaException {
        // Both ids, termsAndConditionsId and khipuId, are forwarded to RequestManager as given;
        // the result is null unless a successful body parses.
        BaseResponse response = RequestManager.getInstance().getSignUpTermsAndConditions(termsAndConditionsId, khipuId);
        DcaSignUpTermsAndConditions termsAndConditions = null;

        if (response.isSuccess() && response.getResponseContent() != null) {
            termsAndConditions = (DcaSignUpTermsAndConditions) EntityManager.getInstance().getObjectFromJson(response.getResponseContent(), DcaSignUpTermsAndConditions.class);
        }

        return termsAndConditions;
    }

    public String getSpecialistReferralPdf(String id, int authoriseId, File pdfFile) throws DcaException {
        String specialistPdf = null;
        // Forwards the int authoriseId alongside the string id; the result is the raw content
        // string like the other PDF methods.
        BaseResponse httpResponse = RequestManager.getInstance().getSpecialistReferralPdf(id, authoriseId, pdfFile);
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                specialistPdf = httpResponse.getResponseContent();
            }
        }

        return specialistPdf;
    }

    public String getSpecialistReviewRequestPdf(@NonNull String referralId, File pdfFile) throws DcaException {
        String notesPdf = null;
        BaseResponse httpResponse = RequestManager.getInstance().getSpecialistReviewPdf(referralId, pdfFile);
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                notesPdf = httpResponse.getResponseContent();
            }
        }

        return notesPdf;
    }

    public DcaTermsAndConditions getTermsAndConditions() throws DcaException {
        BaseResponse response = RequestManager.getInstance().getTermsAndConditions();
        DcaTermsAndConditions termsAndConditions = null;
        if (response.isSuccess() && response.getResponseContent() != null) {
            termsAndConditions = (DcaTermsAndConditions) EntityManager.getInstance().getObjectFromJson(response.getResponseContent(), DcaTermsAndConditions.class);
        }
        return termsAndConditions;
    }

    public Map<String, ArrayList<DcaTimezone>> getTimezones() throws DcaException {
        Map<String, ArrayList<DcaTimezone>> timezones = null;
        final BaseResponse httpResponse = RequestManager.getInstance().getTimezones();
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                // The TypeToken names HashMap so the parsed object is a map from string keys to
                // lists of DcaTimezone; it is returned through the Map interface type.
                timezones = (Map<String, ArrayList<DcaTimezone>>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<HashMap<String, ArrayList<DcaTimezone>>>() {
                });
            }
        }

        return timezones;
    }

    public ArrayList<DcaTitle> getTitles() throws DcaException {
        ArrayList<DcaTitle> titles = null;
        BaseResponse httpResponse = RequestManager.getInstance().getTitles();
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            // Parses the full list of titles; getTitlesUnderEighteen below uses the same element
            // type but a separate RequestManager call.
            titles = (ArrayList<DcaTitle>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<DcaTitle>>() {
            });
        }
        return titles;
    }

    public ArrayList<DcaTitle> getTitlesUnderEighteen() throws DcaException {
        ArrayList<DcaTitle> titles = null;
        final BaseResponse httpResponse = RequestManager.getInstance().getTitlesUnderEighteen();
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            titles = (ArrayList<DcaTitle>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<DcaTitle>>() {
            });
        }
        return titles;
    }

    public DcaToken getToken(String userName, String password) throws DcaException {
        BaseResponse httpResponse = RequestManager.getInstance().getToken(userName, password);
        // Any non-success status throws immediately and any error body is discarded, so callers
        // get a DcaException rather than null or validation errors for a failed token request.
        if (!httpResponse.isSuccess()) {
            throw new DcaException("GetToken failed");
        }

        DcaToken token = null;

        // After a successful status the token is null only when the body is absent or parsing
        // yields null.
        if (httpResponse.getResponseContent() != null) {
            token = (DcaToken) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaToken.class);
        }

        if (token != null) {
            token.toString();

        }

        return token;
    }

    public ArrayList<DcaAppointment> getUpcomingAppointments() throws DcaException {
        ArrayList<DcaAppointment> upcomingAppointments = null;
        final BaseResponse httpResponse = RequestManager.getInstance().getUpcomingAppointments();
        // Same list parsing as getPastAppointments; null means the call failed or returned no
        // content.
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            upcomingAppointments = (ArrayList<DcaAppointment>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<DcaAppointment>>() {
            });
        }
        return upcomingAppointments;
    }

    public ArrayList<DcaUpload> getUploads() throws DcaException {
        ArrayList<DcaUpload> uploads = null;
        final BaseResponse httpResponse = RequestManager.getInstance().getUploads();
        // The upload list is parsed only on success with content; callers see null for every other
        // outcome.
        if (httpResponse.isSuccess() && httpResponse.getResponseContent() != null) {
            uploads = (ArrayList<DcaUpload>) EntityManager.getInstance().getSpecifiedType(httpResponse.getResponseContent(), new TypeToken<ArrayList<DcaUpload>>() {
            });
        }
        return uploads;
    }

    public DcaUser getUser() throws DcaException {
        BaseResponse httpResponse = RequestManager.getInstance().getUser();
        DcaUser user = null;

        // The user is parsed only on success; a failed status, an empty body, or a null parse all
        // return null.
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                user = (DcaUser) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaUser.class);
            }

            if (user != null) {
                user.getFirstName();
            }
        }
        return user;
    }

    public String registerDeviceIdForPushNotifications(String deviceId) throws DcaException {

        String registrationId = null;
        BaseResponse httpResponse = RequestManager.getInstance().registerDeviceIdForPushNotifications(deviceId);
        // The body is parsed into the GsonRegistrationId object and only its registration id
        // string is returned; null covers failure, no body, or a null parse.
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                GsonRegistrationId gsonRegistrationId = (GsonRegistrationId) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), GsonRegistrationId.class);
                if (gsonRegistrationId != null) {
                    registrationId = gsonRegistrationId.getRegistrationId();
                }
            }
        }

        return registrationId;
    }

    public DcaResponseResult registerForPushNotifications(String registrationId, DcaRegistration registration) throws DcaException {

        DcaResponseResult responseResult = null;
        // Same inline three-way mapping as deleteRegistrationForPushNotifications; both the
        // registration id and the DcaRegistration are forwarded unchanged.
        BaseResponse httpResponse = RequestManager.getInstance().registerForPushNotifications(registrationId, registration);

        if (httpResponse.isSuccess()) {
            responseResult = new DcaResponseResult(true);
        } else {
            if (httpResponse.getResponseContent() != null) {
                responseResult = ErrorManager.getValidationErrors(httpResponse.getResponseContent());
            } else {
                responseResult = new DcaResponseResult(false);
            }
        }

        return responseResult;
    }

    public DcaBookingResponse rescheduleAppt(final RescheduleInformation rescheduleInformation) throws DcaException {
        // Mirrors bookAppointment: success ignores the body and every branch returns a new,
        // non-null DcaBookingResponse.
        BaseResponse httpResponse = RequestManager.getInstance().rescheduleAppt(rescheduleInformation);
        DcaBookingResponse bookingResponse;
        if (httpResponse.isSuccess()) {
            bookingResponse = new DcaBookingResponse();
            bookingResponse.setSuccess(true);
        } else {
            if (httpResponse.getResponseContent() != null) {
                bookingResponse = new DcaBookingResponse();
                bookingResponse.setSuccess(false);
                bookingResponse.setErrors(ErrorManager.getValidationErrors(httpResponse.getResponseContent()).getErrors());
            } else {
                bookingResponse = new DcaBookingResponse();
                bookingResponse.setSuccess(false);
            }
        }
        return bookingResponse;
    }

    public boolean saveWRTestResult(DcaWaitingRoomTestResult testResult) throws DcaException {
        // Reduces the response to a boolean like exitBookingProcess; any error details from the
        // server are lost.
        boolean success = false;
        BaseResponse httpResponse = RequestManager.getInstance().saveWRTestResult(testResult);
        if (httpResponse.isSuccess()) {
            success = true;
        }
        return success;
    }

    public DcaResponseResult sendActivationCodeReminder(DcaActivationCodeReminder activationCodeReminder) throws DcaException {
        DcaResponseResult responseResult = null;
        // Status-only call mapped inline: success, parsed validation errors, or an unsuccessful
        // result when no body came back.
        BaseResponse httpResponse = RequestManager.getInstance().sendActivationCodeReminder(activationCodeReminder);

        if (httpResponse.isSuccess()) {
            responseResult = new DcaResponseResult(true);
        } else {
            if (httpResponse.getResponseContent() != null) {
                responseResult = ErrorManager.getValidationErrors(httpResponse.getResponseContent());
            } else {
                responseResult = new DcaResponseResult(false);
            }
        }

        return responseResult;
    }


    public DcaBookingResponse setProvisionalBooking(final DcaBookAppointment bookAppointment) throws DcaException {
        // Mirrors bookHealthReview: success keeps the parsed body and may return null when there
        // is none, while failure returns a non-null response with success false.
        BaseResponse httpResponse = RequestManager.getInstance().setProvisionalBooking(bookAppointment);
        DcaBookingResponse response = null;
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                response = (DcaBookingResponse) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaBookingResponse.class);
                if (response != null) {
                    response.setSuccess(true);
                }
            }

        } else {
            if (httpResponse.getResponseContent() != null) {
                response = new DcaBookingResponse();
                response.setSuccess(false);
                response.setErrors(ErrorManager.getValidationErrors(httpResponse.getResponseContent()).getErrors());
            } else {
                response = new DcaBookingResponse();
                response.setSuccess(false);
            }
        }
        return response;
    }

    public DcaResponseResult signup(DcaUser user) throws DcaException {

        DcaResponseResult responseResult = null;
        // Sign-up reports status only; on success the body is ignored and a bare successful result
        // is returned.
        BaseResponse httpResponse = RequestManager.getInstance().signup(user);

        if (httpResponse.isSuccess()) {
            responseResult = new DcaResponseResult(true);
        } else {
            if (httpResponse.getResponseContent() != null) {
                responseResult = ErrorManager.getValidationErrors(httpResponse.getResponseContent());
            } else {
                responseResult = new DcaResponseResult(false);
            }
        }

        return responseResult;
    }

    public BaseResponse updateMedicalHistory(final MedicalHistoryType type, DcaMedicalHistoryItems medicalHistory) throws DcaException {
        // Returns the raw BaseResponse rather than a mapped result, so the caller must check
        // isSuccess and read the content itself.
        BaseResponse httpResponse = RequestManager.getInstance().updateMedicalHistory(type, medicalHistory);
        httpResponse.isSuccess();

        return httpResponse;
    }

    public DcaUpdateConsentResponse updateReferralConsent(DcaUpdateReferralConsent referralConsent) throws DcaException {
        DcaUpdateConsentResponse response = null;
        // Failure returns null with no errors, unlike verifyDateOfBirth and the booking calls; a
        // success without a body also returns null.
        BaseResponse httpResponse = RequestManager.getInstance().updateReferralConsent(referralConsent);

        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                response = (DcaUpdateConsentResponse) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaUpdateConsentResponse.class);
            }
            if (response != null) {
                response.setSuccess(true);
            }
        }

        return response;

    }

    /**
     * The success body is ignored. A failure with content returns ErrorManager's validation
     * errors, and a failure without content returns an unsuccessful result.
     */
    public DcaResponseResult uploadProfilePhoto(File photo, String photoName, String accessCode, DcaPhotoDimensions dimensions) throws DcaException {
        DcaResponseResult responseResult = null;
        // All four arguments go to RequestManager unchanged; neither the photo name nor the
        // dimensions are checked here.
        BaseResponse httpResponse = RequestManager.getInstance().uploadProfilePhoto(photo, photoName, accessCode, dimensions);

        if (httpResponse.isSuccess()) {
            responseResult = new DcaResponseResult(true);
        } else {
            if (httpResponse.getResponseContent() != null) {
                responseResult = ErrorManager.getValidationErrors(httpResponse.getResponseContent());
            } else {
                responseResult = new DcaResponseResult(false);
            }
        }
        return responseResult;
    }

    public DcaResponseResult uploadVerificationDocumentFile(final DcaUploadFileParameters uploadFileParameters) throws DcaException {
        // Status-only mapping through the shared helper; any data in a successful upload response
        // is not returned.
        final BaseResponse httpResponse = RequestManager.getInstance().uploadVerificationDocumentFile(uploadFileParameters);
        return getResponseForRequestManagerApiCall(httpResponse);
    }

    public DcaVerifyDateOfBirthResponse verifyDateOfBirth(String accessCode, String dateOfBirth) throws DcaException {
        DcaVerifyDateOfBirthResponse verifyDateOfBirthResponse = null;
        BaseResponse httpResponse = RequestManager.getInstance().verifyDateOfBirth(accessCode, dateOfBirth);
        // On success the parsed body is returned with success forced to true, which is null when
        // there is no body; failure always produces a non-null response.
        if (httpResponse.isSuccess()) {
            if (httpResponse.getResponseContent() != null) {
                verifyDateOfBirthResponse = (DcaVerifyDateOfBirthResponse) EntityManager.getInstance().getObjectFromJson(httpResponse.getResponseContent(), DcaVerifyDateOfBirthResponse.class);
            }
            if (verifyDateOfBirthResponse != null) {
                verifyDateOfBirthResponse.setSuccess(true);
            }
        } else {
            // For example, a failure with no body gives a response with success false on which
            // setErrors is never called; a failure with a body adds ErrorManager's error list.
            verifyDateOfBirthResponse = new DcaVerifyDateOfBirthResponse();
            verifyDateOfBirthResponse.setSuccess(false);
            if (httpResponse.getResponseContent() != null) {
                verifyDateOfBirthResponse.setErrors(ErrorManager.getValidationErrors(httpResponse.getResponseContent()).getErrors());
            }
        }
        return verifyDateOfBirthResponse;
    }


    public DcaResponseResult getResponseResult(final BaseResponse httpResponse) throws DcaException {
        DcaResponseResult responseResult = null;
        // Public form of the same mapping getResponseForRequestManagerApiCall uses; the
        // four-argument getResponseResult above funnels its RequestManager response through here.
        if (httpResponse.isSuccess()) {
            responseResult = new DcaResponseResult(true);
        } else {
            if (httpResponse.getResponseContent() != null) {
                responseResult = ErrorManager.getValidationErrors(httpResponse.getResponseContent());
            } else {
                responseResult = new DcaResponseResult(false);
            }
        }
        return responseResult;
    }
}
