package com.syrolio.features.booking.appointmentdetails.ui.views;

import com.syrolio.views.DcaGreyPicker;

public final class AppointmentLocationPickerListener implements DcaGreyPicker.DCaGreyPickerListener {
    public final int id;
    public final AppointmentLocationView locationView;

    public AppointmentLocationPickerListener(AppointmentLocationView appointmentLocationView, int i) {
        this.id = i;
        this.locationView = appointmentLocationView;
    }

    @Override
    public final void onValueChanged(DcaGreyPicker dcaGreyPicker, String str) {
        int i = this.id;
        AppointmentLocationView appointmentLocationView = this.locationView;
        // Id 0 forwards the picker and chosen value to the country picker handler, and any other
        // id goes to the timezone handler. The value string is passed on unchanged.
        switch (i) {
            case 0:
                AppointmentLocationView.onCountryValueChanged(appointmentLocationView, dcaGreyPicker, str);
                return;
            default:
                AppointmentLocationView.onTimezoneValueChanged(appointmentLocationView, dcaGreyPicker, str);
                return;
        }
    }
}
