package com.syrolio.models.myhealth

/** A My Health section: an id, a title and its child sections. */
interface BaseSection {
    val id: String
    val title: String
    val sections: List<BaseSection>
}
