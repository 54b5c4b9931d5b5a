/*
 * Shows the appointment details step of booking, where the user picks a slot type and time and
 * then presses continue to hand the choice to the `onAppointmentBooking` callback. It keeps its
 * own `AppointmentDetailsViewModel` for slot and preselection state and reads the booking data
 * from a `BookAppointmentViewModel`; both are scoped to the host activity, so other booking
 * screens share them. `onViewCreated` first seeds the preselection from the shared booking data,
 * then lets the fragment arguments override it, and wires observers that drive the continue
 * button, the busy-slot warning, the loader and the routing after a booking. When a booking result
 * arrives, it builds one set of analytics properties, sends them and copies them into the
 * confirmation properties. It then navigates to payment or confirmation, or shows a dialog that
 * ends the booking.
 */
package com.syrolio.features.booking.appointmentdetails.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.syrolio.R
import com.syrolio.activities.multipleGuardianship.ui.PaymentRequiredDialog
import com.syrolio.amplitude.BookingTrackingServiceEventBuilder
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentAppointmentDetailsBinding
import com.syrolio.extension.empty
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.appointmentdetails.data.model.AppointmentTypeSchema
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentTimeType
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentType
import com.syrolio.features.booking.appointmentdetails.domain.enums.amplitudePropertyValue
import com.syrolio.features.booking.appointmentdetails.ui.fragments.viewpager.AppointmentDateTimeFragment
import com.syrolio.features.booking.appointmentdetails.ui.fragments.viewpager.AppointmentRecommendedSlotsFragment
import com.syrolio.features.booking.appointmentdetails.ui.model.PreselectionUiBinding
import com.syrolio.features.booking.appointmentdetails.ui.model.SelectedClinicianData
import com.syrolio.features.booking.appointmentdetails.ui.viewmodels.AppointmentDetailsViewModel
import com.syrolio.features.booking.appointmentdetails.ui.views.AppointmentSlotSwitchView
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.booking.data.BookAppointmentAnalyticsService
import com.syrolio.features.booking.data.BookAppointmentData
import com.syrolio.features.booking.patientselection.data.BookingResponseSchema
import com.syrolio.features.booking.triagequestionnaire.fragments.TriageQuestionnairePagerFragmentDirections
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.managers.CountriesManagerContract
import com.syrolio.managers.DoctorsManagerContract
import com.syrolio.managers.TimezonesManager
import com.syrolio.managers.UserManagerContract
import com.syrolio.util.EventObserver
import com.syrolio.util.EventObserverKt
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.DcaPaymentModelType
import com.syrolio.webservice.entities.Doctor
import javax.inject.Inject

/**
 * The callback is nullable, so continue does nothing beyond validation when no callback is
 * supplied; it receives the selected tab, which may be null, and the current appointment type
 * data.
 */
class AppointmentDetailsFragment(
	private val onAppointmentBooking: ((AppointmentTimeType?, BookAppointmentData.AppointmentTypeData) -> Unit)?
) : BaseFragment(), AppointmentSlotSwitchView.SlotChooser {

	/**
	 * Static entry points that forward to private members, plus constants used to build analytics
	 * values.
	 */
	companion object {
		/**
		 * `EMPTY_SPACE` and `UNDERSCORE` turn a tab label into an analytics value; for example,
		 * "Other times" becomes "Other_times".
		 */
		private const val UNDERSCORE = "_"
		private const val EMPTY_SPACE = " "
		/**
		 * Sent as the clinician type when no clinician type has been chosen.
		 */
		private const val UNSELECTED = "unselected"

		/** Continue button click: the same as the listener set in onViewCreated. */
		@JvmStatic
		fun onViewClicked(fragment: AppointmentDetailsFragment, view: View) {
			if (fragment.validate()) {
				fragment.onAppointmentBooking?.invoke(fragment.binding.appointmentSlotSwitchView.selectedTab, fragment.sharedViewModel.bookAppointmentData.appointmentTypeData)
			}
		}

		/**
		 * Passes a result from the choose-doctor screen into the same handler that the launcher
		 * registered in `onAttach` uses.
		 */
		@JvmStatic
		fun forwardChooseDoctorResult(fragment: AppointmentDetailsFragment, result: ActivityResult) = fragment.onChooseDoctorActivityResult(result)

		/** Doctor observer: stores the doctor's profile name in the confirmation properties. */
		@JvmStatic
		fun applyDoctorProfileName(fragment: AppointmentDetailsFragment, doctor: Doctor) {
			fragment.sharedViewModel.appointmentConfirmationProperties =
				fragment.sharedViewModel.appointmentConfirmationProperties.copy(doctorProfileName = doctor.profileName)
		}
	}

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var viewModelProviderHelper: ViewModelProviderHelper

	@Inject
	lateinit var timezonesManager: TimezonesManager

	@Inject
	lateinit var userManager: UserManagerContract

	@Inject
	lateinit var doctorsManager: DoctorsManagerContract

	@Inject
	lateinit var countriesManager: CountriesManagerContract

	@Inject
	lateinit var amplitudeManager: AmplitudeManager

	@Inject
	lateinit var analyticsService: BookAppointmentAnalyticsManager

	@Inject
	lateinit var trackingServiceEventBuilder: BookingTrackingServiceEventBuilder

	private val binding by viewBinding(FragmentAppointmentDetailsBinding::bind)
	/**
	 * Both view models are resolved lazily against the host activity, so they must first be read
	 * after the fragment is attached; the cast needs an activity that is a `ViewModelStoreOwner`.
	 */
	private val viewModel: AppointmentDetailsViewModel by lazy { viewModelProviderHelper.get(activity as ViewModelStoreOwner, viewModelFactory, AppointmentDetailsViewModel::class.java) }
	private val sharedViewModel: BookAppointmentViewModel by lazy {
		viewModelProviderHelper.get(activity as ViewModelStoreOwner, viewModelFactory, BookAppointmentViewModel::class.java)
	}
	private lateinit var chooseDoctorActivityForResult: ActivityResultLauncher<Intent>

	/**
	 * When set, this replaces the activity's registry for the choose-doctor launcher; the
	 * `registry` getter falls back to the activity when it is null.
	 */
	@VisibleForTesting
	internal var activityResultRegistry: ActivityResultRegistry? = null

	override fun setupViewModel() {
		baseViewModel = viewModel
	}

	/**
	 * The launcher is registered here, before the fragment is created, because Activity Result
	 * APIs reject registration after that point.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)

		chooseDoctorActivityForResult =
			registerForActivityResult(
				ActivityResultContracts.StartActivityForResult(),
				registry
			) { result -> onChooseDoctorActivityResult(result) }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_appointment_details, container, false)
	}

	/**
	 * Clears the clinician selection and the triage fields when the fragment leaves its activity,
	 * so the next visit does not start with the previous choice.
	 */
	override fun onDetach() {
		super.onDetach()
		viewModel.selectedClinician = SelectedClinicianData()
		sharedViewModel.resetTriageFields()
	}

	/**
	 * Only an OK result with an intent that carries extras reaches the view model; cancelled
	 * results or results without data are ignored.
	 */
	private fun onChooseDoctorActivityResult(data: ActivityResult) {
		// Clinician picked on the choose-doctor screen
		if (data.resultCode == Activity.RESULT_OK && data.data != null) {
			val bundle = data.data?.extras
			bundle?.let {
				// `getInt` returns 0 when "doctorIndex" is missing, so the first clinician is used
				// by default.
				val callIndex = it.getInt("doctorIndex")
				val allClinicians = it.getSerializable("doctors") as List<com.syrolio.webservice.entities.DcaAvailableDoctor>?
				viewModel.onChooseDoctorActivityResult(callIndex, allClinicians, sharedViewModel.selectedClinician)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The shared appointment type is mapped to the schema enum by name, with "VIDEO" when it
		// is null; a name that has no schema constant makes `valueOf` throw.
		val appointmentTypeSchema = AppointmentTypeSchema.valueOf(sharedViewModel.bookAppointmentData.appointmentType?.name ?: "VIDEO")

		val selectedClinician = PreselectionUiBinding.Doctor(sharedViewModel.clinicianType,
			sharedViewModel.selectedClinician.gender, sharedViewModel.selectedClinician.name)

		// Replaces any earlier type data with a fresh object built only from the type, mapped back
		// by the same name.
		sharedViewModel.bookAppointmentData.appointmentTypeData = BookAppointmentData.AppointmentTypeData(
			AppointmentType.valueOf(appointmentTypeSchema.name)
		)

		// The requested time zone is passed only when the shared date-time data holds one;
		// otherwise the overload that omits it is used.
		sharedViewModel.bookAppointmentData.dateTimeData?.requestedTimeZoneId?.let {
			viewModel.preselectAppointmentType(appointmentTypeSchema, it, sharedViewModel.bookAppointmentData.countryId, selectedClinician)
		} ?: run {
			viewModel.preselectAppointmentType(appointmentTypeSchema, countryId = sharedViewModel.bookAppointmentData.countryId, doctorData = selectedClinician)
		}

		viewModel.resetDateTime()

		val patientId = sharedViewModel.bookAppointmentData.patientId

		patientId?.let {
			viewModel.storePaymentRequired(it)
		}

		// Only patients flagged under 18 see the guardian confirmation; for them, continue needs
		// both a checked toggle and a selected slot.
		if (sharedViewModel.bookAppointmentData.isUnder18 == true) {
			binding.guardianConfirmationView.visibility = View.VISIBLE
			binding.guardianConfirmationView.toggleButton.setOnCheckedChangeListener { _, isChecked ->
				val isAnySlotSelected = viewModel.anySlotSelected.value
				// Before `anySlotSelected` has a value, toggling leaves the button as it is.
				if (isAnySlotSelected != null) {
					binding.continueButton.isEnabled = isChecked && isAnySlotSelected
				}
			}
		}


		viewModel.preselectionAppointmentTimeType.observe(viewLifecycleOwner) {
			binding.appointmentSlotSwitchView.switchTab(it)
		}

		// Any emission disables continue, whatever value it carries.
		viewModel.selectedCountryUsa.observe(viewLifecycleOwner) {
			disableAllSectionsBelowLocationSection()
		}

		// For under-18 patients, the guardian view is visible, so a slot selection alone does not
		// enable continue.
		viewModel.anySlotSelected.observe(viewLifecycleOwner) {
			if (binding.guardianConfirmationView.visibility == View.VISIBLE) {
				binding.continueButton.isEnabled =
					it && binding.guardianConfirmationView.validate()
			} else {
				binding.continueButton.isEnabled = it
			}
		}

		// Each field below falls back to an empty string, or to `UNSELECTED` for the clinician
		// type, so the analytics and confirmation properties never hold null.
		sharedViewModel.appointmentBookedLiveData.observe(viewLifecycleOwner, EventObserverKt { booking: BookingResponseSchema ->
			val duration = sharedViewModel.bookAppointmentData.duration.toString()
			val appointmentType = sharedViewModel.bookAppointmentData.appointmentType?.name ?: String.empty()
			val countryName = countriesManager.getCountryNameByIdFromCache(sharedViewModel.bookAppointmentData.countryId)
			val timezoneName = sharedViewModel.bookAppointmentData.dateTimeData?.requestedTimeZoneId
				?.let { timezonesManager.getTimezoneNameById(it) }
				?: String.empty()
			val clinicianType = sharedViewModel.clinicianType?.amplitudePropertyValue ?: UNSELECTED
			val selectedClinicianType = sharedViewModel.selectedClinicianType?.amplitudePropertyValue ?: String.empty()
			val clinicianGenderValue = viewModel.selectedClinician.gender.name
			// The clinician name goes to analytics only; the confirmation properties get it from
			// the `doctorLiveData` observer further down.
			val clinicianNameValue = sharedViewModel.doctorLiveData.value?.peekContent()?.profileName ?: String.empty()
			val appointmentTimeType =
				binding.appointmentSlotSwitchView.selectedTab?.let {
					getString(it.tabName).replace(EMPTY_SPACE, UNDERSCORE)
				} ?: String.empty()

			analyticsService.bookedAppointmentSuccessfully(
				BookAppointmentAnalyticsService.SuccessfullyBookedAppointmentProperties(
					appointmentType = appointmentType,
					countryLocation = countryName,
					timezoneName = timezoneName,
					clinicianType = clinicianType,
					clinicianSubtype = selectedClinicianType,
					clinicianGenderValue = clinicianGenderValue,
					clinicianNameValue = clinicianNameValue,
					appointmentTimeType = appointmentTimeType
				)
			)

			// The same values go into the confirmation properties through `copy`, so fields that
			// other observers set, such as `doctorProfileName` and `appointmentOverlapDetected`,
			// are kept.
			sharedViewModel.appointmentConfirmationProperties =
				sharedViewModel.appointmentConfirmationProperties.copy(
					appointmentType = appointmentType,
					countryLocation = countryName,
					timezoneName = timezoneName,
					clinicianType = clinicianType,
					clinicianSubtype = selectedClinicianType,
					clinicianGenderValue = clinicianGenderValue,
					appointmentTimeType = appointmentTimeType,
					duration = duration
				)

			// The dialog branch is checked first, so a payment-required booking for that case
			// never reaches the payment screen; a booking that needs no payment goes straight to
			// confirmation.
			if (booking.paymentInfo.paymentRequired && isWardIsNotPrimaryUserAndPayG()) {
				showPaymentRequiredDialog()
			} else if (booking.paymentInfo.paymentRequired) {
				findNavigation().navigate(
					TriageQuestionnairePagerFragmentDirections
						.actionTriageQuestionnairePagerFragmentToPaymentFragment(booking.appointmentId)
				)
			} else {
				findNavigation().navigate(
					TriageQuestionnairePagerFragmentDirections
						.actionTriageQuestionnairePagerFragmentToAppointmentConfirmationFragment()
				)
			}
		})

		// Shows the warning text received from the event and scrolls the scroll view so that the
		// warning's top edge is in view.
		sharedViewModel.refreshSlotsLiveData.observe(viewLifecycleOwner) { event ->
			binding.busySlotWarning.slotWarningTextView.setText(event)
			binding.busySlotWarning.root.visibility = View.VISIBLE

			// Ensure warning is visible
			binding.busySlotWarning.root.apply {
				// A view that is not yet laid out, or that has a layout pending, has a stale
				// `top`, so scrolling to it now would land on the wrong position.
				if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
					// If already laid out, just scroll
					binding.appointmentDetailsScrollView.scrollTo(0, binding.busySlotWarning.root.top)
				} else {
					// If not yet laid out, wait
					addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
						override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
						                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
							// The listener removes itself on the first layout pass, so it scrolls
							// only once per warning.
							v.removeOnLayoutChangeListener(this)
							binding.appointmentDetailsScrollView.scrollTo(0, binding.busySlotWarning.root.top)
						}
					})
				}
			}

			// The overlap flag is stored as the string "true" and is never reset in this code.
			sharedViewModel.appointmentConfirmationProperties =
				sharedViewModel.appointmentConfirmationProperties.copy(
					appointmentOverlapDetected = "true"
				)
		}

		sharedViewModel.hideSlotWarningEvent.observe(viewLifecycleOwner) {
			binding.busySlotWarning.root.visibility = View.GONE
		}

		sharedViewModel.doctorLiveData.observe(viewLifecycleOwner, EventObserver { doctor: Doctor ->
			sharedViewModel.appointmentConfirmationProperties =
				sharedViewModel.appointmentConfirmationProperties.copy(
					doctorProfileName = doctor.profileName
				)
		})

		// The button only calls `validate` and the callback; navigation after booking is driven by
		// `appointmentBookedLiveData`.
		binding.continueButton.setOnClickListener {
			if (validate()) {
				sharedViewModel.bookAppointmentData.appointmentTypeData?.let { appointmentTypeData ->
					onAppointmentBooking?.invoke(binding.appointmentSlotSwitchView.selectedTab, appointmentTypeData)
				}
			}
		}

		// The tabs are given in the order recommended slots, then date and time, which the switch
		// view's tab handling depends on.
		binding.appointmentSlotSwitchView.init(this, listOf(
			AppointmentRecommendedSlotsFragment(),
			AppointmentDateTimeFragment()
		))

		handleScreenStates()

		arguments?.getString("buttonText")?.let { text ->
			binding.continueButton.setText(text)
		}

		// These argument-driven preselections run after the one from the shared booking data, so
		// they come last.
		arguments?.let {
			// With no "preselectedTabIndex" key this is 0, so the first `AppointmentTypeSchema`
			// entry is preselected whenever arguments exist; an index past the last entry throws.
			val preselectedTabIndex = it.getInt("preselectedTabIndex")
			viewModel.postPhoneData()
			viewModel.preselectAppointmentType(AppointmentTypeSchema.entries[preselectedTabIndex])
		}

		val appointmentObject = arguments?.getSerializable("appt") as? DcaAppointment

		if (appointmentObject != null) {
			// The appointment's initial type is mapped by ordinal, so the order of its enum must
			// match `AppointmentTypeSchema`; both the country and time zone IDs must be non-null.
			val appointmentType = AppointmentTypeSchema.entries[appointmentObject.initialType.ordinal]
			val countryId = appointmentObject.countryId
			val timezoneId = appointmentObject.timezoneId
			viewModel.preselectAppointmentType(appointmentType, timezoneId!!, countryId!!)
		}
	}

	/**
	 * Finds the first view that fails validation; on failure it disables continue and smoothly
	 * scrolls to that view before returning false.
	 */
	private fun validate(): Boolean {
		val slotSwitchView =
			arrayListOf(binding.appointmentSlotSwitchView).firstOrNull { !it.validate() }

		if (slotSwitchView != null) {
			binding.continueButton.isEnabled = false
			binding.appointmentDetailsScrollView.smoothScrollTo(0, slotSwitchView.top)
			return false
		}
		return true
	}

	/**
	 * Maps the shared screen state to the loader; an error also shows the general server error,
	 * and any other state is ignored.
	 */
	private fun handleScreenStates() {
		sharedViewModel.stateLiveData.observe(viewLifecycleOwner, EventObserverKt { state: BookAppointmentViewModel.State ->
			when (state) {
				BookAppointmentViewModel.State.LOADING -> showLoader()
				BookAppointmentViewModel.State.OK -> dismissLoader()
				BookAppointmentViewModel.State.ERROR -> {
					dismissLoader()
					showGeneralServerError()
				}
				else -> {
				}
			}
		})
	}

	override fun onOtherTimesClicked() {
		viewModel.otherTimesTabSelected()
	}

	/**
	 * Forcing a measure and layout at the current size updates child positions, so the scroll
	 * below targets the real top of the slot switch view.
	 */
	override fun onSlotsLoaded() {
		// Ensures the full height of the layout is laid out
		binding.appointmentDetailsScrollView.apply {
			measure(
				View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
			)
			layout(left, top, right, bottom)
		}

		// While the busy-slot warning is visible, this scroll is skipped so it does not move the
		// view away from the warning.
		if (binding.busySlotWarning.root.visibility != View.VISIBLE) {
			binding.appointmentDetailsScrollView.smoothScrollTo(0, binding.appointmentSlotSwitchView.top)
		}
	}

	/**
	 * Only the continue button is disabled here.
	 */
	private fun disableAllSectionsBelowLocationSection() {
		binding.continueButton.isEnabled = false
	}

	override fun onResume() {
		super.onResume()
		sharedViewModel.updateCurrentFragmentName("AppointmentDetailsFragment")
	}

	/**
	 * True only for an under-18 patient whose account is not primary and whose plan payment type
	 * is anything but `PAYG`; a null user or plan counts as not `PAYG`, and a null primary flag
	 * counts as not primary.
	 */
	private fun isWardIsNotPrimaryUserAndPayG(): Boolean {
		return sharedViewModel.bookAppointmentData.isUnder18 == true
				&& (userManager.user?.plan?.paymentType != DcaPaymentModelType.PAYG)
				&& (userManager.user?.isPrimary != true)
	}

	/**
	 * The dialog's OK button is the only path here, and it leaves the booking flow.
	 */
	private fun showPaymentRequiredDialog() {
		PaymentRequiredDialog(context = context).apply {
			setupOkButton {
				exitBooking()
			}
		}.show()
	}

	/**
	 * Logs the guardian payment pop-up event before finishing the activity, which closes the whole
	 * booking flow.
	 */
	private fun exitBooking() {
		amplitudeManager.sendEventToAmplitude(
			trackingServiceEventBuilder
				.eventName("patient - booking - primary guardian payment pop-up").build()
		)

		requireActivity().finish()
	}

	/**
	 * Resolved each time it is read, so the test registry is used if it is set before `onAttach`.
	 */
	private val registry: ActivityResultRegistry
		get() = activityResultRegistry ?: requireActivity().activityResultRegistry
}
