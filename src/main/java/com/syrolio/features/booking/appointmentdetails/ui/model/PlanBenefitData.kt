/*
 * Holds the title and content text of one benefit, which PlanBenefitsAdapter displays through
 * PlanBenefitView.
 */
package com.syrolio.features.booking.appointmentdetails.ui.model

data class PlanBenefitData(val title: String, val content: String)
