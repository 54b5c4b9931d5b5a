/*
 * Subclasses DcaClearBorderedBtn and differs from it only by returning clear_border_right_button
 * from layoutResource.
 */
package com.syrolio.customcontrols

import android.content.Context
import android.util.AttributeSet
import com.syrolio.R

class ClearBorderRightButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DcaClearBorderedBtn(context, attrs) {

    override val layoutResource: Int
        get() = R.layout.clear_border_right_button
}
