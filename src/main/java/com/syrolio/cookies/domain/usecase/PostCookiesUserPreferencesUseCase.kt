/*
 * Splits the params into user id and preferences for the repository's save call; any failure from
 * the repository reaches the caller unchanged.
 */
package com.syrolio.cookies.domain.usecase

import com.syrolio.cookies.domain.CookiesRepository
import javax.inject.Inject

class PostCookiesUserPreferencesUseCase @Inject constructor(
    private val cookiesRepository: CookiesRepository
) {
    suspend operator fun invoke(params: CookiesUserPreferencesParams) =
        cookiesRepository.saveUserPreferences(params.userId, params.userPreferences)
}
