package com.syrolio.models.myhealth.contentlibrary

import com.syrolio.models.myhealth.landingpage.MyHealth

/** The My Health content library: all content items and the topics to filter them by. */
data class MyHealthContentLibrary(val allContent: AllContentResponse) {
    val response: AllContentResponse get() = allContent

    data class AllContentResponse(
        val id: String,
        val title: String,
        val sections: List<MyHealth.Section>,
        val properties: MyHealthContentLibraryProperties
    )
}

data class MyHealthContentLibraryProperties(val topics: List<MyHealthContentLibraryTopic>)

data class MyHealthContentLibraryTopic(val id: String, val name: String)

data class MyHealthContentLibraryTopicUiBinding(val id: String, val name: String, val isChecked: Boolean)
