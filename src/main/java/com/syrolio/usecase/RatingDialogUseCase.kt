/*
 * Counts home screen visits in the rating preference file and opens the rating dialog on the fifth
 * counted call, then never again.
 */
package com.syrolio.usecase

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.syrolio.managers.NavigationManager
import javax.inject.Inject
import javax.inject.Named

/**
 * Asks the patient once to rate the app, after they have come back to the home screen a few times.
 */
class RatingDialogUseCase @Inject constructor(
    @Named("ratingSharedPreferences") private val sharedPreferences: SharedPreferences
) {

    fun openDialogIfConditionsMet(activity: FragmentActivity) {
        // After the dialog has been shown, every later call returns here without counting.
        if (sharedPreferences.getBoolean(KEY_DIALOG_SHOWN, false)) return

        // Trace: the stored count goes 1, 2, 3, 4 over the first four calls; the fifth computes 5,
        // falls through without storing it and opens the dialog.
        val homeVisits = sharedPreferences.getInt(KEY_HOME_VISITS, 0) + 1
        if (homeVisits < HOME_VISITS_BEFORE_ASKING) {
            sharedPreferences.edit().putInt(KEY_HOME_VISITS, homeVisits).apply()
            return
        }

        // The shown flag is written before the dialog opens, so it is set even if opening fails.
        sharedPreferences.edit().putBoolean(KEY_DIALOG_SHOWN, true).apply()
        NavigationManager.openRatingDialog(activity)
    }

    private companion object {
        const val KEY_HOME_VISITS = "ratingHomeVisits"
        const val KEY_DIALOG_SHOWN = "ratingDialogShown"
        const val HOME_VISITS_BEFORE_ASKING = 5
    }
}
