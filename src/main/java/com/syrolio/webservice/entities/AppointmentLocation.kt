/*
 * Holds an appointment's address and practice name.
 */
package com.syrolio.webservice.entities

data class AppointmentLocation(
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val postcode: String,
    val practiceName: String
) {
    /**
     * Joins the address parts and leaves out practiceName; an empty addressLine2 leaves a double
     * space.
     */
    fun fullLocation(): String = "%s %s, %s, %s".format(addressLine1, addressLine2, city, postcode)
}
