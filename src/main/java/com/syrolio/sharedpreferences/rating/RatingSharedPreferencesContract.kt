package com.syrolio.sharedpreferences.rating

/**
 * Store of the in-app rating prompt.
 */
interface RatingSharedPreferencesContract
