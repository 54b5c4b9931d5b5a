/*
 * Drawer layout whose open, close and isOpen act on the drawer at the END edge instead of the
 * default START edge, which is the right side in left-to-right layouts.
 */
package com.syrolio.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

class RightDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {

    override fun close() {
        closeDrawer(GravityCompat.END)
    }

    override fun open() {
        openDrawer(GravityCompat.END)
    }

    override fun isOpen(): Boolean {
        return isDrawerOpen(GravityCompat.END)
    }
}
