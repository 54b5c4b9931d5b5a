package com.syrolio.network.model

import com.syrolio.analytics.amplitude.model.AmplitudeUserProperties
import com.syrolio.analytics.braze.model.BrazeUserAttributes
import com.syrolio.webservice.entities.DcaUser

/**
 * What a login gathers for analytics and benefits: the user, the plan benefits and the user
 * properties of the two analytics tools.
 */
data class TrackingAndBenefitsData(
    val user: DcaUser,
    val planBenefits: List<DcaPlanBenefitDto>,
    val amplitudeUserProperties: AmplitudeUserProperties,
    val brazeUserAttributes: BrazeUserAttributes
)
