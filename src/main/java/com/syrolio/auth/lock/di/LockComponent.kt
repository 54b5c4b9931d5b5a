package com.syrolio.auth.lock.di

import androidx.fragment.app.FragmentActivity
import com.syrolio.auth.biometric.BiometricManager
import com.syrolio.auth.lock.ui.model.LockViewModel
import com.syrolio.data.di.DataComponent
import dagger.BindsInstance
import dagger.Component

/**
 * The lock screen's graph: its use cases and view model over the stores of [DataComponent].
 */
@LockScope
@Component(dependencies = [DataComponent::class], modules = [LockModule::class])
interface LockComponent {

    fun getViewModel(): LockViewModel

    fun getBiometricManager(): BiometricManager

    @Component.Factory
    interface Builder {
        fun create(@BindsInstance activity: FragmentActivity, dataComponent: DataComponent): LockComponent
    }
}
