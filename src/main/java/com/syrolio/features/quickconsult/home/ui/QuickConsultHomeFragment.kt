/*
 * Shows the quick consult home screen and hands each tap it wires, the back press and each list
 * item click to its view model. onViewCreated first wires the buttons and navigation through
 * setup. It then builds a new list adapter that is fed by the view model's treatment request data.
 * The view model holds all state. The fragment only observes its navigation events, its request
 * list and a flag that switches between the list and the empty prompt.
 */
package com.syrolio.features.quickconsult.home.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentQuickConsultHomeBinding
import com.syrolio.extension.addViewLifeCycleAwareOnBackPressedListener
import com.syrolio.extension.viewBinding
import com.syrolio.util.EventObserverKt
import javax.inject.Inject

class QuickConsultHomeFragment : BaseFragment(R.layout.fragment_quick_consult_home) {

    /**
     * Hands the lazily created view model to the base class. Reading viewModel here runs
     * factory.create, so the factory must already be injected by then.
     */
    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val binding by viewBinding(FragmentQuickConsultHomeBinding::bind)
    private val viewModel: QuickConsultHomeViewModel by lazy { factory.create(QuickConsultHomeViewModel::class.java) }

    private fun handleNewToQuickConsultClick(view: View) {
        viewModel.onNewToQuickConsultClicked()
    }

    private fun handleSeeConditionsClick(view: View) {
        viewModel.onSeeConditionsClicked()
    }

    private fun handleHowItWorksClick(view: View) {
        viewModel.onHowItWorksClicked()
    }

    private fun handleInfoButtonClick(view: View) {
        viewModel.onInfoButtonClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        setupRecyclerView()
    }

    private fun setup() {
        viewModel.onInit()

        binding.seeConditionsButton.setText(R.string.quick_consult_see_conditions)
        binding.seeConditionsButton.setOnClickListener(::handleSeeConditionsClick)
        binding.newToQuickConsultLayout.setOnClickListener(::handleNewToQuickConsultClick)
        binding.howItWorksLayout.setOnClickListener(::handleHowItWorksClick)
        binding.infoImageView.setOnClickListener(::handleInfoButtonClick)
        // Observing with viewLifecycleOwner ends the observer with the view, and each new view
        // adds it again.
        viewModel.navigationLiveData.observe(viewLifecycleOwner, EventObserverKt { navigation ->
            findNavigation().navigate(navigation)
        })
        addViewLifeCycleAwareOnBackPressedListener(action = viewModel::onBackPressed)
    }

    private fun setupRecyclerView() {
        val adapter = QuickConsultRequestsRecyclerViewAdapter()

        viewModel.treatmentRequestLiveData.observe(viewLifecycleOwner) {
            adapter.setAllItems(it)
        }

        // True shows the list and hides the empty prompt; false does the reverse.
        viewModel.showTreatmentRequests.observe(viewLifecycleOwner) {
            binding.quickConsultRequestsRecyclerView.visibility = if (it) View.VISIBLE else View.GONE
            binding.noQuickConsultRequestsPrompt.visibility = if (it) View.GONE else View.VISIBLE
        }

        adapter.setOnItemClick {
            viewModel.onPastQuickConsultClick(it)
        }

        binding.quickConsultRequestsRecyclerView.adapter = adapter
    }
}
