package com.syrolio.models.myhealth.landingpage

import java.io.Serializable

/** How a My Health section is shown (from the server's section type). */
sealed class MyHealthType : Serializable {
    object Carousel : MyHealthType()
    object InfoCard : MyHealthType()
    object InfoCardQuestionnaire : MyHealthType()
    object List : MyHealthType()
    object ListItem : MyHealthType()
    object Booking : MyHealthType()
}
