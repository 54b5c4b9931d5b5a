/*
 * Chooses which inflater builds a row of the patient selection list from the integer code of a
 * PatientSelectionViewType. The collaborators are injected once into the factory and passed on
 * only to the inflaters that need them, while the primary-user flag comes in with each call. An
 * unknown code throws IllegalArgumentException.
 */
package com.syrolio.features.booking.patientselection.ui.adapters

import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.helpers.GlideWrapper
import com.syrolio.managers.GetVerificationManagerContract
import com.syrolio.webservice.managers.TokenManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PatientSelectionViewTypeInflaterFactory @Inject constructor(
    private val glideWrapper: GlideWrapper,
    private val analyticsService: BookAppointmentAnalyticsManager,
    private val tokenManager: TokenManager,
    private val verificationManager: GetVerificationManagerContract,
    private val disposables: CompositeDisposable
) {
    /**
     * viewType must equal the type of one of the six listed PatientSelectionViewType entries;
     * isPrimaryUser is read only by the Patient and UnableToBook branches and is ignored for the
     * others.
     */
    fun fromViewType(viewType: Int, isPrimaryUser: Boolean): PatientSelectionViewTypeInflater {
        return when (viewType) {
            PatientSelectionViewType.HEADER.type ->
                PatientSelectionViewTypeInflater.Header
            PatientSelectionViewType.PATIENT.type ->
                PatientSelectionViewTypeInflater.Patient(glideWrapper, analyticsService, isPrimaryUser)
            PatientSelectionViewType.MANAGE_ACCOUNT.type ->
                PatientSelectionViewTypeInflater.ManageAccount(analyticsService)
            // Only this branch receives the token manager, the verification manager and the
            // factory's shared CompositeDisposable.
            PatientSelectionViewType.UNABLE_TO_BOOK.type ->
                PatientSelectionViewTypeInflater.UnableToBook(
                    glideWrapper,
                    analyticsService,
                    tokenManager,
                    verificationManager,
                    disposables,
                    isPrimaryUser
                )
            PatientSelectionViewType.NONE_SELECTED.type ->
                PatientSelectionViewTypeInflater.NoneSelected
            PatientSelectionViewType.WHO_CAN_YOU_BOOK_FOR.type ->
                PatientSelectionViewTypeInflater.WhoCanYouBookFor(analyticsService)
            else -> throw IllegalArgumentException("viewType is invalid")
        }
    }
}
