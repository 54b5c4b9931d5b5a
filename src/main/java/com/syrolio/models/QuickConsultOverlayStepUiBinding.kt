package com.syrolio.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.syrolio.R

/**
 * The four pages of the quick consult introduction, in order. A text is shown only when its flag is
 * set. The texts are plain English until string resources exist for them. buttonText labels the
 * next button on that page.
 */
enum class QuickConsultOverlayStepUiBinding(
    val title: String,
    val isTitleVisible: Boolean,
    val highlightedMessage: String,
    val isHighlightedMessageVisible: Boolean,
    val message: String,
    val isMessageVisible: Boolean,
    @DrawableRes val image: Int,
    @StringRes val buttonText: Int = R.string.before_you_book_screen_next_button
) {
    ZERO(
        "Quick consult", true,
        "", false,
        "Get treatment for common conditions without booking an appointment.", true,
        R.drawable.empty
    ),
    ONE(
        "Answer a few questions", true,
        "", false,
        "Tell us about your symptoms in a short questionnaire.", true,
        R.drawable.empty
    ),
    TWO(
        "A clinician reviews your answers", true,
        "We will contact you if we need more information.", true,
        "", false,
        R.drawable.empty
    ),
    THREE(
        "Get your outcome", true,
        "", false,
        "You will be notified when your treatment plan or prescription is ready.", true,
        R.drawable.empty, R.string.quick_consult_start_button_text
    )
}
