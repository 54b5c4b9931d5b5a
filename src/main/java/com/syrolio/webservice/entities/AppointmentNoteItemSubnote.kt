/*
 * A titled note value with any attached links, which default to empty.
 */
package com.syrolio.webservice.entities

data class AppointmentNoteItemSubnote(val title: String?, val value: String?, val urls: List<AppointmentNoteItemUrl> = listOf())
