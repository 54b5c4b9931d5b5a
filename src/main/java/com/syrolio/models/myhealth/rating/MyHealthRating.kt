/*
 * Holds a numeric rating given to one content item, identified by contentId.
 */
package com.syrolio.models.myhealth.rating

data class MyHealthRating(
        val contentId: String,
        val rating: Int
)
