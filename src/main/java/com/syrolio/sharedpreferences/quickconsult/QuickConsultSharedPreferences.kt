/*
 * Remembers whether the quick consult intro has already been shown, as one boolean flag under a
 * fixed key.
 */
package com.syrolio.sharedpreferences.quickconsult

import android.content.SharedPreferences
import com.syrolio.sharedpreferences.BaseSharedPreferences
import javax.inject.Inject
import javax.inject.Named

internal class QuickConsultSharedPreferences @Inject constructor(@Named("quickConsultPreferences") sharedPreferences: SharedPreferences) :
    BaseSharedPreferences(sharedPreferences), QuickConsultSharedPreferencesContract {

    companion object {
        private const val KEY_INTRO_SHOW = "introShown"
    }

    /**
     * Reads the flag through the inherited getBoolean helper; setIntroShown writes the same key.
     */
    override fun wasIntroShown(): Boolean = getBoolean(KEY_INTRO_SHOW)
    override fun setIntroShown(wasShown: Boolean) {
        saveBoolean(KEY_INTRO_SHOW, wasShown)
    }
}
