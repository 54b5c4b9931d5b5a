/*
 * Shows the triage questionnaire as a ViewPager2 with swiping turned off. Pages move forward on
 * the shared view model's continue event and back through onBackPressed. The view model is scoped
 * to the activity, so it is shared with the other booking screens. The adapter's callback writes
 * the chosen time type and appointment type into that view model and then starts the booking.
 */
package com.syrolio.features.booking.triagequestionnaire.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentTriageQuestionnairePagerBinding
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.triagequestionnaire.adapters.TriageQuestionnairePagerAdapter
import com.syrolio.features.quickconsult.shared.ui.OnBackPressed
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.util.EventObserver
import javax.inject.Inject

class TriageQuestionnairePagerFragment : BaseFragment(R.layout.fragment_triage_questionnaire_pager),
    OnBackPressed {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    private val binding by viewBinding(FragmentTriageQuestionnairePagerBinding::bind)

    /**
     * Created on first use, after injection, and scoped to the hosting activity; the cast throws
     * if the fragment has no activity at that moment.
     */
    private val sharedViewModel: BookAppointmentViewModel by lazy {
        viewModelProviderHelper.get(
            activity as ViewModelStoreOwner,
            viewModelFactory,
            BookAppointmentViewModel::class.java
        )
    }

    /**
     * The layout's root view is the pager itself.
     */
    private val viewPager: ViewPager2
        get() = binding.root

    override fun onBackPressed(): Boolean {
        // Back is consumed by stepping one page back, e.g. page 2 goes to page 1; on page 0 this
        // returns false, so the caller handles the press.
        return if (viewPager.currentItem > 0) {
            viewPager.setCurrentItem(viewPager.currentItem - 1, false)
            true
        } else {
            false
        }
    }

    override fun setupViewModel() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view as ViewPager2).adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With swiping off, pages change only through the continue event and back handling.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = TriageQuestionnairePagerAdapter(this) { selectedTimeType, appointmentTypeData ->
            sharedViewModel.selectedTimeType = selectedTimeType
            sharedViewModel.appointmentType = appointmentTypeData
            sharedViewModel.bookAppointment()
        }
        sharedViewModel.continueButtonEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Advances exactly one page, without a scroll animation.
                viewPager.setCurrentItem(viewPager.currentItem + 1, false)
            }
        )
    }
}
