/*
 * Turns the manager's callback-based edit of a sign-up voucher account into a Completable, using
 * the same outcome mapping: isSuccess completes, non-null errors become a ValidationThrowable, and
 * every other reply, including null, becomes a bare Throwable.
 */
package com.syrolio.usecase

import com.syrolio.managers.SignUpManagerContract
import com.syrolio.webservice.entities.DcaResponseResult
import com.syrolio.webservice.entities.EditSignUpAccountDetails
import com.syrolio.webservice.entities.ValidationThrowable
import com.syrolio.webservice.listeners.RequestListener
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so one instance is shared by every injection point in that component; it
 * holds no state of its own besides the manager.
 */
@Singleton
class EditSignUpFormUseCase @Inject constructor(
    private val signUpManager: SignUpManagerContract
) : UseCase.RequestCompletable<EditSignUpFormUseCase.Params> {

    data class Params(
        val editSignUpAccountDetails: EditSignUpAccountDetails
    )

    override fun invoke(params: Params): Completable {
        /**
         * The edit request is sent on each subscription, not when invoke is called.
         */
        return Completable.create { subscriber ->

            signUpManager.editSignUpVoucherAccount(params.editSignUpAccountDetails,
                object : RequestListener<DcaResponseResult?> {
                    override fun onError(errorMessage: String?) {
                        subscriber.onError(Throwable(errorMessage))
                    }

                    override fun onResponse(result: DcaResponseResult?) {
                        // A missing result is reported as an error, not as completion.
                        result?.let {
                            when {
                                it.isSuccess -> subscriber.onComplete()
                                it.errors != null -> subscriber.onError(ValidationThrowable(it.errors))
                                else -> subscriber.onError(Throwable())
                            }
                        } ?: subscriber.onError(Throwable())
                    }
                })
        }
    }
}
