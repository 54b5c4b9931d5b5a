/*
 * Receives a list emitted by an RxJava stream and hands it, with the owning DoctorsManager, to one
 * of two static handlers.
 */
package com.syrolio.managers;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DoctorsListConsumer implements Consumer {
    public final int variant;
    public final DoctorsManager doctorsManager;

    public DoctorsListConsumer(DoctorsManager doctorsManager, int variant) {
        this.variant = variant;
        this.doctorsManager = doctorsManager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // The cast runs before the switch, so a non-List value throws ClassCastException whichever
        // variant is set.
        List list = (List) obj;
        // Any variant other than 0 falls through to the refresh handler; unexpected numbers are
        // not rejected.
        switch (variant) {
            case 0:
                DoctorsManager.handleDoctors(doctorsManager, list);
                return;
            default:
                DoctorsManager.handleDoctorsRefresh(doctorsManager, list);
                return;
        }
    }
}
