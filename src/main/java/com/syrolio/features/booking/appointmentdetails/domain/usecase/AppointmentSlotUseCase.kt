package com.syrolio.features.booking.appointmentdetails.domain.usecase

import com.syrolio.features.booking.appointmentdetails.data.model.AppointmentSlotSchema
import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentDateTimeRepo
import com.syrolio.features.booking.appointmentdetails.ui.model.SlotUiBinding
import com.syrolio.util.DateUtils
import com.syrolio.webservice.entities.DcaAppointmentSlot
import javax.inject.Inject

/**
 * UseCase that implements the business logic of the slots related info.
 */

class AppointmentSlotUseCase @Inject internal constructor(private val repo: AppointmentDateTimeRepo) {

    /**
     * Returns the index in slots of the slot start that DateUtils.getNearestDateIndex finds nearest
     * the requested date and time. Slots with a null or empty start are dropped before matching.
     */
    private fun findPredictedSlot(
        slots: List<DcaAppointmentSlot>,
        alternativeDateTimePair: Pair<Long, Long>
    ): Int {
        val alternativeDateTime = DateUtils.getDateFromShortUtcDateString(
            DateUtils.getDateForDateAndTime(alternativeDateTimePair.first, alternativeDateTimePair.second))
        val validIndices = slots.indices.filter { !slots[it].start.isNullOrEmpty() }
        val predictedDateTimeIndex = DateUtils.getNearestDateIndex(
            validIndices.map { DateUtils.getDateFromUtcDateString(slots[it].start) },
            alternativeDateTime
        )
        return validIndices.getOrElse(predictedDateTimeIndex) { predictedDateTimeIndex }
    }

    suspend fun getSlots(
        request: AppointmentSlotSchema,
        dateTime: Pair<Long, Long>
    ): SlotUiBinding? {
        // An absent or empty slot list yields null instead of a binding, so findPredictedSlot only
        // runs on a non-empty list.
        return repo.getSlots(request).slots?.takeIf(List<DcaAppointmentSlot>::isNotEmpty)
            ?.let {
                SlotUiBinding(
                    it, findPredictedSlot(it, dateTime)
                )
            }
    }
}
