package com.syrolio.managers

import com.syrolio.analytics.amplitude.model.AmplitudeUserProperties
import com.syrolio.webservice.entities.DcaPlanBenefit
import com.syrolio.webservice.entities.DcaTechnicalSupportInfo
import com.syrolio.webservice.entities.DcaUser
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface LoginManagerContract
{
    // region Properties
    val loggedInUserId: String
    val userEmail: String

    /**
     * Returns a flag indicating whether there is a logged in user cached.
     */
    val ifUserIsLoggedIn: Boolean
    var loggedInUser: DcaUser
    // Observable rather than Single, so implementations may emit more than once.
    val planBenefits: Observable<List<DcaPlanBenefit>>
    val technicalSupportInfo: Observable<DcaTechnicalSupportInfo>

    // endregion

    // region Must override methods
    /**
     * Returns a flag indicating whether the user has the given userId.
     */
    fun isUserLoggedInWithId(userID: String): Boolean
    fun shouldDisplayPinDialog(): Boolean
    fun shouldDisplayFingerprintDialog(): Boolean
    fun updateUser(updatedUser: DcaUser)
    // Typed Single<*>: callers can rely only on success or error, not on the emitted value's type.
    fun createCacheAfterLogin(): Single<*>

    fun logout()
    fun logoutUserSilently()
    fun login(email: String, password: String): Single<*>
    // Completable: only success or failure is reported; no user is emitted.
    fun relog(): Completable

    // endregion
    // region Amplitude
    /**
     * Collects from all sources all properties we can have. Handle any errors.
     */
    fun fetchAmplitudeUserProperties(): Single<AmplitudeUserProperties>

    // endregion
}
