/*
 * Connects the cookie-consent domain repository to the remote service. Reads fetch a user's
 * consents and convert only the first entry to domain preferences. Saves wrap the user id and
 * mapped preferences into a single consent request.
 */
package com.syrolio.cookies.data

import com.syrolio.cookies.data.model.CookiesConsentRequest
import com.syrolio.cookies.data.model.CookiesSubjectRequest
import com.syrolio.cookies.data.model.toDomain
import com.syrolio.cookies.domain.CookiesRepository
import com.syrolio.cookies.domain.model.CookiesUserPreferences
import com.syrolio.cookies.domain.model.toRequest

import javax.inject.Inject

class CookiesRepositoryImpl @Inject constructor(
    private val cookiesService: CookiesService,
) : CookiesRepository {
    override suspend fun getUserPreferences(userId: String): CookiesUserPreferences? {
        // If the service returns no entries, the result is null rather than an error.
        return cookiesService.getConsent(userId).firstOrNull()?.toDomain()
    }

    override suspend fun saveUserPreferences(
        userId: String,
        userPreferences: CookiesUserPreferences
    ) {
        val request = CookiesConsentRequest(
            subject = CookiesSubjectRequest(userId),
            preferences = userPreferences.toRequest(),
        )

        cookiesService.setConsent(request)
    }
}
