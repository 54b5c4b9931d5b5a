/*
 * Gives a gender string's ordinal, such as "Female" to 1, or -1 for null or unknown text.
 */
@file:JvmName("GenderKt")

package com.syrolio.features.booking.healthconcern.data.enums

fun getIndexFromString(value: String?): Int = value?.let { Gender.fromValue(it) }?.ordinal ?: -1
