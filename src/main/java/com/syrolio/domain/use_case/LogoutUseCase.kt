/*
 * Ends the signed-in user's session by delegating to the auth repository.
 */
package com.syrolio.domain.use_case

import com.syrolio.domain.repository.AuthRepository

class LogoutUseCase(private val authRepository: AuthRepository) {
    operator fun invoke() = authRepository.logout()
}
