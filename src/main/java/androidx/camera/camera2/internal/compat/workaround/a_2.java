/*
 * Adapts many unrelated callback interfaces to static handler methods through one object that
 * holds a target and an integer id. Each callback method casts the stored target to the type it
 * needs and passes it, with the callback's own arguments, to one static method. Methods that serve
 * several handlers switch on the id first. Both fields are final and set once in the constructor,
 * so what an instance does is fixed at construction. Ids are not unique across methods: a given
 * value only has meaning inside the one method that reads it.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.extensions.ExtensionsManager;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.SpecialEffectsController;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import bo.app.k1;

import com.appboy.models.cards.ICardListener;
import com.appboy.ui.feed.view.BaseFeedCardView;
import com.datadog.android.trace.internal.compat.function.BiFunction;
import com.datadog.android.trace.internal.compat.function.Function;
import com.datadog.trace.api.DynamicConfig;
import com.datadog.trace.common.sampling.RateByServiceTraceSampler;
import com.datadog.trace.core.CoreTracer;
import com.syrolio.activities.MainActivity;
import com.syrolio.activities.authentication.CreateAccountActivity;
import com.syrolio.activities.authentication.CreateAccountVoucherActivity;
import com.syrolio.activities.navigation.NavigationDrawerActivity;
import com.syrolio.activities.signup.ActivationVerificationVoucherActivity;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.deeplinking.BranchProcessor;
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentPreferencesFragment;
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireFragment;
import com.syrolio.features.booking.triagequestionnaire.questions.fileupload.fragments.FileUploadTriageQuestionFragment;
import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.MultiSelectTriageQuestionFragment;
import com.syrolio.features.booking.triagequestionnaire.questions.singleselect.SingleSelectTriageQuestionFragment;
import com.syrolio.features.booking.triagequestionnaire.questions.toggle.ToggleTriageQuestionFragment;
import com.syrolio.features.multipleGuardianship.MultipleGuardianshipActivity;
import com.syrolio.fragments.complete_profile.ContactDetailsFragment;
import com.syrolio.fragments.profile.OneTimeAccessCodeFragment;
import com.syrolio.functional.Consumer;
import com.syrolio.functional.Function0;
import com.syrolio.services.ApiResponse;
import com.syrolio.signalr.SignalRTimerManager;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.viewmodels.CreateAccountViewModel;
import com.syrolio.views.appointment.AppointmentDetailsPastView;
import com.syrolio.views.pulltorefresh.DcaCustomSwipeRefreshLayout;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.text.TextRecognizer;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector.FaceDetectorAvcMLKit;
import com.ixsafen.android.sdk.capture.detector.mrz.MRZDetectorGoogle;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.Subject;

import java.util.Map;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import microsoft.aspnet.signalr.client.hubs.HubProxy;

import org.json.JSONObject;

// Shared callback holder: the int selects which target call each callback makes
public final class a_2
        implements CallbackToFutureAdapter.Resolver, InputConnectionCompat.OnCommitContentListener, CancellationSignal.OnCancelListener, ReadOnlyProperty,
        NavigationBarView.OnItemSelectedListener, ICardListener,
        Function, BiFunction,
        OnSuccessListener,
        com.syrolio.functional.Function,
        DcaCustomSwipeRefreshLayout.OnRefreshListener,
        Predicate,
        Branch.BranchReferralInitListener,
        ActivityResultCallback,
        Consumer,
        SignalRTimerManager.TickConsultationTimerListener,
        Function0,
        OnCompleteListener,
        DcaGreyEditText.DcaEditTextListener,
        ProgressiveMediaExtractor.Factory,
        DrmSessionManagerProvider {

    /**
     * Read only by methods that switch on it, and each of those uses its own set of values. So 0
     * selects WaitForRepeatingRequestStart in attachCompleter, but a different target in
     * onComplete, onEditTextValueChanged and createProgressiveMediaExtractor. Methods without a
     * switch ignore it.
     */
    public final int b;
    /**
     * Kept as Object and cast inside each callback to the type that callback expects, so a target
     * of the wrong type is not caught here but throws ClassCastException only when the callback
     * fires.
     */
    public final Object c;

    /**
     * Takes the target first and the id second, the reverse of the field order; no check ties the
     * id to the target's type.
     */
    public a_2(Object target, int callbackId) {
        this.b = callbackId;
        this.c = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Ids 0 to 4 pick explicit targets, and every other id, not only 5, falls to the
        // AudioSource branch; for example, an instance built with id 3 needs a ListenableFuture as
        // its target. The completer is handed on unchanged, and whatever the static method returns
        // becomes this resolver's result.
        switch (this.b) {
            case 0:
                return WaitForRepeatingRequestStart.a((WaitForRepeatingRequestStart) this.c, completer);
            case 1:
                return CameraRepository.a((CameraRepository) this.c, completer);
            case 2:
                return LiveDataObservable.d((LiveDataObservable) this.c, completer);
            case 3:
                return Futures.a((ListenableFuture) this.c, completer);
            case 4:
                return ExtensionsManager.b((ExtensionsManager) this.c, completer);
            default:
                return AudioSource.c((AudioSource) this.c, completer);
        }
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts) {
        // Ignores the id and always treats the target as a View; the flags and options bundle are
        // passed through untouched, and the returned boolean is reported back as is.
        return InputConnectionCompat.a((View) this.c, inputContentInfoCompat, flags, opts);
    }

    @Override
    public void onCancel() {
        // The callback takes no arguments, so the target Operation is the only input.
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.c);
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // The target is passed uncast, so unlike the other callbacks this one cannot fail on a
        // cast here; thisRef and property come straight from the delegated property access.
        return SavedStateHandleSaverKt.d(this.c, thisRef, property);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returns the static method's boolean unchanged as the answer to whether the item
        // selection is handled.
        return NavigationUI.e((NavController) this.c, item);
    }

    @Override
    public void onCardUpdate() {
        // Ignores the id; the target must be a BaseFeedCardView.
        BaseFeedCardView.a((BaseFeedCardView) this.c);
    }

    @Override
    public void onSuccess(Object o) {
        // The task result is cast to String, so a result of another type throws
        // ClassCastException; a null result passes the cast.
        MainActivity.C((MainActivity) this.c, (String) o);
    }

    @Override
    public Object apply(Object o) {
        // Only 11 and 12 are named, and they expect a Map and a Map.Entry target respectively. Any
        // other id reaches findViewById, where the argument is unboxed from Integer, so a null
        // argument throws NullPointerException and a missing view gives null.
        switch (this.b) {
            case 12:
                return RateByServiceTraceSampler.a((Map.Entry) this.c, (String) o);
            case 11:
                return RateByServiceTraceSampler.b((Map) this.c, (String) o);
            default:
                return ((AppointmentDetailsPastView) this.c).findViewById((Integer) o);
        }
    }

    @Override
    public Object apply(Object o, Object o2) {
        // Does not read the id; both arguments are cast before the call, so the builder must come
        // first and the snapshot second.
        return CoreTracer.a((CoreTracer) this.c, (DynamicConfig.Builder) o, (CoreTracer.ConfigSnapshot) o2);
    }

    @Override
    public void onRefresh() {
        // The refresh gesture carries no data, so the drawer activity target is all that is
        // passed.
        NavigationDrawerActivity.r((NavigationDrawerActivity) this.c);
    }

    @Override
    public boolean test(Object o) {
        // Only 17 has its own case. Because the switch has no default, every other id falls
        // through to the timer-manager call, which casts the argument to Boolean.
        switch (this.b) {
            case 17:
                return BaseActivity.i((BaseActivity) this.c, (ApiResponse) o);
        }
        return SignalRTimerManager.e((SignalRTimerManager) this.c, (Boolean) o);
    }

    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
        // Forwards the referring parameters and the error exactly as received, so any null from
        // the caller reaches the static method unchanged; the target must be a SingleEmitter.
        BranchProcessor.a((SingleEmitter) this.c, referringParams, error);
    }

    @Override
    public void onActivityResult(Object o) {
        // Uses an if chain rather than a switch but follows the same rule: 19 and 20 are checked
        // in turn, and every other id goes to the file-upload fragment.
        int i = this.b;
        if (i == 19) {
            AppointmentPreferencesFragment.b((AppointmentPreferencesFragment) this.c, (ActivityResult) o);
            return;
        }
        if (i == 20) {
            TriageQuestionnaireFragment.d((TriageQuestionnaireFragment) this.c, (ActivityResult) o);
            return;
        }
        FileUploadTriageQuestionFragment.f((FileUploadTriageQuestionFragment) this.c, (ActivityResult) o);
    }

    @Override
    public void accept(Object o) {
        // Ids 22 to 25 are explicit, and every other id treats the target as SignalrManager and
        // the value as a HubProxy. Case 25 is the only explicit one whose value is a Boolean
        // rather than a String.
        switch (this.b) {
            case 22:
                MultiSelectTriageQuestionFragment.d((MultiSelectTriageQuestionFragment) this.c, (String) o);
                break;
            case 23:
                SingleSelectTriageQuestionFragment.d((SingleSelectTriageQuestionFragment) this.c, (String) o);
                break;
            case 24:
                ToggleTriageQuestionFragment.e((ToggleTriageQuestionFragment) this.c, (String) o);
                break;
            case 25:
                MultipleGuardianshipActivity.q((MultipleGuardianshipActivity) this.c, (Boolean) o);
                break;
            default:
                SignalrManager.f((SignalrManager) this.c, (HubProxy) o);
                break;
        }
    }

    /**
     * Pushes each timer string straight into the target Subject with onNext, so its subscribers
     * receive the same string; the id is not read.
     */
    @Override
    public void sendTime(String s) {
        ((Subject) this.c).onNext(s);
    }

    @Override
    public void invoke() {
        // Ignores the id; the view model target is the only input.
        CreateAccountViewModel.g((CreateAccountViewModel) this.c);
    }

    @Override
    public void onComplete(Task task) {
        // Ids 0 to 2 are explicit, with a Bitmap rather than a handler object as the target for id
        // 1. Every other id hands the finished task to TasksKt for the CompletableDeferred target.
        switch (this.b) {
            case 0:
                k1.b((k1) this.c, task);
                break;
            case 1:
                FaceDetectorAvcMLKit.i((Bitmap) this.c, task);
                break;
            case 2:
                MRZDetectorGoogle.c((TextRecognizer) this.c, task);
                break;
            default:
                TasksKt.a((CompletableDeferred) this.c, task);
                break;
        }
    }

    @Override
    public void onEditTextValueChanged(DcaGreyEditText dcaGreyEditText, String s) {
        // Ids 0 to 3 are explicit, and every other id goes to the one-time access code fragment;
        // in every case both the edit text that changed and its new text are passed on.
        switch (this.b) {
            case 0:
                CreateAccountActivity.q((CreateAccountActivity) this.c, dcaGreyEditText, s);
                break;
            case 1:
                CreateAccountVoucherActivity.E((CreateAccountVoucherActivity) this.c, dcaGreyEditText, s);
                break;
            case 2:
                ActivationVerificationVoucherActivity.t((ActivationVerificationVoucherActivity) this.c, dcaGreyEditText, s);
                break;
            case 3:
                ContactDetailsFragment.d((ContactDetailsFragment) this.c, dcaGreyEditText, s);
                break;
            default:
                OneTimeAccessCodeFragment.f((OneTimeAccessCodeFragment) this.c, dcaGreyEditText, s);
                break;
        }
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        // Only 0 has its own case; every other id uses the second extractor-creating method, and
        // both take the same ExtractorsFactory target.
        switch (this.b) {
            case 0:
                return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.c);
            default:
                return ProgressiveMediaSource.Factory.b((ExtractorsFactory) this.c);
        }
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        // Ignores the id and passes the target DrmSessionManager along with whichever media item
        // is requested.
        return ProgressiveMediaSource.Factory.c((DrmSessionManager) this.c, mediaItem);
    }
}
