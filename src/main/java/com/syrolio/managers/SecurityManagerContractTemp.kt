/*
 * Declares saving whether the login-preferences consent step was completed.
 */
package com.syrolio.managers

interface SecurityManagerContractTemp {
    fun saveLoginPreferencesConsentCompletion(completed: Boolean)
}
