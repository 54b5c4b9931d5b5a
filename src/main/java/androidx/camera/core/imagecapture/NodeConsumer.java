/*
 * Adapts a pipeline Node to the androidx Consumer interface. accept() casts the received value and
 * passes it on, and the case number fixed at construction chooses between a CaptureNode request
 * hand-off, a CaptureNode error report and a ProcessingNode static helper.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.processing.Node;
import androidx.core.util.Consumer;

public final class NodeConsumer implements Consumer {
    // Selects which call accept() dispatches to.
    public final int caseIndex;
    public final Node node;

    @Override
    public final void accept(Object t) {
        int index = this.caseIndex;
        Node target = this.node;
        // Only 0 and 1 are matched, so any other index, such as 2 or -5, casts the node to
        // ProcessingNode.
        switch (index) {
            case 0:
                ((CaptureNode) target).onRequestAvailable((ProcessingRequest) t);
                return;
            case 1:
                ((CaptureNode) target).sendCaptureError((ImageCaptureException) t);
                return;
            default:
                ProcessingNode.b((ProcessingNode) target, (ProcessingNode.InputPacket) t);
                return;
        }
    }

    public NodeConsumer(Node node, int caseIndex) {
        this.caseIndex = caseIndex;
        this.node = node;
    }
}
