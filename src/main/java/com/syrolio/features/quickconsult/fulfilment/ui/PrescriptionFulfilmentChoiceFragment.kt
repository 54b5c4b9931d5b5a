/*
 * Lets the user pick how a prescription is fulfilled (ePrescription collection, delivery to an
 * address, or international collection) and passes that choice to
 * PrescriptionFulfilmentChoiceViewModel when continue is tapped. Each option's click handler calls
 * deselectButtons, selects itself, enables continue and replaces continue's click listener, so
 * continue does whatever the last-tapped option set up. The chosen pharmacy and postcode live in
 * an activity-scoped SharedViewModel. Its selectedPharmacy LiveData switches the ePrescription
 * button between showing that pharmacy and its default text. The view model drives navigation by
 * emitting functions that are applied to findNavigation(), and an abandon event from
 * PrescriptionsViewModel finishes the activity.
 */
package com.syrolio.features.quickconsult.fulfilment.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentPrescriptionFulfilmentTypeBinding
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType
import com.syrolio.fragments.prescriptions.data.schema.PrescriptionId
import com.syrolio.helpers.StringHelper
import com.syrolio.managers.NavigationManager
import com.syrolio.util.getSerializableFromIntentOrBundle
import com.syrolio.viewmodels.prescriptions.PrescriptionsViewModel
import com.syrolio.viewmodels.prescriptions.SharedViewModel
import com.syrolio.views.SelectableGreenButton
import com.syrolio.webservice.entities.DcaPharmacy
import com.syrolio.webservice.entities.DcaPrescription
import javax.inject.Inject

class PrescriptionFulfilmentChoiceFragment : BaseFragment(R.layout.fragment_prescription_fulfilment_type) {
    /**
     * Used by both lazy view models below, so it must be injected before either is first read in
     * setupViewModel or setup.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Filled in setup with the three option buttons so deselectButtons can clear every selection
     * in one loop.
     */
    private val buttonList: MutableList<SelectableGreenButton> = mutableListOf()
    /**
     * Stays null until setup reads it, so the back handler and the close button may see a null
     * prescription or id.
     */
    private var prescription: DcaPrescription? = null

    private val binding by viewBinding(FragmentPrescriptionFulfilmentTypeBinding::bind)

    private val viewModel by lazy { ViewModelProvider(this, factory)[PrescriptionFulfilmentChoiceViewModel::class.java] }
    private val prescriptionsViewModel by lazy { ViewModelProvider(this, factory)[PrescriptionsViewModel::class.java] }
    /**
     * Scoped to the activity rather than the fragment, so the pharmacy and postcode it holds are
     * shared with other fragments of the same activity.
     */
    private lateinit var sharedSelectedPharmacyViewModel: SharedViewModel

    override fun setupViewModel() {
        sharedSelectedPharmacyViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        baseViewModel = viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With the fragment as lifecycle owner, the callback is removed when the fragment is
        // destroyed. Back presses ask to leave fulfilment instead of popping the screen, and an
        // unread prescription falls back to an empty id.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (isAdded) {
                prescriptionsViewModel.leavePrescriptionFulfillment(PrescriptionId(prescription?.prescriptionId ?: ""))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        // An empty bundle is substituted so init never receives null arguments.
        viewModel.init(arguments ?: Bundle())
        // Looks up "prescription" in the fragment arguments or the hosting activity's intent.
        prescription = arguments.getSerializableFromIntentOrBundle(
            requireActivity().intent,
            "prescription",
            DcaPrescription::class.java
        )

        val contactUsLink = resources.getString(R.string.ePrescription_contact_us_link)
        binding.contactSupportTeamTextView.setOnClickListener {
            NavigationManager.openUrlLinkExternally(context, contactUsLink)
        }

        binding.closeWizardButton.setOnClickListener {
            NavigationManager.openPrescriptionFulfilmentTypeExitDialog(requireActivity(), prescription?.prescriptionId)
        }

        // setup buttons list that will be used for managing the selection states
        buttonList.add(binding.ePrescriptionGreenButton)
        buttonList.add(binding.deliverToAnAddressGreenButton)
        buttonList.add(binding.internationalCollectionGreenButton)

        // Each call applies default text and that option's own click listener, and the pharmacy
        // observer below may then override the ePrescription button.
        setupEPrescriptionButton()
        setupDeliverToAnAddressButton()
        setupInternationalCollectionButton()
        setupLinkForMoreInformation()

        // A non-null pharmacy turns the ePrescription button into a pharmacy summary, while null
        // restores the default. Because LiveData delivers its current value to a new observer, a
        // pharmacy chosen earlier is shown as soon as the view is created.
        sharedSelectedPharmacyViewModel.selectedPharmacy.observe(viewLifecycleOwner) { selectedPharmacy ->
            selectedPharmacy?.let {
                setupInnerButtonForSelectedPharmacy(it)
            } ?: resetEPrescriptionButton()
        }

        // The view model picks the destination as a function and the fragment only supplies the
        // navigation object it runs against.
        viewModel.navigationLiveData.observe(viewLifecycleOwner) { createNavigation ->
            createNavigation(findNavigation())
        }

        // Observed with the fragment itself as owner rather than the view lifecycle, and it closes
        // the whole activity.
        prescriptionsViewModel.abandonCollectingPrescriptionEvent.observe(this) {
            requireActivity().finish()
        }
    }

    /**
     * Marks both the ePrescription button and continue as selected without going through
     * deselectButtons, so the other options keep their current selection state.
     */
    private fun setupInnerButtonForSelectedPharmacy(selectedPharmacy: DcaPharmacy) {
        binding.ePrescriptionGreenButton.isSelected = true
        binding.continueButton.isSelected = true

        val innerButton = binding.ePrescriptionGreenButton.selectedPharmacyInnerButton

        // For a trading name "Main St Chemist" and address "1 High Rd" the header reads "Main St
        // Chemist, 1 High Rd".
        val selectedPharmaciesHeader = String.format("%s, %s", selectedPharmacy.tradingName, selectedPharmacy.address)
        innerButton.setButtonHeader(selectedPharmaciesHeader)

        val selectedPharmaciesBody = String.format("Collect from any %s store using an ePrescription", selectedPharmacy.tradingName)
        innerButton.setButtonBody(selectedPharmaciesBody)

        // The outer body is blanked so that only the inner pharmacy button carries the
        // description.
        binding.ePrescriptionGreenButton.setButtonBody(StringHelper.getEmptyString())
        binding.ePrescriptionGreenButton.selectedPharmacyInnerButton.visibility = View.VISIBLE

        // Puts the edit icon on the header's right, and resetEPrescriptionButton clears it again.
        binding.ePrescriptionGreenButton.buttonHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_edit_white, 0)

        // Reload the pharmacies for the selected postcode
        binding.ePrescriptionGreenButton.setOnClickListener {
            sharedSelectedPharmacyViewModel.selectedPostcode.value?.let { postcode ->
                viewModel.getPharmaciesList(postcode, sharedSelectedPharmacyViewModel.selectedPharmacy.value!!)
            }
        }

        // Overrides any continue listener set by an option tap, and nothing happens when no
        // postcode is stored.
        binding.continueButton.setOnClickListener {
            sharedSelectedPharmacyViewModel.selectedPostcode.value?.let { postcode ->
                viewModel.getPharmaciesList(postcode, sharedSelectedPharmacyViewModel.selectedPharmacy.value!!)
            }
        }
    }

    /**
     * Undoes setupInnerButtonForSelectedPharmacy by hiding the inner button, removing the icon and
     * reapplying the default text and click listener. It leaves continue's listener and selection
     * untouched.
     */
    private fun resetEPrescriptionButton() {
        binding.ePrescriptionGreenButton.selectedPharmacyInnerButton.visibility = View.GONE
        binding.ePrescriptionGreenButton.buttonHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        setupEPrescriptionButton()
    }

    private fun setupEPrescriptionButton() {
        with(binding) {
            ePrescriptionGreenButton.setButtonHeader(getString(R.string.fulfilment_ePrescription_button_header))
            ePrescriptionGreenButton.setButtonBody(getString(R.string.fulfilment_ePrescription_button_body))
            ePrescriptionGreenButton.setOnClickListener {
                deselectButtons()
                ePrescriptionGreenButton.isSelected = true
                continueButton.isEnabled = true

                // Set up the behaviour of the continue button
                continueButton.setOnClickListener {
                    // The header is resolved here and handed over as plain text for the pharmacy
                    // search screen.
                    val prescriptionHeader = getString(R.string.find_pharmacy_header_text)
                    viewModel.continueButtonClickedWhenEPrescriptionButtonSelected(prescriptionHeader)
                }
            }
        }
    }

    private fun setupDeliverToAnAddressButton() {
        val deliverToAnAddressButtonBody = getString(R.string.fulfilment_deliver_to_an_address_button_body)
        with(binding) {
            deliverToAnAddressGreenButton.setButtonHeader(getString(R.string.fulfilment_deliver_to_an_address_button_header))
            deliverToAnAddressGreenButton.setButtonBody(deliverToAnAddressButtonBody)
            deliverToAnAddressGreenButton.setOnClickListener {
                deselectButtons()
                deliverToAnAddressGreenButton.isSelected = true
                continueButton.isEnabled = true

                // clear sharedSelectedPharmacyViewModel
                sharedSelectedPharmacyViewModel.deleteSelectedPharmacy()
                sharedSelectedPharmacyViewModel.deleteSelectedPostcode()

                // Set up the behaviour of the continue button
                continueButton.setOnClickListener {
                    viewModel.continueButtonClickedWhenDeliverToAnAddressButtonClicked()
                }
            }
        }
    }

    private fun setupInternationalCollectionButton() {
        with(binding) {
            internationalCollectionGreenButton.setButtonHeader(getString(R.string.fulfilment_international_collection_button_header))
            internationalCollectionGreenButton.setButtonBody(getString(R.string.fulfilment_international_collection_button_body))

            // The branches are checked in order, so a quick consult shows the quick-consult text
            // even when the provider type also matches ACP. Both disabled branches set no click
            // listener, so the button can never become selected.
            when {
                arguments?.getBoolean("quickConsult") == true -> {
                    // QuickConsult - make the button disabled
                    internationalCollectionGreenButton.disableButton()
                    internationalCollectionGreenButton.isEnabled = false
                    internationalCollectionGreenButton.setButtonBody(getString(R.string.fulfilment_international_collection_button_body_quick_consult))
                }
                arguments?.getInt("healthcareProviderType") == ClinicianType.ACP.domainValue -> {
                    // ANP - make the button disabled
                    internationalCollectionGreenButton.disableButton()
                    internationalCollectionGreenButton.isEnabled = false
                    internationalCollectionGreenButton.setButtonBody(getString(R.string.fulfilment_international_collection_button_body_anp))
                }
                else -> {
                    internationalCollectionGreenButton.setOnClickListener {
                        deselectButtons()
                        internationalCollectionGreenButton.isSelected = true
                        continueButton.isEnabled = true

                        // Set up the behaviour of the continue button
                        continueButton.setOnClickListener {
                            viewModel.continueButtonClickedWhenInternationalCollectionButtonSelected()
                        }
                    }
                }
            }
        }
    }

    private fun setupLinkForMoreInformation() {
        binding.linkForMoreInformation.apply {
            // The tap is reported to the view model, which decides what to open.
            setText(getString(R.string.fulfilment_link_for_more_information))
            setOnClickListener { viewModel.linkForMoreInformationClicked() }
        }
    }

    /**
     * Each option listener calls this first. It rebuilds the ePrescription defaults and clears the
     * shared pharmacy and postcode, then unselects every listed button before the tapped one
     * reselects itself.
     */
    private fun deselectButtons() {
        // Reset ePrescription button so the defaults are shown before it might get selected
        resetEPrescriptionButton()

        sharedSelectedPharmacyViewModel.deleteSelectedPharmacy()
        sharedSelectedPharmacyViewModel.deleteSelectedPostcode()

        // Make all button unselected
        for (button in buttonList) {
            button.isSelected = false
        }
    }
}
