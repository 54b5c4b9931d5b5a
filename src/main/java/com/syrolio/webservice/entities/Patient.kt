/*
 * Holds a patient's first name, last name and image string.
 */
package com.syrolio.webservice.entities

data class Patient(
        val firstName: String,
        val image: String,
        val lastName: String
) {
    /**
     * Joins the names with one space, so "A" and "B" give "A B".
     */
    fun fullName() = "%s %s".format(firstName, lastName)
}
