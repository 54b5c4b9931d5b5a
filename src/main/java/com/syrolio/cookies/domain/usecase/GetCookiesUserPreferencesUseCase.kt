/*
 * Passes the user id straight to the repository and returns its result, which is null when nothing
 * is stored.
 */
package com.syrolio.cookies.domain.usecase

import com.syrolio.cookies.domain.CookiesRepository
import javax.inject.Inject

class GetCookiesUserPreferencesUseCase @Inject constructor(
    private val cookiesRepository: CookiesRepository
) {
    suspend operator fun invoke(userId: String) = cookiesRepository.getUserPreferences(userId)
}
