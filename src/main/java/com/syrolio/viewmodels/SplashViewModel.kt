/*
 * Decides where the app goes after the splash screen. onStart sends a URI through a feature
 * refresh and a deep-link session. If the session reports a clicked link, the navigator takes
 * over. Otherwise, or if the session fails, features are refreshed, user-independent data is
 * loaded, and handleAppSecurity posts a one-shot lock or welcome event. All Rx subscriptions share
 * one CompositeDisposable, which is cleared in onCleared.
 */
package com.syrolio.viewmodels

import android.app.Activity
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.deeplinking.DeepLinkNavigator
import com.syrolio.deeplinking.DeepLinkingProcessor
import com.syrolio.features.featuretoggle.data.FeatureManager
import com.syrolio.managers.SecurityManagerContract
import com.syrolio.managers.UserIndependentDataManager
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.webservice.managers.TokenManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
    private val deepLinkingProcessor: DeepLinkingProcessor,
    private val deepLinkNavigator: DeepLinkNavigator,
    private val userIndependentDataManager: UserIndependentDataManager,
    factory: MutableLiveDataFactory,
    private val disposables: CompositeDisposable,
    private val featureManager: FeatureManager,
    private val securityManager: SecurityManagerContract,
    private val tokenManager: TokenManager
) :
    BaseViewModel() {

    private val _welcomeScreen: MutableLiveData<Event<Unit>> = factory.create()
    val welcomeScreen: LiveData<Event<Unit>> = _welcomeScreen

    private val _lockScreen = MutableLiveData<Event<Unit>>()
    val lockScreen: LiveData<Event<Unit>> = _lockScreen

    private fun getDataFromCache() {
        val features = featureManager.refreshPersistedFeatures()
            .onErrorReturnItem(Unit) // Return Unit if there is error
        val disposable = features
            .flatMapObservable { userIndependentDataManager.getUserIndependentData() }
            .subscribe({
                handleAppSecurity()
            }, {
                stateError()
            })
        disposables.add(disposable)
    }

    fun handleAppSecurity() {
        viewModelScope.launch {
            // A stored token routes to the lock screen; without one the user sees the welcome
            // screen.
            if (tokenManager.tokenExists()) {
                _lockScreen.postValue(Event(Unit))
            } else {
                _welcomeScreen.postValue(Event(Unit))
            }
        }
    }

    private fun initialiseDeepLinkNavigation(uri: Uri, activity: Activity) {
        val disposable = featureManager.refreshPersistedFeatures().onErrorReturnItem(Unit)
            .flatMap { deepLinkingProcessor.initialiseSession(uri, activity) }
            .subscribe(
                { data ->
                    if (data.isBranchLinkClicked) {
                        // In this branch no lock or welcome event is posted, because the navigator
                        // chooses the destination itself.
                        deepLinkNavigator.navigateOnSplashScreen(data, activity)
                    } else {
                        getDataFromCache()
                    }
                },
                {
                    // A failing deep-link session falls back to the normal cached-data path, so
                    // the lock or welcome decision is still reached.
                    getDataFromCache()
                }
            )

        disposables.add(disposable)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun onCleared() {
        // Disposing the pending subscriptions here stops their callbacks from posting events after
        // the ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Starts deep-link navigation when a URI is given, otherwise loads the cached data.
     */
    fun onStart(uri: Uri?, activity: Activity) {
        if (uri != null) {
            initialiseDeepLinkNavigation(uri, activity)
        } else {
            getDataFromCache()
        }
    }
}
