/*
 * Nested scroll view that hides the soft keyboard and clears focus when a touch starts on it. The
 * view still passes every event to the standard scrolling handling.
 */
package com.syrolio.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import com.syrolio.util.ApplicationUtils

class DcaNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private companion object {
        @Deprecated("")
        const val TAG = "DcaDcaScrollView"
    }

    private fun hideKeyboard() {
        try {
            // The !! throws NullPointerException when no activity is found; the catch below
            // swallows it, so the call then does nothing.
            val activity = ApplicationUtils.getActivityFromContext(context)!!

            if (activity.currentFocus != null) {
                val inputMethodManager =
                    activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
                activity.currentFocus?.clearFocus()
            }
        } catch (e: NullPointerException) {
            // no-op
        }
    }

    /**
     * ACTION_DOWN hides the keyboard and returns true, ACTION_UP returns the result of
     * performClick, and every other action returns false. For every event, also runs the
     * superclass handler so scrolling keeps working, but its result is discarded.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                hideKeyboard()
                true
            }
            MotionEvent.ACTION_UP -> {
                performClick()
            }
            else -> {
                false
            }
        }
            .also {
                super.onTouchEvent(event)
            }
    }

    fun setKeyboardHiddenOnScreenOpen() {
        // Lets the scroll view itself take focus, including in touch mode.
        isFocusable = true
        isFocusableInTouchMode = true
    }
}
