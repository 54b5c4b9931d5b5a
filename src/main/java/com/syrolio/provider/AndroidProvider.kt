/*
 * Resolves string resources for non-UI code through the injected Context, one instance per
 * component.
 */
package com.syrolio.provider

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * ResourceProvider backed by the application context.
 */
@Singleton
class AndroidProvider @Inject constructor(
    private val context: Context
) : ResourceProvider {

    /**
     * An unknown id throws Resources.NotFoundException.
     */
    override fun getString(resId: Int): String = context.getString(resId)
}
