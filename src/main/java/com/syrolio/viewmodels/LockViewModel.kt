/*
 * Drives the PIN and fingerprint lock screen from a LockStep passed to onCreate. On the plain lock
 * screen it posts whether a PIN hash exists and, when enabled, that fingerprint unlock is on. On
 * the change, choose and disable steps it instead posts a localized title for that step. Entered
 * PINs are checked by hashing them with SHA-256 and comparing the result against the stored hash.
 * New PINs and the fingerprint crypto object are both passed straight through to the security
 * manager.
 */
package com.syrolio.viewmodels

import androidx.annotation.StringRes
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.R
import com.syrolio.auth.biometric.LockStep
import com.syrolio.base.BaseViewModel
import com.syrolio.extension.encodeWithSha256
import com.syrolio.managers.SecurityManagerContract
import com.syrolio.provider.ResourceProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import java.security.NoSuchAlgorithmException
import javax.inject.Inject

class LockViewModel @Inject constructor(
    private val securityManager: SecurityManagerContract,
    private val resourceProvider: ResourceProvider,
    factory: MutableLiveDataFactory
) : BaseViewModel() {

    private val _isPinEnabled : MutableLiveData<Event<Boolean>> = factory.create()
    val isPinEnabled : LiveData<Event<Boolean>> = _isPinEnabled

    private val _isFingerprintEnabled : MutableLiveData<Event<Boolean>> = factory.create()
    val isFingerprintEnabled : LiveData<Event<Boolean>> = _isFingerprintEnabled

    private val _title : MutableLiveData<Event<String>> = factory.create()
    val title : LiveData<Event<String>> = _title

    @Suppress("ComplexMethod")
    private fun manageScreenLock() {

        // A stored hash is the only test for whether PIN entry is enabled; an event is posted in
        // both cases.
        if(securityManager.pinHash != null){
            _isPinEnabled.postValue(Event(true))
        } else {
            _isPinEnabled.postValue(Event(false))
        }

        // Only a true value is ever posted, so with fingerprint off observers get no event at all.
        if(securityManager.isFingerprintEnabled) {
            _isFingerprintEnabled.postValue(Event(true))
        }
    }

    @Suppress("ComplexMethod")
    private fun selectLockState(lockStep: LockStep) {
        when (lockStep) {
            LockStep.LOCK_SCREEN -> manageScreenLock()
            LockStep.CHANGE_PIN_STEP1 -> {
                updatePinTitle(R.string.pin_activity_title_change_pin1)
            }
            LockStep.CHANGE_PIN_STEP2 -> {
                updatePinTitle(R.string.pin_activity_title_change_pin2)
            }
            LockStep.CHANGE_PIN_STEP3 -> {
                updatePinTitle(R.string.pin_activity_title_change_pin3)
            }
            LockStep.CHOOSE_PIN_STEP1 -> {
                updatePinTitle(R.string.pin_activity_title_new_pin1)
            }
            LockStep.CHOOSE_PIN_STEP2 -> {
                updatePinTitle(R.string.pin_activity_title_new_pin2)
            }
            LockStep.DISABLE_PIN -> {
                updatePinTitle(R.string.pin_activity_title_disable_pin)
            }
            // No title is posted for this step, so the screen keeps whatever title it already had.
            LockStep.ENABLE_PIN -> {}
        }
    }

    private fun updatePinTitle(@StringRes title: Int) {
        // The resource id is resolved to text here, so observers receive a ready string, not an
        // id.
        _title.postValue(Event(resourceProvider.getString(title)))
    }

    @Throws(NoSuchAlgorithmException::class)
    fun checkIfPinIsValid(pin: String): Boolean {
        // Compares hashes rather than raw PINs: for example, entering "1234" succeeds only if its
        // SHA-256 encoding equals the stored hash exactly.
        return pin.encodeWithSha256() == securityManager.getPinHash()
    }

    fun getCryptoObject(): FingerprintManagerCompat.CryptoObject = securityManager.getCryptoObject()

    fun onCreate(lockStep: LockStep) {
        selectLockState(lockStep)
    }

    fun onPinChanged(pin: String?) {
        // The pin may be null and is forwarded unchanged; how a null is handled is left to the
        // security manager.
        securityManager.setPin(pin)
    }
}
