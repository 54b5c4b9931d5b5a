package com.syrolio.util

import android.app.Dialog
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

object DialogHelper {
    /**
     * Use this method to scale the width to percentage of width of device
     * @param scalingFactor range (0.0-1.0)
     */
    fun scale(
        scalingFactor: Float,
        dialog: Dialog,
        display: Display,
        layoutParams: WindowManager.LayoutParams
    ) {
        val result = DisplayMetrics()
        display.getRealMetrics(result)
        // This uses the full real display width, including system decoration areas. For example,
        // 1080 px at 0.9 gives 972 px.
        layoutParams.width = (result.widthPixels * scalingFactor).toInt()
        dialog.window?.attributes = layoutParams
    }
}
