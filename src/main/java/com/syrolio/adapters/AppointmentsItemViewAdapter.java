/*
 * Turns each appointment into a row model and binds it to a generated row view. It then sets the
 * join button and, for cancelled or completed appointments, the status look. The user passed in
 * with the list is kept so that rows can show when an appointment is for another patient. Clicks
 * reach the owner through two optional handler interfaces. Each bound row gets a dispatcher
 * holding this adapter and that row's appointment, and the static click methods forward to
 * whichever handler is set. Lookup by id walks the current items.
 */
package com.syrolio.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syrolio.R;

import com.syrolio.models.appointment.AppointmentItem;
import com.syrolio.util.DateUtils;
import com.syrolio.views.ViewWrapper;
import com.syrolio.views.appointment.list.AppointmentItemView;
import com.syrolio.views.appointment.list.AppointmentItemView_;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentBookStatus;
import com.syrolio.webservice.entities.DcaUser;

import java.util.List;

import javax.inject.Inject;

/**
 * Rows of the upcoming or past appointments list. Taps on a row and on its join button are reported
 * to the handlers set by the owner, with the appointment of that row.
 */
public class AppointmentsItemViewAdapter extends RecyclerViewAdapterBase<DcaAppointment, AppointmentItemView> {

    public interface OnAppointmentItemClick {
        void onAppointmentClick(DcaAppointment appointment);
    }

    public interface OnJoinAppointmentButtonClick {
        void onJoinButtonClick(DcaAppointment appointment);
    }

    /**
     * Either handler may stay unset, and the static click methods then ignore the tap.
     */
    private OnAppointmentItemClick onAppointmentItemClick;
    private OnJoinAppointmentButtonClick onJoinButtonClick;
    /**
     * Used only to decide the "appointment for" line; while it is null that line is hidden on
     * every row.
     */
    private DcaUser user;

    @Inject
    public AppointmentsItemViewAdapter() {
    }

    public void setOnAppointmentItemClick(OnAppointmentItemClick onAppointmentItemClick) {
        this.onAppointmentItemClick = onAppointmentItemClick;
    }

    public void setOnJoinButtonClick(OnJoinAppointmentButtonClick onJoinButtonClick) {
        this.onJoinButtonClick = onJoinButtonClick;
    }

    /**
     * The user decides whether a row names the patient: appointments of other family members do.
     */
    public void updateList(List<DcaAppointment> appointments, DcaUser user) {
        // Stored before the items are replaced, so any rebinding that follows uses the new user.
        this.user = user;
        setAllItems(appointments);
    }

    /**
     * The appointment of this list with the given id, or null when the list does not hold it.
     */
    @Nullable
    public DcaAppointment getAppointmentById(String appointmentId) {
        // The predicate is built once for the id and tested against each item in order. The first
        // match wins, so with duplicate ids the earliest is returned.
        AppointmentFilterPredicate idMatches = new AppointmentFilterPredicate(appointmentId, 0);
        for (DcaAppointment appointment : items) {
            if (idMatches.test(appointment)) {
                return appointment;
            }
        }
        return null;
    }

    public static boolean matchesAppointment(String appointmentId, DcaAppointment appointment) {
        // A null id or a null appointment never matches. Otherwise the ids are compared with
        // equals, so an appointment with a null id does not match either.
        return appointment != null && appointmentId != null && appointmentId.equals(appointment.getId());
    }

    public static void onAppointmentItemClicked(AppointmentsItemViewAdapter adapter, DcaAppointment appointment) {
        if (adapter.onAppointmentItemClick != null) {
            adapter.onAppointmentItemClick.onAppointmentClick(appointment);
        }
    }

    public static void onJoinAppointmentClicked(AppointmentsItemViewAdapter adapter, DcaAppointment appointment) {
        if (adapter.onJoinButtonClick != null) {
            adapter.onJoinButtonClick.onJoinButtonClick(appointment);
        }
    }

    @Override
    protected AppointmentItemView onCreateItemView(ViewGroup parent, int viewType) {
        return AppointmentItemView_.build(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AppointmentItemView> holder, int position) {
        DcaAppointment appointment = items.get(position);
        AppointmentItemView itemView = holder.getView();
        // A new dispatcher on every bind ties both listeners to the appointment now shown, so a
        // recycled view never reports the appointment of its previous row.
        ItemClickDispatcher clickDispatcher = new ItemClickDispatcher(this, appointment);
        itemView.setOnAppointmentItemClickListener(clickDispatcher);
        itemView.setOnJoinAppointmentButtonClickListener(clickDispatcher);
        itemView.bindData(toItem(appointment, itemView.getContext()));
        // The button needs both flags: the appointment must be joinable and the user must be
        // allowed to join.
        itemView.showJoinAppointmentButton(appointment.isJoinable() && appointment.isUserAbleToJoin());
        DcaAppointmentBookStatus status = appointment.getBookingStatus();
        // Only cancelled and completed change the status look. Cancelled alone hides the tick
        // image and shows the cancelled image.
        if (status == DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_CANCELLED) {
            itemView.showAppointmentStatusLayout();
            itemView.hideTickImage();
            itemView.showCancelledImageView();
            itemView.setAppointmentStatus(itemView.getContext().getString(R.string.appt_status_cancelled));
            itemView.setAppointmentTitleColor(ContextCompat.getColor(itemView.getContext(), R.color.colorRed));
        } else if (status == DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_COMPLETED) {
            itemView.showAppointmentStatusLayout();
            itemView.setAppointmentStatus(itemView.getContext().getString(R.string.appt_status_completed));
            itemView.setAppointmentTitleColor(ContextCompat.getColor(itemView.getContext(), R.color.colorGreen));
        }
    }

    private AppointmentItem toItem(DcaAppointment appointment, Context context) {
        AppointmentItem item = new AppointmentItem();
        item.setAppointment(appointment);
        // Phone wins when both the phone and video flags are set; with neither set, the type icon
        // is null.
        item.setAppointmentTypeDrawable(appointment.isCurrentTypePhone() ? ContextCompat.getDrawable(context, R.drawable.ico_phone)
                : appointment.isCurrentTypeVideo() ? ContextCompat.getDrawable(context, R.drawable.ico_camera) : null);
        item.setDoctorName(appointment.getDoctorName());
        item.setPatientId(appointment.getPatientId());
        item.setPatientName(appointment.getPatientName());
        item.setOriginalStartTime(DateUtils.getFormattedDateTimeStringWithoutTimezone(appointment.getOriginalStartTime()));
        item.setAppointmentStartTime(appointment.getStart());
        item.setBookingStatus(appointment.getBookingStatus());
        item.setClassification(appointment.getClassification());
        // Example: a user with id "A" and an appointment for patient "B" shows the line. A null
        // user or a null patient id hides it.
        boolean forSomeoneElse = user != null && appointment.getPatientId() != null
                && !appointment.getPatientId().equals(user.getId());
        item.setAppointmentForTextVisibility(forSomeoneElse ? View.VISIBLE : View.GONE);
        item.setBookedByTextVisibility(View.GONE);
        // Only the missed status shows the not-attended text.
        boolean missed = appointment.getBookingStatus() == DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_MISSED;
        item.setPatientNotAttendedAppointmentVisibility(missed ? View.VISIBLE : View.GONE);
        item.setShouldEnableItemClick(true);
        // Uses the same two flags as the button set in onBindViewHolder, so the model and the view
        // agree.
        item.setShouldShowJoinButton(appointment.isJoinable() && appointment.isUserAbleToJoin());
        return item;
    }
}
