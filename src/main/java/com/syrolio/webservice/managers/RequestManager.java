/*
 * Wraps each patient web API endpoint in one method that builds the request address, turns any
 * payload into JSON through EntityManager, and passes it to a send helper inherited from
 * BaseRequest: sendGet, sendRequest, sendUrlEncoded, sendMultipartPost, sendProfilePhoto or
 * downloadAndSaveFile. Callers reach the instance methods through a lazily created single
 * instance. That instance holds the token manager taken at construction, which the two token calls
 * use to build their form bodies. Each endpoint method wraps its send call in a try block and
 * rethrows any exception as a DcaException, so callers handle one checked type. Several methods
 * send nothing and return null when their payload argument is null.
 */
package com.syrolio.webservice.managers;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.syrolio.features.booking.data.RescheduleInformation;
import com.syrolio.helpers.Guard;
import com.syrolio.models.history.MedicalHistoryType;
import com.syrolio.util.DcaUploadFileParameters;
import com.syrolio.webservice.asynctasks.ProvisionalBookTaskMapper;
import com.syrolio.webservice.asynctasks.ProvisionalBookingTaskDto;
import com.syrolio.webservice.base.BaseRequest;
import com.syrolio.webservice.base.BaseResponse;
import com.syrolio.webservice.entities.AccountDetails;
import com.syrolio.webservice.entities.ActivationCode;
import com.syrolio.webservice.entities.DcaActivationCodeReminder;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaClinicalServiceType;
import com.syrolio.webservice.entities.DcaContact;
import com.syrolio.webservice.entities.DcaContactDetails;
import com.syrolio.webservice.entities.DcaDoctorGender;
import com.syrolio.webservice.entities.DcaMedicalHistoryItems;
import com.syrolio.webservice.entities.DcaPhotoDimensions;
import com.syrolio.webservice.entities.DcaRegistration;
import com.syrolio.webservice.entities.DcaUpdateReferralConsent;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.DcaVerificationAddress;
import com.syrolio.webservice.entities.DcaWaitingRoomTestResult;
import com.syrolio.webservice.entities.EditSignUpAccountDetails;
import com.syrolio.webservice.entities.GsonAppointment;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.utils.DcaUrlBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public class RequestManager extends BaseRequest {
	private static final String TAG = "RequestManager";

	/**
	 * Created by the first getInstance call and returned unchanged by every later call.
	 */
	private static RequestManager instance;

	// Static Methods
	public static BaseResponse getData(String url, boolean isAuthRequired, String apiVersion) throws IOException {
		// Static, so it can be called without the singleton. It passes null for the second
		// argument and the caller's apiVersion through unchanged. Unlike the instance methods, it
		// lets IOException propagate instead of wrapping it in DcaException.
		return sendGetToConcreteWebApiVersion(url, null, isAuthRequired, apiVersion);
	}

    // Singleton
    public static RequestManager getInstance() {
        // The first call runs the private constructor, which also fetches the DcaTokenManager
        // singleton. Every later call returns the same object.
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

	// Non-Static Members
	private TokenManager tokenManager;
	private String targetApi = "26";

    // Private
    private RequestManager() {
		// The field is private and assigned only here, so both token calls always build their
		// parameters with the DcaTokenManager singleton.
		tokenManager = DcaTokenManager.getInstance();
    }


	//Token Management
	public BaseResponse getToken(String userName, String hashedPassword) throws DcaException {
		// The false flag sends this form-encoded POST without authorization. The token manager
		// builds the body from the user name, the already hashed password and a fixed third string
		// argument.
		try {
			return sendUrlEncoded("https://auth.telehealth.example/Token",
					tokenManager.getRequestTokenParam(userName, hashedPassword, "11.1.0"), false, "POST");
		} catch (Exception e) {
			// Only the message is kept. The original exception's type and stack trace are not
			// attached to the DcaException, and the same holds for every catch below.
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getRefreshedToken() throws DcaException {
		try {
			// Uses the same endpoint and form-encoded POST as getToken, but the body comes from
			// getRefreshTokenParam and takes no user input.
			return sendUrlEncoded("https://auth.telehealth.example/Token",
					tokenManager.getRefreshTokenParam("11.1.0"), false, "POST");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	private String formUpdateMedicalHistoryUrl(String path, String patientId) {
		// Example: path "allergies" and patient id "42" give host +
		// "/api/patient/medicalHistory/allergies/?patientId=42". The slash before the query comes
		// from the format string. The patient id is inserted as is, without URL encoding.
		return String.format("%s%s%s/%s/?%s=%s", "https://api.telehealth.example", "/api", "/patient/medicalHistory", path, "patientId", patientId);
	}

	/**
	 * Generic sender for callers that supply their own address (dataModel) and HTTP method. A
	 * Collection payload is serialised with getJsonArrayFromObject and any other non-null object
	 * with getJsonFromObject. A null payload sends no body. Example: a List of entities becomes a
	 * JSON array body, while a single entity becomes a JSON object.
	 */
	public BaseResponse getResponse(String dataModel, Object object, boolean isAuthRequired, String httpMethod) throws DcaException {
		try {
			return sendRequest(dataModel,
					object != null
							? object instanceof Collection ? EntityManager.getInstance().getJsonArrayFromObject(object)
							: EntityManager.getInstance().getJsonFromObject(object) : null,
					isAuthRequired, httpMethod);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse addApptNotes(DcaBookAppointment object) throws DcaException {
		try {
			BaseResponse response = null;
			// A null appointment sends nothing and returns null, so callers have to treat null as
			// "no request made".
			if (object != null) {
				response = sendRequest("https://api.telehealth.example/api/patient/appointment/addBookingNotes",
						EntityManager.getInstance().getJsonFromObject(object), true, "PUT");
			}
			return response;
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}

	}

	public BaseResponse bookAppointment(DcaBookAppointment dcaBookAppointment) throws DcaException {
		try {
			BaseResponse response = null;
			// Both the appointment and its provisional id are required. If either is null, nothing
			// is sent and null is returned.
			if (dcaBookAppointment != null && dcaBookAppointment.getProvisionalId()!=null) {
				// Only the provisional id travels, set as the appointment id of a new
				// GsonAppointment. No other field of the booking object is part of this request.
				GsonAppointment appointment = new GsonAppointment();
				appointment.setAppointmentId(dcaBookAppointment.getProvisionalId());
				response = sendRequest("https://api.telehealth.example/api/patient/appointment/book",
						EntityManager.getInstance().getJsonFromObject(appointment), true, "POST");
			}
			return response;
		}
		catch (Exception e) {
			throw new DcaException(e.getMessage());
		}		
	}

	public BaseResponse bookHealthReview(DcaBookAppointment object) throws DcaException {
		try {
			BaseResponse response = null;
			// Unlike bookAppointment, the whole appointment object is serialised and sent by PUT.
			if (object != null) {
				response = sendRequest("https://api.telehealth.example/api/patient/appointment/healthReview",
						EntityManager.getInstance().getJsonFromObject(object), true, "PUT");
			}
			return response;
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}

	}

	public BaseResponse setProvisionalBooking(DcaBookAppointment object) throws DcaException {
		try {
			BaseResponse response = null;
			if (object != null) {
				// The booking is first mapped to a separate DTO, so only the fields the mapper
				// copies reach the provisional endpoint.
				ProvisionalBookingTaskDto dto = ProvisionalBookTaskMapper.INSTANCE.dtoFromBookAppointment(object);
				response = sendRequest("https://api.telehealth.example/api/patient/appointment/provisional/v2",
						EntityManager.getInstance().getJsonFromObject(dto), true, "PUT");
			}
			return response;
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}

	}

	public BaseResponse deleteRegistrationForPushNotifications(String uri) throws DcaException {
		// The registration id is appended to the query string as given, with no URL encoding, so
		// it has to be URL-safe already.
		String bookAppointmentUrl = "https://api.telehealth.example/api/patient/pushnotification?registrationId=" + uri;
		try {
			return sendRequest(bookAppointmentUrl, null, true, "DELETE");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}

	}

	public BaseResponse exitBookingProcess(String bookingId) throws DcaException {
		try {
			// bookingId is used as the complete request address, not as an id appended to a base
			// path. It is sent form-encoded with no body and DELETE.
			return sendUrlEncoded(bookingId, null, true, "DELETE");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getPastAppointments() throws DcaException {
		// The address comes from DcaUrlBuilder.formUrl given only the path, while most methods
		// here hold a full literal address.
		String medicalHistoryUrl = DcaUrlBuilder.formUrl("/api/patient/appointment/past");
		try {
			return sendGet(medicalHistoryUrl, null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}


	public BaseResponse getDoctors() throws DcaException {
		try {
			// Passes "2" as the apiVersion argument of sendGetToConcreteWebApiVersion, the same
			// helper getData uses, rather than going through sendGet.
			return sendGetToConcreteWebApiVersion("https://api.telehealth.exampledoctor/profile/allDoctors", null, true, "2");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}


	public BaseResponse getAppointmentSlots(DcaDoctorGender gender, String doctorId, String timezone, String startTime, String rescheduleId, DcaClinicalServiceType service) throws DcaException {
		// Uri.Builder encodes each query value, unlike the string-concatenated addresses elsewhere
		// in this class.
		Uri.Builder uriBuilder = Uri.parse("https://api.telehealth.example/api").buildUpon();
		uriBuilder.appendEncodedPath("patient/appointment/slots");

		// A doctor id takes priority over the gender. When doctorId is set, only doctorId is sent.
		// When it is null, doctorGenderSelection carries the gender's serialized name from
		// EntityManager instead.
		if (doctorId != null) {
			uriBuilder.appendQueryParameter("doctorId", doctorId);
		} else {
			uriBuilder.appendQueryParameter("doctorGenderSelection", EntityManager.getSerializedName(gender));
		}

		// The time zone and start time are added on every call, and callers pass them unencoded
		// because appendQueryParameter encodes them.
		uriBuilder.appendQueryParameter("requestedTimeZone", timezone);
		uriBuilder.appendQueryParameter("requestedTime", startTime);

		// A null or empty reschedule id leaves appointmentBeingRescheduledId out of the query
		// entirely.
		if (Guard.notNullOrEmpty(rescheduleId)){
			uriBuilder.appendQueryParameter("appointmentBeingRescheduledId", rescheduleId);
		}

		// Only HEALTH_REVIEW adds clinicalServiceType, written with String.valueOf (the enum's
		// toString) rather than its serialized name. Any other service, null included, adds
		// nothing.
		if (service == DcaClinicalServiceType.HEALTH_REVIEW) {
			uriBuilder.appendQueryParameter("clinicalServiceType", String.valueOf(DcaClinicalServiceType.HEALTH_REVIEW));
		}

		String url = uriBuilder.build().toString();

		try {
			return sendGet(url, null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getBookablePatients() throws DcaException {
		try {
			return sendGet("https://api.telehealth.example/apipatient/appointment/bookablePatients", null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getFollowUpAppointments(String patientId) throws DcaException {
		// The patient id is appended as the last path segment without encoding.
		String medicalHistoryUrl = "https://api.telehealth.example/api/patient/appointment/appointmentsForFollowup/" + patientId;
		try {
			return sendGet(medicalHistoryUrl, null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getMedicalHistory(String patientId) throws DcaException {
		// Only the path is built here, with the patient id appended unencoded, and
		// DcaUrlBuilder.formUrl completes the address.
		String medicalHistoryUrl = DcaUrlBuilder.formUrl("/api/patient/medicalHistory/" + patientId);
		try {
			return sendGet(medicalHistoryUrl, null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}

	}
	
	public BaseResponse getTimezones() throws DcaException {
		try {
			// The false flag sends this without authorization, as with the medicines, conditions,
			// allergies, title and country lookups below.
			return sendGet("https://api.telehealth.example/api/country/timezones", null, false);

		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}

	}

	public BaseResponse getUpcomingAppointments() throws DcaException {
		String upcomingAppointmentsUrl = DcaUrlBuilder.formUrl("/api/patient/appointment/upcoming");
		try {
			return sendGet(upcomingAppointmentsUrl, null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}
	
	
	public BaseResponse getUser() throws DcaException {
		try {
			return sendGet("https://api.telehealth.example/api/patient/profile", null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
		
	}

	public BaseResponse getUploads() throws DcaException {
		try {
			return sendGet("https://api.telehealth.example/api/patient/uploads", null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
		
	}
	


	public BaseResponse registerDeviceIdForPushNotifications(String deviceId) throws DcaException {
		// The device id goes into the handle query parameter as given. The POST carries no body.
		String url = "https://api.telehealth.example/api/patient/pushnotification?handle=" + deviceId;
		try {
			return sendRequest(url, null, true, "POST");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse registerForPushNotifications(String uri, DcaRegistration dcaRegistration) throws DcaException {
		// Unlike registerDeviceIdForPushNotifications, the id goes in registrationId and the
		// DcaRegistration object is sent as a JSON body with PUT.
		String url = "https://api.telehealth.example/api/patient/pushnotification?registrationId=" + uri;
		try {
			return sendRequest(url, EntityManager.getInstance().getJsonFromObject(dcaRegistration), true, "PUT");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse signup(DcaUser user) throws DcaException {
		try {
			// Sent with the auth flag false, as are the four account-creation calls, the
			// activation code reminder and the date-of-birth check below. editSignUpAccount is the
			// only signup call here that passes true.
			return sendRequest("https://api.telehealth.example/api/patient/account",
					EntityManager.getInstance().getJsonFromObject(user), false, "POST");
		}catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}


	public BaseResponse createOver18Account(AccountDetails accountDetails) throws DcaException {
		try {
			// The four account-creation methods take the same AccountDetails payload and differ
			// only in the endpoint path.
			return sendRequest("https://api.telehealth.example/api/patient/signup/createOver18Account",
					EntityManager.getInstance().getJsonFromObject(accountDetails), false, "POST");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse createAxaHpAccount(AccountDetails accountDetails) throws DcaException {
		try {
			return sendRequest("https://api.telehealth.example/api/patient/signup/createAccountForAxaHp",
					EntityManager.getInstance().getJsonFromObject(accountDetails), false, "POST");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse createAccountFromLead(AccountDetails accountDetails) throws DcaException {
		try {
			return sendRequest("https://api.telehealth.example/api/patient/signup/createAccountFromLead",
					EntityManager.getInstance().getJsonFromObject(accountDetails), false, "POST");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse createVoucherAccount(AccountDetails accountDetails) throws DcaException {
		try {
			return sendRequest("https://api.telehealth.example/api/patient/signup/createAccountFromCorporateVoucher",
					EntityManager.getInstance().getJsonFromObject(accountDetails), false, "POST");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse editSignUpAccount(EditSignUpAccountDetails editSignUpAccountDetails) throws DcaException {
		try {
			// Unlike the create calls, this request is sent with the auth flag true.
			return sendRequest("https://api.telehealth.example/api/patient/signup/updateCreateAccountRequest",
					EntityManager.getInstance().getJsonFromObject(editSignUpAccountDetails), true, "POST");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse sendActivationCodeReminder(DcaActivationCodeReminder activationCodeReminder) throws DcaException {
		try {
			return sendRequest("https://api.telehealth.example/api/patient/signup/sendActivationCode",
					EntityManager.getInstance().getJsonFromObject(activationCodeReminder), false, "POST");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse verifyDateOfBirth(String activationCode, String dateOfBirth) throws DcaException {
		try {
			// The two strings are wrapped in an ActivationCode entity so they serialise as one
			// JSON object.
			return sendRequest("https://api.telehealth.example/api/patient/signup/verifyDateOfBirth",
					EntityManager.getInstance().getJsonFromObject(new ActivationCode(activationCode, dateOfBirth)), false, "POST");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse updateReferralConsent(DcaUpdateReferralConsent consent) throws DcaException {
		try {
			// A null consent returns null without sending.
			return consent == null? null
					: sendRequest("https://api.telehealth.example/api/patient/referral/consent", EntityManager.getInstance().getJsonFromObject(consent), true, "PUT");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse updateMedicalHistory(MedicalHistoryType type, DcaMedicalHistoryItems medicalHistory) throws DcaException {
		String url;
		// Each history type maps to its own path segment, which formUpdateMedicalHistoryUrl joins
		// with the payload's patient id. Example: ALLERGIES with patient id "42" gives PUT to
		// ".../patient/medicalHistory/allergies/?patientId=42". A null type throws
		// NullPointerException from the switch itself, outside the try, before any request is
		// made.
		switch (type) {
			case CURRENT_CONDITIONS:
				url = formUpdateMedicalHistoryUrl("currentMedicalConditions", medicalHistory.getPatientId());
				break;
			case PAST_CONDITIONS:
				url = formUpdateMedicalHistoryUrl("pastMedicalConditions", medicalHistory.getPatientId());
				break;
			case CURRENT_MEDICATION:
				url = formUpdateMedicalHistoryUrl("currentMedication", medicalHistory.getPatientId());
				break;
			case ALLERGIES:
				url = formUpdateMedicalHistoryUrl("allergies", medicalHistory.getPatientId());
				break;
			case FAMILY_HISTORY:
				url = formUpdateMedicalHistoryUrl("familyHistory", medicalHistory.getPatientId());
				break;
			default:
				url = null;
		}

		try {
			// The whole DcaMedicalHistoryItems object, patient id included, is also sent as the
			// JSON body.
			return sendRequest(url, EntityManager.getInstance().getJsonFromObject(medicalHistory), true, "PUT");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse uploadVerificationDocumentFile(DcaUploadFileParameters parameters) throws DcaException {
		try {
			// The file and its fields travel in DcaUploadFileParameters and go out as a multipart
			// POST, not as JSON.
			return sendMultipartPost("https://api.telehealth.example/api/patient/verification/photoId", true, parameters, "26");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse beginVerificationProcess(DcaVerificationAddress verificationAddress) throws DcaException {
		try {
			// A null address returns null before any serialisation or request.
			if (verificationAddress == null) {
				return null;
			}
			return sendRequest("https://api.telehealth.example/apipatient/verification/beginVerificationProcess", EntityManager.getInstance().getJsonFromObject(verificationAddress), true, "PUT");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse uploadProfilePhoto(File photo, String filename, String authorizationToken, DcaPhotoDimensions photoDimensions) throws DcaException {
		try {
			// Besides the auth flag, the caller passes an authorization token explicitly, together
			// with the file, its name and the dimensions. All of them go to sendProfilePhoto.
			return sendProfilePhoto("https://api.telehealth.example/api/patient/verification/profilePhoto", true, filename, authorizationToken, photo, photoDimensions);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getMedicines() throws DcaException {
		try {
			// The medicines, medical conditions and allergies reference lists are all fetched
			// without authorization.
			return sendGet("https://api.telehealth.example/api/medicalHistory/medicines", null, false);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getMedicalConditions() throws DcaException {
		try {
			return sendGet("https://api.telehealth.example/api/medicalHistory/medicalConditions", null, false);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getAllergies() throws DcaException {
		try {
			return sendGet("https://api.telehealth.example/api/medicalHistory/allergies", null, false);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse saveWRTestResult(DcaWaitingRoomTestResult waitingRoomTestResult) throws DcaException {
		try {
			// A null test result returns null without sending.
			return waitingRoomTestResult == null? null :
					sendRequest("https://api.telehealth.example/api/patient/waitingRoom", EntityManager.getInstance().getJsonFromObject(waitingRoomTestResult), true, "PUT");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getGPReferralPdf(String appointmentId, File downloadFile) throws DcaException {
		// Each PDF download hands the address and the caller's File to downloadAndSaveFile with
		// authorization, and returns whatever BaseResponse that helper produces. The id is
		// appended unencoded.
		String url = "https://api.telehealth.example/api/patient/appointment/downloadGpReferralPdf/" + appointmentId;
		try {
			return downloadAndSaveFile(url, null, true, downloadFile);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getReferralApprovalRequest(String appointmentId, File downloadFile) throws DcaException {
		// Follows the same download pattern as the GP referral, under a "download" path segment
		// instead of "appointment".
		String url = "https://api.telehealth.example/api/patient/download/referralApprovalRequestPdf/" + appointmentId;
		try {
			return downloadAndSaveFile(url, null, true, downloadFile);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getPrescriptions() throws DcaException {
		try {
			return sendGet("https://api.telehealth.example/api/patient/prescription/", null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getPrescriptionPdf(String appointmentId, File downloadFile) throws DcaException {
		String url = "https://api.telehealth.example/api/patient/prescription/downloadEPrescriptionPdf/" + appointmentId;
		try {
			return downloadAndSaveFile(url, null, true, downloadFile);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getPrescriptionPdfFromQuickConsult(String quickConsultId, File downloadFile) throws DcaException {
		// Follows the same download pattern, but keyed by quick consultation id instead of
		// appointment id.
		String url = "https://api.telehealth.example/api/patient/prescription/downloadPrescriptionPdfByQuickConsultationId/" + quickConsultId;
		try {
			return downloadAndSaveFile(url, null, true, downloadFile);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getAppointmentNotesPdf(String appointmentId, File downloadFile) throws DcaException {
		String url = "https://api.telehealth.example/api/patient/appointment/downloadAppointmentNotesPdf/" + appointmentId;
		try {
			return downloadAndSaveFile(url, null, true, downloadFile);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getFitNotePdf(String appointmentId, File downloadFile) throws DcaException {
		String url = "https://api.telehealth.example/api/patient/appointment/downloadFitNotePdf/" + appointmentId;
		try {
			return downloadAndSaveFile(url, null, true, downloadFile);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getTermsAndConditions() throws DcaException {
		try {
			return sendGet("https://api.telehealth.example/api/patient/termsandconditions", null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getSignUpTermsAndConditions(String countryCode, String languageCode) throws DcaException {
		// The country and language codes become two path segments, in that order. Example: "GB"
		// and "en" give ".../signup/termsAndConditions/GB/en".
		String signUpTermsUrl = "https://api.telehealth.example/api/patient/signup/termsAndConditions/" + countryCode + "/" + languageCode;
		try {
			return sendGet(signUpTermsUrl, null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getAccessiblePatients() throws DcaException {
		try {
			return sendGet("https://api.telehealth.example/api/patient/family/getPatientsToWhomUserHasAccess", null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse rescheduleAppt(RescheduleInformation rescheduleInformation) throws DcaException {
		try {
			// Null reschedule information returns null. Otherwise the object is sent as JSON by
			// POST.
			return rescheduleInformation == null? null
					: sendRequest("https://api.telehealth.example/api/patient/appointment/reschedule", EntityManager.getInstance().getJsonFromObject(rescheduleInformation), true, "POST");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getUpdatedTermsAndConditions() throws DcaException {
		try {
			String url = "https://api.telehealth.example/api/patient/TermsAndConditions/GetText";
			return sendGet(url, null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse completeEmergencyContactDetails(DcaContact contact) throws DcaException {
		try {
			// A null contact returns null. The emergency contact goes by POST, while contact
			// details below go by PUT.
			return contact == null? null
					: sendRequest("https://api.telehealth.example/apipatient/profileCompletion/emergencyContactDetails", EntityManager.getInstance().getJsonFromObject(contact), true, "POST");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}	}

	public BaseResponse completeContactDetails(DcaContactDetails contactDetails) throws DcaException {
		try {
			// Null contact details return null without sending.
			return contactDetails == null? null
					: sendRequest("https://api.telehealth.example/apipatient/profileCompletion/contactDetails", EntityManager.getInstance().getJsonFromObject(contactDetails), true, "PUT");
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}	}

	public BaseResponse getProfileCompletionStatus() throws DcaException {
		try {
			return sendGet("https://api.telehealth.example/apipatient/profileCompletion/status", null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getTitlesUnderEighteen() throws DcaException {
		try {
			// Both title lists are fetched without authorization.
			return sendGet("https://api.telehealth.example/api/title/under18", null, false);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getTitles() throws DcaException {
		try {
			return sendGet("https://api.telehealth.example/api/title", null, false);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getCountryById(String countryId) throws DcaException {
		// The country id is appended as a path segment without encoding.
		String url = "https://api.telehealth.example/api/country/" + countryId;
		try {
			return sendGet(url, null, false);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getPolicyBenefits(String policyIds) throws DcaException {
		StringBuilder url = new StringBuilder("https://api.telehealth.example/api/planBenefits?");

		// Ids are split only on a comma followed by one space, so "A,B" stays a single id.
		// Example: "A, B" yields "?id=A&id=B". A null string leaves the address ending in "?" with
		// no parameters, and an empty string yields "?id=".
		String[] arrayIds = policyIds != null? policyIds.split(", ") : null;

		if (arrayIds != null) {
			// Each id becomes its own repeated "id" query parameter. The "&" separator is left off
			// after the last element.
			for (int i = 0; i < arrayIds.length; i++) {
				String policyId = arrayIds[i];
				url.append("id=");
				url.append(policyId);

				if (i < arrayIds.length - 1) {
					url.append("&");
				}
			}
		}

		try {
			return sendGet(url.toString(), null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getSpecialistReviewPdf(@NonNull String url,File downloadFile) throws DcaException {
		// This request goes to a different host from the rest of the class. The url argument is
		// appended after a slash, so a leading slash in it would produce a double slash.
		String specialistReviewUrl = "https://diagnostics.telehealth.example/" + url;
		try {
			return downloadAndSaveFile(specialistReviewUrl, null, true, downloadFile);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getSpecialistReferralPdf(String appointmentId, int index, File file) throws DcaException {
		// The index is added as a query parameter after the id. Example: appointment "7" and index
		// 0 give ".../downloadSpecialistReferralPdf/7?index=0".
		String url = "https://api.telehealth.example/api/patient/appointment/downloadSpecialistReferralPdf/" + appointmentId + "?index=" + index;
		try {
			return downloadAndSaveFile(url, null, true, file);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}

	public BaseResponse getVidyoPortalUrl() throws DcaException {
		try {
			// Authorized GET with no parameters. The response is returned as the send helper
			// produces it.
			return sendGet("https://api.telehealth.example/apivideo/portal", null, true);
		} catch (Exception e) {
			throw new DcaException(e.getMessage());
		}
	}
}
