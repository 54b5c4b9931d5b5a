/*
 * Decides whether the user may start booking and, if not, why. getSingle zips the booking-lock
 * state with the profile completion status and maps the pair to a single NotAbleToBookReason. A
 * required payment or policy-holder action takes precedence. Only when no action is required does
 * profile completeness decide between None and ProfileNotComplete.
 */
package com.syrolio.usecase

import com.syrolio.domain.model.DcaProfileCompletionStatus
import com.syrolio.managers.BookingLockedManagerContract
import com.syrolio.managers.ProfileCompletionManager
import com.syrolio.usecase.StartBookingJourneyUseCase.NotAbleToBookReason.ContactPolicyHolder
import com.syrolio.usecase.StartBookingJourneyUseCase.NotAbleToBookReason.MakePayment
import com.syrolio.usecase.StartBookingJourneyUseCase.NotAbleToBookReason.None
import com.syrolio.usecase.StartBookingJourneyUseCase.NotAbleToBookReason.ProfileNotComplete
import com.syrolio.webservice.entities.BookingLocked
import com.syrolio.webservice.entities.RequiresAction
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

/**
 * Helper logic for preventing user from starting an appointment
 * journey if certain requirements for the journey haven't been
 * met.
 */
@Deprecated(
            message = "Naming isn't great here, this use case is actually used for checking if user is able to start booking journey, it doesn't actually start it itself." +
                    "Should be removed or renamed to something like CheckIfBookingPossibleUseCase or similar.",
        replaceWith = ReplaceWith("BookAppointmentUseCase", "com.syrolio.usecase.appointment.BookAppointmentUseCase"))
class StartBookingJourneyUseCase @Inject constructor(
        private val bookingLockedManager: BookingLockedManagerContract,
        private val profileCompletionManager: ProfileCompletionManager
) : UseCase.RequestUseCase0<StartBookingJourneyUseCase.NotAbleToBookReason> {

    /**
     * The locked variants carry the BookingLocked value and ProfileNotComplete carries the status,
     * so callers can show details. None is a singleton meaning booking may go ahead.
     */
    sealed class NotAbleToBookReason {
        object None : NotAbleToBookReason()
        data class MakePayment(val bookingLocked: BookingLocked) : NotAbleToBookReason()
        data class ContactPolicyHolder(val bookingLocked: BookingLocked) : NotAbleToBookReason()
        data class ProfileNotComplete(val completionStatus: DcaProfileCompletionStatus) : NotAbleToBookReason()
    }

    /**
     * No scheduler is applied here, so the result arrives on the thread the managers' Singles emit
     * on. An error from either source fails the whole Single.
     */
    override fun getSingle(): Single<NotAbleToBookReason> {
        return Single
            .zip(
                bookingLockedManager.isBookingLocked,
                profileCompletionManager.fetchProfileCompletionStatus(),
                BiFunction<BookingLocked, DcaProfileCompletionStatus, NotAbleToBookReason> { bookingLocked, completionStatus ->

                    when {
                        // A missing action is treated as an error rather than as NONE, so the
                        // Single fails with an IllegalStateException.
                        bookingLocked.requiresActionEnum == null -> throw IllegalStateException()

                        // Branches are checked in order. For example, MAKE_PAYMENT with an
                        // incomplete profile yields MakePayment, not ProfileNotComplete.
                        bookingLocked.requiresActionEnum == RequiresAction.MAKE_PAYMENT
                        -> MakePayment(bookingLocked)

                        bookingLocked.requiresActionEnum == RequiresAction.CONTACT_POLICY_HOLDER
                        -> ContactPolicyHolder(bookingLocked)

                        bookingLocked.requiresActionEnum == RequiresAction.NONE
                                && completionStatus.isProfileComplete
                        -> None

                        // This branch and the one above cover NONE in full. The else below is
                        // reached only by a RequiresAction value other than the three handled
                        // here.
                        bookingLocked.requiresActionEnum == RequiresAction.NONE
                                && completionStatus.isProfileComplete.not()
                        -> ProfileNotComplete(completionStatus)

                        else -> throw IllegalStateException(
                                "It shouldn't be possible to get here"
                        )
                    }
                })
    }
}
