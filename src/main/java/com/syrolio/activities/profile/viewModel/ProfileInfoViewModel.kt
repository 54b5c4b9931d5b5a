/*
 * Saves the user's cookie preferences from a background coroutine. saveCookiesPreferences converts
 * the local preferences with toUserPreferences and passes them, with the user id, to the use case
 * on the io context. Failures are not rethrown. They go to a handler from slotExceptionHandler,
 * which relaunches the given block on the main context.
 */
package com.syrolio.activities.profile.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrolio.cookies.domain.usecase.CookiesUserPreferencesParams
import com.syrolio.cookies.domain.usecase.PostCookiesUserPreferencesUseCase
import com.syrolio.cookies.util.model.CookiesLocalPreferences
import com.syrolio.cookies.util.model.toUserPreferences
import com.syrolio.util.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ProfileInfoViewModel @Inject constructor(
    internal val postCookiesUserPreferencesUseCase: PostCookiesUserPreferencesUseCase,
    internal val coroutineContextProvider: CoroutineContextProvider
): ViewModel() {

    /**
     * Each call builds a new handler, and the block runs only after an exception, on main, inside
     * viewModelScope.
     */
    private fun slotExceptionHandler(block: () ->  Unit) = CoroutineExceptionHandler { _, _ ->
        viewModelScope.launch(coroutineContextProvider.main) {
            block()
        }
    }

    fun saveCookiesPreferences(
        userId:String,
        localPreferences: CookiesLocalPreferences
    ) {
        // The handler's block is empty, so a failed post just ends with no callback.
        viewModelScope.launch(coroutineContextProvider.io + slotExceptionHandler { }) {
            postCookiesUserPreferencesUseCase(
                params = CookiesUserPreferencesParams(
                    userId = userId,
                    userPreferences = localPreferences.toUserPreferences()
                )
            )
        }
    }
}
