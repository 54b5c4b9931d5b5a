/*
 * Body of the under-18 dependant update; id identifies the dependant to change.
 */
package com.syrolio.features.account.familymember.data

data class UpdateUnder18DependantSchema(
    val id: String,
    val firstName: String,
    val lastName: String,
    val preferredName: String
)
