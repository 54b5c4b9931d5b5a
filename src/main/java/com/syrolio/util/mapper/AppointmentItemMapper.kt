/*
 * Turns an appointment booking status into its display label, icon and text colour, each through
 * its own when over the status. The injected Context is used only for the label strings. A null
 * status gives an empty label, no icon (0) and the grey text colour.
 */
package com.syrolio.util.mapper

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.syrolio.R
import com.syrolio.webservice.entities.DcaAppointmentBookStatus
import com.syrolio.webservice.entities.DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_BOOKED
import com.syrolio.webservice.entities.DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_CANCELLED
import com.syrolio.webservice.entities.DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_COMPLETED
import com.syrolio.webservice.entities.DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_DUE
import com.syrolio.webservice.entities.DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_IN_PROGRESS
import com.syrolio.webservice.entities.DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_MISSED
import com.syrolio.webservice.entities.DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_REQUESTED
import javax.inject.Inject

/**
 * How an appointment's booking status is shown: its text, icon and colour.
 */
class AppointmentItemMapper @Inject constructor(private val context: Context) {

    /**
     * Empty for an unknown status.
     */
    fun getAppointmentStatusMapped(status: DcaAppointmentBookStatus?): CharSequence = when (status) {
        // This when lists every status constant plus null and has no else. Any constant added to
        // the enum must get a branch here for the code to compile.
        APPOINTMENT_BOOK_STATUS_REQUESTED -> context.getText(R.string.appt_status_requested)
        APPOINTMENT_BOOK_STATUS_BOOKED -> context.getText(R.string.appt_status_booked)
        APPOINTMENT_BOOK_STATUS_DUE -> context.getText(R.string.appt_status_due)
        APPOINTMENT_BOOK_STATUS_IN_PROGRESS -> context.getText(R.string.appt_status_in_progress)
        APPOINTMENT_BOOK_STATUS_COMPLETED -> context.getText(R.string.appt_status_completed)
        APPOINTMENT_BOOK_STATUS_CANCELLED -> context.getText(R.string.appt_status_cancelled)
        APPOINTMENT_BOOK_STATUS_MISSED -> context.getText(R.string.appt_status_missed)
        null -> ""
    }

    /**
     * 0 (no icon) for a finished or unknown status.
     */
    @DrawableRes
    fun getAppointmentStatusIcon(status: DcaAppointmentBookStatus?): Int = when (status) {
        // Requested, booked, due and in-progress share the calendar icon, and cancelled and missed
        // share the close icon. Completed falls to else and gets 0, as null does.
        APPOINTMENT_BOOK_STATUS_REQUESTED, APPOINTMENT_BOOK_STATUS_BOOKED,
        APPOINTMENT_BOOK_STATUS_DUE, APPOINTMENT_BOOK_STATUS_IN_PROGRESS -> R.drawable.ico_calendar_circle
        APPOINTMENT_BOOK_STATUS_CANCELLED, APPOINTMENT_BOOK_STATUS_MISSED -> R.drawable.ico_close
        else -> 0
    }

    @ColorRes
    fun getAppointmentStatusTextColor(status: DcaAppointmentBookStatus?): Int = when (status) {
        // Only cancelled, missed and completed get their own colour; every other status, and null,
        // is grey, so DUE gives colorTextGrey.
        APPOINTMENT_BOOK_STATUS_CANCELLED, APPOINTMENT_BOOK_STATUS_MISSED -> R.color.colorNegative
        APPOINTMENT_BOOK_STATUS_COMPLETED -> R.color.colorSuccessBanner
        else -> R.color.colorTextGrey
    }
}
