/*
 * Builds the click and switch listeners of a referral consent row: downloading the consent PDF,
 * opening the consent explanation, confirming a changed answer and opening the doctor's profile.
 * Each listener finds the Activity from the view's context when it fires, not when it is built.
 * The injected GlideWrapper is used only for the doctor profile.
 */
package com.syrolio.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.syrolio.helpers.GlideWrapper;
import com.syrolio.helpers.Guard;
import com.syrolio.listeners.appointment.details.DoctorProfileAppointmentDetailsClickListener;
import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.entities.ConsentValue;
import com.syrolio.webservice.entities.DcaAppointmentReferralConsent;
import com.syrolio.webservice.entities.DcaUpdateReferralConsent;
import com.syrolio.webservice.entities.Doctor;

import javax.inject.Inject;

/**
 * Builds the listeners of the referral consent rows of a past appointment.
 */
public class ReferralConsentCreator {

    private final GlideWrapper glideWrapper;

    @Inject
    public ReferralConsentCreator(GlideWrapper glideWrapper) {
        this.glideWrapper = glideWrapper;
    }

    /**
     * Called with the consent's referral id once the download may go ahead.
     */
    public interface DownloadPdfFunction {
        void download(String referralId);
    }

    /**
     * Downloads the consent request PDF. Before Android 10 saving needs the storage permission,
     * which is asked for with requestCode first; the screen then repeats the download.
     */
    public View.OnClickListener createDownloadConsentPdfListener(DcaAppointmentReferralConsent consent,
                                                                 DownloadPdfFunction download, int requestCode) {
        return view -> {
            Activity activity = ApplicationUtils.getActivityFromContext(view.getContext());
            // The permission check runs only when an Activity is found and the device is below API
            // 29; with no Activity found, the download starts without asking.
            if (activity != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                // This tap downloads nothing; the outcome of the request reaches the activity
                // under requestCode.
                return;
            }
            download.download(consent.getReferralId());
        };
    }

    /**
     * Explains why the consent is asked for.
     */
    public View.OnClickListener createWhyDoThisListener(DcaAppointmentReferralConsent consent) {
        return view -> NavigationManager.openReferralConsentInfoActivity(view.getContext(), consent);
    }

    /**
     * A change of the consent switch by the user asks to confirm the new answer.
     */
    public CompoundButton.OnCheckedChangeListener createReferralOptionSwitchListener(DcaAppointmentReferralConsent consent) {
        return (button, isChecked) -> {
            Activity activity = ApplicationUtils.getActivityFromContext(button.getContext());
            // isPressed is true only while the user touches the switch, so setChecked calls made
            // from code while binding a row open no dialog. The dialog call needs a
            // FragmentActivity, so any other context ignores the change.
            if (!button.isPressed() || !(activity instanceof FragmentActivity)) {
                return;
            }
            // A consent without help info passes a null dialog text.
            String dialogText = consent.getHelpInfo() == null ? null : consent.getHelpInfo().getBody();
            // Checked sends YES and unchecked sends NO for the consent's referral id.
            NavigationManager.openConfirmReferralChoiceDialog((FragmentActivity) activity,
                    new DcaUpdateReferralConsent(consent.getReferralId(), isChecked ? ConsentValue.YES : ConsentValue.NO),
                    consent.getConsentReferralType(), Guard.notNullOrEmpty(consent.getDiagnosticOrderId()),
                    null, dialogText);
        };
    }

    public View.OnClickListener createDoctorProfileListener(Doctor doctor) {
        // The profile listener is created at click time with the tapped view's context.
        return view -> new DoctorProfileAppointmentDetailsClickListener(doctor, view.getContext(), glideWrapper).onClick(view);
    }
}
