package com.syrolio.webservice.retrofit.interceptors

import com.syrolio.util.eventbus.RxEventBus
import com.syrolio.webservice.exception.DcaRefreshTokenExpiredException
import com.syrolio.webservice.managers.DcaTokenManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

// One instance: the app's API client and the older request path (BaseRequest) share its lock
@Singleton
class TokenAuthenticator @Inject
constructor(private val dcaTokenManager: DcaTokenManager, private val rxEventBus: RxEventBus) :
    Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Locking on this instance serialises concurrent 401s. Once one refreshes, the rest see a
        // different stored token and skip refreshing.
        return synchronized(this) {
            if (isRefreshNeeded(response)) runBlocking { getUpdatedSessionData() }
            // The call is sent again with the token stored now. After a failed refresh that is
            // still the refused token, so no retry is returned and the call ends with its 401.
            if (isRefreshNeeded(response)) null
            else response.request
                .newBuilder()
                .header("Authorization", "Bearer " + dcaTokenManager.token)
                .build()
        }
    }

    private fun getUpdatedSessionData() {
        try {
            dcaTokenManager.refreshAndStoreTokenOrAwaitRefreshSynchronously()
        } catch (e: Exception) {
            // Refresh failures become a bus event rather than an exception.
            rxEventBus.publish(DcaRefreshTokenExpiredException(e.message))
        }
    }

    // A refresh is only needed if the failed request used the currently stored token
    private fun isRefreshNeeded(response: Response) =
        response.request.header("Authorization") == "Bearer " + dcaTokenManager.token
}
