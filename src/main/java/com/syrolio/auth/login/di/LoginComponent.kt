/*
 * Dagger component for a single login screen, scoped with LoginScope, that exposes its view model
 * and a cookies manager factory.
 */
package com.syrolio.auth.login.di

import androidx.fragment.app.FragmentActivity
import com.syrolio.auth.login.ui.model.LoginViewModel
import com.syrolio.cookies.di.CookieComponent
import com.syrolio.cookies.util.CookiesManagerFactory
import com.syrolio.data.di.DataComponent
import dagger.BindsInstance
import dagger.Component

/**
 * The login screen's graph: its use cases and view model over [DataComponent] and [CookieComponent].
 */
@LoginScope
@Component(dependencies = [DataComponent::class, CookieComponent::class], modules = [LoginModule::class])
interface LoginComponent {

    val cookiesManagerFactory: CookiesManagerFactory

    val viewModel: LoginViewModel

    @Component.Factory
    interface Builder {
        /**
         * The activity is bound as an instance so that LoginModule's bindings can take it. Both
         * dependency components are required.
         */
        fun create(
            @BindsInstance activity: FragmentActivity,
            dataComponent: DataComponent,
            cookieComponent: CookieComponent
        ): LoginComponent
    }
}
