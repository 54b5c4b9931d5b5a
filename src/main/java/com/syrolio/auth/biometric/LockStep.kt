package com.syrolio.auth.biometric

/**
 * Which lock flow the lock screen runs. Passed to it as the "pinMode" extra.
 */
enum class LockStep {
    LOCK_SCREEN,
    CHOOSE_PIN_STEP1,
    CHOOSE_PIN_STEP2,
    CHANGE_PIN_STEP1,
    CHANGE_PIN_STEP2,
    CHANGE_PIN_STEP3,
    ENABLE_PIN,
    DISABLE_PIN
}
