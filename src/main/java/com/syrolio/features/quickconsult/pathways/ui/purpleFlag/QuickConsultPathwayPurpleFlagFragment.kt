/*
 * Shows the purple-flag step of a quick consult pathway. When the view is created it logs a shown
 * event tagged with the pathway name, category and section from its navigation arguments, then
 * wires exit, booking and back handling. Exit, from the button or the close event of
 * sharedViewModel, pops back to the quick consult overview. Booking goes through the screen's view
 * model, and the fragment performs the navigation that view model emits against the activity. Back
 * presses hand the same three pathway arguments to the view model.
 */
package com.syrolio.features.quickconsult.pathways.ui.purpleFlag

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentQuickConsultPathwayPurpleFlagBinding
import com.syrolio.extension.addViewLifeCycleAwareOnBackPressedListener
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.pathways.ui.purpleFlag.usecases.OnNameCategorySectionEvent
import com.syrolio.features.quickconsult.shared.ui.QuickConsultViewModel
import com.syrolio.util.EventObserver
import javax.inject.Inject

class QuickConsultPathwayPurpleFlagFragment :
    BaseFragment(R.layout.fragment_quick_consult_pathway_purple_flag) {
    private companion object {
        @Deprecated("")
        const val EVENT_NAME = "patient - qc - shown purple flag"
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var onNameCategorySectionEvent: OnNameCategorySectionEvent

    private val binding by viewBinding(FragmentQuickConsultPathwayPurpleFlagBinding::bind)
    private val args: QuickConsultPathwayPurpleFlagFragmentArgs by navArgs()
    /**
     * Lazy, so factory must already be injected when onInit first reads this.
     */
    private val sharedViewModel by lazy {
        factory.create(QuickConsultViewModel::class.java)
    }
    /**
     * Scoped to this fragment; lazy creation also relies on factory being injected before
     * setupViewModel or onInit reads it.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, factory).get(QuickConsultPathwayPurpleFlagViewModel::class.java)
    }

    override fun setupViewModel() {
        // Reading viewModel here triggers its lazy creation.
        baseViewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so that binding and viewLifecycleOwner are available to onInit.
        onInit()
    }

    fun onInit() {
        onNameCategorySectionEvent.execute(
            EVENT_NAME,
            OnNameCategorySectionEvent.Args(
                name = args.pathwayName,
                category = args.pathwayCategory,
                section = args.pathwaySection
            )
        )

        // Observing with viewLifecycleOwner ties the observer to the view, so a recreated view
        // does not stack extra observers.
        sharedViewModel.closeButtonEvent.observe(viewLifecycleOwner, EventObserver { exit() })

        binding.exitButton.setText(R.string.quick_consult_exit)
        binding.exitButton.setOnClickListener { exit() }
        binding.bookAppointmentText.setOnClickListener {
            viewModel.onBookAnAppointmentClick()
        }
        // Booking results arrive as Navigation events, performed with the hosting activity.
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver {
            it.navigate(requireActivity())
        })

        addViewLifeCycleAwareOnBackPressedListener(true) {
            viewModel.onBackPressed(
                pathwayName = args.pathwayName,
                pathwayCategory = args.pathwayCategory,
                pathwaySection = args.pathwaySection
            )
        }
    }

    private fun exit() {
        // Passing false leaves the overview fragment on the stack and removes only the screens
        // above it.
        findNavigation().popBackStack(R.id.quickConsultOverviewFragment, false)
    }
}
