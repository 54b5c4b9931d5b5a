/*
 * Records one vote as a question id and its chosen answer id.
 */
package com.syrolio.webservice.entities

data class MyHealthVoteDataSchema(
        val questionId: String,
        val answerId: String
)
