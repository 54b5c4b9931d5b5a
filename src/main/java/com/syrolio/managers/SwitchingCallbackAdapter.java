/*
 * Bundles many unrelated single-method callbacks into one class so that a single int picks the
 * behaviour: RxJava predicates, ExoPlayer callbacks, material-components operators, Firebase
 * version extractors and a Play services tasks Continuation. Each switching method reads the same
 * variant field but interprets it by its own table, so a number such as 3 means one thing to test
 * and another to accept. Methods without a switch ignore the variant entirely. Callers must
 * construct the instance with the number that the method they will actually use expects. Most
 * bodies cast the argument and delegate to a static helper.
 */
package com.syrolio.managers;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;

import androidx.core.util.Pair;

import com.syrolio.helpers.Guard;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaToken;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.DiagnosticTestSchema;
import com.syrolio.webservice.entities.Doctor;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import io.reactivex.functions.Predicate;

import java.util.List;

public final class SwitchingCallbackAdapter
        implements Predicate,
        ListenerSet.IterationFinishedEvent,
        Bundleable.Creator,
        Consumer,
        DrmSessionManager.DrmSessionReference,
        Id3Decoder.FramePredicate,
        ChunkExtractor.Factory,
        CacheKeyFactory,
        ShapeAppearanceModel.CornerSizeUnaryOperator,
        TextInputLayout.LengthCounter,
        LibraryVersionComponent.VersionExtractor,
        Continuation,
        Transformer {
    /**
     * Selector shared by every switching method; it is set once in the constructor and is final.
     */
    public final int variant;

    public SwitchingCallbackAdapter(int variant) {
        this.variant = variant;
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        // Predicate table: 0 and 1 test an appointment Pair, 2, 3 and 6 call Guard.notNullOrEmpty
        // on a List, 4 tests a Doctor, 5 a DcaToken, 7 and 11 call Guard.notNull, 8 and 9 test a
        // DiagnosticTestSchema, and 10 asks RxAppointmentJoinManager.canJoin. Variants 12, 14 and
        // 15 ask whether an appointment is in progress.
        switch (this.variant) {
            case 0:
                return AppointmentsManager.matchesAppointmentPair((Pair) obj);
            case 1:
                return AppointmentsManager.acceptsAppointmentPair((Pair) obj);
            case 2:
                return Guard.notNullOrEmpty((List) obj);
            case 3:
                return Guard.notNullOrEmpty((List) obj);
            case 4:
                return DoctorsManager.acceptsDoctor((Doctor) obj);
            case 5:
                return LoginManager.isTokenUsable((DcaToken) obj);
            case 6:
                return Guard.notNullOrEmpty((List) obj);
            case 7:
                return Guard.notNull((DcaUser) obj);
            case 8:
                return MedicalHistoryManager.matchesDiagnosticTest((DiagnosticTestSchema) obj);
            case 9:
                return MedicalHistoryManager.acceptsDiagnosticTest((DiagnosticTestSchema) obj);
            case 10:
                return RxAppointmentJoinManager.canJoin((DcaAppointment) obj);
            case 11:
                return Guard.notNull((DcaAppointment) obj);
            case 12:
                return ((DcaAppointment) obj).isInProgress();
            case 13:
                return ((DcaAppointment) obj).isCurrentTypeVideo();
            case 14:
                return ((DcaAppointment) obj).isInProgress();
            case 15:
                return ((DcaAppointment) obj).isInProgress();
            // The default covers 16 and every other unlisted number, so a variant meant for
            // another interface still lands here as a video check on a DcaAppointment.
            default:
                return ((DcaAppointment) obj).isCurrentTypeVideo();
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, ExoFlags exoFlags) {
        // Every instance forwards the listener and flags to AnalyticsCollector.E, whatever its
        // variant.
        AnalyticsCollector.E((AnalyticsListener) obj, exoFlags);
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        // Variant 3 signals keys removed, 4 keys loaded, and every other number keys restored on
        // the given event dispatcher.
        switch (this.variant) {
            case 3:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            case 4:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
        }
    }

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Variant 7 delegates the frame decision to Mp3Extractor.b and all others to Id3Decoder.a,
        // with the five arguments passed unchanged.
        switch (this.variant) {
            case 7:
                return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
            default:
                return Id3Decoder.a(majorVersion, id0, id1, id2, id3);
        }
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format format, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput trackOutput) {
        // Variant 11 uses the bundled extractor helper and every other value the MediaParser-based
        // one; all five parameters go through unchanged and the helper's result is returned.
        switch (this.variant) {
            case 11:
                return BundledChunkExtractor.a(primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, trackOutput);
            default:
                return MediaParserChunkExtractor.a(primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, trackOutput);
        }
    }

    @Override // com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
        // Release reads no state from this instance and ignores the variant.
        DrmSessionManager.DrmSessionReference.a();
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        // Variants 17, 18 and 19 use FirebaseCommonRegistrar.b, c and d respectively, and any
        // other number uses a; the argument must be a Context.
        switch (this.variant) {
            case 17:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 18:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 19:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public final CornerSize apply(CornerSize cornerSize) {
        // Corner-size mapping is the same for every variant.
        return MaskableFrameLayout.b(cornerSize);
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
    public final String buildCacheKey(DataSpec dataSpec) {
        // Every variant builds the cache key through the static CacheKeyFactory.b.
        return CacheKeyFactory.b(dataSpec);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Restores a Bundleable from a Bundle: 1 audio attributes, 2 device info, 9 an ad playback
        // state, 10 one ad group, and any other number a video size.
        switch (this.variant) {
            case 1:
                return AudioAttributes.a(bundle);
            case 2:
                return DeviceInfo.a(bundle);
            case 9:
                return AdPlaybackState.a(bundle);
            case 10:
                return AdPlaybackState.AdGroup.a(bundle);
            default:
                return VideoSize.a(bundle);
        }
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public final int countLength(Editable editable) {
        // Length counting does not depend on the variant.
        return TextInputLayout.b(editable);
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        // Serializes the event extension to bytes whatever the variant; the input must be a
        // MessagingClientEventExtension.
        return ((MessagingClientEventExtension) obj).toByteArray();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Variant 21 continues the task with FcmBroadcastProcessor.d and every other number with
        // c; the returned object becomes the continuation's result.
        switch (this.variant) {
            case 21:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }
}
