package com.syrolio.features.quickconsult.pathways.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One page per section; each bundle holds the arguments of its section page.
 */
class QuickConsultPathwaySectionPagerAdapter(
    fragment: Fragment,
    private val args: List<Bundle>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = args.size

    override fun createFragment(position: Int): Fragment =
        QuickConsultPathwaySectionFragment().apply { arguments = args[position] }
}
