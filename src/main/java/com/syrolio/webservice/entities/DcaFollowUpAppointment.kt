/*
 * Carries a follow-up appointment's id, doctor name and actual and original start times, and is
 * Java-serializable.
 */
package com.syrolio.webservice.entities

import java.io.Serializable

data class DcaFollowUpAppointment(
        val appointmentId: String,
        val doctorName: String,
        val actualStartTime: String,
        val originalStartTime: String): Serializable
