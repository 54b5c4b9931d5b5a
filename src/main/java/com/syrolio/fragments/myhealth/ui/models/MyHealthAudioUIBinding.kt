package com.syrolio.fragments.myhealth.ui.models

/**
 * Values shown by the audio content screen; visibility is held as an Int.
 */
data class MyHealthAudioUIBinding(
    val title: String,
    val subTitle: String,
    val backGroundImageUrl: String,
    val text: String,
    val partnerTextVisibility: Int
)
