/*
 * Fills a confirmation screen from a serialized booking in the fragment arguments and from the
 * current user held by the injected user manager. Each text view is set only when its source value
 * is present; otherwise the layout's own text stays. Everything is read once, when the view is
 * created, and nothing is kept afterwards. The home button hands control back through
 * BookAppointmentConfirmationListener, so the tap does something only when the hosting activity
 * implements it.
 */
package com.syrolio.fragments.appointment.book;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaUser;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import javax.inject.Inject;

/**
 * Confirms a booked follow-up appointment; the host returns home.
 */
public class BookAppointmentConfirmationFragment extends BaseFragment {

    /**
     * Read once in onCreateView for the address the confirmation was sent to.
     */
    @Inject
    UserManagerContract userManager;

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }

    /**
     * Shows the booking that MainActivity hands over under "bookAppt": when, how and with whom,
     * and where its confirmation was emailed.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_appointment_confirmation, container, false);
        // A missing arguments bundle and a missing "bookAppt" entry both give null. All
        // appointment fields are then skipped, but the email line and the home button are still
        // set up.
        DcaBookAppointment appointment = getArguments() == null ? null
                : (DcaBookAppointment) getArguments().getSerializable("bookAppt");
        if (appointment != null) {
            // The chosen slot ("date", UTC without a zone), else the time that was asked for.
            Date start = DateUtils.getDateFromUtcDateString(appointment.getDate() != null
                    ? appointment.getDate() + "Z" : appointment.getRequestedTime());
            // With no start time the when-line keeps its layout text. The UK locale fixes English
            // day and month names: full weekday, unpadded day, full month, four-digit year and
            // 24-hour time, in the device's default time zone.
            if (start != null) {
                ((TextView) view.findViewById(R.id.book_appt_confirmation_when))
                        .setText(new SimpleDateFormat("EEEE d MMMM yyyy, HH:mm", Locale.UK).format(start));
            }
            // Presence is tested on the type, while the text shown is the type's name formatted
            // into book_appt_confirmation_type.
            if (appointment.getType() != null) {
                ((TextView) view.findViewById(R.id.book_appt_confirmation_type))
                        .setText(getString(R.string.book_appt_confirmation_type, appointment.getTypeName()));
            }
            if (appointment.getDoctorName() != null) {
                ((TextView) view.findViewById(R.id.book_appt_confirmation_doctor)).setText(appointment.getDoctorName());
            }
        }
        // The email line needs both a current user and an email on it; otherwise the layout's
        // default text remains.
        DcaUser user = userManager.getUser();
        if (user != null && user.getEmail() != null) {
            ((TextView) view.findViewById(R.id.book_appt_confirmation_email))
                    .setText(getString(R.string.book_appt_confirm_email_text, user.getEmail()));
        }
        view.findViewById(R.id.book_appt_confirmation_home).setOnClickListener(this::onHomeClicked);
        return view;
    }

    /**
     * Implemented by the hosting activity.
     */
    public interface BookAppointmentConfirmationListener {
        void goHome();
    }

    void onHomeClicked(View view) {
        // When the host does not implement the listener, tapping home does nothing.
        if (getActivity() instanceof BookAppointmentConfirmationListener) {
            ((BookAppointmentConfirmationListener) getActivity()).goHome();
        }
    }
}
