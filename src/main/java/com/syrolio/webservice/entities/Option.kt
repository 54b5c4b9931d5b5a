/*
 * Holds a title, a description and an optional action that may be null.
 */
package com.syrolio.webservice.entities

import java.io.Serializable

/**
 * Implements java.io.Serializable, so any non-null action must itself be serializable for Option
 * to serialize.
 */
data class Option(
        val title: String,
        val description: String,
        val action: Action?
): Serializable
