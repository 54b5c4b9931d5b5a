/*
 * Base activity that wraps a NavHostFragment in a navigation drawer, a collapsing toolbar and a
 * pull-to-refresh layout, with each subclass supplying the navigation graph through navGraph().
 * onCreate inflates the binding, installs the toolbar, sets the graph on the controller found in
 * R.id.nav_host_fragment, links the drawer menu to that controller, and then subscribes to view
 * model LiveData. User data fills the drawer header and passes the email to iterateManager, while
 * branding and toolbar style restyle the logo, app bar and status bar. A pull gesture asks
 * mainActivityViewModel to load data, and its dataLoaded signal ends the refresh animation. The
 * logout dialog is kept so that onDestroy can detach its end-button listener.
 */
package com.syrolio.activities.navigation

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NavigationRes
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.syrolio.analytics.iterate.IterateManager
import com.syrolio.base.BaseActivity
import com.syrolio.databinding.ActivityNavigationDrawerBinding
import com.syrolio.databinding.AppBarAndContentMainBinding
import com.syrolio.dialogs.ExitDialog
import com.syrolio.helpers.ImageHelper
import com.syrolio.helpers.facades.TextViewHelperFacade
import com.syrolio.managers.DialogManager
import com.syrolio.util.UIUtils
import com.syrolio.viewmodels.navigation.MainActivityViewModel
import com.syrolio.viewmodels.navigation.NavigationDrawerViewModel
import com.syrolio.views.pulltorefresh.PullToRefreshHeadViewHome
import com.syrolio.webservice.entities.DcaUser
import com.syrolio.R
import javax.inject.Inject

abstract class NavigationDrawerActivity : BaseActivity() {

    lateinit var activityBinding: ActivityNavigationDrawerBinding

    lateinit var appBarBinding: AppBarAndContentMainBinding

    @Inject
    lateinit var mainActivityViewModel: MainActivityViewModel

    @Inject
    lateinit var navigationViewModel: NavigationDrawerViewModel

    @Inject
    lateinit var iterateManager: IterateManager

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var textViewHelperFacade: TextViewHelperFacade

    private var logoutDialog: ExitDialog? = null

    /**
     * Subclasses return a navigation resource, which setupNavigation inflates and assigns to the
     * controller once during onCreate.
     */
    abstract @NavigationRes
    fun navGraph(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bindings are lateinit, so they must be assigned here, before setContentView and any
        // observer or listener reads them; reading them earlier throws
        // UninitializedPropertyAccessException.
        activityBinding = ActivityNavigationDrawerBinding.inflate(layoutInflater)
        appBarBinding = activityBinding.appBarAndContentMain
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setSupportActionBar(appBarBinding.toolbarInsideCollapsing)
        setContentView(activityBinding.root)
        navigationViewModel.onCreated()
        // Toggles the drawer: an open drawer closes and a closed one opens.
        appBarBinding.menuButton.setOnClickListener {
            val drawerLayout = activityBinding.drawerLayout
            if (drawerLayout.isOpen) drawerLayout.close() else drawerLayout.open()
        }
        // The graph is assigned first, so the controller linked to the drawer menu on the next
        // lines already holds the subclass's destinations.
        setupNavigation(findNavController())
        val navViewBinding = activityBinding.navView
        navViewBinding.setupWithNavController(findNavController())
        setupCustomSwipeRefreshLayout()
        observeLoggedInUser()
        observeBranding()
        observeToolbarStyle()
        observeSwipeRefreshData()
        configureStatusBarColor()
    }

    private fun configureStatusBarColor() {
        activityBinding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // Slide fraction at which the status bar switches to the drawer colour
            val breakOffset = 0.35

            // slideOffset runs from 0 when closed to 1 when fully open, so at 0.2 the primary
            // colour is used, and from 0.35 upward the drawer colour is used.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                if (slideOffset < breakOffset) {
                    UIUtils.setStatusBarColour(this@NavigationDrawerActivity, R.color.colorStatusBarPrimary)
                } else {
                    UIUtils.setStatusBarColour(this@NavigationDrawerActivity, R.color.colorDrawer)
                }
            }
        })
    }

    private fun observeBranding() {
        // The activity is the lifecycle owner, so branding updates stop after it is destroyed;
        // each emission sets both the drawable and the visibility of the logo.
        navigationViewModel.brandingLiveUiBinding.observe(this, { branding ->
            ImageHelper.setImageViewSrc(this, activityBinding.logoImgView, branding.brandingDrawable)
            activityBinding.logoImgView.visibility = branding.visibility
        })
    }

    private fun observeLoggedInUser() {
        navigationViewModel.userLiveData.observe(this, Observer { user: DcaUser ->
                    val headerView = activityBinding.navView.getHeaderView(0)
                    setPatientName(headerView, user.firstName)
                    setAvatarImage(headerView, user.photo)
                    iterateManager.setEmail(user.email)
                })
    }

    private fun observeSwipeRefreshData() {
        // The emitted value is ignored; any emission ends the refresh animation started by a pull.
        mainActivityViewModel.dataLoaded.observe(this, {
            appBarBinding.swipelayout.refreshComplete()
        })
    }

    private fun observeToolbarStyle() {
        // One colour resource drives the app bar, the collapsing toolbar and the status bar, so
        // all three match; the title is only replaced when titleTextRes is non-null, otherwise the
        // previous title stays.
        navigationViewModel.toolbarStyle.observe(this, { toolbarStyle: NavigationDrawerViewModel.ToolbarStyleUiBinding ->
            appBarBinding.appBar.apply {
                visibility = toolbarStyle.toolbarVisibility
                background = ContextCompat.getDrawable(this@NavigationDrawerActivity,
                        toolbarStyle.toolbarColour)
            }
            appBarBinding.logoButton.visibility = toolbarStyle.toolbarLogoVisibility
            appBarBinding.menuButton.visibility = toolbarStyle.burgerMenuVisibility
            appBarBinding.collapsingToolbar.apply {
                visibility = toolbarStyle.toolbarVisibility
                isTitleEnabled = toolbarStyle.titleTextVisibility
                toolbarStyle.titleTextRes?.let {titleRes -> title = getString(titleRes) }
                background = ContextCompat.getDrawable(this@NavigationDrawerActivity,
                        toolbarStyle.toolbarColour)
            }
            // This status bar colour can later be replaced by the drawer slide listener, so
            // whichever runs last decides the shown colour.
            UIUtils.setStatusBarColour(this, toolbarStyle.toolbarColour)
        })
    }

    private fun setupNavigation(navController: NavController) {
        navController.graph = navController.navInflater.inflate(navGraph())
    }

    /**
     * Open so subclasses can supply another controller; the cast throws if the fragment with
     * R.id.nav_host_fragment is absent or is not a NavHostFragment.
     */
    open fun findNavController(): NavController {
        val supportFragment: Fragment? = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment
        )
        return (supportFragment as NavHostFragment).navController
    }

    override fun onDestroy() {
        // Detaching the listener keeps the dialog from calling logout on this activity after it
        // has been destroyed.
        logoutDialog?.setupEndButtonListener(null)
        super.onDestroy()
    }

    /**
     * If the header or its TextView is missing, nothing is set; a null firstName leaves the text
     * empty.
     */
    private fun setPatientName(headerView: View?, firstName: String?) {
        headerView?.findViewById<TextView>(R.id.patient_name_text_view)?.let {
            it.text = firstName
        }
    }

    private fun setAvatarImage(headerView: View?, userPhoto: String?) {
        val imageView = headerView?.findViewById<ImageView>(R.id.patient_profile_image_view)
        // Without a photo, the placeholder drawable is decoded to a bitmap on every call and shown
        // as a circular image.
        if (userPhoto != null) {
            ImageHelper.setCircularImageForView(this, imageView, userPhoto)
        } else {
            ImageHelper.setCircularImageForView(
                this, imageView,
                BitmapFactory.decodeResource(resources, R.drawable.img_avatar_placeholder)
            )
        }
    }

    private fun setupCustomSwipeRefreshLayout() {
        // getDimension returns pixels, which are converted with UIUtils.getDpFromPx; the trigger
        // distance is the loader size plus one margin, so a loader of 48 and a margin of 16 give
        // 64.
        appBarBinding.swipelayout.setProgressBarHeight(UIUtils.getDpFromPx(
                this, resources.getDimension(R.dimen.progress_bar_height)))
        appBarBinding.swipelayout.setTriggerDistance(
                UIUtils.getDpFromPx(this, resources.getDimension(R.dimen.pull_to_refresh_loader_size)) +
                        UIUtils.getDpFromPx(this, resources.getDimension(R.dimen.margin)))
        appBarBinding.swipelayout.setCustomHeadview(PullToRefreshHeadViewHome(this))
        // The refresh finishes only when mainActivityViewModel emits dataLoaded, which
        // observeSwipeRefreshData watches.
        appBarBinding.swipelayout.setOnRefreshListener { mainActivityViewModel.postLoadData() }
    }

    fun onLogoutClicked(menuItem: MenuItem) {
        // The returned dialog is stored for onDestroy; confirming it calls logout(false).
        logoutDialog = dialogManager.showLogoutDialog(
            this) {
            logout(false)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The Activity extension findNavController(id) from androidx.navigation is used here
        // instead of the open override; when there is no destination to pop, it falls back to the
        // default up behaviour.
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    open fun openHome() {
        // A global action, so this navigates home from any destination in the graph.
        findNavController(R.id.nav_host_fragment).navigate(
            R.id.action_global_nav_home
        )
    }

    /**
     * The four drawer items are shown or hidden together by one flag.
     */
    fun rightSideMenuOptionsVisibility(shouldBeVisible: Boolean) {
        activityBinding.navView.menu.findItem(R.id.nav_home).isVisible = shouldBeVisible
        activityBinding.navView.menu.findItem(R.id.nav_profile).isVisible = shouldBeVisible
        activityBinding.navView.menu.findItem(R.id.nav_about_us).isVisible = shouldBeVisible
        activityBinding.navView.menu.findItem(R.id.nav_test_device).isVisible = shouldBeVisible
    }
}
