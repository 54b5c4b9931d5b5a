/*
 * Runs the payment step of appointment booking. It shows the price, plan, patient, doctor and date
 * details, lets the user add or remove a voucher, add a card through a web view dialog, and pay.
 * BookingPaymentViewModel LiveData fills the binding, and user actions call back into that view
 * model. The activity-scoped BookAppointmentViewModel supplies the patient, time zone and
 * clinician data and stores the confirmation properties. Payment details are requested in
 * onCreateView, before the observers are registered in onViewCreated. A confirmed payment then
 * triggers completeBooking, and a completed booking navigates to the confirmation screen.
 */
package com.syrolio.features.booking.payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentPaymentBinding
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType
import com.syrolio.features.booking.appointmentdetails.ui.AppointmentsErrorInfoDialog
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.booking.data.BookAppointmentAnalyticsService
import com.syrolio.features.booking.payment.ui.model.InitiatePaymentUiModel
import com.syrolio.features.booking.payment.ui.model.VoucherUiBinding
import com.syrolio.features.payment.ui.PaymentWebViewCallback
import com.syrolio.features.payment.ui.PaymentWebViewDialog
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.managers.OverlayManager
import com.syrolio.managers.ToastManager
import com.syrolio.util.EventObserver
import com.syrolio.util.eventObserver
import com.syrolio.util.UIUtils
import com.syrolio.webservice.entities.Doctor
import javax.inject.Inject

class BookingPaymentFragment : BaseFragment() {

    @Inject
    lateinit var analyticsManager: BookAppointmentAnalyticsManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    /**
     * Scoped to this fragment, so it is rebuilt with the fragment, unlike the shared view model
     * below.
     */
    private val viewModel: BookingPaymentViewModel by lazy {
        viewModelProviderHelper.get(this, viewModelFactory, BookingPaymentViewModel::class.java)
    }
    /**
     * Scoped to the activity so every booking step reads and writes the same booking data; the
     * activity!! access throws if it is first touched while the fragment is detached.
     */
    private val sharedViewModel: BookAppointmentViewModel by lazy {
        viewModelProviderHelper.get(activity!!, viewModelFactory, BookAppointmentViewModel::class.java)
    }

    private val args: BookingPaymentFragmentArgs by navArgs()

    private val binding: FragmentPaymentBinding by viewBinding(FragmentPaymentBinding::bind)

    /**
     * Holds the open voucher dialog so voucher errors from the view model can be shown inside it;
     * it is cleared in onDestroyView.
     */
    private var voucherDialog: AddVoucherDialog? = null
    private var appointmentsErrorInfoDialog: AppointmentsErrorInfoDialog? = null

    /**
     * The toast only shows when the voucher was accepted.
     */
    private var showVoucherToast = false

    /**
     * Handle UI when doctor data has been loaded
     */
    private fun onDoctorLoaded(doctor: Doctor) {
        binding.doctorValue.text = doctor.profileName
    }

    private fun onBookingCompleted() {
        findNavigation().navigate(
            BookingPaymentFragmentDirections.actionPaymentToAppointmentConfirmationFragment()
        )
    }

    /**
     * When a voucher is applied, close the voucher dialog, flag the success toast and set voucher details.
     */
    private fun VoucherUiBinding.onVoucherApplied() {
        // The flag is set only while the dialog is on screen. A voucher result that reaches a new
        // view with no dialog therefore produces no toast. It must be set before dismiss, because
        // dismiss runs the listener in addVoucherClick that reads it.
        showVoucherToast = voucherDialog?.isShowing == true

        voucherDialog?.dismiss()

        // Swapping the links also records the voucher state, since onPayClick reads
        // removeVoucherText visibility as voucherApplied.
        binding.addVoucherText.visibility = View.GONE
        binding.removeVoucherText.visibility = View.VISIBLE

        // Set voucher details
        binding.priceValue.text = priceText
        binding.totalValue.text = totalPriceText
        // The pay label is followed by the total, e.g. the pay string then "$45.00" when
        // totalPriceText is "$45.00".
        binding.continueButton.text = "${resources.getString(R.string.book_appt_step_three_pay_btn)} $totalPriceText"
    }

    /**
     * With card text the button shows the card and Continue is enabled; with null it falls back to
     * the add-card label and Continue is disabled, so Pay needs a payment method first.
     */
    internal fun setupCardButton(cardText: String?) {
        binding.apply {
            if (cardText != null) {
                addCardButton.text = cardText
                addCardButton.isSelected = true
                continueButton.isEnabled = true
            } else {
                addCardButton.text = resources.getString(R.string.book_appt_step_three_add_card_btn)
                addCardButton.isSelected = false
                continueButton.isEnabled = false
            }
        }
    }

    /**
     * Fetch the appointment booking doctor from shared view model to
     * show the doctor details
     */
    private fun setupDoctorView() {
        // The observer is registered before the fetch, so the fetched doctor reaches
        // onDoctorLoaded.
        sharedViewModel.doctorLiveData.observe(viewLifecycleOwner, EventObserver<Doctor> { onDoctorLoaded(it) })
        sharedViewModel.fetchDcaDoctorData()

        // When no clinician type is selected, the label keeps its layout default.
        sharedViewModel.selectedClinicianType?.let { clinicianType ->
            binding.clinicianTypeValue.text = getString(clinicianType.fullName)
        }
    }

    /**
     * Set listeners and UI for data from the view model related to payments
     */
    private fun setupPaymentViews() {
        // Each emission rewrites price, total, pay label and card state, then reattaches the click
        // listeners; setting a listener replaces the previous one, so repeat emissions don't stack
        // handlers.
        viewModel.getPaymentData().observe(viewLifecycleOwner) { uiModel ->

            binding.apply {
                priceValue.text = uiModel.priceText
                totalValue.text = uiModel.totalPriceText
                continueButton.text = "${resources.getString(R.string.book_appt_step_three_pay_btn)} ${uiModel.totalPriceText}"

                // The plan label changes only when the model carries a string resource id.
                uiModel.planTextRes?.let {
                    planValue.text = resources.getString(it)
                }

                setupCardButton(uiModel.cardText)

                addVoucherText.isVisible = true
            }

            setupVoucherButtons()

            binding.patientValue.text = sharedViewModel.selectedPatient?.fullName
            // The appointment type is optional; without it the label is left as it is.
            sharedViewModel.bookAppointmentData.appointmentType?.let {
                binding.appointmentTypeValue.text = getString(it.stringRes)
            }

            binding.dateTimeValue.text = sharedViewModel.bookAppointmentData.displayDate

            binding.addCardButton.setOnClickListener { onAddCardClick() }
            binding.continueButton.setOnClickListener { onPayClick() }
        }
    }

    /**
     * Called from the payment-data observer, so the voucher links respond only after payment data
     * has arrived.
     */
    internal fun setupVoucherButtons() {
        binding.apply {
            addVoucherText.setOnClickListener {
                addVoucherClick()
            }

            removeVoucherText.setOnClickListener {
                removeVoucherClick()
            }
        }
    }

    /**
     * Records analytics and copies the shown total and voucher state into the shared confirmation
     * properties before charging the current method. voucherApplied is the text "true" or "false",
     * taken from removeVoucherText visibility.
     */
    private fun BookingPaymentFragment.onPayClick() {
        analyticsManager.completedPayment(
            BookAppointmentAnalyticsService.CompletedPaymentProperties(
                totalDollars = binding.totalValue.text.toString(),
                voucherApplied = "${binding.removeVoucherText.isVisible}",
                voucherAmount = "${viewModel.voucherReducedAmount}"
            )
        )

        sharedViewModel.appointmentConfirmationProperties = (
            sharedViewModel.appointmentConfirmationProperties.copy(
                totalPaidText = binding.totalValue.text.toString(),
                totalVoucherAmount = viewModel.voucherReducedAmount,
                voucherApplied = "${binding.removeVoucherText.isVisible}"
            )
        )

        viewModel.makePaymentWithCurrentPaymentMethod(args.appointmentId)
    }

    /**
     * The page to open comes back through getInitiatePayment, which calls showWebView.
     */
    private fun BookingPaymentFragment.onAddCardClick() {
        viewModel.initiatePayment(args.appointmentId)
    }

    private fun BookingPaymentFragment.addVoucherClick() {
        // The dialog passes the entered code back. If patient id or time zone is missing, the
        // callback returns without asking for a price.
        voucherDialog = AddVoucherDialog(requireContext()) { voucherCode ->
            val (patientId, requestedTimeZoneId) = validatePaymentApiFields() ?: return@AddVoucherDialog

            viewModel.calculatePriceWithVoucher(patientId, requestedTimeZoneId, voucherCode, "${sharedViewModel.selectedClinicianType?.domainValue}")
        }

        // The toast shows at most once per applied voucher, because the flag is reset before it is
        // shown; dismissing after an error or a cancel shows nothing.
        voucherDialog?.setOnDismissListener {
            if (showVoucherToast) {
                showVoucherToast = false

                ToastManager.showDcaToast(activity, UIUtils.getRootView(activity), resources.getString(R.string.book_appt_step_three_voucher_added_btn))
            }
        }

        voucherDialog?.show()
    }

    /**
     * Resets the voucher in the view model and restores the add link.
     */
    private fun BookingPaymentFragment.removeVoucherClick() {
        viewModel.resetVoucher()

        binding.removeVoucherText.visibility = View.GONE
        binding.addVoucherText.visibility = View.VISIBLE
    }

    /**
     * Hands this fragment's view model to BaseFragment as its base view model.
     */
    override fun setupViewModel() {
        this.baseViewModel = viewModel
    }

    /**
     * Both dialogs are dismissed and dropped here so they don't outlive the view whose events they
     * report.
     */
    override fun onDestroyView() {
        voucherDialog?.dismiss()
        voucherDialog = null
        appointmentsErrorInfoDialog?.dismiss()
        appointmentsErrorInfoDialog = null
        super.onDestroyView()
    }

    /**
     * Always request the payment method and details from the API when this screen is created.
     */
    private fun fetchPaymentDetails() {
        // If validation yields null, stateError is raised instead of a request; a missing
        // clinician type defaults to DOCTOR.
        validatePaymentApiFields()?.let { (patientId, requestedTimeZoneId) ->
            viewModel.getPaymentMethodAndDetails(patientId, requestedTimeZoneId, sharedViewModel.selectedClinicianType ?: ClinicianType.DOCTOR)
        } ?: viewModel.stateError()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The request starts before inflation; its result is read by the observers added in
        // onViewCreated.
        fetchPaymentDetails()

        return inflater.inflate(R.layout.fragment_payment, container, false)
    }

    /**
     * Returns patient id and requested time zone as a pair only when both are set; if either is
     * null the result is null, and callers skip the API call.
     */
    internal fun validatePaymentApiFields(): Pair<String, String>? {
        val patientId = sharedViewModel.bookAppointmentData.patientId
        val requestedTimeZoneId = sharedViewModel.bookAppointmentData.dateTimeData?.requestedTimeZoneId
        if (patientId == null || requestedTimeZoneId == null) {
            return null
        }
        return patientId to requestedTimeZoneId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDoctorView()
        setupPaymentViews()

        // The events form a chain: a confirmed payment calls completeBooking, and a completed
        // booking fires getBookingCompleted, which navigates to confirmation.
        viewModel.getPaymentConfirmed().observe(viewLifecycleOwner, eventObserver { viewModel.completeBooking(args.appointmentId) })
        viewModel.getBookingCompleted().observe(viewLifecycleOwner, EventObserver<Unit> { onBookingCompleted() })
        viewModel.getPaymentDeclined().observe(viewLifecycleOwner, eventObserver { showPaymentDeclinedDialog() })
        viewModel.getShowErrorDialogLiveData().observe(viewLifecycleOwner, eventObserver { showErrorDialog() })
        viewModel.getVoucherData().observe(viewLifecycleOwner) { it.onVoucherApplied() }
        viewModel.getInitiatePayment().observe(viewLifecycleOwner) { uiModel -> showWebView(uiModel) }
        // The error text is shown only if a voucher dialog is currently open; otherwise it is
        // dropped.
        viewModel.getVoucherErrorData().observe(viewLifecycleOwner) { errorText -> voucherDialog?.setError(resources.getString(errorText)) }
        // A failed booking returns to the previous screen.
        viewModel.getBookingFailedLiveData().observe(viewLifecycleOwner) { findNavigation().popBackStack() }

        // Marks the confirmation properties as having payment info once this screen's view is set
        // up.
        sharedViewModel.appointmentConfirmationProperties = (
            sharedViewModel.appointmentConfirmationProperties.copy(hasPaymentInfo = "true")
        )
    }

    /**
     * Opens the payment page in a full-screen dialog; success pays with the order id from the same
     * model, and an error shows the payment-failed dialog.
     */
    private fun showWebView(data: InitiatePaymentUiModel) {
        val dialog = PaymentWebViewDialog.newInstance(data.page)
        dialog.setCallback(object : PaymentWebViewCallback {
            override fun onSuccess() {
                handlePaymentSuccess(dialog, data.orderId)
            }

            override fun onError(message: String) {
                handlePaymentError()
            }

        })
        dialog.show(parentFragmentManager, "FullScreenWebViewDialog")
    }

    private fun handlePaymentSuccess(dialog: PaymentWebViewDialog, orderId: String) {
        // The payment request is made before the dialog is dismissed.
        viewModel.makePaymentWithOrderId(args.appointmentId, orderId)
        dialog.dismiss()
    }

    private fun handlePaymentError() {
        // If the fragment is no longer attached, context is null and no failure dialog is shown.
        context?.let { ctx ->
            AppointmentsErrorInfoDialog(
                ctx,
                title = getString(R.string.payment_failed_dialog_title),
                message = getString(R.string.payment_failed_dialog_message)
            ).show()
        }
    }

    /**
     * Kept in a field so onDestroyView can dismiss it; closing the dialog calls onExitErrorDialog
     * on the view model.
     */
    private fun showErrorDialog() {
        appointmentsErrorInfoDialog = AppointmentsErrorInfoDialog(
            context = requireContext(),
            title = requireContext().getString(R.string.payment_error_dialog_title),
            message = requireContext().getString(R.string.payment_error_dialog_message),
            exitCallback = { viewModel.onExitErrorDialog() }
        )

        appointmentsErrorInfoDialog?.show()
    }

    /**
     * Shows a booking-error title with the payment-declined message.
     */
    private fun showPaymentDeclinedDialog() {
        OverlayManager.showWhiteDialogAlert(
            context,
            this.getString(R.string.book_appt_booking_error),
            this.getString(R.string.book_appt_payment_declined)
        )
    }
}
