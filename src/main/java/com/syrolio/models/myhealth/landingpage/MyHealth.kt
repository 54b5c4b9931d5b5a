/*
 * Models the health landing page as a tree of sections, each with a type and optional display
 * properties.
 */
package com.syrolio.models.myhealth.landingpage

import com.syrolio.models.myhealth.BaseSection
import java.io.Serializable

data class MyHealth(val sections: List<Section>) : Serializable {

    /**
     * Children default to an empty list, so a leaf section needs no explicit list.
     */
    data class Section(override val id: String,
                       override val title: String,
                       override val sections: List<Section> = emptyList(),
                       val type: MyHealthType,
                       val properties: MyHealthProperties?) : BaseSection, Serializable
}
