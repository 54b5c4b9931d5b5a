/*
 * Packs a target, one argument and a case number into a Runnable, so that one class can stand for
 * eight deferred calls on ProcessingNode, TakePictureManager and TakePictureRequest. The
 * constructor fixes all three values. Later, run() reads them, casts target and argument to the
 * types the chosen case expects, and forwards both to a single static method. The fields are final
 * and nothing is shared between instances.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

public final class DispatchRunnable implements Runnable {
    // Selects which call run() dispatches to.
    public final int caseIndex;
    /**
     * Receiver of the forwarded call. Its runtime type must match the cast of the chosen case: a
     * ProcessingRequest for cases 0, 2 and 3, a TakePictureRequest for cases 5, 6 and the default.
     * A wrong type throws ClassCastException in run(), while null passes the cast.
     */
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        int index = this.caseIndex;
        Object argument = this.argument;
        Object target = this.target;
        // Every index outside 0 to 6 falls to the default branch, so 7, -1 and 42 all reach
        // TakePictureRequest.c.
        switch (index) {
            case 0:
                ProcessingNode.e((ProcessingRequest) target, (ImageCaptureException) argument);
                return;
            case 1:
                ProcessingNode.a((ProcessingNode) target, (ProcessingNode.InputPacket) argument);
                return;
            case 2:
                ProcessingNode.d((ProcessingRequest) target, (ImageProxy) argument);
                return;
            case 3:
                ProcessingNode.c((ProcessingRequest) target, (ImageCapture.OutputFileResults) argument);
                return;
            case 4:
                TakePictureManager.a((TakePictureManager) target, (RequestWithCallback) argument);
                return;
            case 5:
                TakePictureRequest.b((TakePictureRequest) target, (ImageCapture.OutputFileResults) argument);
                return;
            case 6:
                TakePictureRequest.a((TakePictureRequest) target, (ImageCaptureException) argument);
                return;
            default:
                TakePictureRequest.c((TakePictureRequest) target, (ImageProxy) argument);
                return;
        }
    }

    public DispatchRunnable(Object target, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }
}
