package com.syrolio.fragments.myhealth.ui.models

import androidx.annotation.DrawableRes

/**
 * Values of one questionnaire card: the question, its answers and the icon drawable.
 */
data class MyHealthQuestionnaireUIBinding(
    val questionId: String,
    val title: String,
    val subTitle: String,
    val backgroundImage: String,
    val question: String,
    val answers: List<MyHealthAnswerUIBinding>,
    @DrawableRes val questionIcon: Int
)
