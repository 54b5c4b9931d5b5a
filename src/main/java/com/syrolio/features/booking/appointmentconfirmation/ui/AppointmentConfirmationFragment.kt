/*
 * Shows the summary screen after an appointment is booked, filling its rows from booking data held
 * in an activity-scoped BookAppointmentViewModel and from LiveData published by it and by
 * AppointmentConfirmationViewModel. onViewCreated sets the fixed fields, wires the buttons and
 * registers observers, while setupDoctor registers its observer before asking for the doctor data.
 * Uploads, location changes and rescheduling open other screens through NavigationManager. Their
 * results come back through onActivityResult or view-model LiveData and update the same rows. Back
 * presses and the navigation buttons finish the host activity, and the buttons also hand a
 * bottom-navigation destination back as the activity result.
 */
package com.syrolio.features.booking.appointmentconfirmation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.syrolio.R
import com.syrolio.amplitude.BookingTrackingServiceEventBuilder
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentAppointmentConfirmationBinding
import com.syrolio.dialogs.DcaDoctorDetailsDialog
import com.syrolio.extension.appendSuffixToText
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.ConfigurableToolbarListener
import com.syrolio.features.booking.appointmentdetails.ui.views.RescheduleAppointmentErrorDialog
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.fragments.menu.BottomNavigationTab
import com.syrolio.helpers.GlideWrapper
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.managers.NavigationManager
import com.syrolio.managers.OverlayManager
import com.syrolio.managers.ToastManager
import com.syrolio.util.DcaUtils
import com.syrolio.util.EventObserver
import com.syrolio.util.TypefaceAndSizeSpan
import com.syrolio.util.UIUtils
import com.syrolio.views.UploadItemView
import com.syrolio.webservice.entities.DcaUpload
import javax.inject.Inject

class AppointmentConfirmationFragment : BaseFragment(
    R.layout.fragment_appointment_confirmation
) {

    /**
     * Holds the dialog built in setupRescheduleAppointmentErrorDialog; each refused reschedule
     * replaces it with a new instance.
     */
    private var rescheduleAppointmentErrorDialog: RescheduleAppointmentErrorDialog? = null

    @Inject
    lateinit var analyticsService: BookAppointmentAnalyticsManager

    @Inject
    lateinit var amplitudeManager: AmplitudeManager

    @Inject
    lateinit var eventBuilder: BookingTrackingServiceEventBuilder
    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    @Inject
    lateinit var glideWrapper: GlideWrapper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, not this fragment, so it shares booking state with the other
     * booking screens of that activity; lazy defers the lookup until injection has filled the
     * helper and factory, and the cast requires an attached activity.
     */
    private val sharedViewModel by lazy {
        viewModelProviderHelper.get(activity as ViewModelStoreOwner, viewModelFactory, BookAppointmentViewModel::class.java)
    }

    private val viewModel by lazy {
        // Also activity-scoped, and handed to the base class as baseViewModel in setupViewModel.
        viewModelProviderHelper.get(activity as ViewModelStoreOwner, viewModelFactory, AppointmentConfirmationViewModel::class.java)
    }

    private val binding: FragmentAppointmentConfirmationBinding by viewBinding(
        FragmentAppointmentConfirmationBinding::bind
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back finishes the whole activity instead of stepping back through the booking screens;
        // with this fragment as owner the callback is dropped when the fragment is destroyed, and
        // isAdded keeps requireActivity from throwing after detach.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (isAdded) {
                requireActivity().finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_appointment_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ConfigurableToolbarListener)?.hideToolbar()
        (activity as? ConfigurableToolbarListener)?.setStatusBarColour(R.color.colorDarkGreen)

        // Read once here, so later changes to the booking data reach the rows only through the
        // observers and the location result below.
        val bookData = sharedViewModel.bookAppointmentData
        with(binding) {

            subtitle.text =
                resources.getString(R.string.booking_confirmation_subtitle, bookData.userEmail)

            patientName.setValueText(bookData.patientData?.name.orEmpty())
            setupDoctor()

            appointmentType.setValueText(resources.getString(bookData.appointmentTypeData.type.stringRes))

            // The symptoms row is made visible only for non-blank text; otherwise its visibility
            // stays as the layout defines it.
            bookData.symptoms?.takeIf { it.isNotBlank() }?.let {
                symptomsValueTextView.isVisible = true
                symptomsValueTextView.setValueText(bookData.symptoms.toString())
            }

            // Address and postcode are joined with a comma; setUpdatedLocationInfo rewrites this
            // row in the same format.
            locationAtTimeOfAppointment.setValueText("${bookData.userAddress}, ${bookData.userPostCode}")

            // Fires on each view creation, so a recreated view reports the screen again.
            analyticsService.displayedAppointmentConfirmation(sharedViewModel.appointmentConfirmationProperties)

        }
        setupDate()
        setLocationSubtext()
        setupUploads()

        binding.homeButton.setOnClickListener { closeBookingJourneyWithDestination(BottomNavigationTab.HOME) }
        binding.appointmentsButton.setOnClickListener { closeBookingJourneyWithDestination(BottomNavigationTab.HOME) }
        binding.viewAllAppointments.setOnClickListener { closeBookingJourneyWithDestination(BottomNavigationTab.APPOINTMENTS, true) }

        // Assumes a non-null name whenever the LiveData emits.
        sharedViewModel.selectedHealthConcernName.observe(viewLifecycleOwner) {
            binding.healthConcern.setValueText(it!!)
        }

        sharedViewModel.selectedHealthCategory.observe(viewLifecycleOwner) {
            binding.healthCategory.setValueText(it!!)
        }

        // EventObserver delivers each upload result once, so the list is redrawn and the success
        // toast shown once per result.
        viewModel.uploadsData.observe(viewLifecycleOwner, EventObserver { uploads ->
            setUploadsData(uploads!!)
            ToastManager.showDcaToast(
                activity,
                UIUtils.getTopViewGroup(activity),
                resources.getString(R.string.upload_success_message)
            )
        })

        // A non-null appointment opens the reschedule overlay; null means rescheduling is refused,
        // which logs an analytics event and shows the error dialog.
        viewModel.allowReschedule.observe(viewLifecycleOwner) { appointment ->
            appointment?.let { OverlayManager.showRescheduleBookApptOverlay(activity, this, null, it) }
                ?: setupRescheduleAppointmentErrorDialog()
        }
    }

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    /**
     * Stores the destination label under "fragment" and, only when forceReload is non-null, a
     * "fragment_reload" flag, then sets result code 999 and finishes; viewAllAppointments passes
     * APPOINTMENTS with true so both extras are set, while the home button sets only the label.
     */
    private fun closeBookingJourneyWithDestination(
        navDestination: BottomNavigationTab,
        forceReload: Boolean? = null
    ) {
        val intent = Intent()
        intent.putExtra("fragment", navDestination.label)
        forceReload?.let {
            intent.putExtra("fragment_reload", forceReload)
        }
        requireActivity().setResult(999, intent)
        requireActivity().finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled screen, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Refetches the appointment details; with no appointment id an empty string is
                // passed.
                120 -> {
                    viewModel.fetchAppointmentDetails(sharedViewModel.appointmentId ?: "")
                }
                // Shows the success toast, then applies the returned address and postcode when an
                // intent came back.
                127 -> {
                    ToastManager.showDcaToast(
                        activity,
                        UIUtils.getTopViewGroup(activity),
                        resources.getString(R.string.appt_det_booked_location_update_success)
                    )
                    data?.let { setUpdatedLocationInfo(data) }
                }
            }
        }
    }

    /**
     * Builds the plain subtext followed by a space and a link styled with the highlighted font and
     * colour that opens the change-location screen when tapped.
     */
    private fun setLocationSubtext() {
        val textInfo = resources.getString(R.string.booking_confirmation_location_subtext)
        val linkText = resources.getString(R.string.booking_confirmation_location_subtext_change_location)
        val spannableStringBuilder = with(SpannableStringBuilder(textInfo)) {
            val typeface = ResourcesCompat.getFont(context, R.font.font_text_highlighted)
            val textColour = ContextCompat.getColor(context, R.color.electricBlue)
            val textSpan = TypefaceAndSizeSpan(typeface, textColour = textColour) {
                // Booking address, postcode and appointment id are read when the link is tapped,
                // not when the text is built.
                NavigationManager.openChangeApptLocationActivity(context, this@AppointmentConfirmationFragment, true, sharedViewModel.bookAppointmentData.userAddress, sharedViewModel.bookAppointmentData.user?.postcode, sharedViewModel.appointmentId)
            }

            // The span covers only the appended part, including its leading space.
            append(" $linkText", textSpan, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.locationAtTimeOfAppointment.setValueSubText(spannableStringBuilder)
    }

    private fun setupDate() {
        val timeSuffix = requireContext().getString(R.string.uk_time)
        // Shows the booking's display date with the time-zone suffix from resources appended.
        binding.dateTime.setValueText(sharedViewModel.bookAppointmentData.displayDate.appendSuffixToText(timeSuffix))
        // Without an appointment id a tap does nothing; the view model's answer arrives through
        // allowReschedule.
        binding.dateTime.setOnClickListener {
            sharedViewModel.appointmentId?.let { viewModel.rescheduleAppointment(it) }
        }
    }

    private fun setupUploads() {
        binding.uploadFileButton.setupBtnText(resources.getString(R.string.upload_button_text))
        binding.uploadFileButton.setOnClickListener {
            // The upload screen receives these keys; patientId is left out when the booking has no
            // patient data.
            val bundle = Bundle().apply {
                putBoolean("hideAssignTo", true)
                putString("apptId", sharedViewModel.appointmentId)
                sharedViewModel.bookAppointmentData.patientData?.let {
                    putString("patientId", it.id)
                }
            }

            NavigationManager.openUploadActivity(activity, this, bundle)
        }
    }

    private fun setupDoctor() {
        sharedViewModel.doctorLiveData.observe(viewLifecycleOwner, EventObserver { doctor ->
            binding.doctorName.setValueText(doctor.profileName)
            binding.doctorName.setOnClickListener {
                DcaDoctorDetailsDialog(context, doctor, glideWrapper).show()
            }
        })
        // The clinician type row is left unchanged when no type is selected.
        sharedViewModel.selectedClinicianType?.let {
            binding.clinicianType.setValueText(getString(it.fullName))
        }

        sharedViewModel.fetchDcaDoctorData()
    }

    private fun setUpdatedLocationInfo(data: Intent) {
        val addressData = data.getStringExtra("address")
        val postcodeData = data.getStringExtra("postcode")
        // Both extras are required; if either is missing the row keeps its old text.
        if (addressData != null && postcodeData != null) {
            // Newlines in the returned address become commas so it matches the single-line format
            // set in onViewCreated.
            val address = DcaUtils.replaceStringChNewLineWithCommaCh(addressData)
            binding.locationAtTimeOfAppointment.setValueText("$address, $postcodeData")
        }
    }

    private fun setupRescheduleAppointmentErrorDialog() {
        // Sent every time the dialog is about to be shown.
        val event = eventBuilder.eventName("patient - booking - unable to reschedule - 2h or less")
            .build()
        amplitudeManager.sendEventToAmplitude(event)
        // The dialog's action opens the clinic's contact page in an external app through
        // ACTION_VIEW.
        rescheduleAppointmentErrorDialog = RescheduleAppointmentErrorDialog(context) {
            val url = "https://clinic.example/contact-us/"
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(browserIntent)
        }
        rescheduleAppointmentErrorDialog?.show()
    }

    /**
     * An empty list shows the placeholder, hides the container and returns before its old views
     * are cleared. Otherwise the container is rebuilt with one UploadItemView per upload, each
     * with an id equal to its list index, so three uploads get ids 0, 1 and 2.
     */
    private fun setUploadsData(uploads: List<DcaUpload>) {
        with(binding) {
            noUploadTextView.isVisible = uploads.isEmpty()
            uploadsContentLayout.isVisible = uploads.isNotEmpty()
        }
        if (uploads.isEmpty()) return
        binding.uploadsContentLayout.removeAllViews()
        for ((i, item) in uploads.withIndex()) {
            val uploadView = UploadItemView(activity, sharedViewModel.bookAppointmentData.userId)
                .apply { id = i }
            binding.uploadsContentLayout.addView(uploadView)
            uploadView.setupViews(item)
        }
    }
}
