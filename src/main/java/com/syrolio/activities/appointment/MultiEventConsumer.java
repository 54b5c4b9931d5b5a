/*
 * A single RxJava Consumer shared by unrelated subscribers across activities, fragments, view
 * models, repositories and SignalR managers. target carries the receiver as a plain Object. kind,
 * fixed at construction, picks both the cast applied to target and the cast applied to the emitted
 * value, then calls the matching handler. Most handlers are static helpers that take the receiver
 * as their first argument. Nothing ties kind to the stream's type, so each subscription site must
 * pair the kind with an observable that emits exactly the expected type.
 */
package com.syrolio.activities.appointment;

import android.view.View;

import com.syrolio.fragments.prescriptions.PostcodeSearchFragment;
import com.syrolio.activities.pharmacies.PrescriptionPharmacyListFragment;
import com.syrolio.activities.prescriptionDelivery.PrescriptionDeliveryHomeActivity;
import com.syrolio.activities.profile.PostcodeSearchActivity;
import com.syrolio.activities.profile.ProfileEditPasswordActivity;
import com.syrolio.base.BaseActivity;
import com.syrolio.broadcastreceivers.NetworkConnectionController;
import com.syrolio.fragments.appointment.book.PostApptSurveyFragment;
import com.syrolio.fragments.prescriptions.PrescriptionsReviewOrderFragment;
import com.syrolio.functional.Function0;
import com.syrolio.helpers.SingleClickUtil;
import com.syrolio.listeners.book_service.BookAppointment;
import com.syrolio.listeners.book_service.BookHealthReview;
import com.syrolio.signalr.SignalRTimerManager;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.viewmodels.SplashViewModel;
import com.syrolio.viewmodels.prescriptions.PrescriptionsReviewOrderViewModel;
import com.syrolio.webservice.entities.DcaCancellationReason;
import com.syrolio.webservice.entities.DcaPharmacy;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.MyHealthBannerData;
import com.syrolio.webservice.exception.DcaRefreshTokenExpiredException;
import com.syrolio.webservice.repository.CachedMyHealthBannerRepository;
import com.syrolio.webservice.repository.CachedUserRepository;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class MultiEventConsumer implements Consumer {
    /**
     * Values 0 to 17 are listed explicitly; any other value, for example 18 or -1, caches a
     * DcaUser.
     */
    public final int kind;
    /**
     * The handler's receiver; for kind 9 it is a Function0 and for kind 10 a View, rather than an
     * owning screen.
     */
    public final Object target;

    public MultiEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object value2 = value;
        // Kinds 0, 5, 8 and 9 expect Unit signals. Kinds 7, 10 to 13 and 16 expect Throwables,
        // which suits them to error callbacks. The remaining kinds take domain values or events.
        switch (this.kind) {
            case 0:
                ApptChangeLocationActivity.onChangeLocationEvent(
                    (ApptChangeLocationActivity) target,
                    (Unit) value2
                );
                return;
            case 1:
                CancelAppointmentActivity.onCancellationReasonSelected(
                    (CancelAppointmentActivity) target,
                    (DcaCancellationReason) value2
                );
                return;
            case 2:
                PrescriptionPharmacyListFragment.onPharmacySelected(
                    (PrescriptionPharmacyListFragment) target,
                    (DcaPharmacy) value2
                );
                return;
            case 3:
                PrescriptionDeliveryHomeActivity.onFinishEvent(
                    (PrescriptionDeliveryHomeActivity) target,
                    (PrescriptionsReviewOrderFragment.FinishPrescriptionDeliveryHomeActivityEvent) value2
                );
                return;
            case 4:
                PostcodeSearchActivity.onCancelEvent(
                    (PostcodeSearchActivity) target,
                    (PostcodeSearchFragment.OnCancelEvent) value2
                );
                return;
            case 5:
                ProfileEditPasswordActivity.onEditPasswordEvent(
                    (ProfileEditPasswordActivity) target,
                    (Unit) value2
                );
                return;
            case 6:
                // The value is cast to the specific DcaRefreshTokenExpiredException, so this kind
                // fits only a stream of that exception type, unlike the general Throwable kinds.
                BaseActivity.onRefreshTokenExpired(
                    (BaseActivity) target,
                    (DcaRefreshTokenExpiredException) value2
                );
                return;
            case 7:
                NetworkConnectionController.clearDisposablesOnError(
                    (NetworkConnectionController) target,
                    (Throwable) value2
                );
                return;
            case 8:
                PostApptSurveyFragment.submitFromButton(
                    (PostApptSurveyFragment) target,
                    (Unit) value2
                );
                return;
            case 9:
                // Here the cast target is a Function0 callback that is handed to the click helper
                // together with the Unit.
                SingleClickUtil.onSingleClick(
                    (Function0) target,
                    (Unit) value2
                );
                return;
            case 10:
                SingleClickUtil.onClickError(
                    (View) target,
                    (Throwable) value2
                );
                return;
            case 11:
                BookAppointment.onBookError(
                    (BookAppointment) target,
                    (Throwable) value2
                );
                return;
            case 12:
                BookHealthReview.onBookError(
                    (BookHealthReview) target,
                    (Throwable) value2
                );
                return;
            case 13:
                SignalRTimerManager.handleStartError(
                    (SignalRTimerManager) target,
                    (Throwable) value2
                );
                return;
            case 14:
                // The connection result arrives as a Boolean, so this kind must subscribe to a
                // stream of booleans.
                SignalrManager.onConnectionResult(
                    (SignalrManager) target,
                    (Boolean) value2
                );
                return;
            // handleAppSecurity takes no argument, so the emitted value is neither cast nor
            // checked for this kind.
            case 15:
                ((SplashViewModel) target).handleAppSecurity();
                return;
            case 16:
                PrescriptionsReviewOrderViewModel.notifyError(
                    (PrescriptionsReviewOrderViewModel) target,
                    (Throwable) value2
                );
                return;
            case 17:
                // Kind 17 and the default take repositories as target and pass the emitted
                // MyHealthBannerData or DcaUser to their cache helpers.
                CachedMyHealthBannerRepository.cacheBannerData(
                    (CachedMyHealthBannerRepository) target,
                    (MyHealthBannerData) value2
                );
                return;
            default:
                CachedUserRepository.cacheUser(
                    (CachedUserRepository) target,
                    (DcaUser) value2
                );
                return;
        }
    }
}
