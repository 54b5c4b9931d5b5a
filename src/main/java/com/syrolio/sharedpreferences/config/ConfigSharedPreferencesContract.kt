/*
 * Stores one Configuration and reads it back; fetch may return null.
 */
package com.syrolio.sharedpreferences.config

import com.syrolio.webservice.entities.Configuration

interface ConfigSharedPreferencesContract {

    fun fetchConfig(): Configuration?

    fun saveConfig(config: Configuration)
}
