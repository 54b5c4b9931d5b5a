/*
 * Holds options for the consent SDK setup; full-screen defaults to off.
 */
package com.syrolio.cookies.util

data class CookiesConfig(
    val isFullScreen: Boolean = false,
)
