/*
 * Single-value enum pairing the UNKNOWN constant with its display string.
 */
package com.syrolio.util

enum class RequestedState(val state: String) {
    UNKNOWN("Unknown")
}
