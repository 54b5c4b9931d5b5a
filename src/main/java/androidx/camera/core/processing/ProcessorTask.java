/*
 * Runnable that carries a target and three arguments and, when run, forwards all four to one of
 * five static helpers selected by a case number. Unlike its sibling tasks, the constructor takes
 * the case number first, then the target and arguments. The fields are final and read on each run,
 * so running the same instance again repeats the same call with the same objects.
 */
package androidx.camera.core.processing;

import android.content.Context;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;

import com.amplitude.api.AmplitudeClient;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.ixsafen.android.sdk.capture.flow.FlowStepDirection;
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity;

public final class ProcessorTask implements Runnable {
    // Selects which call run() dispatches to.
    public final int caseIndex;
    public final Object target;
    public final Object firstArgument;
    public final Object secondArgument;
    public final Object thirdArgument;

    /**
     * Parameter order is case, target, then the three arguments; all but the first are Object, so
     * a misordered call still compiles.
     */
    public ProcessorTask(int caseIndex, Object target, Object firstArgument, Object secondArgument,
            Object thirdArgument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.thirdArgument = thirdArgument;
    }

    @Override
    public final void run() {
        int index = this.caseIndex;
        Object thirdArgument = this.thirdArgument;
        Object secondArgument = this.secondArgument;
        Object firstArgument = this.firstArgument;
        Object target = this.target;
        switch (index) {
            case 0:
                // Takes the same DynamicRange and ShaderProvider pair as
                // MultiCallback.attachCompleter() case 0, but the Completer is supplied up front
                // instead of by the adapter.
                DefaultSurfaceProcessor.k((DefaultSurfaceProcessor) target, (DynamicRange) firstArgument, (ShaderProvider) secondArgument, (CallbackToFutureAdapter.Completer) thirdArgument);
                return;
            case 1:
                // AmplitudeClient appears twice, as target and as thirdArgument, and the two may
                // be the same instance or different ones.
                AmplitudeClient.a((AmplitudeClient) target, (Context) firstArgument, (String) secondArgument, (AmplitudeClient) thirdArgument);
                return;
            case 2:
                // The order is context, callback, then event. DefaultScheduler's helper in
                // MultiCallback.execute() takes just the context and the event.
                DefaultScheduler.a((DefaultScheduler) target, (TransportContext) firstArgument, (TransportScheduleCallback) secondArgument, (EventInternal) thirdArgument);
                return;
            case 3:
                MediaSourceEventListener.EventDispatcher.a((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) firstArgument, (MediaSource.MediaPeriodId) secondArgument, (MediaLoadData) thirdArgument);
                return;
            default:
                // The default also covers any unlisted index. It reads the second argument as a
                // Fragment and the third as a String.
                IxsafenActivity.u((IxsafenActivity) target, (FlowStepDirection) firstArgument, (Fragment) secondArgument, (String) thirdArgument);
                return;
        }
    }
}
