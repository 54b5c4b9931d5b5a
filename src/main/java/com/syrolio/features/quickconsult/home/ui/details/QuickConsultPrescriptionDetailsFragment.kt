/*
 * Shows the details of one quick-consult treatment request: a header, an outcome message, a
 * prescription panel and the clinical notes. A view model built through the injected factory
 * supplies all of these as LiveData. setup runs once per view and wires the observers and click
 * handlers. onStart then hands the request id from the arguments to the view model, which
 * publishes either the closed/completed or the new/in-progress data. Each time a header is filled,
 * a header tooltip is posted after a delay unless one is already recorded for that id, and
 * dismissing it chains the outcome tooltip.
 */
package com.syrolio.features.quickconsult.home.ui.details

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseActivityView
import com.syrolio.base.BaseFragment
import com.syrolio.customcontrols.ContentTextView
import com.syrolio.databinding.FragmentQuickConsultPrescriptionDetailsBinding
import com.syrolio.extension.addViewLifeCycleAwareOnBackPressedListener
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.home.ui.details.adapter.ClinicalActionAdapter
import com.syrolio.features.quickconsult.shared.ui.QuickConsultActivity
import com.syrolio.managers.DownloadPdfManager
import com.syrolio.managers.TooltipManager
import com.syrolio.managers.TooltipManagerContract
import com.syrolio.util.EventObserver
import com.syrolio.views.tooltip.DcaToolTipView
import javax.inject.Inject

class QuickConsultPrescriptionDetailsFragment :
    BaseFragment(R.layout.fragment_quick_consult_prescription_details), DcaToolTipView.DcaTooltipViewListener {

    companion object {
        private const val TREATMENT_REQUEST_ID_KEY = "request_id"
        private const val TOOLTIP_DELAY = 1000L

        /**
         * Opens QuickConsultActivity at this fragment's destination and passes the request id in
         * the argument bundle, where onStart and setup later read it back.
         */
        fun startFragment(
            @NonNull activity: Activity,
            treatmentRequestId: String
        ) {
            val bundle = Bundle()
            bundle.putString(TREATMENT_REQUEST_ID_KEY, treatmentRequestId)
            QuickConsultActivity.startActivityForDestination(
                activity,
                R.id.quickConsultPrescriptionDetailsFragment,
                bundle
            )
        }
    }

    private val binding by viewBinding(FragmentQuickConsultPrescriptionDetailsBinding::bind)

    /**
     * Handler() binds to the looper of the thread that creates the fragment, so delayed tooltips
     * run there; onDestroyView clears it.
     */
    private val tooltipHandler = Handler()

    @Inject
    lateinit var tooltipManager: TooltipManagerContract

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var clinicalActionAdapter: ClinicalActionAdapter

    @Inject
    lateinit var downloadPdfManager: DownloadPdfManager

    /**
     * lazy delays creation until first use, which comes after injection has set factory;
     * setupViewModel shares the same instance with the base class as baseViewModel.
     */
    private val viewModel by lazy { factory.create(QuickConsultPrescriptionDetailsViewModel::class.java) }

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers and listeners are set once per view.
        setup()
    }

    override fun onStart() {
        super.onStart()

        // The request id is passed to the view model each time the fragment becomes visible.
        viewModel.onInit(QuickConsultPrescriptionDetailsFragmentArgs.fromBundle(requireArguments()).requestId)
    }

    override fun onDestroyView() {
        // Both steps run before super so that a tooltip still pending cannot fire and reach into a
        // binding whose view is gone.
        tooltipManager.removeTooltipViewListener()
        tooltipHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onTooltipBeingShown(tooltip: DcaToolTipView?) = Unit

    /**
     * Only the header tooltip's dismissal triggers a follow-up, which anchors the outcome tooltip
     * to the outcome message view; any other type, or a null tooltip, is ignored.
     */
    override fun onTooltipDismissed(tooltip: DcaToolTipView?) {
        when (tooltip?.tooltipType) {
            TooltipManagerContract.TooltipType.TOOLTIP_QUICK_CONSULT_RECORD_HEADER -> {
                tooltipManager.addTooltip(
                    TooltipManagerContract.TooltipType.TOOLTIP_QUICK_CONSULT_RECORD_OUTCOME,
                    context as BaseActivityView,
                    binding.quickConsultOutcomeMessageView,
                    context
                )
            }
            else -> Unit
        }
    }

    private fun setup() = with(binding) {
        tooltipManager.setTooltipViewListener(this@QuickConsultPrescriptionDetailsFragment)

        // Read once so that the click lambdas below capture the same id that onStart sends to the
        // view model.
        val treatmentRequestId = QuickConsultPrescriptionDetailsFragmentArgs.fromBundle(
            requireArguments()
        ).requestId

        viewModel.closedOrCompletedTreatmentRequest.observe(viewLifecycleOwner) { detail ->

            quickConsultHeaderView.setData(detail, true)
            // The notes download button and the notes list appear only in the closed/completed
            // state.
            quickConsultClinicalActionsView.downloadNotesButtonVisible = true
            setClinicalNotesList(detail.notes)

            // Called on every header emission; launchHeaderTooltip itself checks whether this
            // request has already had its tooltip.
            launchHeaderTooltip()
        }

        viewModel.newOrInProgressTreatmentRequest.observe(viewLifecycleOwner) { detail ->

            quickConsultHeaderView.setData(detail, false)
            // The new/in-progress state never fills the clinical actions view with notes and hides
            // its download button.
            quickConsultClinicalActionsView.downloadNotesButtonVisible = false

            launchHeaderTooltip()
        }

        viewModel.newOrInProgressOutcomeMessage.observe(viewLifecycleOwner) {
            setOutComeMessageView(it, false)
        }

        viewModel.closedOrCompletedOutcomeMessage.observe(viewLifecycleOwner) {
            setOutComeMessageView(it, true)
        }

        viewModel.prescriptionAvailable.observe(viewLifecycleOwner) { prescription ->

            prescriptionAvailableView.isVisible = true
            prescriptionAvailableView.setData(prescription)
        }

        prescriptionAvailableView.onContactPatientExperienceTeamClick = {
            viewModel.onContactOurPatientExperienceTeamLinkClicked()
        }

        prescriptionAvailableView.ePrescriptionButtonOnClick = {
            viewModel.onDownloadEPrescriptionPdfButtonClicked(
                treatmentRequestId,
                requireContext()
            )
        }

        viewModel.navigation.observe(
            viewLifecycleOwner,
            EventObserver { it.navigate(requireActivity()) }
        )

        // The back press goes to the view model, which can answer through the navigation events
        // observed above.
        addViewLifeCycleAwareOnBackPressedListener { viewModel.onBackPressed() }

        quickConsultClinicalActionsView.onDownloadNotesButtonClicked = {
            viewModel.onDownloadQuickConsultNotesClicked(
                treatmentRequestId,
                requireContext()
            )
        }
    }

    private fun launchHeaderTooltip() {
        val treatmentRequestId = QuickConsultPrescriptionDetailsFragmentArgs.fromBundle(
            requireArguments()
        ).requestId
        // Casts to the concrete TooltipManager because the per-request shown flag is kept there;
        // any other TooltipManagerContract implementation would throw ClassCastException.
        val hasBeenShown = (tooltipManager as TooltipManager).getIfTooltipShownFor(treatmentRequestId)
        if (hasBeenShown) return

        // Runs after TOOLTIP_DELAY (1000 ms). The id is marked as shown only after the tooltip is
        // added, so if the view is destroyed within that second, the removed callback never
        // records it and the tooltip appears again on a later visit.
        tooltipHandler.postDelayed(
            {
                tooltipManager.addTooltip(
                    TooltipManagerContract.TooltipType.TOOLTIP_QUICK_CONSULT_RECORD_HEADER,
                    context as BaseActivityView,
                    binding.quickConsultHeaderView,
                    context
                )
                (tooltipManager as TooltipManager).storeTooltipShownFor(treatmentRequestId)
            },
            TOOLTIP_DELAY
        )
    }

    private fun setOutComeMessageView(
        @StringRes outcomeMessageResId: Int?,
        isQuickConsultClosedOrComplete: Boolean
    ) = with(binding) {

        // A null resource id hides the view and skips setData; a non-null id shows it with the
        // resolved string.
        quickConsultOutcomeMessageView.isVisible = outcomeMessageResId != null

        outcomeMessageResId?.let {
            val outcomeMessage = resources.getString(it)
            quickConsultOutcomeMessageView.setData(outcomeMessage, isQuickConsultClosedOrComplete)
        }

        // The click handler is reassigned on each emission, which is harmless since it always
        // routes to the same view model call.
        binding.quickConsultOutcomeMessageView.onBookAppointmentClicked = {
            viewModel.onBookAVideoGpAppointmentLinkClicked()
        }
    }

    private fun setClinicalNotesList(notes: List<ClinicalTreatmentNoteUiBinding>) = with(binding) {

        quickConsultClinicalActionsView.isVisible = true

        // An empty list shows the no-feedback text inside the clinical actions view; otherwise the
        // injected adapter receives the notes. The !! throws if that layout lacks the
        // no_quick_consult_feedback view.
        when {
            notes.isEmpty() -> {
                quickConsultClinicalActionsView.findViewById<ContentTextView>(R.id.no_quick_consult_feedback)!!
                    .isVisible = true
            }
            else -> {

                clinicalActionAdapter.setAllItems(notes)
                quickConsultClinicalActionsView.setAdapter(clinicalActionAdapter)
            }
        }
    }
}
