/*
 * Models navigation targets as a sealed set of cases. Each case performs its own move from a given
 * Activity when navigate is called, so callers can pass a destination around and trigger it later.
 */
package com.syrolio.managers.navigation

import android.app.Activity

import com.syrolio.features.booking.BookAppointmentActivity

sealed class Navigation {
    abstract fun navigate(context: Activity)

    data class BookingJourney(
        val showProfileCompleteToast: Boolean,
        val analyticsLambda: () -> Unit
    ) : Navigation() {
        override fun navigate(context: Activity) =
            BookAppointmentActivity.startActivity(context, 999, analyticsLambda)
    }

    /**
     * The destination defaults to a lambda that does nothing, so calling navigate on an instance
     * built without one has no effect.
     */
    data class BeforeYouBook(
        val destination: (context: Activity, showProfileCompleteToast: Boolean) -> Unit =
            { _, _ -> },
        val showProfileCompleteToast: Boolean
    ) : Navigation() {
        override fun navigate(context: Activity) = destination.invoke(context, showProfileCompleteToast)
    }

    /**
     * As in BeforeYouBook, the default destination ignores its arguments, and
     * navigationInstructions is forwarded to it unchanged.
     */
    data class UnverifiedUsers(
        val destination: (
            context: Activity,
            showProfileCompleteToast: Boolean,
            navigationInstructions: String
        ) -> Unit = { _, _, _ -> },
        val showProfileCompleteToast: Boolean,
        val navigationInstructions: String = "openStartBookingFragment"
    ) : Navigation() {
        override fun navigate(context: Activity) {
            destination.invoke(
                context,
                showProfileCompleteToast,
                navigationInstructions
            )
        }
    }

}
