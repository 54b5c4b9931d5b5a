/*
 * Holds one consent value each for contacting the user by email and by SMS.
 */
package com.syrolio.webservice.entities

data class ContactPermissions(
        val contactMeViaEmail: ConsentValue,
        val contactMeViaSms: ConsentValue)
