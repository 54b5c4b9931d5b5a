package com.syrolio.util;

import android.view.View;

import com.syrolio.helpers.GlideWrapper;
import com.syrolio.listeners.appointment.details.DoctorProfileAppointmentDetailsClickListener;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;
import com.syrolio.webservice.entities.Doctor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Builds the click listeners of the specialist referral rows of a past appointment.
 */
public class DoctorReferralCreator {

    private final GlideWrapper glideWrapper;
    /**
     * The referrals of the appointment last shown, in the order their rows were built; a row's
     * index in it identifies its download.
     */
    private final List<DcaAppointmentSpecialistReferral> referrals = new ArrayList<>();
    private String appointmentId;

    @Inject
    public DoctorReferralCreator(GlideWrapper glideWrapper) {
        this.glideWrapper = glideWrapper;
    }

    public interface DownloadSpecialistReferralFunction {
        void download(String appointmentId, int specialistReferralIndex, DcaAppointmentSpecialistReferral referral);
    }

    /**
     * Opens the doctor's profile.
     */
    public View.OnClickListener createDoctorProfileListener(Doctor doctor) {
        return view -> new DoctorProfileAppointmentDetailsClickListener(doctor, view.getContext(), glideWrapper).onClick(view);
    }

    /**
     * Downloads the referral, passing its index among the appointment's referrals.
     */
    public View.OnClickListener createDownloadButtonListener(DcaAppointment appointment, DcaAppointmentSpecialistReferral referral,
                                                             DownloadSpecialistReferralFunction download) {
        String id = appointment == null ? null : appointment.getId();
        if (!Objects.equals(id, appointmentId)) {
            appointmentId = id;
            referrals.clear();
        }
        if (!referrals.contains(referral)) {
            referrals.add(referral);
        }
        int index = referrals.indexOf(referral);
        return view -> download.download(id, index, referral);
    }
}
