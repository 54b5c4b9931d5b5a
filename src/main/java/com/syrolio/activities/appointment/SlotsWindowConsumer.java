/*
 * Passes each emitted DcaAppointmentSlotsWindow to appendSlots on the window captured at
 * construction.
 */
package com.syrolio.activities.appointment;

import com.syrolio.functional.Consumer;
import com.syrolio.webservice.entities.DcaAppointmentSlotsWindow;

public final class SlotsWindowConsumer implements Consumer {
    public final int kind;
    /**
     * The window that receives appendSlots; the emitted value is passed as its argument, not used
     * as the receiver.
     */
    public final DcaAppointmentSlotsWindow slotsWindow;

    public SlotsWindowConsumer(DcaAppointmentSlotsWindow slotsWindow, int kind) {
        this.kind = kind;
        this.slotsWindow = slotsWindow;
    }

    @Override
    public final void accept(Object value) {
        DcaAppointmentSlotsWindow value2 = (DcaAppointmentSlotsWindow) value;
        slotsWindow.appendSlots(value2);
    }
}
