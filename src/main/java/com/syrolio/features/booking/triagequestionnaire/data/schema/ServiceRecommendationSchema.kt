package com.syrolio.features.booking.triagequestionnaire.data.schema

/**
 * The service recommended for the triage answers. gp, acp, mhp and pt are the recommended
 * appointment lengths in minutes per clinician type ("0" or absent when not recommended).
 * bookingForbidden is "Forbidden" when the patient must seek emergency care; additionalUploadNeeded
 * is "Yes" when files should be uploaded.
 */
data class ServiceRecommendationSchema(
    val bookingForbidden: String?,
    val additionalUploadNeeded: String?,
    val gp: String?,
    val acp: String?,
    val mhp: String?,
    val pt: String?
)
