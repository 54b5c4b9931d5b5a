/*
 * Holds a whole article: its title, subtitle, image, text, partner text with its visibility, and
 * its sections.
 */
package com.syrolio.fragments.myhealth.ui.models

data class MyHealthArticleUIBinding(
    val title: String,
    val subTitle: String,
    val backgroundImage: String,
    val text: String,
    val partnerTextVisibility:Int,
    val partnerText: String,
    val sectionsUIBinding: List<MyHealthArticleSectionUIBinding>
)
