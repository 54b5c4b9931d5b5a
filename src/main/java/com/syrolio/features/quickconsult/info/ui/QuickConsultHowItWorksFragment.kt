/*
 * Shows the how-it-works screen and routes its interactions to QuickConsultHowItWorksViewModel:
 * the got-it button and the header's negative button both call onExitClicked, and the more-help
 * text calls onGoToFaqClicked. The fragment does not navigate on its own. It waits for directions
 * on navigationLiveData and passes each one to findNavigation().
 */
package com.syrolio.features.quickconsult.info.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentQuickConsultHowItWorksBinding
import com.syrolio.extension.viewBinding
import com.syrolio.util.EventObserver
import javax.inject.Inject

class QuickConsultHowItWorksFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    val binding by viewBinding(FragmentQuickConsultHowItWorksBinding::bind)

    lateinit var viewModel: QuickConsultHowItWorksViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quick_consult_how_it_works, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup() reads viewModel, which only setupViewModel() assigns, so that call must come
        // first.
        setup()
    }

    override fun setupViewModel() {
        viewModel = factory.create(QuickConsultHowItWorksViewModel::class.java)
        baseViewModel = viewModel
    }

    private fun setup() {
        // The text is set in code, so it replaces whatever text the layout gives gotItButton.
        binding.gotItButton.setText(R.string.quick_consult_got_it)
        binding.gotItButton.setOnClickListener {
            viewModel.onExitClicked()
        }

        binding.header.apply {
            setNegativeButtonListener {
                viewModel.onExitClicked()
            }
            setSubtitleVisibility(View.GONE)
        }

        binding.moreHelpTextView.setOnClickListener { viewModel.onGoToFaqClicked() }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again on the next onViewCreated.
        viewModel.navigationLiveData.observe(viewLifecycleOwner, EventObserver {
            findNavigation().navigate(it)
        })
    }
}
