/*
 * Fetches one MyHealth content schema by id and copies it field by field into the domain models.
 * Nested lists are mapped one level at a time, from questions to their answers. A null list in the
 * schema stays null in the result, except partner text actions, which become an empty list. The
 * method is a suspend function, so it runs inside the caller's coroutine, and any repository
 * failure reaches the caller.
 */
package com.syrolio.usecase.myhealth

import com.syrolio.domain.models.MyHealthAnswer
import com.syrolio.domain.models.MyHealthContent
import com.syrolio.domain.models.MyHealthContentType
import com.syrolio.domain.models.MyHealthPartnerTextAction
import com.syrolio.domain.models.MyHealthProperties
import com.syrolio.domain.models.MyHealthQuestion
import com.syrolio.domain.models.MyHealthSection
import com.syrolio.webservice.repository.MyHealthContentRepository
import javax.inject.Inject

/**
 * Gets data and converts schemas to my health models
 */
class GetMyHealthContentUseCase @Inject constructor(
        private val myHealthContentRepository: MyHealthContentRepository) {

    /**
     * Builds the sections first and then the top-level properties, using the same
     * MyHealthProperties type for both.
     */
    suspend fun myHealthContent(contentId: String): MyHealthContent {
        val schema = myHealthContentRepository.myHealthContentData(contentId)
        // Each section keeps only its title, text and background image, and the other property
        // fields fall back to the model's defaults.
        val sections = schema.sections?.map {
            MyHealthSection(
                    title = it.title,
                    properties = MyHealthProperties(
                            text = it.properties.text,
                            backgroundImg = it.properties.backgroundImg
                    )
            )
        }?.toList()
        val properties = schema.properties
        return MyHealthContent(
                id = schema.id,
                title = schema.title,
                properties = MyHealthProperties(
                        subtitle = properties.subtitle,
                        backgroundImg = properties.backgroundImg,
                        contentType = MyHealthContentType.fromValue(properties.contentType),
                        partnerText = properties.partnerText,
                        text = properties.text,
                        questions = properties.questions?.map { question ->
                            MyHealthQuestion(
                                    id = question.id,
                                    text = question.text,
                                    answers = question.answers?.map { answer ->
                                        MyHealthAnswer(
                                                id = answer.id,
                                                text = answer.text,
                                                isFakeAnswer = answer.trackingFields.fakeDoorFeedback
                                        )
                                    }?.toList()
                            )
                        }?.toList(),
                        ratingPopulated = properties.isRatingPopulated,
                        partnerTextActions = properties.partnerTextActions?.map { p ->
                            MyHealthPartnerTextAction(
                                    text = p.text,
                                    value = p.value
                            )
                        }?.toList() ?: listOf()
                ),
                sections = sections
        )
    }
}
