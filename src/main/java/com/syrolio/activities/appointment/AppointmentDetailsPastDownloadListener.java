/*
 * Acts for the past-appointment activity as three callback types at once: a download callback for
 * referral-approval files, a download callback for specialist referrals, and a generic consumer.
 * The two download methods forward their arguments to the activity whatever the action id. accept
 * uses the action id to decide what the incoming object is and which activity handler gets it, and
 * casts the object to match.
 */
package com.syrolio.activities.appointment;

import com.syrolio.functional.Consumer;
import com.syrolio.util.DoctorReferralCreator;
import com.syrolio.util.ReferralConsentCreator;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;

import java.io.File;
import java.util.List;

public final class AppointmentDetailsPastDownloadListener implements DoctorReferralCreator.DownloadSpecialistReferralFunction,
        ReferralConsentCreator.DownloadPdfFunction, Consumer {
    public final int actionId;
    public final AppointmentDetailsPastActivity activity;

    public AppointmentDetailsPastDownloadListener(AppointmentDetailsPastActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void download(String str) {
        // Passes the string straight to the referral-approval download handler; the action id
        // plays no part here.
        AppointmentDetailsPastActivity.callDownloadReferralApprovalRequestFile(this.activity, str);
    }

    @Override
    public final void download(String str, int i, DcaAppointmentSpecialistReferral dcaAppointmentSpecialistReferral) {
        // Forwards the string, the int and the referral entity unchanged to the
        // specialist-referral save handler, again ignoring the action id.
        AppointmentDetailsPastActivity.callGetAndSaveSpecialistReferral(this.activity, str, i, dcaAppointmentSpecialistReferral);
    }

    @Override
    public final void accept(Object obj) {
        int i = this.actionId;
        AppointmentDetailsPastActivity appointmentDetailsPastActivity = this.activity;
        // Ids 2 and 3 expect a Boolean, for the loading state and for the server-error check. Id 4
        // expects a File to open, and every other id, such as 0 or 1, expects a List of triage
        // questions. A value of the wrong type for the id throws ClassCastException at the cast.
        switch (i) {
            case 2:
                AppointmentDetailsPastActivity.callSetLoadingState(appointmentDetailsPastActivity, (Boolean) obj);
                return;
            case 3:
                AppointmentDetailsPastActivity.callShowServerErrorIfFailed(appointmentDetailsPastActivity, (Boolean) obj);
                return;
            case 4:
                AppointmentDetailsPastActivity.callOpenPdfFile(appointmentDetailsPastActivity, (File) obj);
                return;
            default:
                AppointmentDetailsPastActivity.callAddTriageQuestionViews(appointmentDetailsPastActivity, (List) obj);
                return;
        }
    }
}
