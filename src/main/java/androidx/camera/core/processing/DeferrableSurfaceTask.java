/*
 * Puts off one of two lifecycle actions on a DeferrableSurface, either closing it or releasing one
 * use of it, so the action can be handed to anything that accepts a Runnable.
 */
package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;

public final class DeferrableSurfaceTask implements Runnable {
    // Selects whether run() closes the surface or releases one use of it.
    public final int caseIndex;
    public final DeferrableSurface surface;

    public DeferrableSurfaceTask(DeferrableSurface deferrableSurface, int caseIndex) {
        this.caseIndex = caseIndex;
        this.surface = deferrableSurface;
    }

    @Override
    public final void run() {
        // Case 0 closes the surface. Any other value calls decrementUseCount() once per run, so
        // running the same instance twice releases two uses.
        switch (this.caseIndex) {
            case 0:
                this.surface.close();
                return;
            default:
                this.surface.decrementUseCount();
                return;
        }
    }
}
