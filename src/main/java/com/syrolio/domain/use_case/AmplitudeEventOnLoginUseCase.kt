/*
 * Records whether a login attempt succeeded by forwarding the outcome to the analytics repository.
 */
package com.syrolio.domain.use_case

import com.syrolio.domain.repository.AnalyticsRepository

class AmplitudeEventOnLoginUseCase(private val analyticsRepository: AnalyticsRepository) {
    operator fun invoke(isSuccess: Boolean) = analyticsRepository.sendLoginEvent(isSuccess)
}
