package com.syrolio.features.axareferralform.form

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutine exception handler for the ReferralFormViewModel.
 *
 * When an uncaught exception reaches this handler, the view is put into the error state
 * and the exception is reported.
 */
internal class ReferralFormExceptionHandler(
    private val viewModel: ReferralFormViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * This runs only for uncaught failures of coroutines launched with this handler. Cancellation
     * is not delivered here. The view enters the error state before the report is made.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.stateError()
        viewModel.crashReporter.reportAndLogCaughtException(
            "ReferralFormViewModel: error sending referral form data",
            exception
        )
    }
}
