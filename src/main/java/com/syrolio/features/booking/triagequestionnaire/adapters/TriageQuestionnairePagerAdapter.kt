/*
 * Sets up a two-page ViewPager2 inside the given fragment. The first page is the triage
 * questionnaire. The second is the appointment details screen, which receives the booking callback
 * this adapter holds.
 */
package com.syrolio.features.booking.triagequestionnaire.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentTimeType
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment
import com.syrolio.features.booking.data.BookAppointmentData
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireFragment

class TriageQuestionnairePagerAdapter(
    fragment: Fragment,
    private val onAppointmentBooking: ((AppointmentTimeType?, BookAppointmentData.AppointmentTypeData) -> Unit)?,
) :
    FragmentStateAdapter(fragment) {
    /**
     * The count must match the branches in createFragment; a position of 2 or more reaches the
     * throwing branch.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TriageQuestionnaireFragment()
            // The callback may be null. It is passed through unchanged, and a new fragment is
            // built on each call.
            1 -> AppointmentDetailsFragment(onAppointmentBooking)
            else -> throw IllegalStateException("Unexpected position $position")
        }
    }
}
