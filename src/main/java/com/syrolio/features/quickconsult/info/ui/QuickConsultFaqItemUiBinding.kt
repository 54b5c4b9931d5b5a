/*
 * Lists the fixed set of FAQ entries for the FAQ screen, each pairing a title string resource with
 * its body string resource. The view model publishes every entry in declaration order.
 */
package com.syrolio.features.quickconsult.info.ui

import androidx.annotation.StringRes
import com.syrolio.R

/**
 * Both fields are string resource ids, not text, and the fragment passes them unchanged to the
 * accordion's bind.
 */
enum class QuickConsultFaqItemUiBinding(
    @StringRes val title: Int,
    @StringRes val body: Int
) {
    /**
     * Entries appear on screen in the order declared here, because values() returns them that way,
     * so reordering or inserting an entry changes the displayed order.
     */
    ONE(
        R.string.quick_consult_faq_title_1,
        R.string.quick_consult_faq_body_1
    ),
    TWO(
        R.string.quick_consult_faq_title_2,
        R.string.quick_consult_faq_body_2
    ),
    THREE(
        R.string.quick_consult_faq_title_3,
        R.string.quick_consult_faq_body_3
    ),
    FOUR(
        R.string.quick_consult_faq_title_4,
        R.string.quick_consult_faq_body_4
    ),
    FIVE(
        R.string.quick_consult_faq_title_5,
        R.string.quick_consult_faq_body_5
    ),
    SIX(
        R.string.quick_consult_faq_title_6,
        R.string.quick_consult_faq_body_6
    ),
    SEVEN(
        R.string.quick_consult_faq_title_7,
        R.string.quick_consult_faq_body_7
    ),
    EIGHT(
        R.string.quick_consult_faq_title_8,
        R.string.quick_consult_faq_body_8
    ),
    NINE(
        R.string.quick_consult_faq_title_9,
        R.string.quick_consult_faq_body_9
    ),
    TEN(
        R.string.quick_consult_faq_title_10,
        R.string.quick_consult_faq_body_10
    ),
    ELEVEN(
        R.string.quick_consult_faq_title_11,
        R.string.quick_consult_faq_body_11
    ),
    TWELVE(
        R.string.quick_consult_faq_title_12,
        R.string.quick_consult_faq_body_12
    ),
    THIRTEEN(
        R.string.quick_consult_faq_title_13,
        R.string.quick_consult_faq_body_13
    ),
    FOURTEEN(
        R.string.quick_consult_faq_title_14,
        R.string.quick_consult_faq_body_14
    ),
    FIFTEEN(
        R.string.quick_consult_faq_title_15,
        R.string.quick_consult_faq_body_15
    ),
    SIXTEEN(
        R.string.quick_consult_faq_title_16,
        R.string.quick_consult_faq_body_16
    ),
    /**
     * Adding a constant after this one is enough to show one more FAQ, as long as both of its
     * string resources exist.
     */
    SEVENTEEN(
        R.string.quick_consult_faq_title_17,
        R.string.quick_consult_faq_body_17
    )
}
