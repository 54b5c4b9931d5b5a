/*
 * Implements the analytics repository by passing each login outcome to the injected login manager:
 * true sends the successful-attempt event and false sends the unsuccessful one.
 */
package com.syrolio.data.remote.repository

import com.syrolio.domain.repository.AnalyticsRepository
import com.syrolio.managers.LoginManagerTemp
import javax.inject.Inject

/**
 * Records sign-in attempts through the login manager's analytics events.
 */
class AnalyticsRepositoryImpl @Inject constructor(
    private val loginManagerTemp: LoginManagerTemp
) : AnalyticsRepository {

    override fun sendLoginEvent(isSuccess: Boolean) {
        if (isSuccess) {
            loginManagerTemp.sendSuccessfulLoginAttemptEvent()
        } else {
            loginManagerTemp.sendUnsuccessfulLoginAttemptEvent()
        }
    }
}
