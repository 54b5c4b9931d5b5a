/*
 * Bundles three callback shapes for DcaBookStepOneView in one class, and kind decides which view
 * handler each call reaches. The two-argument accept passes a slot list and the next doctor gender
 * to the start, end or result handlers. invoke starts or stops the loader. The one-argument accept
 * passes a single list or gender to the view's static hooks. Any kind can be called through any of
 * the three methods; a kind that a method does not list lands in that method's default branch.
 */
package com.syrolio.activities.appointment;

import com.syrolio.functional.BiConsumer;
import com.syrolio.functional.Consumer;
import com.syrolio.functional.Function0;
import com.syrolio.views.book.DcaBookStepOneView;
import com.syrolio.webservice.entities.DcaDoctorGender;

import java.util.List;

// DcaBookStepOneView callbacks.
public final class BookStepOneCallback implements BiConsumer, Function0, Consumer {
    /**
     * Even values 0 to 10 pick slot branches, odd values 1 to 11 stop the loader, and 12 to 17
     * pick the one-argument hooks.
     */
    public final int kind;
    public final DcaBookStepOneView view;

    public BookStepOneCallback(DcaBookStepOneView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void accept(Object first, Object second) {
        List slots = (List) first;
        DcaDoctorGender nextGender = (DcaDoctorGender) second;
        // Both arguments are cast before branching, so a wrong type fails for every kind. Kinds 2
        // and 6 both reach handleSlotsResult, 4 and 8 append, 0 prepends, and 10 hits the default,
        // which also prepends.
        switch (this.kind) {
            case 0:
                view.handleAddSlotsToStart(slots, nextGender);
                return;
            case 2:
                view.handleSlotsResult(slots, nextGender);
                return;
            case 4:
                view.handleAddSlotsToEnd(slots, nextGender);
                return;
            case 6:
                view.handleSlotsResult(slots, nextGender);
                return;
            case 8:
                view.handleAddSlotsToEnd(slots, nextGender);
                return;
            default:
                view.handleAddSlotsToStart(slots, nextGender);
        }
    }

    @Override
    public final void invoke() {
        // Only the odd kinds 1 to 11 stop the loader; every other kind, for example 0 or 12,
        // starts it.
        switch (this.kind) {
            case 1:
                view.stopLoader();
                return;
            case 3:
                view.stopLoader();
                return;
            case 5:
                view.stopLoader();
                return;
            case 7:
                view.stopLoader();
                return;
            case 9:
                view.stopLoader();
                return;
            case 11:
                view.stopLoader();
                return;
            default:
                view.startLoader();
        }
    }

    @Override
    public final void accept(Object value) {
        // Kind 12 delivers a list through onSlotsLoaded and 13 a gender. Unlisted kinds such as 14
        // or 18 reach onAppendGenderLoaded and need a DcaDoctorGender value.
        switch (this.kind) {
            case 12:
                DcaBookStepOneView.onSlotsLoaded(
                    view,
                    (List) value
                );
                return;
            case 13:
                DcaBookStepOneView.onSlotsGenderLoaded(
                    view,
                    (DcaDoctorGender) value
                );
                return;
            case 15:
                DcaBookStepOneView.onSlotsPrepended(
                    view,
                    (List) value
                );
                return;
            case 16:
                DcaBookStepOneView.onPrependGenderLoaded(
                    view,
                    (DcaDoctorGender) value
                );
                return;
            case 17:
                DcaBookStepOneView.onSlotsAppended(
                    view,
                    (List) value
                );
                return;
            default:
                DcaBookStepOneView.onAppendGenderLoaded(
                    view,
                    (DcaDoctorGender) value
                );
        }
    }
}
