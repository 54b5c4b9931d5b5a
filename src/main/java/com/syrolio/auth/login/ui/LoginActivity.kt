/*
 * Hosts the login Compose screen and wires it to a Dagger graph that is built lazily on first use.
 * Reading loginComponent forces the data and cookie components into existence and passes them,
 * together with this activity, to the login factory. The view model is taken from that graph
 * through a custom ViewModelProvider factory. Screen callbacks route back here to show the cookie
 * banner or hand off to LockActivity.
 */
package com.syrolio.auth.login.ui

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syrolio.auth.R
import com.syrolio.auth.lock.ui.LockActivity
import com.syrolio.auth.login.di.DaggerLoginComponent
import com.syrolio.auth.login.di.LoginComponent
import com.syrolio.auth.login.ui.model.LoginViewModel
import com.syrolio.cookies.di.CookieComponent
import com.syrolio.cookies.di.DaggerCookieComponent
import com.syrolio.cookies.util.CookiesConfig
import com.syrolio.cookies.util.CookiesManager
import com.syrolio.cookies.util.CookiesManagerFactory
import com.syrolio.data.di.DaggerDataComponent
import com.syrolio.data.di.DataComponent
import com.syrolio.ui.util.ComposeActivity
import com.syrolio.ui.util.DevicePreviews

/**
 * Activity that provides a visual interface for users to authenticate into the application.
 */
class LoginActivity : ComposeActivity() {

    private val dataComponent: DataComponent by lazy {
        DaggerDataComponent.builder()
            .application(application)
            .appContext(applicationContext)
            .fragmentManager(supportFragmentManager)
            .build()
    }

    private val cookieComponent: CookieComponent by lazy {
        DaggerCookieComponent.builder()
            .context(applicationContext)
            .build()
    }

    private val loginComponent: LoginComponent by lazy {
        DaggerLoginComponent.factory()
            .create(this, dataComponent, cookieComponent)
    }

    private val cookiesManagerFactory: CookiesManagerFactory by lazy { loginComponent.cookiesManagerFactory }

    /**
     * The manager itself is created only on the first banner request.
     */
    private val cookiesManager: CookiesManager by lazy {
        val config = CookiesConfig(false)
        cookiesManagerFactory.create(config)
    }

    private fun openCookiesBanner() {
        if (!cookiesManager.hasConsent()) {
            cookiesManager.showCookiesBanner(this)
        }
    }

    /**
     * Starts LockActivity without finishing this one. It marks the navigation as coming from login
     * and copies appointmentId and action from the incoming intent; getStringExtra yields null
     * when a value is absent, so missing values are forwarded as null.
     */
    private fun requireAuthentication() {
        Intent(this, LockActivity::class.java)
            .apply {
                putExtra("keyNavigateFromLogin", true)
                putExtra("appointmentId", intent.getStringExtra("appointmentId"))
                putExtra("action", intent.getStringExtra("action"))
            }
            .also { startActivity(it) }
    }

    @DevicePreviews
    @Composable
    override fun CreateActivityPreview() {
        CreateComposeUi()
    }

    @Composable
    override fun CreateComposeUi() {
        // The factory ignores modelClass and always returns the component's LoginViewModel, so the
        // unchecked cast holds only because this call asks for LoginViewModel. The factory runs
        // only when the ViewModelStore holds no instance yet.
        val viewModel: LoginViewModel = viewModel(factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return (loginComponent.viewModel as T)
            }
        })

        // isLogoutAction is true only when the action extra equals actionLogout; when the extras
        // bundle is null, the comparison yields false.
        LoginScreen(
            viewModel = viewModel,
            isLogoutAction = intent.extras?.getString("action") == "actionLogout",
            openCookiesBanner = {
                openCookiesBanner()
            },
            openBiometric = {
                requireAuthentication()
            }
        )
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the transition applies to this closing activity:
        // welcome_fade_in animates the incoming screen and login_slide_down animates this one as
        // it leaves.
        overridePendingTransition(R.anim.welcome_fade_in, R.anim.login_slide_down)
    }
}
