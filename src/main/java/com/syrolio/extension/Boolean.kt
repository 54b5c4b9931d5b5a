package com.syrolio.extension

/**
 * "Yes" or "No", as the analytics properties take them.
 */
fun Boolean.getYesNoValue(): String = if (this) "Yes" else "No"
