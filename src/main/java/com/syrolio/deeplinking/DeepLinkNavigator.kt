package com.syrolio.deeplinking

import android.app.Activity
import android.os.Bundle
import com.syrolio.fragments.menu.BottomNavigationTab
import com.syrolio.functional.Consumer
import com.syrolio.functional.Function
import com.syrolio.functional.Function0
import com.syrolio.managers.NavigationManager
import com.syrolio.models.ReferringParams
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.DcaFollowUpAppointment
import com.syrolio.webservice.managers.TokenManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the deep link the app was opened with until the screen it leads to is reached. Each
 * screen asks for its part, which is then used up.
 */
@Singleton
class DeepLinkNavigator @Inject constructor(private val tokenManager: TokenManager) {

    @Volatile
    private var target: DeepLinkTarget? = null
    @Volatile
    private var params: ReferringParams? = null
    @Volatile
    private var scrollTo: String? = null
    @Volatile
    private var followUpId: String? = null

    /**
     * Leaves the splash screen for the link: sign-up and welcome links open those screens; any
     * other link goes through the lock screen (or the welcome screen when signed out) and is kept
     * for the main screen.
     */
    fun navigateOnSplashScreen(data: ReferringParams, activity: Activity) {
        params = data
        target = data.target
        scrollTo = data.scrollTo.takeIf { it.isNotEmpty() }
        followUpId = data.followUpId
        when {
            data.target == DeepLinkTarget.SIGN_UP -> {
                target = null
                NavigationManager.openActivationActivity(activity, data.token, true, true)
            }
            data.target == DeepLinkTarget.WELCOME || !tokenManager.tokenExists() -> {
                if (data.target == DeepLinkTarget.WELCOME) target = null
                NavigationManager.openWelcomeActivity(activity, true, true)
            }
            else -> NavigationManager.openLockActivityAndAnimate(
                activity,
                Bundle().apply { putBoolean("keyNavigateFromLogin", true) }
            )
        }
    }

    /**
     * The bottom tab the main screen opens on: the link's tab, or HOME.
     */
    fun getInitialHomeTabToDisplayFromDeepLink(): BottomNavigationTab = when (target) {
        DeepLinkTarget.PRESCRIPTIONS -> consume(BottomNavigationTab.PRESCRIPTIONS)
        DeepLinkTarget.MEDICAL_HISTORY -> consume(BottomNavigationTab.MEDICAL_HISTORY)
        DeepLinkTarget.UPLOADS -> consume(BottomNavigationTab.UPLOADS)
        DeepLinkTarget.APPOINTMENTS -> consume(BottomNavigationTab.APPOINTMENTS)
        // These are finished on the appointments tab.
        DeepLinkTarget.APPOINTMENT_DETAILS, DeepLinkTarget.BOOK_APPOINTMENT_LINK_TARGET -> BottomNavigationTab.APPOINTMENTS
        else -> BottomNavigationTab.HOME
    }

    /**
     * Opens, over the main screen, the screen of a link that leads past the tabs.
     */
    fun navigateToScreenIfNecessary(activity: Activity) {
        when (target) {
            DeepLinkTarget.INFORMATION_AND_SECURITY -> NavigationManager.openProfileInfoActivity(activity, false, false)
            DeepLinkTarget.GP_NHS_EMERGENCY_SETTINGS -> NavigationManager.openProfileGpDetailsActivity(activity)
            DeepLinkTarget.MY_HEALTH_PAGE -> NavigationManager.openMyHealthActivity(activity)
            DeepLinkTarget.QUICK_CONSULT -> NavigationManager.openQuickConsultActivity(activity)
            DeepLinkTarget.MANAGE_MY_ACCOUNT -> NavigationManager.openManageMyAccountActivity(activity, null)
            else -> return
        }
        target = null
    }

    fun navigateToBookAppointment(launchBookAppointment: Function0) {
        if (target == DeepLinkTarget.BOOK_APPOINTMENT_LINK_TARGET) {
            target = null
            launchBookAppointment.invoke()
        }
    }

    /**
     * Opens the past appointment of the link, looked up with findAppointment; one not in the list
     * is opened by its id.
     */
    fun navigateToAppointmentPastIfNecessary(findAppointment: Function<String, DcaAppointment?>, activity: Activity?) {
        val appointmentId = params?.appointmentId
        if (target != DeepLinkTarget.APPOINTMENT_DETAILS || activity == null || appointmentId.isNullOrEmpty()) {
            return
        }
        target = null
        val appointment = findAppointment.apply(appointmentId)
        if (appointment != null) {
            NavigationManager.openAppointmentDetailsPastActivity(activity, appointment)
        } else {
            NavigationManager.openAppointmentDetailsPastActivity(activity, appointmentId)
        }
    }

    fun scrollToSectionIfNecessary(scrollToSection: Consumer<String>) {
        val section = scrollTo ?: return
        scrollTo = null
        scrollToSection.accept(section)
    }

    /**
     * The index of the linked follow-up appointment, or -1.
     */
    fun getIndexOfDeepLinkedFollowupAppointment(appointments: List<DcaFollowUpAppointment>): Int {
        val followUpId = this.followUpId
        this.followUpId = null
        if (followUpId.isNullOrEmpty()) return -1
        return appointments.indexOfFirst { it.appointmentId == followUpId }
    }

    private fun consume(tab: BottomNavigationTab): BottomNavigationTab {
        target = null
        return tab
    }
}
