/*
 * Shows the confirmation screen once a quick consult pathway is finished. When the view is
 * created, onInit logs a completion event using the pathway name and category from the navigation
 * arguments. It then shows the consult id, hides the soft keyboard and wires up the buttons. Exit
 * and the shared view model's close event both pop the back stack. The view-request button logs a
 * second event and then opens the prescription details for the same consult id.
 */
package com.syrolio.features.quickconsult.pathways.ui.confirmation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentQuickConsultQikConfirmationBinding
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.pathways.ui.usecase.OnPathwayEvent
import com.syrolio.features.quickconsult.shared.ui.QuickConsultViewModel
import com.syrolio.util.EventObserverKt
import javax.inject.Inject

class QuickConsultQIKConfirmationFragment : BaseFragment(R.layout.fragment_quick_consult_qik_confirmation) {

    private val binding: FragmentQuickConsultQikConfirmationBinding by viewBinding(FragmentQuickConsultQikConfirmationBinding::bind)

    @Inject
    lateinit var onPathwayEvent: OnPathwayEvent
    private val args: QuickConsultQIKConfirmationFragmentArgs by navArgs()
    /**
     * Built lazily, so factory.create runs on first use in onInit, when the injected factory is
     * already set. Reading it earlier would hit an uninitialised lateinit.
     */
    private val sharedViewModel: QuickConsultViewModel by lazy {
        factory.create(
            QuickConsultViewModel::class.java
        )
    }

    private fun onExitClicked() {
        findNavigation().popBackStack()
    }

    private fun onViewRecordClicked() {
        // The view-record event is sent before navigating, with the same pathway name and category
        // as the completion event.
        onPathwayEvent.execute(
            VIEW_QC_EVENT_NAME,
            pathwayName = args.pathwayName,
            pathwayCategory = args.pathwayCategory
        )
        findNavigation().navigate(
            QuickConsultQIKConfirmationFragmentDirections
                .actionQuickConsultQikConfirmationToQuickConsultPrescriptionDetailsFragment(
                    quickConsultId = args.quickConsultId
                )
        )
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    fun onInit() {
        onPathwayEvent.execute(
            EVENT_NAME,
            args.pathwayName,
            pathwayCategory = args.pathwayCategory
        )

        // Tied to the view lifecycle owner, so a close event only pops the back stack while this
        // view exists.
        sharedViewModel.closeButtonEvent.observe(
            viewLifecycleOwner,
            EventObserverKt {
                findNavigation().popBackStack()
            }
        )

        binding.viewRequestButton.setText(R.string.quick_consult_view_request)
        binding.exitButton.setOnClickListener { onExitClicked() }
        binding.viewRequestButton.setOnClickListener { onViewRecordClicked() }

        binding.qikId.setText(args.quickConsultId)
        // Both the context and the cast may give null, and in that case the keyboard is not
        // hidden.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit()
    }

    override fun setupViewModel() {
    }

    private companion object {
        const val EVENT_NAME = "patient - qc - completed pathway"
        const val VIEW_QC_EVENT_NAME = "patient - qc - view qc record"
    }
}
