package com.syrolio.cookies.util

import android.content.Context
import javax.inject.Inject

/**
 * Builds a cookies manager for a screen's banner layout.
 */
class CookiesManagerFactory @Inject constructor(
    private val context: Context
) {
    fun create(config: CookiesConfig): CookiesManager =
        CookiesManagerImpl(context.applicationContext, config)
}
