/*
 * Hosts the appointment booking journey inside a navigation host. The start screen depends on the
 * current user's partner category. Each destination's label is recorded in the view model as
 * navigation happens. Closing from the menu or from a view-model exit event shows a confirmation
 * dialog; confirming it logs the page being left and finishes the activity. Back presses go to the
 * triage questionnaire first, end the flow on the confirmation screen, and otherwise go to the
 * back dispatcher.
 */
package com.syrolio.features.booking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.syrolio.R
import com.syrolio.base.BaseActivity
import com.syrolio.databinding.ActivityBookAppointmentBinding
import com.syrolio.features.booking.appointmentconfirmation.ui.AppointmentConfirmationFragment
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.booking.triagequestionnaire.fragments.TriageQuestionnairePagerFragment
import com.syrolio.features.booking.ui.NegativeBookingDialog
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.managers.UserManager
import com.syrolio.sharedpreferences.rating.RatingSharedPreferencesContract
import com.syrolio.util.UIUtils
import com.syrolio.webservice.entities.AppointmentPartnerCategory
import javax.inject.Inject

class BookAppointmentActivity : BaseActivity(), ConfigurableToolbarListener {

    private lateinit var binding: ActivityBookAppointmentBinding

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var ratingSharedPreferences: RatingSharedPreferencesContract

    @Inject
    lateinit var analyticsService: BookAppointmentAnalyticsManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    /**
     * Built lazily, on first show. On confirm it reads the fragment name that the destination
     * listener last stored, maps it to an analytics label, logs the exit and then finishes the
     * activity.
     */
    private val exitDialog: NegativeBookingDialog by lazy {
        NegativeBookingDialog(
            this,
            getText(R.string.book_appt_exit_overlay_title),
            getText(R.string.book_appt_exit_overlay_message),
            getString(R.string.book_appt_exit_btn)
        ) {
            val currentFragmentName = viewModel.currentFragmentName.toString()
            val pageExitedLabel = getPageExitedLabel(currentFragmentName)

            analyticsService.exitsBookingJourney(pageExitedLabel)
            finish()
        }
    }

    private val viewModel by lazy {
        viewModelProviderHelper.get(this, viewModelFactory, BookAppointmentViewModel::class.java)
    }

    /**
     * Get analytics labels for each page.
     * @param fragmentName Internal name of the Fragment.
     * @return Label of the current page.
     */
    private fun getPageExitedLabel(fragmentName: String): String {
        // Matches the destination labels recorded in onCreate. For example,
        // "BookingPaymentFragment" gives "payment_screen", and any label not listed here, such as
        // the confirmation screen's, falls back to "BookAppointmentActivity".
        return when(fragmentName) {
            "PatientSelectionFragment" -> "select_patient"
            "HealthCategoriesFragment" -> "select_category"
            "HealthConcernsFragment" -> "select_concern"
            "FileUploadTriageQuestionFragment" -> "upload_file"
            "AppointmentDetailsFragment" -> "appointment_selection"
            "BookingPaymentFragment" -> "payment_screen"
            else -> "BookAppointmentActivity"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookAppointmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if this container holds anything other than a NavHostFragment.
        val fragment = supportFragmentManager.findFragmentById(
            R.id.nav_booking_journey
        ) as NavHostFragment

        fragment.navController.apply {
            // The start destination is changed on the inflated graph before it is assigned,
            // because assigning the graph navigates to its start destination.
            val graph = navInflater.inflate(R.navigation.booking_navigation)

            val user = userManager.getUser()

            // Start at the "Before You Book" screen for Medichecks partner users
            if (user?.appointmentPartnerCategory == AppointmentPartnerCategory.MEDICHECKS) {
                graph.setStartDestination(R.id.before_you_book_fragment)
            }

            this.graph = graph

            // Runs on every navigation, including to the start destination. For example, it stores
            // "HealthConcernsFragment", which the exit dialog later reports as "select_concern".
            addOnDestinationChangedListener { _, destination, _ ->
                viewModel.updateCurrentFragmentName(destination.label.toString())
            }
        }

        setStatusBarColour(R.color.colorStatusBarPrimary)
        setTitle(null)

        setSupportActionBar(binding.toolbar)

        // Fragments request an exit through the shared view model, and each event shows the same
        // confirmation dialog as the close menu item.
        viewModel.exitButtonEvent.observe(this) {
            exitDialog.show()
        }
    }

    @Deprecated(DEPRECATED_IN_JAVA)
    override fun onBackPressed() {
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_booking_journey) as NavHostFragment

        // Takes the first child of the navigation host as the current screen; first() throws if
        // the host has no child fragment.
        val currentFragment = navHost.childFragmentManager.fragments.first()

        when (currentFragment) {
            is TriageQuestionnairePagerFragment -> {
                // If the back was handled by the triage questionnaire we don't want to handle it here
                if (currentFragment.onBackPressed()) {
                    return
                }
            }
            is AppointmentConfirmationFragment -> {
                // Terminate flow
                finish()
                return
            }
        }

        // The back event was not handled by any of the cases above, it won't cause an infinite loop
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        // Supplies the close item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.booking_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.close_booking_appointment -> exitDialog.show()
        }
        // Returns true for every item, including unknown ones, so no selection is passed on to the
        // superclass.
        return true
    }

    override fun hideToolbar() {
        binding.toolbar.visibility = View.GONE
    }

    override fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
    }

    override fun setStatusBarColour(@ColorRes colour: Int) {
        UIUtils.setStatusBarColour(this, colour)
    }

    companion object {
        /**
         * The destination listener set in onCreate.
         */
        @JvmStatic
        fun onNavDestinationChanged(
            activity: BookAppointmentActivity,
            controller: androidx.navigation.NavController,
            destination: androidx.navigation.NavDestination,
            arguments: Bundle?
        ) = activity.viewModel.updateCurrentFragmentName(destination.label.toString())

        /**
         * Applies the transition and runs the analytics lambda before launching. The result
         * returns to the caller's onActivityResult under requestCode, which is 999 unless a value
         * is given.
         */
        fun startActivity(
            activity: Activity,
            requestCode: Int = 999,
            analyticsLambda: () -> Unit
        ) {
            val intent = Intent(activity, BookAppointmentActivity::class.java)
            activity.overridePendingTransition(R.anim.slide_up, R.anim.splash_fade_out)
            analyticsLambda()
            activity.startActivityForResult(intent, requestCode)
        }

        private const val DEPRECATED_IN_JAVA = "Deprecated in Java"
    }

    override fun shouldDisableLogout(): Boolean {
        // We don't want users to be logged out during the booking journey
        return true
    }
}
