/*
 * Wraps the sign-up manager's account creation for a given activation code type in a Completable
 * created per subscription. Success completes. A null response, an unsuccessful response or a
 * listener error each end in a Throwable, and only the listener error carries a message.
 */
package com.syrolio.usecase

import com.syrolio.managers.SignUpManagerContract
import com.syrolio.webservice.entities.AccountDetails
import com.syrolio.webservice.entities.ActivationCodeType
import com.syrolio.webservice.entities.DcaResponseResult
import com.syrolio.webservice.listeners.RequestListener
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CreateLeadOrOver18AccountUseCase @Inject constructor(
    private val signUpManager: SignUpManagerContract
) : UseCase.RequestCompletable<CreateLeadOrOver18AccountUseCase.Params> {

    data class Params(
        val activationCodeType: ActivationCodeType,
        val accountDetails: AccountDetails
    )

    /**
     * Completable.create defers the call, so every subscription, including a retry, sends a new
     * request.
     */
    override operator fun invoke(params: Params): Completable = Completable.create {
        createAccount(it, params)
    }

    private fun createAccount(emitter: CompletableEmitter, params: Params) {
        signUpManager.createAccount(
            params.activationCodeType,
            params.accountDetails,
            object : RequestListener<DcaResponseResult> {
                override fun onError(errorMessage: String?) {
                    // errorMessage may be null, which gives a Throwable with no message.
                    emitter.onError(Throwable(errorMessage))
                }

                override fun onResponse(rep: DcaResponseResult?) {
                    when {
                        rep == null -> {
                            emitter.onError(Throwable())
                        }
                        rep.isSuccess -> {
                            emitter.onComplete()
                        }
                        else -> {
                            // Every unsuccessful response ends here as a message-less Throwable,
                            // whatever it carries.
                            emitter.onError(Throwable())
                        }
                    }
                }
            })
    }
}
