/*
 * Watches the slot list's scroll state and, once it comes to rest, asks the step-one listener for
 * earlier or later slots depending on which end is visible. The same booking object is passed back
 * with each request.
 */
package com.syrolio.listeners.book_appointment;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.webservice.entities.DcaBookAppointment;

/**
 * When the slot list stops at its top or bottom edge, asks the screen for earlier or later slots.
 * The request is posted so it runs after the scroll has settled.
 */
public class AppointmentSlotsScrollStateChangedListener extends RecyclerView.OnScrollListener {

    private final Consumer<String> requestedTimeSender;
    private final DcaBookStepOneViewListener listener;
    private final DcaBookAppointment bookAppointment;
    private final Handler handler;

    public AppointmentSlotsScrollStateChangedListener(Consumer<String> requestedTimeSender,
                                                      DcaBookStepOneViewListener listener,
                                                      DcaBookAppointment bookAppointment,
                                                      Handler handler) {
        this.requestedTimeSender = requestedTimeSender;
        this.listener = listener;
        this.bookAppointment = bookAppointment;
        this.handler = handler;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only a settled list counts; dragging and settling states are ignored, and a null
        // listener turns the whole check off.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        // canScrollVertically(-1) returning false means the top is showing. The top check wins, so
        // a list too short to scroll only ever asks for earlier slots.
        if (!recyclerView.canScrollVertically(-1)) {
            handler.post(() -> listener.onFirstSlotInListReached(bookAppointment));
        } else if (!recyclerView.canScrollVertically(1)) {
            handler.post(() -> listener.onLastSlotInListReached(bookAppointment));
        }
    }
}
