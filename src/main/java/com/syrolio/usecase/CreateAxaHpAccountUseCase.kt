/*
 * Wraps the sign-up manager's callback-based creation of this account type in a Completable, and
 * each subscription sends one request. The listener turns a successful response into completion
 * and a failed response with an errors value into a ValidationThrowable. A null response, any
 * other failure or a listener error becomes a plain Throwable.
 */
package com.syrolio.usecase

import com.syrolio.managers.SignUpManagerContract
import com.syrolio.webservice.entities.AccountDetails
import com.syrolio.webservice.entities.DcaResponseResult
import com.syrolio.webservice.entities.ValidationThrowable
import com.syrolio.webservice.listeners.RequestListener
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CreateAxaHpAccountUseCase @Inject constructor(
    private val signUpManager: SignUpManagerContract
) : UseCase.RequestCompletable<CreateAxaHpAccountUseCase.Params> {

    data class Params(val accountDetails: AccountDetails)

    override operator fun invoke(params: Params): Completable =
        Completable.create { createAccount(it, params) }

    private fun createAccount(emitter: CompletableEmitter, params: Params) {
        signUpManager.createAxaHpAccount(params.accountDetails,
            object : RequestListener<DcaResponseResult> {
                override fun onError(errorMessage: String?) {
                    // tryOnError drops the error if the subscriber has already disposed, while the
                    // onError calls below pass it to the global RxJava error handler in that case.
                    emitter.tryOnError(Throwable(errorMessage))
                }

                override fun onResponse(response: DcaResponseResult?) {
                    when {
                        response == null -> {
                            emitter.onError(Throwable())
                        }
                        // isSuccess is checked first, so a successful response completes even if
                        // it also carries errors.
                        response.isSuccess -> {
                            emitter.onComplete()
                        }
                        response.errors != null -> {
                            emitter.onError(ValidationThrowable(response.errors!!))
                        }
                        else -> {
                            emitter.onError(Throwable())
                        }
                    }
                }
            })
    }
}
