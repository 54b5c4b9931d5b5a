/*
 * Runnable that runs one no-argument action chosen at construction: a TakePictureManager static
 * helper, the manager's issueNextRequest(), or safeClose() on a SafeCloseImageReaderProxy.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.SafeCloseImageReaderProxy;

public final class TakePictureTask implements Runnable {
    // Selects which call run() dispatches to.
    public final int caseIndex;
    /**
     * Typed as Object because its runtime class depends on caseIndex: a TakePictureManager for 0
     * and 1, a SafeCloseImageReaderProxy for any other value.
     */
    public final Object target;

    public TakePictureTask(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        int index = this.caseIndex;
        Object target = this.target;
        switch (index) {
            case 0:
                TakePictureManager.b((TakePictureManager) target);
                return;
            case 1:
                ((TakePictureManager) target).issueNextRequest();
                return;
            default:
                ((SafeCloseImageReaderProxy) target).safeClose();
                return;
        }
    }
}
