/*
 * Runs the booking payment screen: it loads the patient's payment method and price, can apply a
 * voucher, starts or makes the payment, and completes the booking, publishing each outcome through
 * LiveData. getPaymentMethodAndDetails stores paymentMethodId and paymentUiBinding.
 * calculatePriceWithVoucher stores voucherCode, which later initiatePayment and makePayment send
 * along. resetVoucher clears that code and republishes the stored binding. Each public action sets
 * the loading state first and runs in viewModelScope under slotExceptionHandler, which sends an
 * ApiException to the caller's callback and turns any other exception into stateError.
 */
package com.syrolio.features.booking.payment.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.domain.exceptions.ApiException
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType
import com.syrolio.features.booking.payment.domain.usecase.CompleteBookingUseCase
import com.syrolio.features.booking.payment.ui.model.InitiatePaymentUiModel
import com.syrolio.features.booking.payment.ui.model.PaymentUiBinding
import com.syrolio.features.booking.payment.ui.model.PaymentUiBindingMapper
import com.syrolio.features.booking.payment.ui.model.VoucherUiBinding
import com.syrolio.features.payment.data.model.ProductType
import com.syrolio.features.payment.domain.model.toUiModel
import com.syrolio.features.payment.domain.usecase.CalculateVoucherDiscountUseCase
import com.syrolio.features.payment.domain.usecase.CalculateVoucherDiscountUseCaseParams
import com.syrolio.features.payment.domain.usecase.GetPaymentMethodAndDetailsParams
import com.syrolio.features.payment.domain.usecase.GetPaymentMethodAndDetailsUseCase
import com.syrolio.features.payment.domain.usecase.InitialPaymentParams
import com.syrolio.features.payment.domain.usecase.InitiatePaymentUseCase
import com.syrolio.features.payment.domain.usecase.MakePaymentParams
import com.syrolio.features.payment.domain.usecase.MakePaymentUseCase
import com.syrolio.managers.ModelManager
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.UIUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class BookingPaymentViewModel @Inject constructor(
    private val completeBookingUseCase: CompleteBookingUseCase,
    private val getPaymentMethodAndDetailsUseCase: GetPaymentMethodAndDetailsUseCase,
    private val makePaymentUseCase: MakePaymentUseCase,
    private val initiatePaymentUseCase: InitiatePaymentUseCase,
    private val calculateVoucherDiscountUseCase: CalculateVoucherDiscountUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    factory: MutableLiveDataFactory
) : BaseViewModel() {

    /**
     * Holds the id of the last loaded payment method, or null if none has loaded or the loaded
     * data had no method.
     */
    private var paymentMethodId: String? = null
    @VisibleForTesting
    var paymentUiBinding: PaymentUiBinding? = null

    /**
     * Each private mutable holder is exposed read-only through the getters at the end of the
     * class; Event wraps one-shot signals.
     */
    private val _paymentConfirmed = factory.create<Event<Unit>>()
    private val paymentConfirmed: LiveData<Event<Unit>> = _paymentConfirmed

    private val _paymentDeclined = factory.create<Event<Unit>>()
    private val paymentDeclined: LiveData<Event<Unit>> = _paymentDeclined

    private val _paymentData = factory.create<PaymentUiBinding>()
    private val paymentData: LiveData<PaymentUiBinding> = _paymentData

    private val _initiatePayment = factory.create<InitiatePaymentUiModel>()
    private val initiatePayment: LiveData<InitiatePaymentUiModel> = _initiatePayment

    private val _voucherData = factory.create<VoucherUiBinding>()
    private val voucherData: LiveData<VoucherUiBinding> = _voucherData

    /**
     * Carries a string resource id, not message text.
     */
    private val _voucherErrorData = factory.create<Int>()
    private val voucherErrorData: LiveData<Int> = _voucherErrorData

    private val _bookingFailedLiveData = factory.create<Event<Unit>>()
    private val bookingFailedLiveData: LiveData<Event<Unit>> = _bookingFailedLiveData

    private val _showErrorDialogLiveData = factory.create<Event<Unit>>()
    private val showErrorDialogLiveData: LiveData<Event<Unit>> = _showErrorDialogLiveData

    private val _bookingCompleted = factory.create<Event<Unit>>()
    private val bookingCompleted: LiveData<Event<Unit>> = _bookingCompleted


    /**
     * Set only after a discount calculation succeeds, so a rejected voucher leaves the earlier
     * value in place; null means no voucher is sent with initiate or make payment.
     */
    private var voucherCode: String? = null
    /**
     * If the prices are fractional, toInt drops the fraction, e.g. price 50.0 and totalPrice 37.5
     * give 12.
     */
    var voucherReducedAmount: Int = 0


    /**
     * Idles first so the loading state ends, then sends code 500 to the error dialog and every
     * other code to the declined signal.
     */
    private fun handleMakePaymentError(exception: ApiException) {
        stateIdle()
        when (exception.code) {
            INTERNAL_SERVER_ERROR -> _showErrorDialogLiveData.postValue(Event(Unit))
            else -> _paymentDeclined.postValue(Event(Unit))
        }
    }

    /**
     * Codes 2015 and 2014 each show their own voucher message; any other code falls back to the
     * general error state.
     */
    private fun handleVoucherCodeError(exception: ApiException) {
        stateIdle()
        when (exception.code) {
            2015 -> _voucherErrorData.postValue(R.string.voucher_subscription_error_msg)
            2014 -> _voucherErrorData.postValue(R.string.voucher_invalid_error_msg)
            else -> stateError()
        }
    }

    /**
     * At least one of paymentMethodId or orderId must be non-null; if both are null, no request is
     * made and the state becomes error.
     */
    private fun makePayment(appointmentId: String, paymentMethodId: String? = null, orderId: String? = null) {
        stateLoading()
        viewModelScope.launch(slotExceptionHandler { exception ->
            when {
                // A null argument means a non-API exception; the handler has already called
                // stateError, and the screen is then told the booking failed.
                exception != null -> handleMakePaymentError(exception)
                else -> _bookingFailedLiveData.postValue(Event(Unit))
            }
        }) {
            when {
                paymentMethodId != null || orderId != null -> {
                    val params = MakePaymentParams(
                        paymentMethodId,
                        orderId,
                        appointmentId,
                        ProductType.APPOINTMENT,
                        voucherCode
                    )
                    makePaymentUseCase.execute(params)
                    // Posted only if execute returns without throwing; a throw goes to the handler
                    // instead.
                    _paymentConfirmed.postValue(Event(Unit))
                }
                else -> stateError()
            }
        }
    }

    /**
     * Relaunches on the main context before touching state; for a non-API exception it sets error
     * and then calls block with null, so a callback that just calls stateError runs it a second
     * time.
     */
    private fun slotExceptionHandler(block: ((ApiException?) -> Unit)? = null): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, exception ->
            viewModelScope.launch(coroutineContextProvider.main) {
                when (exception) {
                    is ApiException -> block?.invoke(exception)
                    else -> {
                        stateError()
                        block?.invoke(null)
                    }
                }
            }
        }
    }

    /**
     * A null healthcareProvider is sent as an empty string because of orEmpty.
     */
    fun calculatePriceWithVoucher(
        patientId: String,
        timezoneId: String,
        voucher: String,
        healthcareProvider: String?
    ) {
        stateLoading()
        viewModelScope.launch(slotExceptionHandler { exception ->
            if (exception != null) {
                handleVoucherCodeError(exception)
            }
        }) {
            val params = CalculateVoucherDiscountUseCaseParams(
                patientId,
                timezoneId,
                voucher,
                healthcareProvider.orEmpty()
            )
            // A thrown ApiException skips the rest of this block, so voucherCode and the prices
            // stay unchanged.
            val calculateVoucherResponse = calculateVoucherDiscountUseCase.execute(params)
            stateIdle()

            this@BookingPaymentViewModel.voucherCode = voucher
            // The currency prefix comes from ModelManager's lookup of the response's currency key,
            // and each amount is formatted by UIUtils.
            val currency =
                ModelManager.getCurrencyForKey(calculateVoucherResponse.currency)
            val price = "$currency${UIUtils.getPriceFormat(calculateVoucherResponse.price)}"
            val newPrice = "$currency${UIUtils.getPriceFormat(calculateVoucherResponse.totalPrice)}"
            voucherReducedAmount = (calculateVoucherResponse.price - calculateVoucherResponse.totalPrice).toInt()
            _voucherData.postValue(
                VoucherUiBinding(
                    price,
                    newPrice
                )
            )
        }
    }

    fun completeBooking(appointmentId: String) {
        stateLoading()
        // Runs on the IO context combined with the handler; any failure, API or not, ends in
        // stateError.
        viewModelScope.launch(coroutineContextProvider.io + slotExceptionHandler { stateError() }) {
            completeBookingUseCase.execute(appointmentId)
            _bookingCompleted.postValue(Event(Unit))
        }
    }

    fun getPaymentMethodAndDetails(
        patientId: String,
        timezoneId: String,
        clinicianType: ClinicianType
    ) {
        stateLoading()
        viewModelScope.launch(slotExceptionHandler { stateError() }) {
            val paymentMethodAndDetails =
                getPaymentMethodAndDetailsUseCase.execute(
                    GetPaymentMethodAndDetailsParams(
                        patientId,
                        timezoneId,
                        clinicianType
                    )
                )
            // A null paymentMethod leaves paymentMethodId null, so
            // makePaymentWithCurrentPaymentMethod will then end in the error state.
            paymentMethodId = paymentMethodAndDetails.paymentMethod?.id
            paymentUiBinding = PaymentUiBindingMapper().map(paymentMethodAndDetails)
            stateIdle()
            // Posts the same binding that is kept for resetVoucher.
            _paymentData.postValue(paymentUiBinding)
        }
    }

    fun initiatePayment(appointmentId: String) {
        stateLoading()
        viewModelScope.launch(slotExceptionHandler { stateError() }) {
            // Sends the current voucherCode, so the voucher must be applied before this call for
            // the discount to be included.
            val params =
                InitialPaymentParams(appointmentId, ProductType.APPOINTMENT, voucherCode)
            val data = initiatePaymentUseCase.execute(params)
            val initiatePaymentData = data.toUiModel()
            stateIdle()
            _initiatePayment.postValue(initiatePaymentData)
        }
    }

    fun makePaymentWithCurrentPaymentMethod(appointmentId: String) {
        // Passes the stored id, which may be null.
        makePayment(appointmentId, paymentMethodId)
    }

    fun makePaymentWithOrderId(appointmentId: String, orderId: String) {
        // The named argument leaves paymentMethodId null, so makePayment takes the order id path.
        makePayment(appointmentId, orderId = orderId)
    }

    fun onExitErrorDialog() {
        // Shows loading while the screen reacts to the booking-failed signal.
        stateLoading()
        _bookingFailedLiveData.postValue(Event(Unit))
    }

    fun resetVoucher() {
        voucherCode = null
        // Posts nothing if payment details have not loaded yet.
        paymentUiBinding?.let { _paymentData.postValue(it) }
    }


    /**
     * Read-only accessors for the screen to observe.
     */
    fun getPaymentData(): LiveData<PaymentUiBinding> = paymentData

    fun getVoucherData(): LiveData<VoucherUiBinding> = voucherData

    fun getVoucherErrorData(): LiveData<Int> = voucherErrorData

    fun getInitiatePayment(): LiveData<InitiatePaymentUiModel> = initiatePayment

    fun getBookingFailedLiveData(): LiveData<Event<Unit>> = bookingFailedLiveData

    fun getShowErrorDialogLiveData(): LiveData<Event<Unit>> = showErrorDialogLiveData

    fun getPaymentConfirmed(): LiveData<Event<Unit>> = paymentConfirmed

    fun getPaymentDeclined(): LiveData<Event<Unit>> = paymentDeclined

    fun getBookingCompleted(): LiveData<Event<Unit>> = bookingCompleted

    companion object {
        /**
         * Compared against ApiException.code in handleMakePaymentError.
         */
        private const val INTERNAL_SERVER_ERROR = 500
    }
}
