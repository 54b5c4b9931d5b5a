package com.syrolio.models

import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.DcaHealthReviewAvailability

/**
 * What the home promo banners are chosen from.
 */
data class HomePageBannerData(
    val upcomingAppointments: List<DcaAppointment>,
    val healthReviewAvailability: DcaHealthReviewAvailability
)
