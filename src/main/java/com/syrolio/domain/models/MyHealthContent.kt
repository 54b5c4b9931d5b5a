package com.syrolio.domain.models

/** One piece of My Health content (article, audio or video) with its properties and sections. */
data class MyHealthContent(
    val id: String,
    val title: String,
    val properties: MyHealthProperties,
    val sections: List<MyHealthSection>?
)

data class MyHealthSection(
    val title: String,
    val properties: MyHealthProperties
)

data class MyHealthProperties(
    val subtitle: String? = null,
    val backgroundImg: String? = null,
    val contentType: MyHealthContentType? = null,
    val partnerText: String? = null,
    val text: String? = null,
    val questions: List<MyHealthQuestion>? = null,
    val ratingPopulated: Boolean = false,
    val partnerTextActions: List<MyHealthPartnerTextAction> = listOf()
) {
    val isRatingPopulated: Boolean get() = ratingPopulated
}

data class MyHealthQuestion(
    val id: String,
    val text: String,
    val answers: List<MyHealthAnswer>?
)

/** An answer choice; a fake answer only gauges interest and leads nowhere. */
data class MyHealthAnswer(
    val id: String,
    val text: String,
    val isFakeAnswer: Boolean
)

data class MyHealthPartnerTextAction(
    val text: String,
    val value: String
)

data class MyHealthVote(
    val questionId: String,
    val answerId: String
)
