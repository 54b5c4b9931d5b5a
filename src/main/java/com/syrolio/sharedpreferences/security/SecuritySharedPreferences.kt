package com.syrolio.sharedpreferences.security

import android.content.SharedPreferences
import com.syrolio.sharedpreferences.BaseSharedPreferences
import javax.inject.Inject
import javax.inject.Named

/**
 * Security settings file; cleared with the FCM file on logout.
 */
class SecuritySharedPreferences @Inject constructor(
    @Named("securitySharedPreferences") sharedPreferences: SharedPreferences
) : BaseSharedPreferences(sharedPreferences)
