package com.syrolio.base;

/**
 * What fragments and managers may ask of the activity that hosts them.
 */
public interface BaseActivityView extends BaseView {

    /**
     * True while an appointment overlay (the due dialog or the join toast) is on screen, so other
     * overlays such as tooltips hold back.
     */
    boolean areAppointmentOverlaysPresent();
}
