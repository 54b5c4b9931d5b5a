package com.syrolio.features.booking.appointmentdetails.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import javax.inject.Inject

/**
 * Pages of the slot picker, one fragment each, hosted by [parentFragment].
 */
class AppointmentTypePagerAdapter @Inject constructor(
    parentFragment: Fragment,
    private val fragmentsList: List<Fragment>,
) : FragmentStateAdapter(parentFragment) {

    override fun getItemCount(): Int = fragmentsList.size

    override fun createFragment(position: Int): Fragment = fragmentsList[position]
}
