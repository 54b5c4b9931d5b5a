package com.syrolio.auth.biometric

/**
 * Outcome of a biometric check, as reported by [BiometricManager.promptResults].
 */
sealed interface BiometricResult {
    /** The device has no biometric hardware. */
    object FeatureUnavailable : BiometricResult

    /** The hardware exists but cannot be used right now. */
    object HardwareUnavailable : BiometricResult

    /** No fingerprint or face is enrolled on the device. */
    object AuthenticationNotSet : BiometricResult

    /** The prompt closed with an error; [code] is a BiometricPrompt.ERROR_* value. */
    data class AuthenticationError(val code: Int, val message: String) : BiometricResult

    object AuthenticationSuccess : BiometricResult

    object UnknownError : BiometricResult
}
