/*
 * Inflates the about-us layout through view binding and marks the drawer's About us item each time
 * the view is created. Two text views open fixed addresses outside the app through
 * NavigationManager. The addresses are compile-time constants in a private companion.
 */
package com.syrolio.fragments.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.syrolio.R
import com.syrolio.databinding.FragmentAboutUsBinding
import com.syrolio.fragments.navigation.NavigationDrawerHelper
import com.syrolio.managers.NavigationManager

/** The drawer's "About us" page: the texts of fragment_about_us; FAQs and our page open in the browser. */
class AboutUsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Done in onCreateView, so returning to this page marks the menu item again.
        NavigationDrawerHelper().setMenuItemStyle(activity, R.string.nav_menu_about_us)
        val binding = FragmentAboutUsBinding.inflate(inflater, container, false)
        // requireContext is evaluated at tap time, while the fragment is attached.
        binding.faqsTextView.setOnClickListener { NavigationManager.openUrlLinkExternally(requireContext(), FAQS_URL) }
        binding.visitOurPageTextView.setOnClickListener { NavigationManager.openUrlLinkExternally(requireContext(), SITE_URL) }
        return binding.root
    }

    /**
     * Private, so only this class reads these constants.
     */
    private companion object {
        const val FAQS_URL = "https://telehealth.example/what-we-do/faqs/"
        const val SITE_URL = "https://telehealth.example/"
    }
}
