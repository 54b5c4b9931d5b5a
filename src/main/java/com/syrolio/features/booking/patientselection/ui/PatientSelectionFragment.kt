/*
 * Lets the user choose which patient a booking is for, and routes the booking onward from that
 * choice. On every resume it asks its own view model to reload the bookable patients and renders
 * each emitted list in a new adapter. The adapter's continue callback reports the choice to that
 * view model and copies the adapter's selected item into the activity-scoped booking view model.
 * Selection and payment events from the view model then navigate to the next booking screen or
 * show a dialog that can finish the hosting activity.
 */
package com.syrolio.features.booking.patientselection.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentPatientSelectionBinding
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.booking.data.BookAppointmentData
import com.syrolio.features.booking.patientselection.data.PaymentDetails
import com.syrolio.features.booking.patientselection.ui.adapters.PatientSelectionAdapter
import com.syrolio.features.booking.patientselection.ui.adapters.PatientSelectionViewTypeInflaterFactory
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionUiBinding
import com.syrolio.features.booking.sexatbirth.domain.model.SexAtBirthValue
import com.syrolio.fragments.menu.BottomNavigationTab
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.managers.NavigationManager
import com.syrolio.managers.UserManagerContract
import com.syrolio.util.EventObserver
import com.syrolio.util.EventObserverKt
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport
import javax.inject.Inject

@ExcludeFromJacocoGeneratedReport
class PatientSelectionFragment : BaseFragment() {

    @Inject
    lateinit var analyticsService: BookAppointmentAnalyticsManager

    @Inject
    lateinit var patientSelectionViewTypeInflaterFactory: PatientSelectionViewTypeInflaterFactory

    @Inject
    lateinit var userManager: UserManagerContract

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    /**
     * Scoped to this fragment, so its state lasts only as long as this screen.
     */
    internal val viewModel: PatientSelectionViewModel by lazy {
        viewModelProviderHelper.get(this, viewModelFactory, PatientSelectionViewModel::class.java)
    }

    /**
     * Scoped to the hosting activity, so the patient details and selection stored here stay
     * readable by the other booking screens that share the activity.
     */
    private val sharedViewModel: BookAppointmentViewModel by lazy {
        viewModelProviderHelper.get(activity as ViewModelStoreOwner, viewModelFactory, BookAppointmentViewModel::class.java)
    }

    private val binding: FragmentPatientSelectionBinding by viewBinding(
        FragmentPatientSelectionBinding::bind
    )

    /**
     * Hands the chosen tab label back to the caller through the activity result, then finishes the
     * activity. The reload flag is put only when it is non-null, so the call in this class, which
     * passes none, never sets that extra.
     */
    private fun closeBookingJourneyWithDestination(
        navDestination: BottomNavigationTab,
        forceReload: Boolean? = null
    ) {
        val result = Intent().apply {
            putExtra("fragment", navDestination.label)
            forceReload?.let { putExtra("fragment_reload", it) }
        }
        requireActivity().setResult(999, result)
        requireActivity().finish()
    }

    @Deprecated("Deprecated in Java")
    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_patient_selection, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on first creation, so the list is reloaded each time the
        // user comes back to this screen.
        viewModel.refreshBookablePatients()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.patientRecycler.layoutManager = LinearLayoutManager(context)
        viewModel.bookablePatientsLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::handleBookablePatients)
        )
        viewModel.patientSelectedLiveData.observe(viewLifecycleOwner, EventObserver(::handlePatientSelected))
        // When payment is required, the dialog is shown without the profile button. Otherwise the
        // time-zone visibility is posted to the shared model before navigating to health
        // categories.
        viewModel.isPaymentRequired().observe(
            viewLifecycleOwner,
            EventObserverKt { paymentDetails: PaymentDetails ->
                if (paymentDetails.isPaymentRequired) {
                    showNonResidentDialog(R.string.patient_selection_PAYG_dialog_content, false)
                } else {
                    sharedViewModel.timeZoneSectionVisibility.postValue(paymentDetails.isInternationalBookingLocked)
                    findNavigation().navigate(
                        PatientSelectionFragmentDirections
                            .actionPatientSelectionFragmentToHealthCategoriesFragment()
                    )
                }
            }
        )
    }

    private fun handlePatientSelected(binding: PatientSelectionUiBinding) {
        // Only GB patients can continue. Their data and UI binding are stored in the shared model
        // before navigating, so the next screen can read them.
        if (binding.isGBPatient()) {
            sharedViewModel.setPatientDetails(
                BookAppointmentData.PatientData(
                    binding.patientId,
                    binding.fullName,
                    binding.isUnder18(),
                    binding.noRegisteredGp
                )
            )
            sharedViewModel.selectedPatient = binding
            // A patient with no sex at birth on record is asked for it first.
            patientSexAtBirthNavigate(binding.sexAtBirth)
        } else {
            // user can only book for a patient in GB
            showNonResidentDialog(R.string.patient_selection_non_gb_dialog_body, true)
        }
    }

    private fun handleBookablePatients(list: List<PatientSelectionUiBinding>) {
        // A new adapter is built for each emitted list. The primary flag falls back to false when
        // there is no current user.
        binding.patientRecycler.adapter = PatientSelectionAdapter(
            list,
            patientSelectionViewTypeInflaterFactory,
            userManager.getUser()?.isPrimary() ?: false
        ) {
            viewModel.continueClicked(it)
            // The adapter's selected item is copied into the shared model right after the click is
            // reported.
            preserveSelectedPatient()
        }
    }

    /**
     * A non-null value skips the sex-at-birth screen and goes straight to health categories; null
     * goes to the sex-at-birth screen.
     */
    private fun patientSexAtBirthNavigate(patientSexAtBirth: SexAtBirthValue?) {
        patientSexAtBirth?.let {
            findNavigation().navigate(
                PatientSelectionFragmentDirections
                    .actionPatientSelectionFragmentToHealthCategoriesFragment()
            )
        } ?: findNavigation().navigate(
            PatientSelectionFragmentDirections.actionPatientSelectionFragmentToSexAtBirthFragment()
        )
    }

    internal fun preserveSelectedPatient() {
        // Assumes the recycler's adapter was set by handleBookablePatients; any other adapter type
        // fails this cast.
        val adapter: PatientSelectionAdapter = binding.patientRecycler.adapter as PatientSelectionAdapter
        sharedViewModel.selectedPatient = adapter.currentlySelectedItem
    }

    private fun showNonResidentDialog(dialogBodyText: Int, goToMyProfileButtonVisibility: Boolean){
        // The first callback opens the address editor and finishes this activity. The second ends
        // the booking journey on the HOME tab.
        NonResidentDialog(analyticsService, dialogBodyText, goToMyProfileButtonVisibility,{
            NavigationManager.openProfileInfoEditAddressActivity(context, true)
            requireActivity().finish()
        }, {
            closeBookingJourneyWithDestination(BottomNavigationTab.HOME)
        }).show(childFragmentManager, "NonResidentDialog")
    }
}
