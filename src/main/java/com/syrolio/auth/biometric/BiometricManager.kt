/*
 * Checks whether strong biometrics can be used, shows the system prompt when they can, and turns
 * every outcome into a BiometricResult on one channel. showBiometricPrompt is the entry point: the
 * availability check either opens the prompt or reports at once why it cannot. Prompt callbacks
 * run on the main executor, and each result is sent from a coroutine launched in the caller's
 * scope.
 */
package com.syrolio.auth.biometric

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.syrolio.auth.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Shows the system biometric prompt for the lock screen and reports each outcome on
 * [promptResults]. The prompt's negative button falls back to the PIN.
 */
class BiometricManager @Inject constructor(
    private val activity: FragmentActivity
) {

    /**
     * A rendezvous channel: each send suspends until a collector takes the value, and through
     * receiveAsFlow each value reaches only one collector.
     */
    private val results = Channel<BiometricResult>()
    val promptResults: Flow<BiometricResult> = results.receiveAsFlow()

    fun showBiometricPrompt(coroutineScope: CoroutineScope) {
        val availability = androidx.biometric.BiometricManager.from(activity).canAuthenticate(BIOMETRIC_STRONG)
        when (availability) {
            androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS -> authenticate(coroutineScope)
            androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                send(coroutineScope, BiometricResult.FeatureUnavailable)
            androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                send(coroutineScope, BiometricResult.HardwareUnavailable)
            androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                send(coroutineScope, BiometricResult.AuthenticationNotSet)
            else -> send(coroutineScope, BiometricResult.UnknownError)
        }
    }

    private fun authenticate(coroutineScope: CoroutineScope) {
        // With only biometric authenticators allowed, the builder requires negative button text
        // and throws without it.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometric_unlock))
            .setNegativeButtonText(activity.getString(R.string.biometric_button))
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()
        val prompt = BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                // Cancelling the prompt and pressing the negative button also arrive here, told
                // apart by the error code.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    send(coroutineScope, BiometricResult.AuthenticationError(errorCode, errString.toString()))
                }

                // A rejected fingerprint or face is not reported, and the prompt stays open for
                // another try.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    send(coroutineScope, BiometricResult.AuthenticationSuccess)
                }
            }
        )
        prompt.authenticate(promptInfo)
    }

    private fun send(coroutineScope: CoroutineScope, result: BiometricResult) {
        coroutineScope.launch { results.send(result) }
    }
}
