package com.syrolio.auth.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The activity this context belongs to, unwrapping context wrappers; null if there is none. */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** Colours the text with [trueColor] when [condition] holds, otherwise with [falseColor]. */
fun TextView.setColorBasedOnCondition(condition: Boolean, @ColorRes trueColor: Int, @ColorRes falseColor: Int) {
    setTextColor(ContextCompat.getColor(context, if (condition) trueColor else falseColor))
}
