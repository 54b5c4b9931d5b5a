/*
 * Prepares the activation screen. On onCreate it reads the co-branding parameters and posts
 * whether to show the info button and whether an activation code is mandatory. It then forwards
 * any incoming token. Both branding events are posted on every onCreate call, before the token.
 */
package com.syrolio.viewmodels

import androidx.lifecycle.LiveData

import com.syrolio.base.BaseViewModel
import com.syrolio.dagger.dependency.ActivityScoped
import com.syrolio.managers.CoBrandingManager
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory

import javax.inject.Inject

@ActivityScoped
class ActivationViewModel
@Inject
constructor(private val coBrandingManager: CoBrandingManager, factory: MutableLiveDataFactory) :
    BaseViewModel() {

    private val _information = factory.create<Event<Boolean>>()
    val information: LiveData<Event<Boolean>> = _information

    private val _activationCodeRequired = factory.create<Event<Boolean>>()
    val activationCodeRequired: LiveData<Event<Boolean>> = _activationCodeRequired

    private val _token = factory.create<Event<String>>()
    val token: LiveData<Event<String>> = _token

    private fun configureBranding() {

        // The flag is inverted here: hiding the info button posts false, so the event means "show
        // information".
        if (coBrandingManager.params.isHideInfoButton) {
            _information.postValue(Event(false))
        } else {
            _information.postValue(Event(true))
        }

        // Hiding sign-up without an activation code means a code is required, so a true flag posts
        // true.
        if (coBrandingManager.params.isHideSignUpWithoutActivationCode) {
            _activationCodeRequired.postValue(Event(true))
        } else {
            _activationCodeRequired.postValue(Event(false))
        }
    }

    // Null, empty or blank tokens post nothing, so observers receive no token event at all.
    private fun handleToken(token: String?) {
        if (token.isNullOrBlank()) {
            return
        }
        _token.postValue(Event(token))
    }

    fun onCreate(token: String?) {
        configureBranding()
        handleToken(token)
    }
}
