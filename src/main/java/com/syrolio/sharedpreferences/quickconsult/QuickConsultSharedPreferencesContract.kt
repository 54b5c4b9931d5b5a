/*
 * Contract for remembering whether the quick consultation intro was shown.
 */
package com.syrolio.sharedpreferences.quickconsult

interface QuickConsultSharedPreferencesContract {

    fun wasIntroShown(): Boolean

    fun setIntroShown(wasShown: Boolean)
}
