/*
 * Turns the sign-up manager's callback-based voucher account creation into an RxJava Completable.
 * The manager is called on subscription, and its listener maps the reply onto the subscriber:
 * success completes the stream, a result with errors fails with a ValidationThrowable, and
 * anything else fails with a bare Throwable.
 */
package com.syrolio.usecase

import com.syrolio.managers.SignUpManagerContract
import com.syrolio.webservice.entities.AccountDetails
import com.syrolio.webservice.entities.DcaResponseResult
import com.syrolio.webservice.entities.ValidationThrowable
import com.syrolio.webservice.listeners.RequestListener
import io.reactivex.Completable
import javax.inject.Inject

class CreateVoucherAccountUseCase @Inject constructor(
    private val signUpManager: SignUpManagerContract
) : UseCase.RequestCompletable<CreateVoucherAccountUseCase.Params> {

    data class Params(
        val accountDetails: AccountDetails,
        val requiresPayment: Boolean
    )

    /**
     * Completable.create runs this block once per subscription, so subscribing twice sends two
     * creation requests.
     */
    override fun invoke(params: Params): Completable = Completable.create { subscriber ->
        signUpManager.createVoucherAccount(
            params.accountDetails,
            params.requiresPayment,
            object : RequestListener<DcaResponseResult?> {
                override fun onError(errorMessage: String?) {
                    // A null errorMessage still fails the stream, with a Throwable whose message
                    // is null.
                    subscriber.onError(Throwable(errorMessage))
                }

                override fun onResponse(result: DcaResponseResult?) {
                    // A null result falls through to the trailing elvis and fails the stream.
                    result?.let {
                        when {
                            it.isSuccess -> subscriber.onComplete()
                            // When isSuccess is false, the errors field decides between a
                            // validation failure and a generic one.
                            it.errors != null -> subscriber.onError(
                                ValidationThrowable(
                                    it.errors
                                )
                            )
                            else -> subscriber.onError(Throwable())
                        }
                    } ?: subscriber.onError(Throwable())
                }

            })
    }


}
