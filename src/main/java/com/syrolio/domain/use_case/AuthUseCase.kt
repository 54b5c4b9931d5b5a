/*
 * Signs a user in by delegating to the auth repository; the returned flow emits the access token.
 */
package com.syrolio.domain.use_case

import com.syrolio.domain.model.Token
import com.syrolio.domain.model.User
import com.syrolio.domain.repository.AuthRepository
import kotlinx.coroutines.flow.Flow

class AuthUseCase(private val authRepository: AuthRepository) {
    operator fun invoke(user: User): Flow<Token> = authRepository.authenticate(user)
}
