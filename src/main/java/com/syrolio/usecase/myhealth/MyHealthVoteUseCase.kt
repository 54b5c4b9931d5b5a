package com.syrolio.usecase.myhealth

import com.syrolio.domain.models.MyHealthVote
import com.syrolio.webservice.entities.MyHealthVoteDataSchema
import com.syrolio.webservice.repository.MyHealthVoteRepository

import javax.inject.Inject

class MyHealthVoteUseCase @Inject constructor(
    private val myHealthVoteRepository: MyHealthVoteRepository
) {
    /**
     * Copies only the question id and answer id from the domain vote into the web schema and
     * returns whatever the repository's suspending send returns.
     */
    suspend fun sendVote(
        myHealthVote: MyHealthVote
    ) = myHealthVoteRepository.sendVote(
        MyHealthVoteDataSchema(
            questionId = myHealthVote.questionId,
            answerId = myHealthVote.answerId
        )
    )
}
