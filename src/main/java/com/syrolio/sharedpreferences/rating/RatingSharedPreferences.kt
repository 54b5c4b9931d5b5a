/*
 * Wraps the rating preference file in the shared base, adding no accessors, so callers get only
 * clear(); RatingDialogUseCase injects the same named file.
 */
package com.syrolio.sharedpreferences.rating

import android.content.SharedPreferences
import com.syrolio.sharedpreferences.BaseSharedPreferences
import javax.inject.Inject
import javax.inject.Named

class RatingSharedPreferences @Inject constructor(
    @Named("ratingSharedPreferences") sharedPreferences: SharedPreferences
) : BaseSharedPreferences(sharedPreferences), RatingSharedPreferencesContract
