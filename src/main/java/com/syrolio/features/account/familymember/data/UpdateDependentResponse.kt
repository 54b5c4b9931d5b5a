package com.syrolio.features.account.familymember.data

/**
 * Reply to updating an under-18 dependant: the dependant's patient id.
 */
data class UpdateDependentResponse(val patientId: String?)
