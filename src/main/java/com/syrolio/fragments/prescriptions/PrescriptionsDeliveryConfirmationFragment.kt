/*
 * Shows a prescription delivery confirmation. It passes the DcaPrescription from the arguments or
 * the activity intent to the view model, then binds the view model's events to the email text, the
 * error visibility and navigation to the details screen. The activity's collapsing toolbar is set
 * up in onViewCreated and torn down in onDestroyView by the injected helper.
 */
package com.syrolio.fragments.prescriptions

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentPrescriptionsDeliveryConfirmationBinding
import com.syrolio.extension.viewBinding
import com.syrolio.helpers.MainActivityCollapsingToolbarHelper
import com.syrolio.managers.NavigationManager
import com.syrolio.util.EventObserver
import com.syrolio.util.getSerializableFromIntentOrBundle
import com.syrolio.viewmodels.prescriptions.PrescriptionsDeliveryConfirmationViewModel
import com.syrolio.webservice.entities.DcaPrescription
import com.google.android.material.appbar.CollapsingToolbarLayout
import javax.inject.Inject

class PrescriptionsDeliveryConfirmationFragment :
    BaseFragment(R.layout.fragment_prescriptions_delivery_confirmation) {

    //<editor-fold desc="Properties">
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var toolbarHelper: MainActivityCollapsingToolbarHelper

    private val binding: FragmentPrescriptionsDeliveryConfirmationBinding by viewBinding(
        FragmentPrescriptionsDeliveryConfirmationBinding::bind
    )

    /**
     * Built on first access by calling the factory directly, so factory must be injected before
     * any lifecycle method reads viewModel.
     */
    private val viewModel: PrescriptionsDeliveryConfirmationViewModel by lazy {
        factory.create(PrescriptionsDeliveryConfirmationViewModel::class.java)
    }
    //</editor-fold>


    //<editor-fold desc="Overriden Methods">
    override fun setupViewModel() {
        // Reading viewModel here triggers its lazy creation and hands it to the base class.
        baseViewModel = viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs after super with attaching false, so the helper undoes the toolbar setup made in
        // onViewCreated.
        setupToolbar(attaching = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(attaching = true)
        setupViewModelObservers()
    }
    //</editor-fold>


    //<editor-fold desc="Private Methods">
    private fun setupToolbar(attaching: Boolean) {
        // The toolbar lives in the host activity's layout, not this fragment's; activity!! throws
        // if the fragment is detached.
        val collapsingToolbar: CollapsingToolbarLayout =
            activity!!.findViewById(R.id.collapsing_toolbar)
        toolbarHelper.setupToolbarInFragment(collapsingToolbar, attaching, resources)
    }


    private fun setupViewModelObservers() {
        // onInit runs before any observer is registered, with the prescription read under the
        // "prescription" key from the arguments or the activity intent.
        viewModel.onInit(
            getSerializableFromIntentOrBundle(
                requireArguments(),
                requireActivity().intent,
                "prescription",
                DcaPrescription::class.java
            )
        )

        viewModel.patientEmail.observe(viewLifecycleOwner, EventObserver {
            // The email replaces the placeholder in the confirmation format string.
            binding.sendConfirmationEmailTextView.text = String.format(
                context.getString(R.string.book_appt_confirm_email_text),
                it
            )
        })

        viewModel.showErrorMessage.observe(viewLifecycleOwner, EventObserver {
            // The event value is applied directly as a View visibility constant.
            binding.errorMessage.visibility = it
        })

        viewModel.showAppointmentDetailsData.observe(viewLifecycleOwner, EventObserver {
            // Reuses this fragment's own arguments bundle and overwrites its "prescription" entry
            // with the event value before opening the details screen.
            val bundle = requireArguments()
            bundle.putSerializable("prescription", it)

            NavigationManager.openPrescriptionsDetailsFragment(context, bundle)
        })
    }
    //</editor-fold>
}
