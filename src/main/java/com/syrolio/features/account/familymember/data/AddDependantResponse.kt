package com.syrolio.features.account.familymember.data

/**
 * Reply to adding an under-18 dependant: the new dependant's patient id.
 */
data class AddDependantResponse(val patientId: String?)
