/*
 * Holds a specialist doctor's name and phone number.
 */
package com.syrolio.webservice.entities

data class SpecialistDoctor(
        val firstName: String,
        val lastName: String,
        val phoneNumber: String) {

    fun fullName(): String {
        // Joins the names with one space, so "A" and "B" give "A B".
        return String.format("%s %s", firstName, lastName)
    }
}
