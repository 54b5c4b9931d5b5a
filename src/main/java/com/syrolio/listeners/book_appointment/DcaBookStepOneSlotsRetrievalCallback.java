/*
 * Handles one fetched window of appointment slots in one of two modes, chosen by the constructor
 * used. Activity mode gates the result behind two callable checks and passes on the first slot.
 * Fragment mode always stores the window, toggles slot enabling, and either reports no
 * availability or emits the first slot wrapped in a Single. Fields belonging to the other mode
 * stay null.
 */
package com.syrolio.listeners.book_appointment;

import androidx.core.util.Consumer;

import com.syrolio.base.BaseActivity;
import com.syrolio.base.BaseFragment;
import com.syrolio.webservice.entities.DcaAppointmentSlot;
import com.syrolio.webservice.entities.DcaAppointmentSlotsWindow;
import com.syrolio.webservice.entities.DcaDoctorGender;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * Receives one page of appointment slots for the slot-picking step and hands it to the screen.
 */
public class DcaBookStepOneSlotsRetrievalCallback extends DisposableSingleObserver<DcaAppointmentSlotsWindow> {

    /**
     * Only read back through getDoctorGender; the callback never uses it itself.
     */
    private final DcaDoctorGender doctorGender;
    private final Consumer<DcaAppointmentSlotsWindow> windowConsumer;
    private final Consumer<DcaAppointmentSlot> edgeSlotConsumer;
    /**
     * Activity mode only: both callables must return true before a window is accepted.
     */
    private final Callable<Boolean> resultAllowed;
    private final Runnable errorReporter;
    private final Callable<Boolean> readyCheck;
    private final Consumer<Boolean> slotsEnabledConsumer;
    /**
     * Set only by the fragment constructor; onSuccess treats a non-null value as fragment mode.
     */
    private final Consumer<Single<DcaAppointmentSlot>> slotsLoadedConsumer;
    private final Runnable noAvailability;
    private final Consumer<Boolean> failureEnabledConsumer;

    /**
     * For an activity: the window is kept only while both checks pass, and the first slot of the
     * page goes to edgeSlotConsumer.
     */
    public DcaBookStepOneSlotsRetrievalCallback(BaseActivity host,
                                                DcaDoctorGender doctorGender,
                                                Consumer<DcaAppointmentSlotsWindow> windowConsumer,
                                                Consumer<DcaAppointmentSlot> edgeSlotConsumer,
                                                Callable<Boolean> resultAllowed,
                                                Runnable errorReporter,
                                                Callable<Boolean> readyCheck) {
        this.doctorGender = doctorGender;
        this.windowConsumer = windowConsumer;
        this.edgeSlotConsumer = edgeSlotConsumer;
        this.resultAllowed = resultAllowed;
        this.errorReporter = errorReporter;
        this.readyCheck = readyCheck;
        this.slotsEnabledConsumer = null;
        this.slotsLoadedConsumer = null;
        this.noAvailability = null;
        this.failureEnabledConsumer = null;
    }

    /**
     * For a fragment: an empty page reports no availability; otherwise the slots are enabled and
     * the first slot is handed on.
     */
    public DcaBookStepOneSlotsRetrievalCallback(BaseFragment host,
                                                DcaDoctorGender doctorGender,
                                                Consumer<DcaAppointmentSlotsWindow> windowConsumer,
                                                Consumer<Boolean> slotsEnabledConsumer,
                                                Consumer<Single<DcaAppointmentSlot>> slotsLoadedConsumer,
                                                Runnable noAvailability,
                                                Consumer<Boolean> failureEnabledConsumer) {
        this.doctorGender = doctorGender;
        this.windowConsumer = windowConsumer;
        this.edgeSlotConsumer = null;
        this.resultAllowed = null;
        this.errorReporter = null;
        this.readyCheck = null;
        this.slotsEnabledConsumer = slotsEnabledConsumer;
        this.slotsLoadedConsumer = slotsLoadedConsumer;
        this.noAvailability = noAvailability;
        this.failureEnabledConsumer = failureEnabledConsumer;
    }

    public DcaDoctorGender getDoctorGender() {
        return doctorGender;
    }

    @Override
    public void onSuccess(DcaAppointmentSlotsWindow window) {
        // Slots may be null; both branches below check for that.
        List<DcaAppointmentSlot> slots = window.getSlots();
        if (slotsLoadedConsumer != null) {
            // Stored before the empty check, so even an empty page replaces the previous window.
            windowConsumer.accept(window);
            // A null list and an empty list both disable the slots and trigger the no-availability
            // callback.
            if (slots == null || slots.isEmpty()) {
                slotsEnabledConsumer.accept(false);
                noAvailability.run();
            } else {
                slotsEnabledConsumer.accept(true);
                // Only the first slot is emitted; a page of 12 slots yields
                // Single.just(slots.get(0)).
                slotsLoadedConsumer.accept(Single.just(slots.get(0)));
            }
            return;
        }
        // resultAllowed is checked first, and readyCheck runs only if it passes, since &&
        // short-circuits. Failing either drops the whole window with no callback.
        if (isTrue(resultAllowed) && isTrue(readyCheck)) {
            windowConsumer.accept(window);
            // An empty page is still stored but gives no edge slot.
            if (slots != null && !slots.isEmpty()) {
                edgeSlotConsumer.accept(slots.get(0));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Each constructor fills one of these two and sets the other to null, so only the matching
        // reaction runs.
        if (errorReporter != null) {
            errorReporter.run();
        }
        if (failureEnabledConsumer != null) {
            failureEnabledConsumer.accept(false);
        }
    }

    /**
     * A callable that throws, returns null or returns false counts as false, and so does a null
     * callable, whose call throws and is caught; a failing check rejects the result instead of
     * crashing the observer.
     */
    private static boolean isTrue(Callable<Boolean> check) {
        try {
            return Boolean.TRUE.equals(check.call());
        } catch (Exception e) {
            return false;
        }
    }
}
