/*
 * Supplies the lock screen's use cases, view model and biometric manager, one instance of each per
 * LockComponent through LockScope. The key store and session store come from DataComponent, and
 * the activity is the instance bound when the component is created.
 */
package com.syrolio.auth.lock.di

import androidx.fragment.app.FragmentActivity
import com.syrolio.auth.biometric.BiometricManager
import com.syrolio.auth.lock.ui.model.LockViewModel
import com.syrolio.datastore.keystore.KeyStoreRepository
import com.syrolio.datastore.sharedPref.UserSessionStore
import com.syrolio.domain.use_case.GetIfUserDeclinedToEnrollToBiometricsUseCase
import com.syrolio.domain.use_case.GetValueFromKeyStoreUseCase
import com.syrolio.domain.use_case.SaveInKeyStoreUseCase
import com.syrolio.domain.use_case.SaveUserDeclinedToEnrollToBiometricsUseCase
import dagger.Module
import dagger.Provides

@Module
class LockModule {

    @LockScope
    @Provides
    fun provideSaveInKeyStoreUseCase(keyStoreRepository: KeyStoreRepository) = SaveInKeyStoreUseCase(keyStoreRepository)

    @LockScope
    @Provides
    fun provideGetValueFromKeyStoreUseCase(keyStoreRepository: KeyStoreRepository) = GetValueFromKeyStoreUseCase(keyStoreRepository)

    @LockScope
    @Provides
    fun provideSaveUserDeclinedToEnrollToBiometricsUseCase(userSessionStore: UserSessionStore) =
        SaveUserDeclinedToEnrollToBiometricsUseCase(userSessionStore)

    @LockScope
    @Provides
    fun provideGetIfUserDeclinedToEnrollToBiometricsUseCase(userSessionStore: UserSessionStore) =
        GetIfUserDeclinedToEnrollToBiometricsUseCase(userSessionStore)

    @LockScope
    @Provides
    fun provideViewModel(
        saveInKeyStoreUseCase: SaveInKeyStoreUseCase,
        getValueFromKeyStoreUseCase: GetValueFromKeyStoreUseCase,
        saveUserDeclinedToEnrollToBiometricsUseCase: SaveUserDeclinedToEnrollToBiometricsUseCase,
        getIfUserDeclinedToEnrollToBiometricsUseCase: GetIfUserDeclinedToEnrollToBiometricsUseCase
    ): LockViewModel = LockViewModel(
        saveInKeyStoreUseCase,
        getValueFromKeyStoreUseCase,
        getIfUserDeclinedToEnrollToBiometricsUseCase,
        saveUserDeclinedToEnrollToBiometricsUseCase
    )

    /**
     * Because this provider is scoped, the component holds one BiometricManager. The screen and
     * anything injected with it share a single result channel.
     */
    @LockScope
    @Provides
    fun provideBiometricManager(activity: FragmentActivity) = BiometricManager(activity)
}
