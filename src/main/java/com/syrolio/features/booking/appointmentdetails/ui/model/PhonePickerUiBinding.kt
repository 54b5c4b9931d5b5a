/*
 * Groups the three string lists used by a phone picker: long prefixes, short prefixes and country
 * codes.
 */
package com.syrolio.features.booking.appointmentdetails.ui.model

import java.util.ArrayList

data class PhonePickerUiBinding(
    val prefixesLong: ArrayList<String>,
    val prefixesShort: ArrayList<String>,
    val countryCodes: ArrayList<String>
)
