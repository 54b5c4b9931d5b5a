/*
 * Bundles many single-method callback interfaces, from RxJava, androidx, OkHttp, ExoPlayer,
 * Android datatransport, Material components and a camera capture SDK, into one class that
 * forwards each call to a method or static helper elsewhere. Each instance holds one target object
 * and an integer variant, both fixed at construction. The interface method being called decides
 * what type the target is cast to, and in methods with a switch the variant picks the helper. An
 * instance only works for the interface its target was built for; calling any other method casts
 * the target to a type it lacks and throws ClassCastException.
 */
package com.syrolio.managers;

import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentResultListener;

import com.syrolio.functional.Function0;
import com.syrolio.listeners.OnToastRemovedListener;
import com.syrolio.viewmodels.prescriptions.PrescriptionDetailsViewModel;
import com.syrolio.views.DcaScrollView;
import com.syrolio.views.book.DcaBookStepOneView;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaBookablePatient;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaGender;
import com.syrolio.webservice.entities.DcaTitle;
import com.syrolio.webservice.entities.Doctor;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.GetFaceDetectionModuleAvailabilityUseCase;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.intro.AVCIntroFragment;
import com.ixsafen.android.sdk.capture.core.IxsafenFragment;
import com.ixsafen.android.sdk.capture.core.config.Flow;
import com.ixsafen.android.sdk.capture.core.features.face.FaceCaptureFragment;
import com.ixsafen.android.sdk.capture.core.features.liveness.LivenessFragment;
import com.ixsafen.android.sdk.capture.internal.camera.Camera1Api;
import com.ixsafen.android.sdk.capture.token.TokenExpirationServiceConnector;
import com.ixsafen.android.sdk.capture.ui.camera.FrameCallback;
import com.ixsafen.android.sdk.capture.ui.camera.MediaCaptureCallback;
import com.ixsafen.android.sdk.capture.ui.camera.TorchMode;
import com.ixsafen.android.sdk.capture.ui.camera.view.AutoPlayVideoView;
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSource;
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSourcePreview;

import io.reactivex.functions.Predicate;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class DispatchingCallback implements Predicate, com.syrolio.functional.Predicate, Function0,
        OnToastRemovedListener, SynchronizationGuard.CriticalSection, BinarySearchSeeker.SeekTimestampConverter,
        OutputBuffer.Owner, TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        VideoFrameReleaseHelper.DisplayHelper.Listener, AccessibilityViewCommand, CanvasCompat.CanvasOperation,
        SingleOnSubscribe, AutoPlayVideoView.AutoPlayVideoViewListener, FragmentResultListener, ActivityResultCallback,
        FrameCallback, CompletableOnSubscribe, CameraSource.SetParametersCallback, CameraSource.PictureCallback,
        EventListener.Factory {
    // Selects which target a multi-case callback dispatches to.
    public final int variant;
    /**
     * Holds the object each callback forwards to, which may be a String key, a List, a framework
     * object or a view, depending on how the instance was built. Being final, it never changes
     * after construction.
     */
    public final Object previewCallback;

    /**
     * Takes the target first and the variant second. Nothing checks that the two agree until a
     * callback casts the target.
     */
    public DispatchingCallback(Object obj, int i) {
        this.variant = i;
        this.previewCallback = obj;
    }

    @Override
    public final EventListener create(Call call) {
        Object previewCallback = this.previewCallback;
        return Util.a((EventListener) previewCallback, call);
    }

    @Override
    public final Object execute() {
        // Runs as a datatransport critical section, whose result is what the chosen call returns.
        // Variant 2 loads client metrics, 3 cleans up the event store and 4 runs the Uploader
        // helper; every other value, including 0 and 1, runs the WorkInitializer helper.
        switch (this.variant) {
            case 2:
                return ((ClientHealthMetricsStore) this.previewCallback).loadClientMetrics();
            case 3:
                return ((EventStore) this.previewCallback).cleanUp();
            case 4:
                return Uploader.i((Uploader) this.previewCallback);
            default:
                return WorkInitializer.a((WorkInitializer) this.previewCallback);
        }
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        Object previewCallback = this.previewCallback;
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) previewCallback, definition);
    }

    @Override
    public final long timeUsToTargetTime(long j) {
        Object previewCallback = this.previewCallback;
        return ((FlacStreamMetadata) previewCallback).getSampleNumber(j);
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        Object previewCallback = this.previewCallback;
        GetFaceDetectionModuleAvailabilityUseCase.b((GetFaceDetectionModuleAvailabilityUseCase) previewCallback, singleEmitter);
    }

    @Override
    public final boolean test(Object obj) {
        // Filters items against a key held in the target. Variants 0 to 8 compare a String with an
        // appointment, patient, country, doctor, gender or title, and every other value checks a
        // doctor against a stored List. For example, an instance built with a country code String
        // and variant 2 keeps only the countries that CountriesManager.matchesCountryCode accepts
        // for that code.
        switch (this.variant) {
            case 0:
                return AppointmentsManager.matchesAppointmentId((String) this.previewCallback, (DcaAppointment) obj);
            case 1:
                return BookablePatientsManager.matchesPatientId((String) this.previewCallback, (DcaBookablePatient) obj);
            case 2:
                return CountriesManager.matchesCountryCode((String) this.previewCallback, (DcaCountry) obj);
            case 3:
                return CountriesManager.matchesCountryName((String) this.previewCallback, (DcaCountry) obj);
            case 4:
                return CountriesManager.matchesCountryId((String) this.previewCallback, (DcaCountry) obj);
            case 5:
                return CountriesManager.matchesDialCode((String) this.previewCallback, (DcaCountry) obj);
            case 6:
                return DoctorsManager.matchesDoctorId((String) this.previewCallback, (Doctor) obj);
            case 7:
                return GendersManager.matchesGender((String) this.previewCallback, (DcaGender) obj);
            case 8:
                return TitlesManager.matchesTitle((String) this.previewCallback, (DcaTitle) obj);
            default:
                return DoctorsManager.isDoctorInList((List) this.previewCallback, (Doctor) obj);
        }
    }

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        Object previewCallback = this.previewCallback;
        TokenExpirationServiceConnector.c((TokenExpirationServiceConnector) previewCallback, completableEmitter);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        Object previewCallback = this.previewCallback;
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) previewCallback, view, commandArguments);
    }

    @Override
    public final void onReloadPressed() {
        AVCIntroFragment.e((AVCIntroFragment) this.previewCallback);
    }

    @Override
    public final void onPictureTaken(byte[] bArr, int i, int i2) {
        CameraSourcePreview.b((MediaCaptureCallback) this.previewCallback, bArr, i, i2);
    }

    @Override
    public final void invoke() {
        PrescriptionDetailsViewModel.refreshPrescription((PrescriptionDetailsViewModel) this.previewCallback);
    }

    @Override
    public final void onNextFrame(byte[] bArr, int i, int i2, int i3) {
        Camera1Api.d((Camera1Api) this.previewCallback, bArr, i, i2, i3);
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        IxsafenFragment.b((IxsafenFragment) this.previewCallback, str, bundle);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Only variant 16 reaches the face capture fragment; every other value treats the target
        // as a liveness fragment. Both paths cast the result to Flow.Result.
        switch (this.variant) {
            case 16:
                FaceCaptureFragment.b((FaceCaptureFragment) this.previewCallback, (Flow.Result) obj);
                return;
            default:
                LivenessFragment.b((LivenessFragment) this.previewCallback, (Flow.Result) obj);
                return;
        }
    }

    @Override
    public final void onToastRemoved() {
        DcaBookStepOneView.scrollAfterToastRemoved((DcaScrollView) this.previewCallback);
    }

    @Override
    public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
        // Returns a finished buffer to the subtitle decoder that owns it. The buffer must be a
        // SubtitleOutputBuffer, or the cast throws.
        Object previewCallback = this.previewCallback;
        ((SimpleSubtitleDecoder) previewCallback).releaseOutputBuffer((SubtitleOutputBuffer) outputBuffer);
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        Object previewCallback = this.previewCallback;
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) previewCallback, display);
    }

    @Override
    public final void run(Canvas canvas) {
        // Only variant 11 draws through MaskableFrameLayout's helper; every other value treats the
        // target as a NavigationView.
        switch (this.variant) {
            case 11:
                MaskableFrameLayout.a((MaskableFrameLayout) this.previewCallback, canvas);
                return;
            default:
                NavigationView.a((NavigationView) this.previewCallback, canvas);
                return;
        }
    }

    @Override
    public final Camera.Parameters call(Camera.Parameters parameters, Camera camera) {
        // Variant 20 passes a stored List, variant 21 the CameraSource itself, and every other
        // value a stored TorchMode. Each helper gets the parameters and the camera, and its
        // returned Camera.Parameters is what this callback hands back.
        switch (this.variant) {
            case 20:
                return CameraSource.e((List) this.previewCallback, parameters, camera);
            case 21:
                return CameraSource.i((CameraSource) this.previewCallback, parameters, camera);
            default:
                return CameraSourcePreview.a((TorchMode) this.previewCallback, parameters, camera);
        }
    }
}
