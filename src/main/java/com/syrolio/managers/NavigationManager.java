/*
 * Starts screens, dialogs and fragment transactions through static methods, so callers hand over a
 * Context, Activity, FragmentActivity or fragment together with the data the next screen needs.
 * Data travels as Intent extras or fragment argument Bundles under string keys that the receiving
 * screens must read with the same strings. Results come back through onActivityResult. When a
 * fragment is passed, the fragment starts the screen, so its own callback gets the result.
 * Otherwise the Context is cast to Activity, which throws ClassCastException for any other
 * Context. The request-code constants are the shared contract between a launcher and the handler
 * that reads its result.
 */
package com.syrolio.managers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.syrolio.ActivityLifecycleListener;
import com.syrolio.R;
import com.syrolio.activities.MainActivity;
import com.syrolio.activities.MyHealthActivity;
import com.syrolio.activities.MyHealthInfoActivity;
import com.syrolio.activities.VerificationInfoActivity;
import com.syrolio.activities.appointment.AppointmentDetailsActivity;
import com.syrolio.activities.appointment.AppointmentDetailsBookedActivity;
import com.syrolio.activities.appointment.AppointmentDetailsPastActivity_;
import com.syrolio.activities.appointment.AppointmentNotesConsentInfoActivity;
import com.syrolio.activities.appointment.AppointmentPastFeedbackActivity_;
import com.syrolio.activities.appointment.ApptChangeLocationActivity;
import com.syrolio.activities.appointment.BeforeYouBookActivity_;
import com.syrolio.activities.appointment.BookAppointmentChooseDoctorActivity;
import com.syrolio.activities.appointment.BookHealthReviewActivity_;
import com.syrolio.activities.appointment.BookedHealthReviewDetailsActivity_;
import com.syrolio.activities.appointment.CancelAppointmentActivity_;
import com.syrolio.activities.appointment.EditPreferredPostcodeActivity;
import com.syrolio.activities.appointment.HealthReviewInfoActivity_;
import com.syrolio.activities.appointment.PhotoInstructionsActivity;
import com.syrolio.activities.appointment.PlanBenefitsActivity;
import com.syrolio.activities.appointment.ReferralConsentInfoActivity_;
import com.syrolio.activities.appointment.RescheduleAppointmentActivity;
import com.syrolio.activities.appointment.SpecialistReferralAdditionalOptionsActivity;
import com.syrolio.activities.appointment.SpecialistReviewActivity;
import com.syrolio.activities.appointment.UnverifiedUsersActivity_;
import com.syrolio.activities.appointment.WhatWeDoNotTreatActivity;
import com.syrolio.activities.appointment.WhoCanYouBookForActivity;
import com.syrolio.activities.authentication.CreateAccountActivity_;
import com.syrolio.activities.authentication.CreateAccountVoucherActivity_;
import com.syrolio.activities.authentication.VerifyGuardianshipActivity;
import com.syrolio.activities.authentication.VerifyGuardianshipWhyAskingLinkActivity.VerifyGuardianshipWhyAskingLinkActivity;
import com.syrolio.activities.main.HowItWorksActivity;
import com.syrolio.activities.medhistory.BmiGuideActivity;
import com.syrolio.activities.medhistory.BodyMeasurementsActivity;
import com.syrolio.activities.medhistory.MedicalHistoryEditActivity;
import com.syrolio.activities.medhistory.SelectFamilyMemberActivity;
import com.syrolio.activities.medhistory.SelectSocialHistoryItemsActivity;
import com.syrolio.activities.medhistory.SocialHistoryActivity;
import com.syrolio.activities.medhistory.diagnostictest.DiagnosticTestsActivity;
import com.syrolio.activities.ixsafen.IxsafenVerificationActivity;
import com.syrolio.activities.ixsafen.VerificationSubmittedActivity_;
import com.syrolio.activities.partnerportal.CompleteProfileFlowActivity_;
import com.syrolio.activities.partnerportal.TermsAndConditionsActivity_;
import com.syrolio.activities.prescriptionDelivery.PrescriptionDeliveryHomeActivity_;
import com.syrolio.activities.profile.ChooseNhsActivity;
import com.syrolio.activities.profile.CompleteProfileActivity;
import com.syrolio.activities.profile.ContactPreferencesActivity;
import com.syrolio.activities.profile.EditEmailActivity;
import com.syrolio.activities.profile.EditOtherPhoneActivity;
import com.syrolio.activities.profile.EditPhoneActivity;
import com.syrolio.activities.profile.EnterPrivateGpPracticeManually_;
import com.syrolio.activities.profile.ManageMyAccountActivity_;
import com.syrolio.activities.profile.PostcodeSearchActivity;
import com.syrolio.activities.profile.ProfileEditPasswordActivity;
import com.syrolio.activities.profile.ProfileGPDetailsActivity;
import com.syrolio.activities.profile.ProfileGPDetailsEditContactActivity_;
import com.syrolio.activities.profile.ProfileGPDetailsEditNhsActivity;
import com.syrolio.activities.profile.ProfileGPDetailsEditPrivateGPActivity_;
import com.syrolio.activities.profile.ProfileGpDetailsEditNhsGpActivity;
import com.syrolio.activities.profile.ProfileInfoActivity_;
import com.syrolio.activities.profile.ProfileInfoEditAddressActivity;
import com.syrolio.activities.profile.SelectPracticeActivity_;
import com.syrolio.activities.signup.ActivationActivity;
import com.syrolio.activities.signup.ActivationHelpActivity;
import com.syrolio.activities.signup.ActivationVerificationActivity;
import com.syrolio.activities.signup.ActivationVerificationVoucherActivity;
import com.syrolio.activities.signup.AddFamilyMemberActivity_;
import com.syrolio.activities.signup.CodeReminderActivity;
import com.syrolio.activities.signup.EditSignUpFormActivity;
import com.syrolio.activities.signup.ResendOtpActivity_;
import com.syrolio.activities.signup.UpdateUnder18MemberActivity_;
import com.syrolio.activities.startup.WelcomeActivity;
import com.syrolio.activities.upload.UploadActivity;
import com.syrolio.activities.upload.UploadDetailsActivity;
import com.syrolio.activities.vidyo.ConsultationActivity;
import com.syrolio.activities.waitingroom.WaitingRoomCameraActivity;
import com.syrolio.activities.waitingroom.WaitingRoomConnGoodActivity;
import com.syrolio.activities.waitingroom.WaitingRoomConnWeakActivity;
import com.syrolio.activities.waitingroom.WaitingRoomConnectionActivity;
import com.syrolio.activities.waitingroom.WaitingRoomMicActivity;
import com.syrolio.activities.waitingroom.WaitingRoomSpeakersActivity;
import com.syrolio.activities.webbrowser.WebBrowserActivity;
import com.syrolio.auth.biometric.LockStep;
import com.syrolio.auth.lock.ui.LockActivity;
import com.syrolio.auth.login.ui.LoginActivity;
import com.syrolio.base.BaseFragment;
import com.syrolio.dialogs.ConfirmChoiceReferralConsentDialog;
import com.syrolio.dialogs.DcaExitHealthReviewDialog_;
import com.syrolio.dialogs.DcaExitPaymentDialog;
import com.syrolio.dialogs.DcaGetVerifiedDialog;
import com.syrolio.dialogs.DcaRatingDialog;
import com.syrolio.dialogs.DcaTermsAndConditionsDialog;
import com.syrolio.dialogs.DcaVerificationPendingDialog;
import com.syrolio.dialogs.appointments.AppointmentNotesConsentDialog;
import com.syrolio.dialogs.ixsafen.DcaIxsafenErrorDialogFragment_;
import com.syrolio.dialogs.ixsafen.DcaIxsafenUsaDialogFragment_;
import com.syrolio.dialogs.profile.DcaNoGpPracticeFoundDialog_;
import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.features.axareferralform.ui.activities.ReferralFormActivity;
import com.syrolio.features.booking.BookAppointmentActivity;
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentTimeType;
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment;
import com.syrolio.features.booking.data.BookAppointmentData;
import com.syrolio.features.multipleGuardianship.MultipleGuardianshipActivity;
import com.syrolio.features.multipleGuardianship.data.domain.GuardianWardsUiBinding;
import com.syrolio.features.quickconsult.fulfilment.ui.PrescriptionFulfilmentTypeExitDialog;
import com.syrolio.features.quickconsult.shared.ui.QuickConsultActivity;
import com.syrolio.features.waitingroom.ui.activities.WaitingRoomActivity;
import com.syrolio.fragments.appointment.book.BookAppointmentConfirmationFragment;
import com.syrolio.fragments.appointment.book.BookingLockedDialogFragment;
import com.syrolio.fragments.appointment.book.PostApptSurveyFragment;
import com.syrolio.fragments.complete_profile.ContactDetailsFragment;
import com.syrolio.fragments.complete_profile.EmergencyContactFragment;
import com.syrolio.fragments.complete_profile.GpDetailsFragment_;
import com.syrolio.fragments.medicalhistory.AlcoholGuidelinesFragment;
import com.syrolio.fragments.medicalhistory.MedicationDialogFragment;
import com.syrolio.fragments.prescriptions.PrescriptionDetailsFragment;
import com.syrolio.fragments.tabs.MedicalHistoryFragment;
import com.syrolio.helpers.URLHelper;
import com.syrolio.models.appointment.SpecialistReviewModel;
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup;
import com.syrolio.models.history.MedicalHistoryType;
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport;
import com.syrolio.util.enums.AgeGroup;
import com.syrolio.util.enums.SocialHistoryType;
import com.syrolio.webservice.entities.ActivationCodeInformation;
import com.syrolio.webservice.entities.ActivationCodeType;
import com.syrolio.webservice.entities.AppointmentNotesConsent;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaAppointmentReferralConsent;
import com.syrolio.webservice.entities.DcaAvailableDoctor;
import com.syrolio.webservice.entities.DcaContact;
import com.syrolio.webservice.entities.DcaFamily;
import com.syrolio.webservice.entities.DcaFormulation;
import com.syrolio.webservice.entities.DcaGpPrivatePractice;
import com.syrolio.webservice.entities.DcaNhsGpPractice;
import com.syrolio.webservice.entities.DcaReferralType;
import com.syrolio.webservice.entities.DcaUpdateReferralConsent;
import com.syrolio.webservice.entities.DcaUpload;
import com.syrolio.webservice.entities.DcaWaitingRoomTestResult;
import com.syrolio.webservice.entities.UpdateAppointmentNotesConsent;
import com.syrolio.webviews.WebViewActivity;
import com.ixsafen.android.sdk.capture.Ixsafen;
import com.ixsafen.android.sdk.capture.IxsafenConfig;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static methods and constants, with no mutable fields, so no call depends on an
 * earlier one and the methods can be called in any order.
 */
@ExcludeFromJacocoGeneratedReport
public class NavigationManager {

    /**
     * Request codes passed to startActivityForResult; the platform hands the same number back to
     * the launching activity's or fragment's onActivityResult, which compares it with these
     * constants to know which screen returned. Checked one by one, the values here differ from
     * each other, including REQUEST_CODE_UPDATE_APPT_LOCATION declared further down, so a handler
     * can switch on them without clashes.
     */
    public static final int REQUEST_CODE_UPDATE_USER = 100;
    public static final int REQUEST_CODE_UPDATE_EMAIL = 101;
    public static final int REQUEST_CODE_UPDATE_USER_PRIVATE_GP = 102;
    public static final int REQUEST_CODE_UPDATE_USER_NHS_NUMBER = 103;
    public static final int REQUEST_CODE_UPDATE_USER_CONTACT = 104;
    public static final int REQUEST_CODE_CHANGE_PASSWORD = 105;
    public static final int REQUEST_CODE_SELECT_DOCTOR = 106;
    public static final int REQUEST_CODE_SELECT_CONCERN = 107;
    public static final int REQUEST_CODE_WAITING_ROOM_CONN_GOOD = 109;
    public static final int REQUEST_CODE_WAITING_ROOM_CONN_WEAK = 110;
    public static final int REQUEST_CODE_VIDYO_CONSULTATION = 112;
    public static final int REQUEST_CODE_CANCEL_APPT = 113;
    public static final int REQUEST_CODE_UPDATE_CREDIT_CARD = 115;
    public static final int REQUEST_CODE_OPEN_PAST_APPOINTMENT = 116;
    public static final int REQUEST_APP_SETTINGS = 117;
    public static final int REQUEST_ADD_VOUCHER = 118;
    public static final int REQUEST_CODE_FILE_CHOOSER = 119;
    public static final int REQUEST_CODE_UPLOAD_FILE = 120;
    public static final int REQUEST_CODE_ADD_MEDICAL_HISTORY_ITEM = 121;
    public static final int REQUEST_CODE_PIN_CHOOSE_PIN = 122;
    public static final int REQUEST_CODE_CHANGE_PIN = 123;
    public static final int REQUEST_CODE_DISABLE_PIN = 124;
    public static final int REQUEST_CODE_LOCK_SCREEN = 125;
    /**
     * Returned when openLockActivity runs with LockStep.ENABLE_PIN; it is distinct from the other
     * lock codes, 122 to 125, so the handler can tell enabling from choosing, changing or
     * disabling a PIN.
     */
    public static final int REQUEST_CODE_ENABLE_PIN = 1224;
    public static final int REQUEST_CODE_BEFORE_YOU_BOOK = 128;
    public static final int REQUEST_CODE_CHANGE_NOTIFICATION_SETTINGS = 129;
    public static final int REQUEST_CODE_RESCHEDULE_APPT = 130;
    public static final int REQUEST_CODE_LOGIN = 131;
    public static final int REQUEST_CODE_UNVERIFIED_USERS = 132;
    public static final int REQUEST_CODE_SELECT_FOLLOW_UP_APPOINTMENT = 133;
    public static final int REQUEST_CODE_ADD_FAMILY_MEMBER = 134;
    public static final int REQUEST_CODE_VERIFY_GUARDIANSHIP = 135;
    public static final int REQUEST_CODE_COMPLETE_PROFILE = 138;
    public static final int REQUEST_OPEN_HOME = 139;
    public static final int REQUEST_CODE_SELECT_FAMILY_MEMBER = 140;
    public static final int REQUEST_CODE_SELECT_SOCIAL_HISTORY_ITEM = 141;
    public static final int REQUEST_CODE_SELECT_NHS_GP_PRACTICE = 142;
    public static final int REQUEST_CODE_UPDATE_USER_NHS_GP = 143;
    public static final int REQUEST_CODE_RESEND_OTP = 144;
    public static final int REQUEST_CODE_PAYMENT_COMPLETED = 145;
    public static final int REQUEST_CODE_IXSAFEN_CHECK = 146;
    public static final int REQUEST_CODE_IXSAFEN_PROCESS = 147;
    public static final int REQUEST_CODE_SELECT_PRIVATE_GP_PRACTICE = 148;
    public static final int REQUEST_CODE_ENTER_PRIVATE_GP_PRACTICE = 149;
    public static final int REQUEST_CODE_REVIEW_ORDER = 151;
    public static final int REQUEST_CODE_BOOKING_FOR_MINORS = 150;
    public static final int REQUEST_CODE_UPDATE_FAMILY_MEMBER = 152;
    /**
     * Returned by openEditPhoneActivity and openEditOtherPhoneActivity in turn, so a handler can
     * tell the main phone edit from the other phone edit.
     */
    public static final int REQUEST_CODE_UPDATE_PHONE = 1010;
    public static final int REQUEST_CODE_UPDATE_OTHER_PHONE = 1011;

    /**
     * Tags given to fragment transactions so a screen can find the fragment again with
     * findFragmentByTag; POST_APPT_SURVEY is set by openPostAppointmentSurveyFragment and
     * BOOK_APPT_CONFIRMATION by openPrescriptionsDetailsFragment.
     */
    public static final String FRAGMENT_TAG_ABOUT_US = "FRAGMENT_ABOUT_US";
    public static final String FRAGMENT_TAG_GET_STARTED = "FRAGMENT_TAG_GET_STARTED";
    public static final String FRAGMENT_TAG_BOOK_APPT_CONFIRMATION = "FRAGMENT_TAG_BOOK_APPT_CONFIRMATION";
    public static final String FRAGMENT_TAG_POST_APPT_SURVEY = "FRAGMENT_TAG_POST_APPT_SURVEY";

    private static final String TAG = NavigationManager.class.getSimpleName();

    // Sign-up token used when the activation screen is opened without a deep link
    public final static String EMPTY_DEEP_LINK_SIGN_UP_TOKEN = "";

    /**
     * Sends the user to the launcher home screen rather than finishing any activity, so the app's
     * task stays as it is and resumes where it was. FLAG_ACTIVITY_NEW_TASK is needed because the
     * home activity runs in another task, and it also lets a non-Activity Context make the call.
     */
    public static void exitApplication(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns to MainActivity and finishes whatever sits above it. With CLEAR_TOP plus SINGLE_TOP,
     * an existing MainActivity instance is kept and gets the intent in onNewIntent instead of
     * being recreated. NEW_TASK allows a non-Activity Context.
     * ActivityLifecycleListener.disableLogout() is called before the switch.
     */
    public static void closeAllExceptMain(Context context) {
        ActivityLifecycleListener.disableLogout();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets the SHOW_WELCOME extra to true and plays the slide-up transition. The Context must be
     * an Activity, because it is cast for overridePendingTransition after the start.
     */
    public static void openWelcomeActivity(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("WelcomeActivity.SHOW_WELCOME", true);
        context.startActivity(intent);
        Activity activity = (Activity) context;
        activity.overridePendingTransition(R.anim.login_slide_up, R.anim.welcome_fade_out);
    }

    /**
     * Chooses the first screen. Login opens when co-branding params exist and ask to hide the
     * welcome screen; otherwise the welcome screen opens, including when getParams() returns null.
     * For example, params with isHideWelcomeScreen() true and cleanTop true lead to LoginActivity
     * in a cleared task with the action "actionLogin".
     */
    public static void openLaunchActivity(Context context, CoBrandingManager coBrandingManager, boolean cleanTop,
                                          boolean animate) {
        if (coBrandingManager.getParams() != null && coBrandingManager.getParams().isHideWelcomeScreen()) {
            openLoginActivity(context, cleanTop, animate);
        } else {
            openWelcomeActivity(context, cleanTop, animate);
        }
    }

    /**
     * With cleanTop, CLEAR_TASK together with NEW_TASK empties the current task, so the welcome
     * screen becomes its only activity and back leaves the app. The "actionLogin" extra is added
     * only in that case. The Context is cast to Activity only when animate is true.
     */
    public static void openWelcomeActivity(Context context, boolean cleanTop, boolean animate) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        if (cleanTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("action", "actionLogin");
        }
        context.startActivity(intent);
        if (animate) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.login_slide_up, R.anim.welcome_fade_out);
        }
    }

    /**
     * Unlike the welcome variant, the action extra is always set. It is "actionLogin" when
     * cleanTop clears the task, and "actionReopen" when login is pushed on top of the existing
     * screens.
     */
    public static void openLoginActivity(Context context, boolean cleanTop, boolean animate) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (cleanTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("action", cleanTop ? "actionLogin" : "actionReopen");
        context.startActivity(intent);
        if (animate) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.login_slide_up, R.anim.welcome_fade_out);
        }
    }

    /**
     * For-result variant. No task flags are set, whatever cleanTop is, so the caller stays in the
     * stack and receives REQUEST_CODE_LOGIN. Here cleanTop only selects the action extra.
     */
    public static void openLoginActivityForResult(Activity activity, boolean cleanTop, boolean animate) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("action", cleanTop ? "actionLogin" : "actionReopen");
        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
        if (animate) activity.overridePendingTransition(R.anim.login_slide_up, R.anim.welcome_fade_out);
    }

    /**
     * The setup flag goes under the key "initial security setup", spaces included, and the profile
     * screen must read it with that exact string. The Context is cast to Activity only when
     * animate is true.
     */
    public static void openProfileInfoActivity(Context context, boolean animate, boolean isInitialSecuritySetup) {
        Intent intent = new Intent(context, ProfileInfoActivity_.class);
        intent.putExtra("initial security setup", isInitialSecuritySetup);
        context.startActivity(intent);
        if (animate) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.activity_slide_in_right_to_left, R.anim.acitvity_slide_out_left_to_right);
        }
    }

    /**
     * editMode goes under "editMode", and the result returns to the Context, cast to Activity,
     * under REQUEST_CODE_UPDATE_USER.
     */
    public static void openProfileInfoEditAddressActivity(Context context, boolean editMode) {
        Intent intent = new Intent(context, ProfileInfoEditAddressActivity.class);
        intent.putExtra("editMode", editMode);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_USER);
    }

    /**
     * Fragment-or-activity pattern used throughout this class. A non-null fragment starts the
     * screen itself, so the result reaches the fragment's onActivityResult. With null, the Context
     * is cast to Activity, and that activity gets REQUEST_CODE_CHANGE_PASSWORD.
     */
    public static void openProfileEditPasswordActivity(Context context, BaseFragment fragment) {
        Intent intent = new Intent(context, ProfileEditPasswordActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_CHANGE_PASSWORD);
        } else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_CHANGE_PASSWORD);
        }
    }

    /**
     * The result returns to the given activity under REQUEST_CODE_UPDATE_EMAIL.
     */
    public static void openEditEmailActivity(Activity activity) {
        Intent intent = new Intent(activity, EditEmailActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_EMAIL);
    }

    public static void openEditPhoneActivity(Activity activity) {
        Intent intent = new Intent(activity, EditPhoneActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_PHONE);
    }

    public static void openEditOtherPhoneActivity(Activity activity) {
        Intent intent = new Intent(activity, EditOtherPhoneActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_OTHER_PHONE);
    }

    /**
     * Edit variant, where the caller picks the request code. The ward being edited and the family
     * go as the "Edit guardian" and "dcaFamily" extras. The Context is cast to Activity to receive
     * the result.
     */
    public static void openEditMultipleGuardianshipActivity(Context context, int requestCode, GuardianWardsUiBinding dependent, DcaFamily family){
        Intent intent = new Intent(context, MultipleGuardianshipActivity.class);
        intent.putExtra("Edit guardian", dependent);
        intent.putExtra("dcaFamily", family);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The index is used twice, as the "Multiple guardianship" extra and as the request code, so
     * onActivityResult sees requestCode equal to index; for example, index 2 comes back as
     * requestCode 2. A negative index makes the platform return no result at all, and an index
     * equal to one of the constants above shares its number.
     */
    public static void openMultipleGuardianshipActivity(Context context, int index, String dependantName, DcaFamily family) {
        Intent intent = new Intent(context, MultipleGuardianshipActivity.class);
        intent.putExtra("Multiple guardianship", index);
        intent.putExtra("Added guardian name",dependantName);
        intent.putExtra("dcaFamily", family);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, index);
    }

    /**
     * howItWorks is passed on unchanged under "How works"; no range check is made here.
     */
    public static void openHowItWorksActivity(Context context, int howItWorks) {
        Intent intent = new Intent(context, HowItWorksActivity.class);
        intent.putExtra("How works", howItWorks);
        context.startActivity(intent);
    }

    /**
     * Plain informational screen started with no extras and no result request, like the two that
     * follow.
     */
    public static void openWhatWeDoNotTreatActivity(Context context) {
        Intent intent = new Intent(context, WhatWeDoNotTreatActivity.class);
        context.startActivity(intent);
    }

    public static void openWhoCanIBookForActivity(Context context) {
        Intent intent = new Intent(context, WhoCanYouBookForActivity.class);
        context.startActivity(intent);
    }

    public static void openBmiGuideActivity(Context context) {
        Intent intent = new Intent(context, BmiGuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * Arguments are attached before the duplicate check, then the survey replaces whatever fills
     * rootViewId, tagged FRAGMENT_TAG_POST_APPT_SURVEY. Nothing happens if a visible survey is
     * already on top or the activity is finishing. commitAllowingStateLoss lets the commit run
     * after onSaveInstanceState instead of throwing, but the transaction can be lost if the state
     * is later restored.
     */
    public static void openPostAppointmentSurveyFragment(FragmentActivity activity, Bundle args, int rootViewId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PostApptSurveyFragment newFragment = new PostApptSurveyFragment();
        if (args != null) newFragment.setArguments(args);
        if (!fragmentIsAlreadyShown(activity, newFragment) && !activity.isFinishing()) {
            fragmentManager.beginTransaction()
                    .replace(rootViewId, newFragment, FRAGMENT_TAG_POST_APPT_SURVEY)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The appointment details and the date string go as the "appointmentDetails" and
     * "pastAppointmentDate" extras. The cancel outcome returns under REQUEST_CODE_CANCEL_APPT, to
     * the fragment when one is given and otherwise to the Context cast to Activity.
     */
    public static void openCancelAppointmentActivityForResult(Context context, BaseFragment fragment,
                                                              DcaAppointmentDetails appointmentDetails, String appointmentDate) {
        Intent intent = new Intent(context, CancelAppointmentActivity_.class);
        intent.putExtra("appointmentDetails", appointmentDetails);
        intent.putExtra("pastAppointmentDate", appointmentDate);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_CANCEL_APPT);
        } else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_CANCEL_APPT);
        }
    }

    /**
     * Two overloads open the same past-appointment screen. This one passes the whole appointment
     * under "appt"; the next passes only its id under "apptId", so the receiving screen has to
     * handle either key. Both return under REQUEST_CODE_OPEN_PAST_APPOINTMENT.
     */
    public static void openAppointmentDetailsPastActivity(Context context, DcaAppointment appointment) {
        Intent intent = new Intent(context, AppointmentDetailsPastActivity_.class);
        intent.putExtra("appt", appointment);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_OPEN_PAST_APPOINTMENT);
    }

    public static void openAppointmentDetailsPastActivity(Context context, String apptId) {
        Intent intent = new Intent(context, AppointmentDetailsPastActivity_.class);
        intent.putExtra("apptId", apptId);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_OPEN_PAST_APPOINTMENT);
    }

    /**
     * The same appointment id is written under both "appt" and "apptId", so a reader of either key
     * gets it. No result is requested.
     */
    public static void openAppointmentPastFeedbackActivity(Context context, String appointmentDate, String appointmentId) {
        Intent intent = new Intent(context, AppointmentPastFeedbackActivity_.class);
        intent.putExtra("pastAppointmentDate", appointmentDate);
        intent.putExtra("appt", appointmentId);
        intent.putExtra("apptId", appointmentId);
        context.startActivity(intent);
    }

    public static void openFileChooser(Context context) {
        ActivityLifecycleListener.disableLogout();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        Activity activity = (Activity) context;
        activity.startActivityForResult(
                Intent.createChooser(intent, context.getResources().getString(R.string.upload_chooser_title)),
                REQUEST_CODE_FILE_CHOOSER);
    }

    /**
     * The formulation goes into the dialog's argument Bundle as a Serializable, which the fragment
     * framework keeps when it recreates the dialog. The dialog is shown under the tag
     * "medicationDialog".
     */
    public static void openMedicationDialogFragment(FragmentActivity activity, DcaFormulation formulation) {
        MedicationDialogFragment medicationDialogFragment = new MedicationDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("formulation", formulation);
        medicationDialogFragment.setArguments(arguments);
        medicationDialogFragment.show(activity.getSupportFragmentManager(), "medicationDialog");
    }

    /**
     * Uses add on R.id.fragment_container, so earlier fragments stay underneath. With
     * addToBackStack, back pops only this fragment. Plain commit throws IllegalStateException if
     * the activity has already saved its state.
     */
    public static void addFragmentToDiagnosticTestsActivity(FragmentActivity activity, Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (addToBackStack) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment)
                    .addToBackStack(null).commit();
        } else {
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * The four animations are enter, exit, pop-enter and pop-exit, so the guidelines slide up when
     * opened and slide down on back. The fragment replaces the social history layout, and the
     * transaction is skipped while the activity is finishing.
     */
    public static void openAlcoholGuidelinesFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        AlcoholGuidelinesFragment fragment = new AlcoholGuidelinesFragment();
        if (!activity.isFinishing()) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_up, R.anim.stay, R.anim.slide_up, R.anim.slide_down)
                    .replace(R.id.enter_social_history_layout, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Shown through the activity's support fragment manager under the tag "exitPaymentDialog".
     */
    public static void openDcaExitPaymentDialog(FragmentActivity activity) {
        DcaExitPaymentDialog dialog = new DcaExitPaymentDialog();
        dialog.show(activity.getSupportFragmentManager(), "exitPaymentDialog");
    }


    /**
     * Both verification dialogs cast the Context to FragmentActivity, so any other Context throws
     * ClassCastException. Both use the tag "dialog".
     */
    public static void openVerificationPendingDialog(Context context) {
        DcaVerificationPendingDialog dialog = new DcaVerificationPendingDialog();
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
    }

    /**
     * verificationFlow is handed to the dialog's constructor, not put in an argument Bundle.
     */
    public static void openVerificationGetVerifiedDialog(Context context, Boolean verificationFlow) {
        DcaGetVerifiedDialog dialog = new DcaGetVerifiedDialog(verificationFlow);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
    }

    public static void openRatingDialog(@NonNull FragmentActivity activity) {
        DcaRatingDialog ratingDialog = new DcaRatingDialog();
        ratingDialog.show(activity.getSupportFragmentManager(), "ratingDialog");
    }

    /**
     * Built through the dialog's builder() and shown under "exitHealthReviewDialog"; the
     * GP-practice dialog below follows the same pattern.
     */
    public static void openExitHealthReviewDialog(FragmentActivity activity) {
        DcaExitHealthReviewDialog_.builder().build()
                .show(activity.getSupportFragmentManager(), "exitHealthReviewDialog");
    }

    public static void openNoGpPracticeFoundDialog(FragmentActivity activity) {
        DcaNoGpPracticeFoundDialog_.builder().build()
                .show(activity.getSupportFragmentManager(), "noGpPracticeDialog");
    }

    /**
     * The three complete-profile steps differ only in the fragment they create; openFragment runs
     * the transaction.
     */
    public static void openGpDetailsFragment(FragmentActivity activity, Bundle args, boolean playAnimation) {
        Fragment fragment = GpDetailsFragment_.builder().build();
        openFragment(activity, args, fragment, playAnimation);
    }

    public static void openContactDetailsFragment(FragmentActivity activity, Bundle args, boolean playAnimation) {
        Fragment fragment = new ContactDetailsFragment();
        openFragment(activity, args, fragment, playAnimation);
    }

    public static void openEmergencyContactFragment(FragmentActivity activity, Bundle args, boolean playAnimation) {
        Fragment fragment = new EmergencyContactFragment();
        openFragment(activity, args, fragment, playAnimation);
    }

    /**
     * Leaves the stack alone when a fragment of the same class is already visible on top.
     * Otherwise it adds, not replaces, the fragment in R.id.content_layout. The class's simple
     * name is both the tag and the back-stack entry name, so popBackStack with that name returns
     * to it. The playAnimation branch differs only in its slide-in animations, and both skip the
     * commit while the activity is finishing.
     */
    private static void openFragment(FragmentActivity activity, Bundle args, Fragment fragment, boolean playAnimation) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentIsAlreadyShown(activity, fragment)) return;
        if (args != null) fragment.setArguments(args);
        if (playAnimation) {
            if (!activity.isFinishing()) {
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.activity_slide_in_right_to_left, R.anim.acitvity_slide_out_left_to_right)
                        .add(R.id.content_layout, fragment, fragment.getClass().getSimpleName())
                        .addToBackStack(fragment.getClass().getSimpleName())
                        .commit();
            }
        } else {
            if (!activity.isFinishing()) {
                fragmentManager.beginTransaction()
                        .add(R.id.content_layout, fragment, fragment.getClass().getSimpleName())
                        .addToBackStack(fragment.getClass().getSimpleName())
                        .commit();
            }
        }
    }

    /**
     * Plain start of the code reminder screen, with no extras and no result.
     */
    public static void openCodeReminderActivity(Context context) {
        Intent intent = new Intent(context, CodeReminderActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hosts the appointment-details step. The booking callback goes to the fragment's constructor
     * and receives the chosen time type and appointment type data. The fragment replaces
     * R.id.content_layout without a back-stack entry, so back does not restore the replaced
     * fragment. Arguments are set before the duplicate check, and commitAllowingStateLoss avoids
     * the saved-state exception.
     */
    public static void openRescheduleApptFragment(FragmentActivity activity, Bundle args,
                                                  Function2<? super AppointmentTimeType, ? super BookAppointmentData.AppointmentTypeData, Unit> onAppointmentBooked) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = new AppointmentDetailsFragment(onAppointmentBooked);
        if (args != null) fragment.setArguments(args);
        if (fragmentIsAlreadyShown(activity, fragment)) return;
        if (!activity.isFinishing()) {
            fragmentManager.beginTransaction()
                    .replace(R.id.content_layout, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Fragment-or-activity launch of the app's verification screen. The result returns under
     * REQUEST_CODE_IXSAFEN_PROCESS.
     */
    public static void openIxsafenVerificationActivity(Context context, BaseFragment fragment) {
        Intent intent = new Intent(context, IxsafenVerificationActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_IXSAFEN_PROCESS);
        } else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_IXSAFEN_PROCESS);
        }
    }

    /**
     * Both SDK-related dialogs are built through their builders and shown with the activity's
     * support manager, under "errorDialog" and "usaDialog".
     */
    public static void openIxsafenErrorDialog(FragmentActivity context) {
        DcaIxsafenErrorDialogFragment_.builder().build()
                .show(context.getSupportFragmentManager(), "errorDialog");
    }

    public static void openIxsafenUsaDialog(FragmentActivity context) {
        DcaIxsafenUsaDialogFragment_.builder().build()
                .show(context.getSupportFragmentManager(), "usaDialog");
    }

    /**
     * The doctors go as a Serializable ArrayList along with doctorIndex. The picker's choice
     * returns under REQUEST_CODE_SELECT_DOCTOR, to the fragment if given and otherwise to the
     * Context cast to Activity.
     */
    public static void openBookApptChooseDrActivity(Context context, BaseFragment fragment, ArrayList<DcaAvailableDoctor> doctors, int doctorIndex) {
        Intent intent = new Intent(context, BookAppointmentChooseDoctorActivity.class);
        intent.putExtra("doctors", doctors);
        intent.putExtra("doctorIndex", doctorIndex);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_SELECT_DOCTOR);
        } else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_DOCTOR);
        }
    }

    /**
     * Every entry of args is copied into the intent's extras. Null args sends no extras. The
     * result returns under REQUEST_CODE_UPLOAD_FILE.
     */
    public static void openUploadActivity(Context context, BaseFragment fragment, Bundle args) {
        Intent intent = new Intent(context, UploadActivity.class);
        if (args != null) intent.putExtras(args);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_UPLOAD_FILE);
        } else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_UPLOAD_FILE);
        }
    }

    /**
     * The whole bundle becomes the intent's extras, and no result is requested.
     */
    public static void openFullScreenWebviewActivity(@NonNull Activity activity, @NonNull Bundle bundle) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The upload record goes under "dcaUpload", and the screen starts without a result request.
     */
    public static void openUploadDetailsActivity(Context context, DcaUpload upload) {
        Intent intent = new Intent(context, UploadDetailsActivity.class);
        intent.putExtra("dcaUpload", upload);
        context.startActivity(intent);
    }

    /**
     * The caller's bundle becomes the dialog's arguments as given. The Context is cast to
     * FragmentActivity to reach its support manager.
     */
    public static void openBookingLockedDialog(Context context, Bundle bundle) {
        BookingLockedDialogFragment fragment = new BookingLockedDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
    }

    /**
     * The booked-appointment and booked-health-review screens both read the appointment from the
     * "appt" extra.
     */
    public static void openApptDetailsBookedActivity(Context context, DcaAppointment appointment) {
        Intent intent = new Intent(context, AppointmentDetailsBookedActivity.class);
        intent.putExtra("appt", appointment);
        context.startActivity(intent);
    }

    public static void openBookedHealthReviewDetailsActivity(Context context, DcaAppointment appointment) {
        Intent intent = new Intent(context, BookedHealthReviewDetailsActivity_.class);
        intent.putExtra("appt", appointment);
        context.startActivity(intent);
    }

    /**
     * apptConfirmed is added only for fragment callers. It is true only when the fragment's
     * runtime class is exactly BookAppointmentConfirmationFragment; a subclass gives false,
     * because Class.equals compares the class objects themselves. Activity callers send no
     * apptConfirmed extra, and both paths return under REQUEST_CODE_RESCHEDULE_APPT.
     */
    public static void openRescheduleAppointmentActivityForResult(Context context, BaseFragment fragment,
                                                                  DcaAppointment appointment) {
        Intent intent = new Intent(context, RescheduleAppointmentActivity.class);
        intent.putExtra("appt", appointment);
        if (fragment != null) {
            intent.putExtra("apptConfirmed",
                    fragment.getClass().equals(BookAppointmentConfirmationFragment.class));
            fragment.startActivityForResult(intent, REQUEST_CODE_RESCHEDULE_APPT);
        } else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_RESCHEDULE_APPT);
        }
    }

    /**
     * The address, postcode, appointment id and editMode go as extras. The result returns under
     * REQUEST_CODE_UPDATE_APPT_LOCATION; that constant is declared below, which Java allows
     * because static constants are resolved independently of order.
     */
    public static void openChangeApptLocationActivity(Context context, BaseFragment fragment, boolean editMode,
                                                      String address, String postcode, String apptId) {
        Intent intent = new Intent(context, ApptChangeLocationActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("postcode", postcode);
        intent.putExtra("apptId", apptId);
        intent.putExtra("editMode", editMode);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_UPDATE_APPT_LOCATION);
        } else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_APPT_LOCATION);
        }
    }

    /**
     * Part of the same request-code set even though it sits among the methods; 127 fits between
     * 125 and 128 above.
     */
    public static final int REQUEST_CODE_UPDATE_APPT_LOCATION = 127;

    /**
     * The navigation string is stored under "bookServiceNavigation". The result comes back under
     * REQUEST_CODE_UNVERIFIED_USERS, and the slide_up/stay pair keeps the caller in place while
     * the new screen rises over it.
     */
    public static void openUnverifiedUsersActivity(Activity activity, boolean actionProfileCompleted,
                                                   final String bookAppointmentNavigation) {
        Intent intent = new Intent(activity, UnverifiedUsersActivity_.class);
        intent.putExtra("actionProfileCompleted", actionProfileCompleted);
        intent.putExtra("bookServiceNavigation", bookAppointmentNavigation);
        activity.startActivityForResult(intent, REQUEST_CODE_UNVERIFIED_USERS);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * displayJustLoggedUser starts false and is set to true only on the activity path, so fragment
     * callers send false and activity callers send true. Both paths return under
     * REQUEST_CODE_SELECT_FAMILY_MEMBER.
     */
    public static void openSelectFamilyMemberActivity(Context context, BaseFragment fragment) {
        Intent intent = new Intent(context, SelectFamilyMemberActivity.class);
        intent.putExtra("displayJustLoggedUser", false);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_SELECT_FAMILY_MEMBER);
        } else {
            intent.putExtra("displayJustLoggedUser", true);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_FAMILY_MEMBER);
        }
    }

    /**
     * NEW_TASK lets a non-Activity Context start the screen. The caller's bundle is copied whole
     * into the extras.
     */
    public static void openEditPreferredPostcodeActivity(@NonNull Context context, Bundle bundle) {
        Intent intent = new Intent(context, EditPreferredPostcodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds the intent and hands it to the shared four-argument openMedHistoryEditActivity, which
     * adds patientId and chooses who gets the result.
     */
    public static void openSocialHistoryActivity(Context context, MedicalHistoryFragment fragment, String patientId) {
        Intent intent = new Intent(context, SocialHistoryActivity.class);
        openMedHistoryEditActivity(intent, context, fragment, patientId);
    }

    /**
     * Callback that reports a booked appointment's time type and type data. It has the same
     * parameter types as the Function2 taken by openRescheduleApptFragment.
     */
    public interface OnAppointmentBookingListener {

        void onAppointmentBooking(AppointmentTimeType type, final BookAppointmentData.AppointmentTypeData appointmentType);

    }

    /**
     * Same delegation as the social history screen, with BodyMeasurementsActivity as the target.
     */
    public static void openBodyMeasurementsActivity(Context context, MedicalHistoryFragment fragment, String patientId) {
        Intent intent = new Intent(context, BodyMeasurementsActivity.class);
        openMedHistoryEditActivity(intent, context, fragment, patientId);
    }

    /**
     * The selected tests are cast to Serializable for putExtra. A List type that isn't
     * Serializable throws ClassCastException here, while an ArrayList passes. The model and the
     * tests go under separate keys, and no result is requested.
     */
    public static void openSpecialistReviewActivity(@NonNull Context context,
                                                    @NonNull SpecialistReviewModel uiModel,
                                                    @NonNull List<DiagnosticTestTypeGroup> testsSelected) {
        Intent intent = new Intent(context, SpecialistReviewActivity.class);
        intent.putExtra("specialistReviewModel", uiModel);
        intent.putExtra("com.syrolio.intent.extra.DIAGNOSTIC_TESTS", (Serializable) testsSelected);
        context.startActivity(intent);
    }

    /**
     * The type and the current option go as extras. The chosen items return under
     * REQUEST_CODE_SELECT_SOCIAL_HISTORY_ITEM to the Context, which is cast to Activity.
     */
    public static void openSelectSocialHistoryItemsActivity(Context context, SocialHistoryType socialHistoryType, String socialHistoryOption) {
        Intent intent = new Intent(context, SelectSocialHistoryItemsActivity.class);
        intent.putExtra("socialHistoryType", socialHistoryType);
        intent.putExtra("socialHistoryOption", socialHistoryOption);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT_SOCIAL_HISTORY_ITEM);
    }

    /**
     * Puts the history type under "medHistoryType" before the shared overload adds patientId.
     */
    public static void openMedHistoryEditActivity(Context context, MedicalHistoryFragment fragment, MedicalHistoryType medHistoryType, String patientId) {
        Intent intent = new Intent(context, MedicalHistoryEditActivity.class);
        intent.putExtra("medHistoryType", medHistoryType);
        openMedHistoryEditActivity(intent, context, fragment, patientId);
    }

    /**
     * Shared tail for the medical-history screens. patientId is added only when non-null, so a
     * missing id leaves the extra absent. Social history, body measurements and the general edit
     * screen all return under REQUEST_CODE_ADD_MEDICAL_HISTORY_ITEM, to the fragment if given and
     * otherwise to the Context cast to Activity.
     */
    public static void openMedHistoryEditActivity(Intent intent, Context context, MedicalHistoryFragment fragment, String patientId) {
        if (patientId != null) {
            intent.putExtra("patientId", patientId);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_ADD_MEDICAL_HISTORY_ITEM);
        } else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_ADD_MEDICAL_HISTORY_ITEM);
        }
    }

    /**
     * Starts without a result request. The completion status and the verification flag go as
     * "profileStatus" and "userNeedsVerification".
     */
    public static void openCompleteProfileFlowActivity(Context context, DcaProfileCompletionStatus dcaProfileCompletionStatus,
                                                       boolean userNeedsVerification) {
        Intent intent = new Intent(context, CompleteProfileFlowActivity_.class);
        intent.putExtra("profileStatus", dcaProfileCompletionStatus);
        intent.putExtra("userNeedsVerification", userNeedsVerification);
        context.startActivity(intent);
    }

    /**
     * The slide-up transition is applied to the activity on both paths, even when the fragment
     * started the screen. The result returns under REQUEST_CODE_COMPLETE_PROFILE.
     */
    public static void openCompleteProfileActivity(Activity activity, BaseFragment fragment,
                                                   DcaProfileCompletionStatus dcaProfileCompletionStatus) {
        Intent intent = new Intent(activity, CompleteProfileActivity.class);
        intent.putExtra("profileStatus", dcaProfileCompletionStatus);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_COMPLETE_PROFILE);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE_COMPLETE_PROFILE);
        }
        activity.overridePendingTransition(R.anim.slide_up, R.anim.splash_fade_out);
    }

    /**
     * The result returns under REQUEST_OPEN_HOME. openBeforeYouBookActivity and the activity path
     * of openManageMyAccountActivity use the same code, so the code alone doesn't tell the handler
     * which of them returned.
     */
    public static void openBookAppointmentActivity(Activity activity, boolean actionProfileCompleted) {
        Intent intent = new Intent(activity, BookAppointmentActivity.class);
        intent.putExtra("actionProfileCompleted", actionProfileCompleted);
        activity.startActivityForResult(intent, REQUEST_OPEN_HOME);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.splash_fade_out);
    }

    /**
     * Passes the flag under "actionProfileCompleted", like openBookAppointmentActivity, but slides
     * up over a screen that stays in place instead of fading it out.
     */
    public static void openBeforeYouBookActivity(Activity activity, boolean profileCompleted) {
        Intent intent = new Intent(activity, BeforeYouBookActivity_.class);
        intent.putExtra("actionProfileCompleted", profileCompleted);
        activity.startActivityForResult(intent, REQUEST_OPEN_HOME);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * Accepts a plain Fragment rather than BaseFragment. The practice list and the current index
     * go as extras, and the choice returns under REQUEST_CODE_SELECT_NHS_GP_PRACTICE.
     */
    public static void openChooseNhsGp(Context context, Fragment fragment, ArrayList<DcaNhsGpPractice> list, int nhsGpIndex) {
        Intent intent = new Intent(context, ChooseNhsActivity.class);
        intent.putExtra("nhsGpList", list);
        intent.putExtra("nhsGpIndex", nhsGpIndex);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_SELECT_NHS_GP_PRACTICE);
        } else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_NHS_GP_PRACTICE);
        }
    }

    /**
     * The activity and fragment overloads send the same two phone extras and both use
     * REQUEST_CODE_RESEND_OTP.
     */
    public static void openResendOtpActivity(Activity activity, String phoneCountryCode, String phoneNumber) {
        Intent intent = new Intent(activity, ResendOtpActivity_.class);
        intent.putExtra("mobilePhoneNumber", phoneNumber);
        intent.putExtra("mobilePhoneCountryCode", phoneCountryCode);
        activity.startActivityForResult(intent, REQUEST_CODE_RESEND_OTP);
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so this
     * overload must be called while the fragment is added.
     */
    public static void openResendOtpActivity(Fragment fragment, String phoneCountryCode, String phoneNumber) {
        Intent intent = new Intent(fragment.requireContext(), ResendOtpActivity_.class);
        intent.putExtra("mobilePhoneNumber", phoneNumber);
        intent.putExtra("mobilePhoneCountryCode", phoneCountryCode);
        fragment.startActivityForResult(intent, REQUEST_CODE_RESEND_OTP);
    }

    /**
     * The Ixsafen SDK launches its own flow and reports to this activity under
     * REQUEST_CODE_IXSAFEN_CHECK. That code is separate from REQUEST_CODE_IXSAFEN_PROCESS, which is
     * used for the app's own verification screen.
     */
    public static void openIxsafenActivity(Activity activity, Ixsafen ixsafen, IxsafenConfig config) {
        // disableLogout is called before control passes to the SDK's own screens.
        ActivityLifecycleListener.disableLogout();
        ixsafen.startActivityForResult(activity, REQUEST_CODE_IXSAFEN_CHECK, config);
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT makes the result set by the practice picker go to whoever
     * started this activity for result, not to this activity. For that reason a plain
     * startActivity is used here instead of startActivityForResult.
     */
    public static void openSelectPracticeActivity(Activity activity, ArrayList<DcaGpPrivatePractice> gpPrivatePractices) {
        Intent intent = new Intent(activity, SelectPracticeActivity_.class);
        intent.putExtra("privateGpPracticeList", gpPrivatePractices);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * The result returns under REQUEST_CODE_ENTER_PRIVATE_GP_PRACTICE, and the slide-up transition
     * is applied to the activity on both paths.
     */
    public static void openEnterManuallyGpPracticeActivity(Activity activity, Fragment fragment) {
        Intent intent = new Intent(activity, EnterPrivateGpPracticeManually_.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_ENTER_PRIVATE_GP_PRACTICE);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE_ENTER_PRIVATE_GP_PRACTICE);
        }
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * The request code is the literal 9999, which is none of the named constants, so a result
     * handler has to compare against that literal.
     */
    public static void openQuickConsultActivity(@NonNull Activity activity) {
        Intent intent = new Intent(activity, QuickConsultActivity.class);
        activity.startActivityForResult(intent, 9999);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    public static void openPolicyBenefitsActivity(Context context) {
        Intent intent = new Intent(context, PlanBenefitsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fragment callers start the screen without asking for a result. The null-fragment path casts
     * the Context and asks for REQUEST_OPEN_HOME, which is the path
     * handleUnverifiedUsersNavigation takes.
     */
    public static void openManageMyAccountActivity(Context context, @Nullable BaseFragment fragment) {
        Intent intent = new Intent(context, ManageMyAccountActivity_.class);
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, REQUEST_OPEN_HOME);
        }
    }

    /**
     * The whole bundle becomes the extras of the additional-options screen, with no result
     * request.
     */
    public static void openMoreInfoActivity(@NonNull Context context, @NonNull Bundle bundle) {
        Intent intent = new Intent(context, SpecialistReferralAdditionalOptionsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openPhotoInstructionsActivity(Context context) {
        Intent intent = new Intent(context, PhotoInstructionsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hands a stored file to another app. The MIME type is worked out from the file name, and the
     * file is exposed through the FileProvider whose authority is the uploads_content_provider
     * string. FileProvider throws IllegalArgumentException for a file outside its configured
     * paths.
     */
    public static void openOpenWithOrSaveToDialog(Context context, File file) {
        ActivityLifecycleListener.disableLogout();
        String mimeType = URLHelper.getMimeTypeFromFileName(file.getName());
        Uri fileUri = FileProvider.getUriForFile(context,
                context.getString(R.string.uploads_content_provider),
                file);
        // Nothing is shown when the MIME type can't be determined. FLAG_GRANT_READ_URI_PERMISSION
        // gives the receiving app read access to the content Uri.
        if (mimeType != null && fileUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, mimeType);
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolvedActivity = packageManager.queryIntentActivities(intent, 0);
            // queryIntentActivities checks that at least one app can view this type. With none, no
            // chooser is shown and the method returns silently.
            if (resolvedActivity.size() > 0) {
                Intent chooserIntent = Intent.createChooser(intent, context.getResources().getString(R.string.upload_det_chooser_title));
                context.startActivity(chooserIntent);
            }
        }
    }

    /**
     * With an Activity argument, Java picks the more specific Activity overload below; both start
     * the same screen without extras.
     */
    public static void openMyHealthActivity(Context context) {
        Intent intent = new Intent(context, MyHealthActivity.class);
        context.startActivity(intent);
    }

    public static void openMyHealthActivity(Activity activity) {
        Intent intent = new Intent(activity, MyHealthActivity.class);
        activity.startActivity(intent);
    }

    public static void openMyHealthInfoActivity(Activity activity) {
        Intent intent = new Intent(activity, MyHealthInfoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the same verification screen as openIxsafenVerificationActivity, but without a result
     * request, and passes the flow flag under "keyVerificationFlow".
     */
    public static void openVerificationFlowActivity(Context context, Boolean verificationFlow) {
        Intent intent = new Intent(context, IxsafenVerificationActivity.class);
        intent.putExtra("keyVerificationFlow", verificationFlow);
        context.startActivity(intent);
    }

    /**
     * FORWARD_RESULT passes this screen's result on to whoever started the current activity for
     * result, so a plain startActivity is used.
     */
    public static void openVerificationSubmittedActivity(Activity context) {
        Intent intent = new Intent(context, VerificationSubmittedActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(intent);
    }

    /**
     * Reports whether the fragment on top already has the candidate's exact runtime class and is
     * visible. The Context must be a FragmentActivity. An empty fragment list returns false.
     */
    public static boolean fragmentIsAlreadyShown(Context context, Fragment fragment) {
        FragmentActivity activity = (FragmentActivity) context;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        //check if same fragment exists then don't substitute
        if (!fragmentManager.getFragments().isEmpty() && fragmentManager.getFragments().size() > 0) {
            // The index is the back-stack count minus one, or 0 when the back stack is empty. For
            // example, three entries check getFragments().get(2), and none checks get(0). True
            // needs that fragment to be non-null, visible and of the same class.
            int index = (backStackCount > 0) ? backStackCount - 1 : backStackCount;
            Fragment previousFragmentAtTop = fragmentManager.getFragments().get(index);
            return (previousFragmentAtTop != null && previousFragmentAtTop.isVisible()
                    && previousFragmentAtTop.getClass() == fragment.getClass());
        } else {
            return false;
        }
    }

    public static void openContactPreferencesActivity(Context context) {
        Intent intent = new Intent(context, ContactPreferencesActivity.class);
        context.startActivity(intent);
    }

    public static void openVerificationInfoActivity(@NonNull Context context) {
        Intent intent = new Intent(context, VerificationInfoActivity.class);
        context.startActivity(intent);
    }

    public static void openProfileGpDetailsActivity(Context context) {
        Intent intent = new Intent(context, ProfileGPDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * editMode, patientId and nhsNumber go as extras. The result returns under
     * REQUEST_CODE_UPDATE_USER_NHS_NUMBER to the Context cast to Activity.
     */
    public static void openProfileGpDetailsEditNhsActivity(Context context, boolean editMode, String patientId, String nhsNumber) {
        Intent intent = new Intent(context, ProfileGPDetailsEditNhsActivity.class);
        intent.putExtra("editMode", editMode);
        intent.putExtra("patientId", patientId);
        intent.putExtra("nhsNumber", nhsNumber);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_USER_NHS_NUMBER);
    }

    /**
     * The full contact list goes along with contactIndex to mark the contact being edited. The
     * result returns under REQUEST_CODE_UPDATE_USER_CONTACT.
     */
    public static void openProfileGpDetailsEditContactActivity(Context context, ArrayList<DcaContact> contacts, boolean editMode, int contactIndex, String patientId) {
        Intent intent = new Intent(context, ProfileGPDetailsEditContactActivity_.class);
        intent.putExtra("contacts", contacts);
        intent.putExtra("editMode", editMode);
        intent.putExtra("contactIndex", contactIndex);
        intent.putExtra("patientId", patientId);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_USER_CONTACT);
    }

    /**
     * The dependent argument is sent under the "editMode" key, and the result returns under
     * REQUEST_CODE_UPDATE_USER_NHS_GP.
     */
    public static void openProfileGpDetailsEditNhsGpActivity(Context context, boolean dependent, String patientId) {
        Intent intent = new Intent(context, ProfileGpDetailsEditNhsGpActivity.class);
        intent.putExtra("editMode", dependent);
        intent.putExtra("patientId", patientId);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_USER_NHS_GP);
    }

    /**
     * In this variant the dependent flag goes under "addDependantGpDetails", and the result
     * returns under REQUEST_CODE_UPDATE_USER_PRIVATE_GP.
     */
    public static void openProfileGpDetailsEditPrivateGpActivity(Context context, boolean dependent, String patientId) {
        Intent intent = new Intent(context, ProfileGPDetailsEditPrivateGPActivity_.class);
        intent.putExtra("addDependantGpDetails", dependent);
        intent.putExtra("patientId", patientId);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_USER_PRIVATE_GP);
    }

    /**
     * Delegates with EMPTY_DEEP_LINK_SIGN_UP_TOKEN, so the activation screen receives the token
     * extra on both paths.
     */
    public static void openActivationActivity(Activity fromActivity, boolean shouldSkipNavigationStack, boolean animate) {
        openActivationActivity(fromActivity, EMPTY_DEEP_LINK_SIGN_UP_TOKEN, shouldSkipNavigationStack, animate);
    }

    public static void openActivationActivity(Activity fromActivity, String deepLinkSignUpToken,
                                              boolean shouldSkipNavigationStack, boolean animate) {
        Intent intent = new Intent(fromActivity, ActivationActivity.class);
        // The token is written unchanged under the namespaced key. With shouldSkipNavigationStack
        // the task is cleared, so back from activation leaves the app.
        intent.putExtra("com.syrolio.DEEP_LINK_SIGN_UP_TOKEN", deepLinkSignUpToken);

        if (shouldSkipNavigationStack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        fromActivity.startActivity(intent);

        if (animate) {
            fromActivity.overridePendingTransition(R.anim.slide_up, R.anim.welcome_fade_out);
        }
    }

    public static void openActivationHelpActivity(Activity activity) {
        Intent intent = new Intent(activity, ActivationHelpActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The code, its type and the date-of-birth requirement go as extras. Clearing the task is
     * optional, as on the other sign-up screens.
     */
    public static void openActivationVerificationActivity(Activity activity, String activationCode,
                                                          ActivationCodeType activationCodeType, boolean requireDOB,
                                                          boolean shouldSkipNavigationStack, boolean animate) {
        Intent intent = new Intent(activity, ActivationVerificationActivity.class);
        if (shouldSkipNavigationStack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("activationCode", activationCode);
        intent.putExtra("activationCodeVerification", activationCodeType);
        intent.putExtra("requiresDateOfBirth", requireDOB);
        activity.startActivity(intent);
        if (animate) {
            activity.overridePendingTransition(R.anim.login_slide_up, R.anim.welcome_fade_out);
        }
    }

    /**
     * The voucher variant passes activation information instead of a code type. It never clears
     * the task and requests no result.
     */
    public static void openActivationVerificationVoucherActivity(Activity activity, String activationCode,
                                                                 ActivationCodeInformation activationInformation, boolean animate) {
        Intent intent = new Intent(activity, ActivationVerificationVoucherActivity.class);
        intent.putExtra("activationCode", activationCode);
        intent.putExtra("activationInformationVerification", activationInformation);
        activity.startActivity(intent);
        if (animate) {
            activity.overridePendingTransition(R.anim.login_slide_up, R.anim.welcome_fade_out);
        }
    }

    /**
     * To start {@link CreateAccountActivity_} from a existing Activity
     */
    public static void openCreateActivity(Activity activity, String activationCode, String dob, String email,
                                          ActivationCodeType activationCodeType, boolean shouldSkipNavigationStack,
                                          boolean animate) {
        // The account form receives the verified code, the date of birth, the email and the code
        // type. Its entrance uses a fade-in with a slide-down exit, the reverse of the activation
        // screens.
        Intent intent = new Intent(activity, CreateAccountActivity_.class);
        if (shouldSkipNavigationStack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("activationCode", activationCode);
        intent.putExtra("dateOfBirth", dob);
        intent.putExtra("email", email);
        intent.putExtra("activationCodeVerification", activationCodeType);
        activity.startActivity(intent);
        if (animate) {
            activity.overridePendingTransition(R.anim.welcome_fade_in, R.anim.login_slide_down);
        }
    }

    /**
     * Like openCreateActivity, but it also carries the external reference under a namespaced key
     * and the activation information object.
     */
    public static void openCreateVoucherActivityV3(ActivationCodeInformation activationInformation,
                                                   String activationCode,
                                                   String externalReference,
                                                   Activity activity, boolean shouldSkipNavigationStack,
                                                   boolean animate) {
        Intent intent = new Intent(activity, CreateAccountVoucherActivity_.class);
        if (shouldSkipNavigationStack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("activationCode", activationCode);
        intent.putExtra("com.syrolio.key.EXTERNAL_REFERENCE", externalReference);
        intent.putExtra("activationInformationVerification", activationInformation);
        activity.startActivity(intent);
        if (animate) {
            activity.overridePendingTransition(R.anim.welcome_fade_in, R.anim.login_slide_down);
        }
    }

    /**
     * Reuses the account form's fade-in and slide-down transition; no extras are passed.
     */
    public static void openEditSignUpFormActivity(Activity activity) {
        Intent intent = new Intent(activity, EditSignUpFormActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.welcome_fade_in, R.anim.login_slide_down);
    }

    /**
     * Always clears the task, so the terms screen becomes its only activity and back cannot reach
     * earlier screens.
     */
    public static void openTermsAndConditionsActivity(Activity activity) {
        Intent intent = new Intent(activity, TermsAndConditionsActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * familyDependantId identifies the dependant, and the result returns under
     * REQUEST_CODE_VERIFY_GUARDIANSHIP, to the fragment if given and otherwise to the activity.
     */
    public static void openVerifyGuardianshipActivity(Activity activity, BaseFragment fragment,
                                                      String familyDependantId) {
        Intent intent = new Intent(activity, VerifyGuardianshipActivity.class);
        intent.putExtra("familyDependantId", familyDependantId);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_VERIFY_GUARDIANSHIP);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE_VERIFY_GUARDIANSHIP);
        }
    }

    public static void openVerifyGuardianshipWhyAskingLinkActivity(Activity activity) {
        Intent intent = new Intent(activity,VerifyGuardianshipWhyAskingLinkActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Replaces the prescriptions delivery frame unless the same fragment class is visible on top
     * or the activity is finishing. The fragment is tagged FRAGMENT_TAG_BOOK_APPT_CONFIRMATION, so
     * a lookup by that tag in this activity returns it.
     */
    public static void openPrescriptionsDetailsFragment(Context context, Bundle args) {
        FragmentActivity activity = (FragmentActivity) context;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = new PrescriptionDetailsFragment();
        if (args != null) fragment.setArguments(args);
        if (!fragmentIsAlreadyShown(context, fragment) && !((Activity) context).isFinishing()) {
            fragmentManager.beginTransaction()
                    .replace(R.id.prescriptions_delivery_content_frame_layout, fragment, FRAGMENT_TAG_BOOK_APPT_CONFIRMATION)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The non-null args become extras, and the result returns under REQUEST_CODE_REVIEW_ORDER to
     * the Context cast to Activity.
     */
    public static void openPrescriptionDeliveryHomeActivity(Context context, @NonNull Bundle args) {
        Intent intent = new Intent(context, PrescriptionDeliveryHomeActivity_.class);
        intent.putExtras(args);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_REVIEW_ORDER);
    }

    /**
     * The prescription id goes to the dialog's constructor, and the dialog is shown under the tag
     * "dialog".
     */
    public static void openPrescriptionFulfilmentTypeExitDialog(FragmentActivity activity, String prescriptionId) {
        PrescriptionFulfilmentTypeExitDialog prescriptionFulfilmentTypeExitDialog = new PrescriptionFulfilmentTypeExitDialog(prescriptionId);
        prescriptionFulfilmentTypeExitDialog.show(activity.getSupportFragmentManager(),
                "dialog");
    }

    /**
     * Two overloads open the waiting room: this one sends only the id under "apptId", and the
     * later one sends the whole appointment under "appt". NEW_TASK lets a non-Activity Context
     * call either.
     */
    public static void openWaitingRoomActivity(Context context, String appointmentId) {
        Intent intent = new Intent(context, WaitingRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("apptId", appointmentId);
        context.startActivity(intent);
    }

    /**
     * The test result so far goes under "wrTestResult", the key shared by each waiting-room check
     * screen.
     */
    public static void openWaitingRoomCameraActivity(Context context, DcaWaitingRoomTestResult testResult) {
        Intent intent = new Intent(context, WaitingRoomCameraActivity.class);
        intent.putExtra("wrTestResult", testResult);
        context.startActivity(intent);
    }

    /**
     * Starts the connection check and then finishes the current screen, so back skips it. A
     * transition set after finish() still applies to that change of screen.
     */
    public static void openWaitingRoomConnActivity(Context context, boolean animate, DcaWaitingRoomTestResult testResult) {
        Intent intent = new Intent(context, WaitingRoomConnectionActivity.class);
        intent.putExtra("wrTestResult", testResult);
        context.startActivity(intent);
        Activity activity = (Activity) context;
        activity.finish();
        if (animate) {
            activity.overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        }
    }

    /**
     * Unlike the connection, speaker and mic steps, this screen is started for result and the
     * current screen stays. Its outcome returns under REQUEST_CODE_WAITING_ROOM_CONN_GOOD.
     */
    public static void openWaitingRoomConnGoodActivity(Context context, boolean animate, DcaWaitingRoomTestResult testResult) {
        Intent intent = new Intent(context, WaitingRoomConnGoodActivity.class);
        intent.putExtra("wrTestResult", testResult);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_WAITING_ROOM_CONN_GOOD);
        if (animate) {
            activity.overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        }
    }

    /**
     * Same as the good-connection screen but returns under REQUEST_CODE_WAITING_ROOM_CONN_WEAK.
     */
    public static void openWaitingRoomConnWeakActivity(Context context, boolean animate, DcaWaitingRoomTestResult testResult) {
        Intent intent = new Intent(context, WaitingRoomConnWeakActivity.class);
        intent.putExtra("wrTestResult", testResult);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_WAITING_ROOM_CONN_WEAK);
        if (animate) {
            activity.overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        }
    }

    /**
     * The speaker and mic steps below replace the current screen the same way the connection step
     * does.
     */
    public static void openWaitingRoomSpeakersActivity(Context context, boolean animate, DcaWaitingRoomTestResult testResult) {
        Intent intent = new Intent(context, WaitingRoomSpeakersActivity.class);
        intent.putExtra("wrTestResult", testResult);
        context.startActivity(intent);
        Activity activity = (Activity) context;
        activity.finish();
        if (animate) {
            activity.overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        }
    }

    public static void openWaitingRoomMicActivity(Context context, boolean animate, DcaWaitingRoomTestResult testResult) {
        Intent intent = new Intent(context, WaitingRoomMicActivity.class);
        intent.putExtra("wrTestResult", testResult);
        context.startActivity(intent);
        Activity activity = (Activity) context;
        activity.finish();
        if (animate) {
            activity.overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        }
    }

    public static void openConsultationActivity(@NonNull Activity activity, @NonNull DcaAppointment appointment) {
        Intent intent = new Intent(activity, ConsultationActivity.class);
        intent.putExtra("appt", appointment);
        // The transition is set before the delayed start below.
        activity.overridePendingTransition(R.anim.activity_slide_in_from_bottom,
                R.anim.none);
        // Delays the start by about one second. With a total of 1000 ms and an interval of 1000
        // ms, onTick has nothing to do, and onFinish starts the consultation screen with the
        // consultation request code.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                activity.startActivityForResult(intent, REQUEST_CODE_VIDYO_CONSULTATION);
            }
        }.start();
    }

    public static void openLockActivity(Activity activity, LockStep lockMode) {
        Intent intent = new Intent(activity, LockActivity.class);
        intent.putExtra("pinMode", lockMode);
        // Each lock step maps to its own request code so the caller can tell the outcome apart.
        // Switching on a null lockMode throws NullPointerException.
        switch (lockMode) {
            case ENABLE_PIN:
                activity.startActivityForResult(intent, REQUEST_CODE_ENABLE_PIN);
                break;
            case DISABLE_PIN:
                activity.startActivityForResult(intent, REQUEST_CODE_DISABLE_PIN);
                break;
            case LOCK_SCREEN:
                activity.startActivityForResult(intent, REQUEST_CODE_LOCK_SCREEN);
                break;
            case CHANGE_PIN_STEP1:
                activity.startActivityForResult(intent, REQUEST_CODE_CHANGE_PIN);
                break;
            case CHOOSE_PIN_STEP1:
                activity.startActivityForResult(intent, REQUEST_CODE_PIN_CHOOSE_PIN);
                break;
            // Any other lock step starts the screen without asking for a result.
            default:
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * Clears the task so MainActivity becomes the only screen, copies the optional extras,
     * finishes the caller and cross-fades.
     */
    public static void openMainActivityAndAnimate(Activity activity, Bundle intentExtras) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
    }

    /**
     * Same task-clearing start as openMainActivityAndAnimate, but it opens the lock screen with
     * the optional extras.
     */
    public static void openLockActivityAndAnimate(Activity activity, Bundle intentExtras) {
        Intent intent = new Intent(activity, LockActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
    }

    /**
     * The URL is passed as given, null included, under "urlString".
     */
    public static void openWebViewBookingPaymentActivity(@NonNull Context context, @Nullable String urlString) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("urlString", urlString);
        context.startActivity(intent);
    }

    /**
     * The consent object goes under "appointmentNotesConsent" for display only, with no result.
     */
    public static void openAppointmentNotesConsentInfoActivity(Context context, AppointmentNotesConsent appointmentNotesConsent) {
        Intent intent = new Intent(context, AppointmentNotesConsentInfoActivity.class);
        intent.putExtra("appointmentNotesConsent", appointmentNotesConsent);
        context.startActivity(intent);
    }

    /**
     * The referral consent goes under "referralConsent", and the screen starts without a result.
     */
    public static void openReferralConsentInfoActivity(Context context, DcaAppointmentReferralConsent referralConsent) {
        Intent intent = new Intent(context, ReferralConsentInfoActivity_.class);
        intent.putExtra("referralConsent", referralConsent);
        context.startActivity(intent);
    }

    public static void openConfirmReferralChoiceDialog(FragmentActivity activity, DcaUpdateReferralConsent referralConsent,
                                                       DcaReferralType referralType, boolean hasDiagnosticsOrder,
                                                       String pharmacyFindAMatch, String consentDialogText) {

        // All five values go into the dialog's arguments so they survive recreation.
        // pharmacyFindAMatch is stored under the "preferredPostcode" key, and the dialog is shown
        // under the tag "referralDialog".
        ConfirmChoiceReferralConsentDialog confirmChoiceReferralConsentDialog = new ConfirmChoiceReferralConsentDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("referralConsent", referralConsent);
        arguments.putSerializable("referralType", referralType);
        arguments.putBoolean("hasDiagnosticsOrder", hasDiagnosticsOrder);
        arguments.putString("preferredPostcode", pharmacyFindAMatch);
        arguments.putString("referralConsentDialogText", consentDialogText);
        confirmChoiceReferralConsentDialog.setArguments(arguments);
        confirmChoiceReferralConsentDialog.show(activity.getSupportFragmentManager(), "referralDialog");
    }

    public static void openConfirmOrDeclinedAppointmentNotesConsentDialog(FragmentActivity activity, UpdateAppointmentNotesConsent notesConsent,
                                                                          boolean isAppointmentConfirmation, String dialogText) {
        // Arguments carry the consent update, the dialog text and the confirmation flag. This
        // dialog also uses the tag "referralDialog".
        AppointmentNotesConsentDialog appointmentNotesConsentDialog = new AppointmentNotesConsentDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("appointmentNotesConsent", notesConsent);
        arguments.putString("appointmentNotesDialogContent", dialogText);
        arguments.putBoolean("appointmentNotesDialogConfirmed", isAppointmentConfirmation);
        appointmentNotesConsentDialog.setArguments(arguments);
        appointmentNotesConsentDialog.show(activity.getSupportFragmentManager(), "referralDialog");
    }

    public static void handleUnverifiedUsersNavigation(String navigation, Activity activity) {
        // Routes on the navigation string. The three known values open health-review booking, the
        // before-you-book screen or account management, and any other value does nothing. A null
        // string throws NullPointerException in the switch.
        switch (navigation) {
            case "bookHealthReview":
                openBookHealthReviewActivity(activity);
                break;
            case "openStartBookingFragment":
                openBeforeYouBookActivity(activity, false);
                break;
            case "openPlanFamilyBillingActivity":
                openManageMyAccountActivity(activity, null);
                break;
            default:
                break;
        }
    }

    /**
     * Plain start with the slide-up transition that fades the caller out.
     */
    public static void openBookHealthReviewActivity(Activity activity) {
        Intent intent = new Intent(activity, BookHealthReviewActivity_.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.splash_fade_out);
    }

    public static void openHealthReviewInfoActivity(Context context) {
        Intent intent = new Intent(context, HealthReviewInfoActivity_.class);
        context.startActivity(intent);
    }

    /**
     * The dialog lives in the fragment's child manager. The tag lookup keeps a second copy from
     * being shown while one exists, and setCancelable(false) stops back or outside touches from
     * dismissing it.
     */
    public static void openUpdatedTermsAndConditionsDialog(Fragment fragment, String termsAndConditions) {
        DcaTermsAndConditionsDialog termsAndConditionsDialog = new DcaTermsAndConditionsDialog();
        Bundle arguments = new Bundle();
        arguments.putString("updatedTermsAndConditions", termsAndConditions);
        termsAndConditionsDialog.setArguments(arguments);
        termsAndConditionsDialog.setCancelable(false);
        if (fragment.getChildFragmentManager().findFragmentByTag("updatedTermsAndConditionsDialog") == null)
            termsAndConditionsDialog.show(fragment.getChildFragmentManager(), "updatedTermsAndConditionsDialog");
    }

    /**
     * The appointment id and the integer appointmentType go as extras, with no result.
     */
    public static void openDiagnosticDetailsScreen(@NonNull String apptId, int appointmentType, @NonNull Context context) {
        Intent intent = new Intent(context, AppointmentDetailsActivity.class);
        intent.putExtra("apptId", apptId);
        intent.putExtra("appointmentType", appointmentType);
        context.startActivity(intent);
    }

    /**
     * Object overload: the whole appointment goes under "appt", also with NEW_TASK.
     */
    public static void openWaitingRoomActivity(Context context, DcaAppointment appointment) {
        Intent intent = new Intent(context, WaitingRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("appt", appointment);
        context.startActivity(intent);
    }

    /**
     * The tests list is cast to Serializable, which throws ClassCastException for a
     * non-Serializable List; the flag marks whether the call comes from medical history.
     */
    public static void openDiagnosticTestsActivity(@NonNull Context context, @NonNull List<DiagnosticTestTypeGroup> selectedTests, boolean fromMedicalHistory) {
        Intent intent = new Intent(context, DiagnosticTestsActivity.class);
        intent.putExtra("com.syrolio.intent.extra.DIAGNOSTIC_TESTS_FROM_MED_HISTORY", fromMedicalHistory);
        intent.putExtra("com.syrolio.intent.extra.DIAGNOSTIC_TESTS", (Serializable) selectedTests);

        context.startActivity(intent);
    }

    /**
     * disableLogout runs before the handoff to an external viewer. ActivityNotFoundException is
     * caught, so with no app able to open the URL the user sees an error toast instead of a crash.
     */
    public static void openUrlLinkExternally(@NonNull Context context, String urlString) {
        try {
            ActivityLifecycleListener.disableLogout();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            ToastManager.showErrorToast(context, R.string.web_browser_unavailable_error);
        }
    }

    public static void goToSettings(Context context) {
        ActivityLifecycleListener.disableLogout();
        // The "package:" Uri points the settings screen at this app's own details page.
        Intent myAppSettings = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        Activity activity = (Activity) context;
        // The Context is cast to Activity, and the return from settings arrives under
        // REQUEST_APP_SETTINGS.
        activity.startActivityForResult(myAppSettings, REQUEST_APP_SETTINGS);
    }

    public static void openNotificationsSettings(Context context) {
        ActivityLifecycleListener.disableLogout();
        Intent intent = new Intent();
        // The package is sent under both the older "app_package"/"app_uid" extras and
        // Settings.EXTRA_APP_PACKAGE, which newer Android versions read, so the notification
        // screen opens for this app on either.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, REQUEST_CODE_CHANGE_NOTIFICATION_SETTINGS);
    }

    public static void openPostcodeSearchActivity(@NonNull Activity activity, @Nullable Fragment fragment, @Nullable Bundle args) {
        Intent intent = new Intent(activity, PostcodeSearchActivity.class);
        if (args != null) {
            args.putString("findNearbyPharmacy",
                    args.getString("findNearbyPharmacy"));
            intent.putExtras(args);
        }
        // The choice returns under REQUEST_CODE_SELECT_PRIVATE_GP_PRACTICE. A fragment caller gets
        // the result in its own callback, and an activity caller also gets the slide-up/stay
        // transition.
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_SELECT_PRIVATE_GP_PRACTICE);
            fragment.onCreateAnimation(R.anim.slide_up, true, R.anim.stay);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_PRIVATE_GP_PRACTICE);
            activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
        }
    }

    public static void openAddFamilyMemberActivity(Activity activity, BaseFragment fragment, int index,
                                                   @NonNull AgeGroup ageGroup, String depententWarning) {
        // The warning extra is added only when non-null. Index and age group always go, and the
        // result returns under REQUEST_CODE_ADD_FAMILY_MEMBER to the fragment if given, else the
        // activity.
        Intent intent = new Intent(activity, AddFamilyMemberActivity_.class);
        if (depententWarning != null)
            intent.putExtra("dcaDepententWarning", depententWarning);
        intent.putExtra("familyMemberIndex", index);
        intent.putExtra("familyMemberAgeGroup", ageGroup);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_ADD_FAMILY_MEMBER);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE_ADD_FAMILY_MEMBER);
        }
    }

    public static void openUpdateUnder18MemberActivity(Activity activity, int index, @NonNull AgeGroup ageGroup, String depententWarning, String familyMemberReference, String familyMemberFullName, String familyMemberDateOfBirth) {
        // Besides the index, age group and optional warning, the member's reference, full name and
        // date of birth go as extras. The result returns under REQUEST_CODE_UPDATE_FAMILY_MEMBER.
        Intent intent = new Intent(activity, UpdateUnder18MemberActivity_.class);
        if (depententWarning != null)
            intent.putExtra("dcaDepententWarning", depententWarning);
        intent.putExtra("familyMemberIndex", index);
        intent.putExtra("familyMemberAgeGroup", ageGroup);
        intent.putExtra("familyMemberReferenceNumber", familyMemberReference);
        intent.putExtra("familyMemberFullName", familyMemberFullName);
        intent.putExtra("familyMemberDateOfBirth", familyMemberDateOfBirth);
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_FAMILY_MEMBER);
    }

    public static void openAxaReferralFormActivity(@NonNull Activity activity) {
        // Plain start of the referral form, with no extras and no result.
        Intent intent = new Intent(activity, ReferralFormActivity.class);
        activity.startActivity(intent);
    }
}
