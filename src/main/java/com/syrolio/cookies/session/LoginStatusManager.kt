package com.syrolio.cookies.session

/**
 * Whether this device has completed a first login (the first one uploads the local cookie
 * choices).
 */
interface LoginStatusManager {

    suspend fun isFirstLoginDone(): Boolean

    suspend fun setFirstTimeLogin()
}
