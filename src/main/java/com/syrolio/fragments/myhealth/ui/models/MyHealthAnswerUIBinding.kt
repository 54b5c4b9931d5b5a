/*
 * Holds one answer option: its id, text, background drawable and checked state.
 */
package com.syrolio.fragments.myhealth.ui.models

import androidx.annotation.DrawableRes

data class MyHealthAnswerUIBinding(
    val id: String,
    val answerText: String,
    @DrawableRes val background: Int,
    val isChecked: Boolean
)
