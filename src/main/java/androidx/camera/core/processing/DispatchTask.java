/*
 * Runnable that carries a target and two arguments. When run, it casts them and forwards them to
 * one of twenty-seven static helpers, picked by a case number fixed at construction. The helpers
 * cover camera surface processing, audio sources and streams, Room query logging, WorkManager
 * updates, feed and in-app message views, storage and crash reporting, media playback event
 * dispatch, camera preview sizing and video rendering. Each instance holds final references that
 * the constructor sets once and run() only reads. The caller must pair each case number with
 * objects of the types that case casts to.
 */
package androidx.camera.core.processing;

import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

import androidx.camera.core.ImageProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.appboy.events.FeedUpdatedEvent;
import com.appboy.ui.AppboyFeedFragment;
import com.appboy.ui.AppboyXamarinFormsFeedFragment;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;
import com.datadog.android.api.feature.FeatureSdkCore;
import com.datadog.android.api.storage.datastore.DataStoreWriteCallback;
import com.datadog.android.core.internal.persistence.AbstractStorage;
import com.datadog.android.core.internal.persistence.datastore.DataStoreFileHandler;
import com.datadog.android.ndk.internal.DatadogNdkCrashHandler;
import com.datadog.android.ndk.internal.NdkCrashHandler;
import com.datadog.android.privacy.TrackingConsent;
import com.syrolio.managers.AppointmentsManager;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.util.SmartSize;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview.AutoFitPreviewView;
import com.ixsafen.android.sdk.capture.internal.camera.IxsafenCamera;
import com.ixsafen.android.sdk.capture.internal.camera.camerax.CameraX;
import com.opentok.android.PublisherKit;
import com.vonage.webrtc.EglBase;
import com.vonage.webrtc.EglRenderer;
import com.vonage.webrtc.VideoFileRenderer;
import com.vonage.webrtc.VideoFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchTask implements Runnable {
    // Selects which call run() dispatches to.
    public final int caseIndex;
    /**
     * The receiver in most cases, but not all of them. In cases 8 and 9 it is passed last. In case
     * 10 it is a View passed first to another class's helper. In case 11 it is a TrackingConsent,
     * not the storage object.
     */
    public final Object target;
    /**
     * The first extra value. Its position in the forwarded call varies: middle in cases 8 through
     * 11, second in most other cases.
     */
    public final Object firstArgument;
    /**
     * The second extra value. Its type varies by case, from a Runnable or Executor up to an int
     * array in case 24.
     */
    public final Object secondArgument;

    /**
     * The case number comes second here, between target and arguments, unlike DispatchRunnable and
     * SurfaceSnapshotTask, where it comes last; swapping the order compiles, since all are Object
     * or int.
     */
    public DispatchTask(Object target, int caseIndex, Object firstArgument, Object secondArgument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final void run() {
        int index = this.caseIndex;
        Object secondArgument = this.secondArgument;
        Object firstArgument = this.firstArgument;
        Object target = this.target;
        // Indices 0 to 25 are matched one by one; anything else runs the default.
        switch (index) {
            case 0:
                // Both extra values must be Runnables; null passes the casts unchanged.
                DefaultSurfaceProcessor.j((DefaultSurfaceProcessor) target, (Runnable) firstArgument, (Runnable) secondArgument);
                return;
            case 1:
                InternalImageProcessor.a((InternalImageProcessor) target, (ImageProcessor.Request) firstArgument, (CallbackToFutureAdapter.Completer) secondArgument);
                return;
            case 2:
                // Map.Entry is cast as a raw type, so its key and value types are not checked at
                // this point.
                SurfaceProcessorNode.b((SurfaceProcessorNode) target, (SurfaceEdge) firstArgument, (Map.Entry) secondArgument);
                return;
            case 3:
                AudioSource.j((AudioSource) target, (Executor) firstArgument, (AudioSource.AudioSourceCallback) secondArgument);
                return;
            case 4:
                // The arguments come in the opposite order from case 3: callback first, Executor
                // second. Building a case 4 task in case 3's order throws ClassCastException when
                // it runs.
                BufferedAudioStream.c((BufferedAudioStream) target, (AudioStream.AudioStreamCallback) firstArgument, (Executor) secondArgument);
                return;
            case 5:
                // Cases 5 and 6 both take a SQL String. They differ in the bind values: an Object
                // array here, a List in case 6.
                QueryInterceptorDatabase.e((QueryInterceptorDatabase) target, (String) firstArgument, (Object[]) secondArgument);
                return;
            case 6:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) target, (String) firstArgument, (List) secondArgument);
                return;
            case 7:
                // The target here is a SettableFuture, not an instance of WorkerUpdater.
                // WorkManagerImpl and WorkRequest follow it.
                WorkerUpdater.c((SettableFuture) target, (WorkManagerImpl) firstArgument, (WorkRequest) secondArgument);
                return;
            case 8:
                // The values are reordered on the way out: the second argument goes first as the
                // ListView, then the event, then the fragment target. Case 9 does the same for its
                // fragment type.
                AppboyFeedFragment.b((ListView) secondArgument, (FeedUpdatedEvent) firstArgument, (AppboyFeedFragment) target);
                return;
            case 9:
                AppboyXamarinFormsFeedFragment.b((ListView) secondArgument, (FeedUpdatedEvent) firstArgument, (AppboyXamarinFormsFeedFragment) target);
                return;
            case 10:
                InAppMessageImmersiveBaseView.a((View) target, (InAppMessageImmersiveBaseView) firstArgument, (ViewParent) secondArgument);
                return;
            case 11:
                // Two TrackingConsent values come from target and firstArgument, and the storage
                // object is read from secondArgument.
                AbstractStorage.b((TrackingConsent) target, (TrackingConsent) firstArgument, (AbstractStorage) secondArgument);
                return;
            case 12:
                DataStoreFileHandler.c((DataStoreFileHandler) target, (String) firstArgument, (DataStoreWriteCallback) secondArgument);
                return;
            case 13:
                DatadogNdkCrashHandler.a((DatadogNdkCrashHandler) target, (FeatureSdkCore) firstArgument, (NdkCrashHandler.ReportTarget) secondArgument);
                return;
            case 14:
                // The manager goes first, then the ArrayList and the String, into
                // populateCachedAppointmentsMap.
                AppointmentsManager.populateCachedAppointmentsMap((AppointmentsManager) target, (ArrayList) firstArgument, (String) secondArgument);
                return;
            case 15:
                // Cases 15 and 18 take the same pair, a Format and a DecoderReuseEvaluation, but
                // case 15 goes to the audio dispatcher and case 18 to the video one.
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) target, (Format) firstArgument, (DecoderReuseEvaluation) secondArgument);
                return;
            case 16:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) firstArgument, (Exception) secondArgument);
                return;
            case 17:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) firstArgument, (MediaLoadData) secondArgument);
                return;
            case 18:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) target, (Format) firstArgument, (DecoderReuseEvaluation) secondArgument);
                return;
            case 19:
                AutoFitPreviewView.a((AutoFitPreviewView) target, (SmartSize) firstArgument, (Function0) secondArgument);
                return;
            case 20:
                CameraX.g((CameraX) target, (IxsafenCamera.CameraFacing) firstArgument, (Function1) secondArgument);
                return;
            case 21:
                // Cases 21 to 23 all take a String first. The second value is a custom transformer
                // in 21 and 22, and another String in 23.
                PublisherKit.AudioTransformer.a((PublisherKit.AudioTransformer) target, (String) firstArgument, (PublisherKit.CustomAudioTransformer) secondArgument);
                return;
            case 22:
                PublisherKit.VideoTransformer.a((PublisherKit.VideoTransformer) target, (String) firstArgument, (PublisherKit.CustomVideoTransformer) secondArgument);
                return;
            case 23:
                PublisherKit.VideoTransformer.b((PublisherKit.VideoTransformer) target, (String) firstArgument, (String) secondArgument);
                return;
            case 24:
                // The int array is passed by reference, so the helper sees any later writes the
                // caller makes to it.
                EglRenderer.f((EglRenderer) target, (EglBase.Context) firstArgument, (int[]) secondArgument);
                return;
            case 25:
                // Cases 24 and 25 both target EglRenderer but call different helpers with
                // different argument types.
                EglRenderer.c((EglRenderer) target, (CountDownLatch) firstArgument, (EglRenderer.FrameListener) secondArgument);
                return;
            default:
                // Every index outside 0 to 25, negative ones included, lands here and casts target
                // to VideoFileRenderer.
                VideoFileRenderer.c((VideoFileRenderer) target, (VideoFrame.I420Buffer) firstArgument, (VideoFrame) secondArgument);
                return;
        }
    }
}
