/*
 * Shows an appointment summary in a dialog. The constructor's init block fills in the patient
 * name, appointment type, formatted date and optional doctor name, and wires up the three buttons.
 * Building the dialog does not display it. Close and back only dismiss the dialog. Confirm
 * dismisses it and then runs the caller's callback.
 */
package com.syrolio.features.booking.appointmentconfirmation.ui

import android.app.Dialog
import android.content.Context
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.syrolio.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppointmentConfirmationDialog(
    context: Context,
    patientName: String,
    appointmentType: String,
    doctorName: String?,
    dateTime: Date,
    confirmListener: () -> Unit
) : Dialog(context, R.style.OverlayDialog) {

    /**
     * The layout must be set before any findViewById call. Each lookup uses !!, so construction
     * throws if an id is missing from the layout.
     */
    init {
        setContentView(R.layout.dialog_appointment_confirmation)

        // Bind views
        val patientNameTv: TextView = findViewById(R.id.patient_name)!!
        val appointmentTypeTv: TextView = findViewById(R.id.appointment_type)!!
        val doctorNameTv: TextView = findViewById(R.id.doctor_name)!!
        val dateTimeTv: TextView = findViewById(R.id.date_time)!!
        val closeButton: ImageButton = findViewById(R.id.close_button)!!
        val backButton: AppCompatButton = findViewById(R.id.back_button)!!
        val confirmButton: AppCompatButton = findViewById(R.id.confirm_button)!!

        // Set values
        patientNameTv.text = patientName
        appointmentTypeTv.text = appointmentType
        // Pattern gives weekday, day, short month and year, then 12-hour time with the marker
        // joined to the minutes. Both "AM" and "PM" markers are lower-cased here.
        dateTimeTv.text = SimpleDateFormat(
                "EEE, dd MMM, yyyy, hh:mma", Locale.getDefault()
            )
            .format(dateTime)
            .replace("AM", "am")
            .replace("PM", "pm")
        // A null, empty or whitespace-only name hides the doctor row.
        if (!doctorName.isNullOrBlank()) {
            // Visibility is set on both branches, so the result does not depend on the row's
            // initial state in the layout.
            doctorNameTv.isVisible = true
            doctorNameTv.text = doctorName
        } else {
            // GONE, unlike INVISIBLE, also frees the space the row would take.
            doctorNameTv.isGone = true
        }

        // Set views' click listeners
        closeButton.setOnClickListener { dismiss() }
        backButton.setOnClickListener { dismiss() }
        confirmButton.setOnClickListener {
            // The dialog is dismissed before the callback runs. The callback runs once for each
            // tap on confirm.
            dismiss()
            confirmListener()
        }
    }
}
