package com.syrolio.helpers.facades

import android.widget.TextView
import com.syrolio.helpers.FontHelper
import com.syrolio.util.enums.FontType

/**
 * Instance form of [FontHelper], for callers that hold a helper object.
 */
class FontHelperFacade {

    fun setAppFont500(textView: TextView) = FontHelper.setFontStyle(textView, FontType.AppFont500)
}
