/*
 * Runnable that stores a target plus two int values and passes them to one of four static helpers
 * chosen by a case number. There are two constructors: a general one taking target, both ints and
 * the case number, and a short form for ContentCardAdapter that fixes the case at 1. The values
 * are primitive ints, so they cannot be null.
 */
package androidx.camera.core.processing;

import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.vonage.webrtc.SurfaceTextureHelper;
import com.vonage.webrtc.SurfaceViewRenderer;

public final class IntArgsTask implements Runnable {
    // Selects which call run() dispatches to.
    public final int caseIndex;
    public final Object target;
    public final int firstValue;
    public final int secondValue;

    @Override
    public final void run() {
        int index = this.caseIndex;
        int secondValue = this.secondValue;
        int firstValue = this.firstValue;
        Object target = this.target;
        switch (index) {
            case 0:
                SurfaceEdge.a((SurfaceEdge) target, firstValue, secondValue);
                return;
            case 1:
                // The ints come first and the adapter last, matching this helper's parameter
                // order, which differs from the other three cases.
                ContentCardAdapter.a(firstValue, secondValue, (ContentCardAdapter) target);
                return;
            case 2:
                SurfaceTextureHelper.b((SurfaceTextureHelper) target, firstValue, secondValue);
                return;
            default:
                // Any index other than 0, 1 or 2 casts target to SurfaceViewRenderer.
                SurfaceViewRenderer.a((SurfaceViewRenderer) target, firstValue, secondValue);
                return;
        }
    }

    public IntArgsTask(Object target, int firstValue, int secondValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Gives the same fields as calling the general constructor with the adapter, both ints and
     * case 1.
     */
    public IntArgsTask(int firstValue, int secondValue, ContentCardAdapter contentCardAdapter) {
        this.caseIndex = 1;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.target = contentCardAdapter;
    }
}
