/*
 * Runnable that performs one single-object action chosen by a case number: releasing a surface
 * use, closing a SurfaceOutput, declining a SurfaceRequest, or calling one of three static
 * helpers. run() casts the target before use, so the target's runtime type must match the case.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SurfaceCloseTask implements Runnable {
    // Selects which call run() dispatches to.
    public final int caseIndex;
    public final Object target;

    public SurfaceCloseTask(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        int index = this.caseIndex;
        Object target = this.target;
        // Cases 0 to 2 call instance methods on the target; cases 3, 4 and the default pass it to
        // a static helper instead.
        switch (index) {
            case 0:
                ((SurfaceEdge.SettableSurface) target).decrementUseCount();
                return;
            case 1:
                ((SurfaceOutput) target).close();
                return;
            case 2:
                ((SurfaceRequest) target).willNotProvideSurface();
                return;
            case 3:
                DefaultSurfaceProcessor.a((CallbackToFutureAdapter.Completer) target);
                return;
            case 4:
                DefaultSurfaceProcessor.l((DefaultSurfaceProcessor) target);
                return;
            default:
                // Reached by 5 and by any other index not listed above.
                SurfaceProcessorNode.c((SurfaceProcessorNode) target);
                return;
        }
    }
}
