/*
 * A singleton-scoped Dagger component that assembles the network, session, dispatcher, manager and
 * repository modules into one graph. It hands out the repositories, stores and two qualified
 * coroutine dispatchers to callers outside Dagger. Callers create it through the builder,
 * supplying the application, a context and a fragment manager, and these become bindings that any
 * module in the graph can inject.
 */
package com.syrolio.data.di

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.syrolio.datastore.di.module.UserSessionModule
import com.syrolio.datastore.keystore.KeyStoreRepository
import com.syrolio.datastore.sharedPref.UserSessionStore
import com.syrolio.domain.repository.AnalyticsRepository
import com.syrolio.domain.repository.AuthRepository
import com.syrolio.domain.repository.DcaRepository
import com.syrolio.managers.LoginManagerContractTemp
import com.syrolio.managers.di.ManagersModule
import com.syrolio.network.di.NetworkModule
import dagger.BindsInstance
import dagger.Component
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Singleton

/**
 * The data layer that the login and lock screens build for themselves: network, stores, repositories.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        UserSessionModule::class,
        DispatchersModule::class,
        ManagersModule::class,
        RepositoryModule::class,
    ]
)
interface DataComponent {

    fun authRepository(): AuthRepository

    fun dcaRepository(): DcaRepository

    fun analyticsRepository(): AnalyticsRepository

    fun loginManagerTemp(): LoginManagerContractTemp

    fun userSessionStore(): UserSessionStore

    fun keyStoreRepository(): KeyStoreRepository

    /**
     * The qualifier must match the one on the DispatchersModule provider, since both dispatchers
     * share the CoroutineDispatcher type.
     */
    @Dispatcher(DcaDispatchers.IO)
    fun dcaIoDispatcher(): CoroutineDispatcher

    @Dispatcher(DcaDispatchers.Default)
    fun dcaDefaultDispatcher(): CoroutineDispatcher

    /**
     * Every BindsInstance setter must be called before build(), because the builder Dagger creates
     * rejects a missing instance at build time.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun appContext(context: Context): Builder

        @BindsInstance
        fun fragmentManager(fragmentManager: FragmentManager): Builder

        fun build(): DataComponent
    }
}
