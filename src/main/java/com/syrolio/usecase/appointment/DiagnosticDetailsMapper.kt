/*
 * Turns hospital diagnostic and specialist appointment details into ordered lists of InfoItemModel
 * rows for a details screen. Both methods build a status row first, whose text, icon and colour
 * come from statusMapper. Every later row pairs a string resource label with a value taken from
 * the details. Those rows use an empty string, noImageResId and defaultTextColor in the slots the
 * status row fills.
 */
package com.syrolio.usecase.appointment

import android.content.Context
import android.view.View

import com.syrolio.R
import com.syrolio.extension.empty
import com.syrolio.helpers.StringHelper
import com.syrolio.models.InfoItemModel
import com.syrolio.util.mapper.AppointmentItemMapper
import com.syrolio.webservice.entities.DcaHospitalAppointmentDetails
import com.syrolio.webservice.entities.DcaSpecialistAppointmentDetails

import javax.inject.Inject

/**
 * Labels come from appContext.getText, which keeps any styling in the string resources, so rows
 * hold CharSequence labels rather than plain strings.
 */
class DiagnosticDetailsMapper @Inject constructor(
    val statusMapper: AppointmentItemMapper,
    val appContext: Context
) {

    /**
     * Zero is not a valid Android resource ID, so every row given this value has no drawable in
     * that slot.
     */
    private var noImageResId = 0
    /**
     * This is a colour resource ID, not a resolved colour. It sits in the same slot as the value
     * from getAppointmentStatusTextColor.
     */
    private val defaultTextColor = R.color.colorTextGrey

    /**
     * Always returns four rows: status, type, hospital name, then address. The type row passes 0
     * as its last argument, which equals View.VISIBLE, and shows ico_profile. The name and address
     * rows pass View.GONE there and no image.
     */
    fun hospitalDiagnostic(
        details: DcaHospitalAppointmentDetails
    ): List<InfoItemModel> = listOf(
        InfoItemModel(
            appContext.getText(R.string.appt_det_booked_status_section),
            statusMapper.getAppointmentStatusMapped(details.status),
            statusMapper.getAppointmentStatusIcon(details.status),
            statusMapper.getAppointmentStatusTextColor(details.status),
            0,
            StringHelper.getEmptyString(),
            noImageResId,
            View.GONE,
            View.GONE
        ),
        InfoItemModel(
            appContext.getText(R.string.appt_det_booked_type_section),
            StringHelper.getEmptyString(),
            noImageResId,
            defaultTextColor,
            View.GONE,
            appContext.getText(R.string.appt_det_diagnostic_tests),
            R.drawable.ico_profile,
            0
        ),
        InfoItemModel(
            appContext.getText(R.string.appt_det_hospital_name_section),
            StringHelper.getEmptyString(),
            noImageResId,
            defaultTextColor,
            View.GONE,
            details.appointmentLocation.practiceName,
            noImageResId,
            View.GONE
        ),
        InfoItemModel(
            appContext.getText(R.string.appt_det_hospital_address_section),
            StringHelper.getEmptyString(),
            noImageResId,
            defaultTextColor,
            View.GONE,
            details.appointmentLocation.fullLocation(),
            noImageResId,
            View.GONE
        )
    )

    /**
     * Always returns five rows, even when specialistDoctor is null. In that case the name and
     * phone rows still appear, each with an empty value, so the list length and order never
     * change.
     */
    fun specialistAppointment(details: DcaSpecialistAppointmentDetails): List<InfoItemModel> = listOf(
        InfoItemModel(
            appContext.getText(R.string.appt_det_booked_status_section),
            statusMapper.getAppointmentStatusMapped(details.status),
            statusMapper.getAppointmentStatusIcon(details.status),
            statusMapper.getAppointmentStatusTextColor(details.status),
            0,
            StringHelper.getEmptyString(),
            noImageResId,
            View.GONE,
            View.GONE
        ),
        InfoItemModel(
            appContext.getText(R.string.appt_det_booked_type_section),
            StringHelper.getEmptyString(),
            noImageResId,
            defaultTextColor,
            View.GONE,
            appContext.getText(R.string.appt_det_specialist_test),
            R.drawable.ico_profile,
            0
        ),
        InfoItemModel(
            appContext.getText(R.string.book_appt_section_location_title),
            StringHelper.getEmptyString(),
            noImageResId,
            defaultTextColor,
            View.GONE,
            details.appointmentLocation.fullLocation(),
            noImageResId,
            View.GONE
        ),
        InfoItemModel(
            appContext.getText(R.string.appt_det_specialist_name_section),
            StringHelper.getEmptyString(),
            noImageResId,
            defaultTextColor,
            View.GONE,
            details.specialistDoctor?.fullName() ?: String.empty(),
            noImageResId,
            View.GONE
        ),
        InfoItemModel(
            appContext.getText(R.string.appt_det_specialist_phone_no_section),
            StringHelper.getEmptyString(),
            noImageResId,
            defaultTextColor,
            View.GONE,
            details.specialistDoctor?.phoneNumber ?: String.empty(),
            noImageResId,
            View.GONE
        )
    )
}
