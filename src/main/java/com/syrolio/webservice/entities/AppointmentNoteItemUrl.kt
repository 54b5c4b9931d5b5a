/*
 * Pairs a link's display text with its target.
 */
package com.syrolio.webservice.entities

data class AppointmentNoteItemUrl(val urlText: String, val urlLink: String)
