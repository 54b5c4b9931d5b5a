/*
 * Hands a list from an RxJava stream to DcaUploadsManager, with variant 0 choosing the uploads
 * handler and any other value the refresh handler.
 */
package com.syrolio.managers;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class UploadsListConsumer implements Consumer {
    public final int variant;
    public final DcaUploadsManager dcaUploadsManager;

    public UploadsListConsumer(DcaUploadsManager dcaUploadsManager, int variant) {
        this.variant = variant;
        this.dcaUploadsManager = dcaUploadsManager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The cast runs before the switch, so a non-List element fails the same way in both
        // variants, while a null passes the cast and reaches the handler.
        List list = (List) obj;
        switch (variant) {
            case 0:
                DcaUploadsManager.handleUploads(dcaUploadsManager, list);
                return;
            default:
                DcaUploadsManager.handleUploadsRefresh(dcaUploadsManager, list);
                return;
        }
    }
}
