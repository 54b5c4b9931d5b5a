package com.syrolio.cookies.domain.usecase

import com.syrolio.cookies.domain.CookiesRepository
import com.syrolio.cookies.session.LoginStatusManager
import com.syrolio.cookies.util.CookiesManager
import com.syrolio.cookies.util.model.toLocalPreferences
import com.syrolio.cookies.util.model.toUserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckAndUpdateCookiesUserPreferencesUseCase(
    private val cookiesRepository: CookiesRepository,
    private val cookiesManager: CookiesManager,
    private val loginStatusManager: LoginStatusManager
) {
    /**
     * Failures come back as a Result and are never thrown. A null userId is a successful no-op.
     */
    suspend operator fun invoke(userId: String?) = runCatching {
        userId ?: return@runCatching
        if (loginStatusManager.isFirstLoginDone()) {
            handleRegularLogin(userId)
        } else {
            handleFirstTimeLogin(userId)
        }
    }

    /**
     * For existing users:
     * Fetch server preferences and override cookies local preferences.
     * If server preferences are null, save cookies local preferences to server.
     */
    private suspend fun handleRegularLogin(userId: String) {
        runCatching {
            cookiesRepository.getUserPreferences(userId)
        }.mapCatching { userPreferences ->
            userPreferences?.let { serverPreferences ->
                withContext(Dispatchers.Main) {
                    cookiesManager.savePreferences(
                        serverPreferences.toLocalPreferences()
                    )
                }
            } ?: run {
                // The server holds no preferences for this user yet, so the local ones seed it.
                saveLocalPreferences(userId)
            }
        }.getOrThrow()
    }

    /**
     * For first-time login users:
     * Save current cookies local preferences to server and marks first-time login as completed.
     */
    private suspend fun handleFirstTimeLogin(userId: String) {
        saveLocalPreferences(userId)
        // This runs only after the upload succeeds, so a failed upload is retried as a first login
        // next time.
        loginStatusManager.setFirstTimeLogin()
    }

    private suspend fun saveLocalPreferences(userId: String) {
        val localPreferences = cookiesManager.getPreferences()
        cookiesRepository.saveUserPreferences(userId, localPreferences.toUserPreferences())
    }
}
