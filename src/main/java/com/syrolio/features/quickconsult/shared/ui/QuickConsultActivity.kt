/*
 * Hosts the quick consult navigation graph in a full-screen activity. Callers launch it with
 * startActivityForDestination, which packs a destination id and its arguments into the intent.
 * onCreate reads them back on first creation and navigates there, clearing the overlays entry from
 * the back stack. A destination listener shows or hides the top section and close button according
 * to QuickConsultDestinations, and close clicks go to the view model. Results for two specific
 * request codes are passed back to the caller before the activity finishes.
 */
package com.syrolio.features.quickconsult.shared.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.syrolio.R
import com.syrolio.base.BaseActivity
import com.syrolio.databinding.ActivityQuickConsultBinding
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwayPagerFragment
import com.syrolio.features.quickconsult.shared.ui.data.QuickConsultDestinations
import com.syrolio.util.UIUtils

import javax.inject.Inject

class QuickConsultActivity : BaseActivity() {

    companion object {
        /**
         * The close button of the top bar.
         */
        @JvmStatic
        fun onViewClicked(activity: QuickConsultActivity, view: android.view.View) {
            activity.viewModel.onCloseButtonPressed()
        }

        /**
         * The destination listener set in onCreate.
         */
        @JvmStatic
        fun onDestinationChanged(
            activity: QuickConsultActivity,
            controller: androidx.navigation.NavController,
            destination: androidx.navigation.NavDestination,
            arguments: android.os.Bundle?
        ) {
            // fromValue is looked up separately for each of the two flags.
            activity.binding.topSection.isVisible =
                QuickConsultDestinations.fromValue(destination.id).titleVisibility
            activity.binding.closeButton.isVisible =
                QuickConsultDestinations.fromValue(destination.id).closeButtonVisibility
        }

        private const val DESTINATION_ID_KEY = "destination key"
        private const val DESTINATION_ARGS_KEY = "destination args key"

        /**
         * Stores the destination id and arguments under the two keys that onCreate checks, then
         * slides the new activity in with a custom transition.
         */
        fun startActivityForDestination(
            activity: Activity,
            @IdRes destinationId: Int,
            destinationArgs: Bundle
        ) {
            val quickConsultIntent = Intent(activity, QuickConsultActivity::class.java)
            val destinationIdBundle =
                Bundle().apply {
                    putInt(DESTINATION_ID_KEY, destinationId)
                    putBundle(DESTINATION_ARGS_KEY, destinationArgs)
                }
            quickConsultIntent.putExtras(destinationIdBundle)
            activity.startActivity(quickConsultIntent)
            activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: QuickConsultViewModel
    lateinit var binding: ActivityQuickConsultBinding
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        UIUtils.setFullscreen(window)
        super.onCreate(savedInstanceState)
        viewModel = viewModelFactory.create(QuickConsultViewModel::class.java)
        binding = ActivityQuickConsultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_quick_consult_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // This runs on every destination change, including the first, so the top bar always
        // matches the screen being shown.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.topSection.isVisible =
                QuickConsultDestinations.fromValue(destination.id).titleVisibility
            binding.closeButton.isVisible =
                QuickConsultDestinations.fromValue(destination.id).closeButtonVisibility
        }
        binding.closeButton.setOnClickListener {
            viewModel.onCloseButtonPressed()
        }
        val extras = intent.extras
        // Only launches through startActivityForDestination carry this key. Otherwise the graph's
        // start destination stays. This runs only on first creation, since a recreated activity
        // restores its back stack.
        if (savedInstanceState == null && extras?.containsKey(DESTINATION_ID_KEY) == true) {
            openFragment(
                extras.getInt(DESTINATION_ID_KEY),
                extras.getBundle(DESTINATION_ARGS_KEY)
            )
        }
    }

    /**
     * popUpTo with inclusive true takes quickConsultOverlaysFragment off the back stack, so
     * pressing back from the opened destination does not return to it.
     */
    private fun openFragment(navDestinationId: Int, args: Bundle?) {
        val options = NavOptions.Builder().setPopUpTo(R.id.quickConsultOverlaysFragment, true)
            .build()
        navController.navigate(navDestinationId, args, options)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these two request codes are forwarded. For example, a RESULT_OK (-1) reply to
        // request 132 becomes setResult(132, data) with result_code_key set to -1 in data. If data
        // is null, no extra is added and null is passed on.
        if (requestCode == 132 || requestCode == 999) {
            data?.putExtra("result_code_key", resultCode)
            setResult(requestCode, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // Only the first child fragment of the nav host is checked.
        val quickConsultPagerFragment =
            (supportFragmentManager.findFragmentById(R.id.nav_quick_consult_host_fragment) as NavHostFragment).childFragmentManager.fragments[0]
        // A pathway pager that handles back itself stops the activity from popping or finishing.
        if (quickConsultPagerFragment is QuickConsultPathwayPagerFragment && quickConsultPagerFragment.onBackPressed()) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun hasTransparentStatusBar(): Boolean = true
}
