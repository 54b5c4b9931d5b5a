package com.syrolio.domain.repository

import com.syrolio.domain.model.Token
import com.syrolio.domain.model.User
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    /** Signs the user in and emits the access token. */
    fun authenticate(user: User): Flow<Token>

    /** Clears the session of the signed-in user. */
    fun logout()
}
