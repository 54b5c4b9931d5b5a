/*
 * Feeds a ViewPager2 one page fragment per overlay step in items: the page count is the list size,
 * and each page is built from the step at its position, so the default empty list shows no pages.
 */
package com.syrolio.features.quickconsult.intro.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.syrolio.models.QuickConsultOverlayStepUiBinding

class QuickConsultOverlaysAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val items: List<QuickConsultOverlayStepUiBinding> = listOf(),
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // FragmentStateAdapter asks only for positions below getItemCount, which keeps this index
        // within items.
        return QuickConsultOverlaysItemFragment(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
