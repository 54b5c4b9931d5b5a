package com.syrolio.datastore.sharedPref

import com.syrolio.network.model.TokenDto

/**
 * The signed-in session: token, credentials and biometric enrolment choice.
 */
interface UserSessionStore {

    fun getAccessToken(): String?

    /**
     * Stores the token and the user name; the password only as its SHA-256 hash.
     */
    fun storeAccessInfo(token: TokenDto, username: String, password: String)

    fun saveUserDeclinedToEnrollToBiometrics()

    fun getIfUserDeclinedToEnrollToBiometrics(): Boolean
}
