package com.syrolio.network.utils

object Guard {

    /**
     * True when the text is neither null nor empty.
     */
    fun notNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()
}
