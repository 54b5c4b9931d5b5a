/*
 * Turns a DcaGreyPicker value change into a call on AppointmentLocationView, picked by id: 0 goes
 * to the country handler and any other id to the timezone handler. Each handler receives the view,
 * the picker and the new string value.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views;

import com.syrolio.views.DcaGreyPicker;

public final class AppointmentLocationPickerListener implements DcaGreyPicker.DCaGreyPickerListener {
    public final int id;
    public final AppointmentLocationView locationView;

    public AppointmentLocationPickerListener(AppointmentLocationView appointmentLocationView, int id) {
        this.id = id;
        this.locationView = appointmentLocationView;
    }

    @Override
    public final void onValueChanged(DcaGreyPicker dcaGreyPicker, String value) {
        // The id is final, so one listener always handles one kind of picker: a country picker
        // needs id 0, and a timezone picker any other id.
        switch (id) {
            case 0:
                AppointmentLocationView.onCountryValueChanged(locationView, dcaGreyPicker, value);
                return;
            default:
                AppointmentLocationView.onTimezoneValueChanged(locationView, dcaGreyPicker, value);
                return;
        }
    }
}
