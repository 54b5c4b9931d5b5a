package com.syrolio.provider

import androidx.annotation.StringRes

/**
 * Access to app resources without holding a Context in view models.
 */
interface ResourceProvider {

    fun getString(@StringRes resId: Int): String
}
