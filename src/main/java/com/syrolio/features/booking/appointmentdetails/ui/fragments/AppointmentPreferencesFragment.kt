/*
 * Shows a full-screen dialog where the user picks an appointment type, a location (country and
 * timezone) and clinician preferences, then writes those choices back into the booking flow's
 * shared view model. On view creation it copies the shared model's current clinician choice into
 * temporary fields. It then asks AppointmentDetailsViewModel to preselect values and fills the
 * three section views from that model's LiveData. The section views report user edits through the
 * three callback interfaces, which are attached on resume and detached on pause. A specific doctor
 * is picked in a separate chooser activity whose result updates the temporary fields. Continue
 * validates every section, copies the temporary state into the shared model, dismisses the dialog
 * and requests recommended slots for the chosen timezone.
 */
package com.syrolio.features.booking.appointmentdetails.ui.fragments

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.activities.appointment.BookAppointmentChooseDoctorActivity
import com.syrolio.databinding.FragmentAppointmentPreferencesBinding
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.appointmentdetails.data.model.AppointmentTypeSchema
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentType
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType
import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentPreferencesFragment.AppointmentDetailsSection.SECTION_DOCTOR
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentPreferencesFragment.AppointmentDetailsSection.SECTION_LOCATION
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentPreferencesFragment.SectionAlpha.ALPHA_FULL
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentPreferencesFragment.SectionAlpha.ALPHA_HALF
import com.syrolio.features.booking.appointmentdetails.ui.model.PreselectionUiBinding
import com.syrolio.features.booking.appointmentdetails.ui.viewmodels.AppointmentDetailsViewModel
import com.syrolio.features.booking.appointmentdetails.ui.views.AppointmentDoctorView
import com.syrolio.features.booking.appointmentdetails.ui.views.AppointmentLocationView
import com.syrolio.features.booking.appointmentdetails.ui.views.AppointmentTypeView
import com.syrolio.features.booking.appointmentdetails.ui.views.EnableableSection
import com.syrolio.features.booking.data.BookAppointmentData
import com.syrolio.managers.CountriesManagerContract
import com.syrolio.managers.DoctorsManagerContract
import com.syrolio.managers.UserManagerContract
import com.syrolio.util.EventObserver
import com.syrolio.webservice.entities.DcaAvailableDoctor
import javax.inject.Inject

class AppointmentPreferencesFragment :
    DialogFragment(R.layout.fragment_appointment_preferences),
    AppointmentTypeView.AppointmentTypeCallback,
    AppointmentLocationView.AppointmentLocationCallback,
    AppointmentDoctorView.AppointmentDoctorCallback {
    private val binding by viewBinding(FragmentAppointmentPreferencesBinding::bind)

    @Inject
    lateinit var countriesManager: CountriesManagerContract

    @Inject
    lateinit var userManager: UserManagerContract

    @Inject
    lateinit var doctorsManager: DoctorsManagerContract

    /**
     * Both view models are obtained from the activity's ViewModelProvider, so the instances
     * outlive this dialog and are the same ones any other user of that provider gets.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(AppointmentDetailsViewModel::class.java) }

    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(BookAppointmentViewModel::class.java)
    }

    /**
     * These temporary fields hold edits made in the dialog and reach sharedViewModel only in
     * collectChosenData, which is called only from the Continue handlers.
     */
    private var temporaryClinicianType: ClinicianType? = null
    private var temporaryClinicianTypeValue: Int? = null
    /**
     * Starts as ANY and is replaced in onViewCreated by the gender already stored in the shared
     * model.
     */
    private var temporaryDoctorGender = DoctorGender.ANY
    private var temporaryDoctorId: String? = null
    private var temporaryDoctorName: String? = null

    private lateinit var chooseDoctorActivityForResult: ActivityResultLauncher<Intent>

    /**
     * Registry used for the doctor chooser result; falls back to the activity's registry when not set
     */
    @VisibleForTesting
    internal var activityResultRegistry: ActivityResultRegistry? = null

    /**
     * Read when the launcher is registered in onAttach, when requireActivity() is already
     * available.
     */
    private val registry: ActivityResultRegistry
        get() = activityResultRegistry ?: requireActivity().activityResultRegistry

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens in onAttach, ahead of onCreate, so the launcher exists before
        // cliniciansData can ask to launch the chooser.
        chooseDoctorActivityForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), registry, ::onChooseDoctorActivityResult)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment applies it when it builds its
        // dialog, which happens after this.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onPause() {
        super.onPause()
        // Detaching here stops section callbacks while another activity, such as the doctor
        // chooser, is in front. onResume attaches them again.
        setupListeners(enable = false)
    }

    override fun onResume() {
        super.onResume()
        setupListeners(enable = true)
    }

    /**
     * Changing the gender invalidates any specific clinician picked earlier. The ID, name and type
     * value are cleared, so collectChosenData falls back to the view's doctorName and the enum's
     * domainValue.
     */
    override fun onClinicianGenderSelected(doctorGender: DoctorGender) {
        temporaryDoctorGender = doctorGender
        temporaryDoctorId = null
        temporaryClinicianTypeValue = null
        temporaryDoctorName = null
        binding.appointmentDoctorView.resetSpecificClinician()
    }

    /**
     * Same clearing as for a gender change, because a picked clinician may not match the new type.
     */
    override fun onClinicianTypeSelected(clinicianType: ClinicianType?) {
        temporaryClinicianType = clinicianType
        temporaryDoctorId = null
        temporaryClinicianTypeValue = null
        temporaryDoctorName = null
        binding.appointmentDoctorView.resetSpecificClinician()
    }

    override fun onCountrySelected(country: String) {
        viewModel.onCountrySelected(country)
    }

    /**
     * The clinician type is resolved in order: the dialog's temporary value, then the view's
     * selection, then the shared model's value. The list comes back through cliniciansData, which
     * opens the chooser.
     */
    override fun onSelectDoctorTapped(doctorIndex: Int) {
        val currentClinicianType = temporaryClinicianType ?: binding.appointmentDoctorView.selectedClinicianType ?: sharedViewModel.clinicianType
        val enabledClinicianTypes = binding.appointmentDoctorView.getEnabledClinicianTypes()
        viewModel.getClinicians(currentClinicianType, doctorIndex, temporaryDoctorGender, enabledClinicianTypes)
    }

    override fun onTimezoneSelected(country: String, timezone: String) {
        viewModel.onTimezoneSelected(country, timezone)
        // Re-enables and resets the doctor section after a timezone change.
        resetDoctorSection()
    }

    override fun onTypeSelected(selection: AppointmentTypeSchema) {
        // Any type selection unlocks the location section. Only PHONE also posts the phone data
        // again.
        enableSection(true, SECTION_LOCATION)
        if (selection == AppointmentTypeSchema.PHONE) {
            viewModel.postPhoneData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs first so that the observers below receive the data it produces.
        viewModel.onViewCreated()
        viewModel.postPhoneData()

        setupListeners(true)

        // Seeds the temporary state from the shared model, so reopening the dialog shows and keeps
        // the previous choice.
        temporaryClinicianType = sharedViewModel.clinicianType
        temporaryDoctorGender = sharedViewModel.selectedClinician.gender
        temporaryDoctorName = sharedViewModel.selectedClinician.name
        temporaryDoctorId = sharedViewModel.selectedClinician.id
        temporaryClinicianTypeValue = sharedViewModel.selectedClinician.clinicianType

        val bookAppointmentData = sharedViewModel.bookAppointmentData

        bookAppointmentData.patientId?.let {
            viewModel.storePaymentRequired(it)
        }

        // A null or false under-18 flag leaves the type view as it is.
        bookAppointmentData.isUnder18?.let {
            if (it) {
                binding.appointmentTypeView.setupPatientUnder18()
            }
        }

        // Hidden until timeZoneSectionVisibility emits true.
        binding.appointmentLocationView.visibility = View.GONE

        viewModel.phonePickerData.observe(viewLifecycleOwner, EventObserver {
            binding.appointmentTypeView.initPhonePicker(it)
        })

        viewModel.userPhoneData.observe(viewLifecycleOwner) {
            binding.appointmentTypeView.fillPhoneData(it!!)
        }

        viewModel.countryPickerData.observe(viewLifecycleOwner, EventObserver {
            binding.appointmentLocationView.initCountryPicker(it)
        })

        viewModel.preselectionCountryData.observe(viewLifecycleOwner, EventObserver {
            binding.appointmentLocationView.setCountry(it)
            enableSection(true, SECTION_LOCATION)
        })

        viewModel.timezonesData.observe(viewLifecycleOwner) {
            binding.appointmentLocationView.initTimezones(it!!)
            // Continue is enabled when there are zero or one timezones. With three timezones, for
            // example, it stays disabled until timezoneIdSet emits.
            binding.continueButton.isEnabled = it.size <= 1
        }

        viewModel.preselectionAppointmentData.observe(viewLifecycleOwner, EventObserver {
            binding.appointmentTypeView.setAppointmentType(it)
        })

        viewModel.preselectionDoctorData.observe(viewLifecycleOwner, EventObserver {
            binding.appointmentDoctorView.setDoctor(it)
            // A preselected name other than the placeholder text counts as a specific clinician.
            // Its ID and type are copied from the shared model only when no doctor ID has already
            // been restored, so an existing ID is not overwritten.
            if (it.doctorName != null && it.doctorName != resources.getString(R.string.appointment_details_specific_clinician)) {
                if (temporaryDoctorId == null) {
                    temporaryDoctorId = sharedViewModel.selectedClinician.id
                    temporaryDoctorGender = DoctorGender.SPECIFIC
                    temporaryClinicianTypeValue = sharedViewModel.selectedClinician.clinicianType
                }
            }
        })

        viewModel.preselectionTimezoneData.observe(viewLifecycleOwner) {
            binding.appointmentLocationView.setTimezone(it!!)
        }

        viewModel.timezoneIdSet.observe(viewLifecycleOwner) { event ->
            event?.let {
                binding.continueButton.isEnabled = true
            }
        }

        // The pair carries the doctor list and the index of the doctor slot. The result comes back
        // to onChooseDoctorActivityResult under the same extra keys.
        viewModel.cliniciansData.observe(viewLifecycleOwner, EventObserver {
            val intent = Intent(context, BookAppointmentChooseDoctorActivity::class.java)
            intent.putExtra("doctors", it.first as ArrayList<DcaAvailableDoctor>)
            intent.putExtra("doctorIndex", it.second)
            chooseDoctorActivityForResult.launch(intent)
        })

        viewModel.onCountrySelected.observe(viewLifecycleOwner) {
            resetDoctorSection()
        }

        sharedViewModel.timeZoneSectionVisibility.observe(viewLifecycleOwner) {
            binding.appointmentLocationView.visibility = if (it) View.VISIBLE else View.GONE
        }

        sharedViewModel.disableAppointmentTypeEvent.observe(viewLifecycleOwner, EventObserver {
            binding.appointmentTypeView.setupPatientUnder18()
        })

        sharedViewModel.disableClinicianTypeEvent.observe(viewLifecycleOwner, EventObserver {
            binding.appointmentDoctorView.selectAndDisableView(it)
        })

        // The stored type name must match an AppointmentTypeSchema constant, because valueOf
        // throws on unknown names. When no type is stored, VIDEO is used.
        val selectedTab = AppointmentTypeSchema.valueOf(bookAppointmentData.appointmentType?.name ?: "VIDEO")
        val doctor = PreselectionUiBinding.Doctor(
            sharedViewModel.clinicianType,
            sharedViewModel.selectedClinician.gender,
            sharedViewModel.selectedClinician.name,
            sharedViewModel.selectedClinician.index
        )
        // When a requested timezone ID is stored, it is passed along. Otherwise the overload
        // without a timezone is called.
        bookAppointmentData.dateTimeData?.requestedTimeZoneId?.let {
            viewModel.preselectAppointmentType(selectedTab, it, bookAppointmentData.countryId, doctor)
        } ?: viewModel.preselectAppointmentType(selectedTab, countryId = bookAppointmentData.countryId, doctorData = doctor)

        // The chosen data is written before dismissing the dialog, and the slot request is made
        // last using the same timezone ID.
        binding.continueButton.setOnClickListener {
            if (validate()) {
                val countryId = viewModel.getSelectedCountryId(binding.appointmentLocationView.selectedCountry)
                val timeZoneId = viewModel.getSelectedTimeZoneId(countryId, binding.appointmentLocationView.selectedTimeZoneName)

                collectChosenData(countryId, timeZoneId)

                dismiss()
                sharedViewModel.getRecommendedSlotResources(timeZoneId)
            }
        }

        // This runs after the preselection from shared data, so a tab index passed in arguments
        // takes priority. getInt returns 0 when the key is absent, which selects the first entry.
        arguments?.let {
            val index = it.getInt("preselectedTabIndex")
            viewModel.postPhoneData()
            viewModel.preselectAppointmentType(AppointmentTypeSchema.entries[index])
        }
    }

    /**
     * Converts the dialog's state into the shared model's fields. The clinician type comes from
     * the temporary value first, or else from the view's selectedTypeDomain parsed as an Int and
     * mapped with byDomainValue.
     */
    private fun collectChosenData(countryId: String?, timeZoneId: String?) {
        val clinicianType = temporaryClinicianType ?: binding.appointmentDoctorView.selectedTypeDomain?.let { typeDomain ->
            ClinicianType.byDomainValue(typeDomain.toInt())
        }
        sharedViewModel.appointmentType = BookAppointmentData.AppointmentTypeData(
            AppointmentType.valueOf(binding.appointmentTypeView.data.type.name)
        )
        // A fixed country ID is stored when no country could be resolved.
        sharedViewModel.countryId = countryId ?: "574556d5-ff2e-e611-80e4-5065f38bd4c1"
        sharedViewModel.setDateTime(timeZoneId, null, null)
        sharedViewModel.clinicianType = clinicianType
        sharedViewModel.selectedClinician.gender = temporaryDoctorGender
        // A name picked in the chooser wins. Otherwise the view's current doctorName is used.
        sharedViewModel.selectedClinician.name = temporaryDoctorName ?: binding.appointmentDoctorView.doctorName
        sharedViewModel.selectedClinician.id = temporaryDoctorId
        // This prefers the chosen doctor's own provider type, falling back to the selected enum's
        // domainValue. For example, after a gender change the temporary value is null, so the
        // domain value is used.
        sharedViewModel.selectedClinician.clinicianType = temporaryClinicianTypeValue ?: clinicianType?.domainValue
        sharedViewModel.selectedClinician.index = binding.appointmentDoctorView.selectedIndex
        // This last assignment replaces the appointmentType set at the top of this method with the
        // type view's data.
        sharedViewModel.appointmentType = binding.appointmentTypeView.data
    }

    /**
     * Changes alpha and enabled state only when the requested state differs from the current one.
     * Enabled sections use alpha 1.0 and disabled ones 0.5.
     */
    private fun enableSection(enable: Boolean, sectionNumber: AppointmentDetailsSection) {
        val section: ConstraintLayout
        val enableableSection: EnableableSection

        when (sectionNumber) {
            SECTION_DOCTOR -> {
                section = binding.appointmentDoctorView
                enableableSection = binding.appointmentDoctorView
            }
            SECTION_LOCATION -> {
                section = binding.appointmentLocationView
                enableableSection = binding.appointmentLocationView
            }
        }

        if (section.isEnabled != enable) {
            section.alpha = (if (enable) ALPHA_FULL else ALPHA_HALF).value
            section.isEnabled = enable
            enableableSection.setViewsEnabled(enable)
        }
    }

    /**
     * Ignores cancelled results and returns early on a missing list or an index of -1 or past the
     * end. With 3 doctors, index 2 is used and index 3 is ignored. getInt yields 0 when the key is
     * missing.
     */
    private fun onChooseDoctorActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            activityResult.data?.extras?.let {
                val pos = it.getInt("doctorIndex")
                val doctors = it.getSerializable("doctors") as List<DcaAvailableDoctor>?

                if (doctors == null || pos == -1 || doctors.size <= pos) {
                    return
                }

                val doctor = doctors[pos]
                temporaryDoctorId = doctor.doctorId
                temporaryDoctorName = doctor.doctorName
                temporaryDoctorGender = DoctorGender.SPECIFIC
                // A provider type that is not numeric becomes null, which makes collectChosenData
                // fall back to the clinician type's domainValue.
                temporaryClinicianTypeValue = doctor.healthcareProviderType.toIntOrNull()
                binding.appointmentDoctorView.setDoctorSelected(doctor.doctorName, pos)
            }
        }
    }

    /**
     * Re-enables the doctor section and resets its view. The temporary doctor fields are left
     * unchanged.
     */
    private fun resetDoctorSection() {
        enableSection(true, SECTION_DOCTOR)
        binding.appointmentDoctorView.reset()
    }

    /**
     * Attaches or detaches this fragment as the callback of all three section views through their
     * += and -= operators.
     */
    private fun setupListeners(enable: Boolean) {
        binding.appointmentTypeView.also {
            if (enable) {
                it += this
            } else {
                it -= this
            }
        }

        binding.appointmentLocationView.also {
            if (enable) {
                it += this
            } else {
                it -= this
            }
        }

        binding.appointmentDoctorView.also {
            if (enable) {
                it += this
            } else {
                it -= this
            }
        }
    }

    /**
     * Sections are checked in screen order: type, location, doctor. The first failing one is
     * scrolled into view; a failing location section also disables Continue until a timezone is
     * set. The cast assumes every section is a ConstraintLayout.
     */
    private fun validate(): Boolean {
        // firstOrNull stops at the first failing section, so sections after it are not validated
        // in that pass.
        arrayListOf<EnableableSection>(
            binding.appointmentTypeView,
            binding.appointmentLocationView,
            binding.appointmentDoctorView
        ).firstOrNull {
            !it.validate()
        }.also { invalidSection ->
            return if (invalidSection != null) {
                // Identity comparison picks out the location view specifically. timezoneIdSet is
                // what enables Continue again.
                if (invalidSection === binding.appointmentLocationView) {
                    binding.continueButton.isEnabled = false
                }
                binding.scrollContent.smoothScrollTo(0, (invalidSection as ConstraintLayout).top)
                false
            } else {
                true
            }
        }
    }

    /**
     * Only these two sections can be enabled or disabled. The type section is always active.
     */
    enum class AppointmentDetailsSection {
        SECTION_LOCATION,
        SECTION_DOCTOR
    }

    /**
     * The alpha values applied by enableSection.
     */
    enum class SectionAlpha(val value: Float) {
        ALPHA_HALF(0.5F),
        ALPHA_FULL(1.0F)
    }

    companion object {
        /**
         * The continue button: the same as its listener in onViewCreated.
         */
        @JvmStatic
        fun onViewClicked(fragment: AppointmentPreferencesFragment, view: View) = with(fragment) {
            // The body runs in the fragment's scope, so it reaches the private view models,
            // binding and helpers just as the click listener does.
            if (validate()) {
                val countryId = viewModel.getSelectedCountryId(binding.appointmentLocationView.selectedCountry)
                val timeZoneId = viewModel.getSelectedTimeZoneId(countryId, binding.appointmentLocationView.selectedTimeZoneName)
                collectChosenData(countryId, timeZoneId)
                dismiss()
                sharedViewModel.getRecommendedSlotResources(timeZoneId)
            }
        }
    }
}
