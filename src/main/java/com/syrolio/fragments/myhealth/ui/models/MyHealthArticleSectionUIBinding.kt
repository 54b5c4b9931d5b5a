/*
 * Holds one article section: its title, text, background image and that image's visibility.
 */
package com.syrolio.fragments.myhealth.ui.models

data class MyHealthArticleSectionUIBinding(
    val title: String,
    val text: String,
    val backGroundImageVisibility: Int,
    val backgroundImage: String
)
