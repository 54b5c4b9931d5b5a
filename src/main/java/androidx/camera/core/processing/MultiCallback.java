/*
 * One object that can act as eight callback kinds: a future resolver, a web view state listener,
 * RxJava 2 Single and Maybe subscribers, an RxJava 3 Single subscriber, a critical section, a
 * no-argument function and a track-selection dialog callback. Each forwards the stored target and
 * two arguments to a fixed static helper. Only attachCompleter() branches on caseIndex. invoke()
 * and onTracksSelected() pass it on as a plain int, and the other methods ignore it. The fields
 * are typed Object, so a method succeeds only when the stored values have the types it casts to,
 * or are null; otherwise it throws ClassCastException.
 */
package androidx.camera.core.processing;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.camera.core.CameraProvider;
import androidx.camera.core.DynamicRange;
import androidx.camera.extensions.ExtensionsManager;
import androidx.camera.extensions.internal.ClientVersion;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.IInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener;
import com.syrolio.activities.appointment.AppointmentDetailsPastActivity;
import com.syrolio.deeplinking.BranchProcessor;
import com.syrolio.functional.Function0;
import com.syrolio.managers.UploadFileManager;
import com.syrolio.util.DcaUploadFileParameters;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;
import com.syrolio.webservice.listeners.NetworkListener;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.ixsafen.android.sdk.capture.detector.mrz.MRZDetectorGoogle;
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame;
import com.ixsafen.android.sdk.capture.validation.DocumentCodeValidator;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public final class MultiCallback implements CallbackToFutureAdapter.Resolver, IWebViewClientStateListener, SingleOnSubscribe, MaybeOnSubscribe, SynchronizationGuard.CriticalSection, io.reactivex.rxjava3.core.SingleOnSubscribe, Function0, TrackSelectionDialogBuilder.DialogCallback {
    // Selects the call in attachCompleter() and is passed on as a value elsewhere.
    public final int caseIndex;
    /**
     * Each callback casts this differently: a DefaultSurfaceProcessor or ClientVersion in
     * attachCompleter(), a DefaultScheduler in execute(), an activity in invoke(), a view wrapper
     * in onPageFinished(), and so on.
     */
    public final Object target;
    public final Object firstArgument;
    public final Object secondArgument;

    /**
     * The case number is the second parameter, and it is also the int that invoke() and
     * onTracksSelected() forward as data.
     */
    public MultiCallback(Object target, int caseIndex, Object firstArgument, Object secondArgument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int index = this.caseIndex;
        Object secondArgument = this.secondArgument;
        Object firstArgument = this.firstArgument;
        Object target = this.target;
        // 0 picks the surface processor helper. Any other value picks the extensions helper and
        // reads target as a ClientVersion.
        switch (index) {
            case 0:
                return DefaultSurfaceProcessor.e((DefaultSurfaceProcessor) target, (DynamicRange) firstArgument, (ShaderProvider) secondArgument, completer);
            default:
                // The helper's return value goes back to CallbackToFutureAdapter, which uses it as
                // the future's description.
                return ExtensionsManager.a((ClientVersion) target, (Context) firstArgument, (CameraProvider) secondArgument, completer);
        }
    }

    @Override
    public Object execute() {
        // Returns whatever the helper yields, as the result of the guarded critical section.
        return DefaultScheduler.b((DefaultScheduler) this.target, (TransportContext) this.firstArgument, (EventInternal) this.secondArgument);
    }

    @Override
    public void invoke() {
        // caseIndex goes in third position here as an ordinary int argument; it picks no branch.
        AppointmentDetailsPastActivity.callDownloadSpecialistReferral((AppointmentDetailsPastActivity) this.target, (String) this.firstArgument, this.caseIndex, (DcaAppointmentSpecialistReferral) this.secondArgument);
    }

    @Override
    public void onPageFinished() {
        // The view wrapper comes from target and the manager from firstArgument, so the helper's
        // first two parameters are in the reverse of the usual manager-first order.
        BrazeInAppMessageManager.c((IInAppMessageViewWrapper) this.target, (BrazeInAppMessageManager) this.firstArgument, (Activity) this.secondArgument);
    }

    @Override
    public void onTracksSelected(boolean flag, List list) {
        // The stored values come first, with caseIndex as the third argument, followed by the flag
        // and list the dialog supplies.
        TrackSelectionDialogBuilder.a((DefaultTrackSelector) this.target, (DefaultTrackSelector.Parameters) this.firstArgument, this.caseIndex, (TrackGroupArray) this.secondArgument, flag, list);
    }

    @Override
    public void subscribe(MaybeEmitter maybeEmitter) {
        // The three subscribe overloads differ only in emitter type: an RxJava 2 Maybe here, and
        // an RxJava 2 and an RxJava 3 Single below. Each passes the emitter last so its helper can
        // signal the subscriber.
        UploadFileManager.runVerificationDocumentUpload((UploadFileManager) this.target, (DcaUploadFileParameters) this.firstArgument, (NetworkListener) this.secondArgument, maybeEmitter);
    }

    @Override
    public void subscribe(SingleEmitter singleEmitter) {
        // The Uri and Activity are read from the two argument fields in that order.
        BranchProcessor.startBranchSession((BranchProcessor) this.target, (Uri) this.firstArgument, (Activity) this.secondArgument, singleEmitter);
    }

    @Override
    public void subscribe(io.reactivex.rxjava3.core.SingleEmitter singleEmitter) {
        // The target here is a DocumentDetectionFrame, and the detector itself comes from
        // firstArgument.
        MRZDetectorGoogle.b((DocumentDetectionFrame) this.target, (MRZDetectorGoogle) this.firstArgument, (DocumentCodeValidator) this.secondArgument, singleEmitter);
    }
}
