/*
 * Wraps the remote login call in a cold Flow: on collection it sends the user's credentials to
 * AuthService, saves the returned token with the email and password in UserSessionStore, and emits
 * the token mapped to the domain Token. Failures are logged, then rethrown through
 * getOrCastAndRethrow, which turns network and HTTP errors into domain exceptions. The whole block
 * runs on the injected IO dispatcher, and logout just delegates to LoginManagerTemp.
 */
package com.syrolio.data.remote.repository

import com.syrolio.data.di.DcaDispatchers
import com.syrolio.data.di.Dispatcher
import com.syrolio.data.mappers.TokenMapper
import com.syrolio.data.utils.getOrCastAndRethrow
import com.syrolio.datastore.sharedPref.UserSessionStore
import com.syrolio.domain.model.Token
import com.syrolio.domain.model.User
import com.syrolio.domain.repository.AuthRepository
import com.syrolio.managers.LoginManagerTemp
import com.syrolio.network.service.AuthService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import timber.log.Timber

class AuthRepositoryImpl @Inject constructor(
    private val authService: AuthService,
    private val userSessionStore: UserSessionStore,
    private val tokenMapper: TokenMapper,
    private val json: Json,
    private val loginManagerTemp: LoginManagerTemp,
    @Dispatcher(DcaDispatchers.IO) private val ioDispatcher: CoroutineDispatcher
) : AuthRepository {

    /**
     * Authenticates user with username and password and returns access token
     * [Token] asynchronously.
     */
    override fun authenticate(user: User): Flow<Token> = flow {
        runCatching {
            val token =
                authService.authenticate(
                    user.email,
                    user.password,
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "password",
                    "11.1.0"
                )
            // Saving comes before emit, so a collector that receives a token knows the store call
            // has already returned.
            userSessionStore.storeAccessInfo(token, user.email, user.password)
            emit(tokenMapper.map(token))
        }.onFailure {
            Timber.e("Authentication failed : ${it.message}")
        }.getOrCastAndRethrow(json)
    }.flowOn(ioDispatcher)

    override fun logout() {
        loginManagerTemp.logout()
    }
}
