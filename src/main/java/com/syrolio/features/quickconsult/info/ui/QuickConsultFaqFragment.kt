/*
 * Builds the FAQ screen: once the view exists, it observes the view model's list of FAQ entries
 * and appends one accordion view per entry to faqsListView, each with a small top margin.
 * Read-more taps, the header's negative button and the conditions button all call back into
 * QuickConsultFaqViewModel. Navigation requests come back through navigationLiveData and go to
 * findNavigation().
 */
package com.syrolio.features.quickconsult.info.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.customcontrols.DcaBlueButton
import com.syrolio.databinding.FragmentQuickConsultFaqBinding
import com.syrolio.extension.viewBinding
import com.syrolio.util.EventObserver
import javax.inject.Inject

class QuickConsultFaqFragment: BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    val binding by viewBinding(FragmentQuickConsultFaqBinding::bind)

    lateinit var viewModel: QuickConsultFaqViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_quick_consult_faq, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup() reads viewModel, so setupViewModel() must already have run; if it has not, the
        // lateinit property throws.
        setup()
    }

    override fun setupViewModel() {
        viewModel = factory.create(QuickConsultFaqViewModel::class.java)
        baseViewModel = viewModel
    }

    private fun setup() {
        viewModel.faqItemsLiveData.observe(viewLifecycleOwner) { faqItems ->
            faqItems.forEach {
                val faqAccordionView = InfoAccordionView(requireContext()).apply {
                    // Inside this listener, it is the String the accordion reports, not the FAQ
                    // entry, and it is forwarded unchanged to readMoreTapped.
                    setOnReadMoreTappedListener { viewModel.readMoreTapped(it) }
                }
                val faqAccordionUiParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, requireContext().resources.getDimensionPixelSize(R.dimen.margin_small),0, 0)
                }
                // title and body are string resource ids taken from the enum entry, not resolved
                // text.
                faqAccordionView.bind(it.title, it.body)
                binding.faqsListView.addView(faqAccordionView, faqAccordionUiParams)
            }
            binding.faqsListView.invalidate()
        }

        binding.header.setNegativeButtonListener {
            findNavigation().navigateUp()
        }

        // Because of the !!, a layout without see_conditions_button fails here with an exception.
        binding.readyToGetStartedSection.findViewById<DcaBlueButton>(R.id.see_conditions_button)!!.setOnClickListener {
            viewModel.onSeeConditionsClicked()
        }

        viewModel.navigationLiveData.observe(viewLifecycleOwner, EventObserver {
            findNavigation().navigate(it)
        })
    }
}
