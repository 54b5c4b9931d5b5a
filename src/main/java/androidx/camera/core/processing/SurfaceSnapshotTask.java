/*
 * Runnable that pairs a target with one argument and routes both, by case number, to static
 * helpers on DefaultSurfaceProcessor, SurfaceOutputImpl or SurfaceProcessorWithExecutor. The
 * constructor sets the fields once, taking target, argument and then case number.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceSnapshotTask implements Runnable {
    // Selects which call run() dispatches to.
    public final int caseIndex;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        int index = this.caseIndex;
        Object argument = this.argument;
        Object target = this.target;
        switch (index) {
            case 0:
                DefaultSurfaceProcessor.h((DefaultSurfaceProcessor) target, (DefaultSurfaceProcessor.PendingSnapshot) argument);
                return;
            case 1:
                // The AtomicReference is cast as a raw type, so its held type is unchecked; the
                // helper receives the same reference object the creator of this task holds.
                SurfaceOutputImpl.a((SurfaceOutputImpl) target, (AtomicReference) argument);
                return;
            case 2:
                DefaultSurfaceProcessor.c((DefaultSurfaceProcessor) target, (SurfaceOutput) argument);
                return;
            case 3:
                // Cases 3 and 4 both take a SurfaceRequest but send it to different classes; cases
                // 2 and 5 do the same for a SurfaceOutput.
                DefaultSurfaceProcessor.d((DefaultSurfaceProcessor) target, (SurfaceRequest) argument);
                return;
            case 4:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) target, (SurfaceRequest) argument);
                return;
            default:
                // Any index other than 0 to 4 lands here, casting the argument to SurfaceOutput.
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) target, (SurfaceOutput) argument);
                return;
        }
    }

    public SurfaceSnapshotTask(Object target, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }
}
