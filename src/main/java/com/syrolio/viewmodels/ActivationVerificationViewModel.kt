/*
 * Holds the activation code information and the external reference the user types, and turns them
 * into LiveData events for the screen. onCreate must run first: it stores the information and
 * announces its external source system. After that, each edit of the reference decides whether the
 * flow may continue, and the continue click passes both stored values on together.
 */
package com.syrolio.viewmodels

import androidx.lifecycle.LiveData

import com.syrolio.base.BaseViewModel
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.webservice.entities.ActivationCodeInformation

import javax.inject.Inject

class ActivationVerificationViewModel
@Inject
constructor(factory: MutableLiveDataFactory) : BaseViewModel() {

    // Set only by onCreate with a non-null argument; until then it stays null, and that null
    // travels in the continue pair.
    private var activationCodeInformation: ActivationCodeInformation? = null
    private var externalReference: String? = null

    private val _externalSourceSystem = factory.create<Event<String>>()
    val externalSourceSystem: LiveData<Event<String>> = _externalSourceSystem

    private val _continueFlow = factory.create<Event<Boolean>>()
    val continueFlow: LiveData<Event<Boolean>> = _continueFlow

    private val _continueButton = factory.create<Event<Pair<ActivationCodeInformation?, String?>>>()
    val continueButton: LiveData<Event<Pair<ActivationCodeInformation?, String?>>> =
        _continueButton

    // Posts nothing when the information is missing or its source system name is null or blank, so
    // observers get no event instead of an empty name.
    private fun handleExternalSourceSystem() {
        val sourceSystem = activationCodeInformation?.externalSourceSystemName
        if (sourceSystem.isNullOrBlank()) {
            return
        }
        _externalSourceSystem.postValue(Event(sourceSystem))
    }

    // The pair can hold nulls, for example (null, null) when onCreate received null and no
    // reference was typed, so receivers must accept both.
    fun onContinueButtonClicked() {
        _continueButton.postValue(Event(Pair(activationCodeInformation, externalReference)))
    }

    fun onCreate(activationCodeInformation: ActivationCodeInformation?) {
        if (activationCodeInformation != null) {
            updateActivationCodeInformation(activationCodeInformation = activationCodeInformation)
            handleExternalSourceSystem()
        } else {
            stateError()
        }
    }

    // Whitespace-only input such as "  " counts as blank and posts false; only non-blank input is
    // stored and posts true.
    fun onExternalReferenceChanged(externalReference: String) {
        if (externalReference.isNotBlank()) {
            this.externalReference = externalReference
            _continueFlow.postValue(Event(true))
        } else {
            _continueFlow.postValue(Event(false))
        }
    }

    private fun updateActivationCodeInformation(activationCodeInformation: ActivationCodeInformation) {
        this.activationCodeInformation = activationCodeInformation
    }
}
