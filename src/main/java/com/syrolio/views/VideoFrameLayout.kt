/*
 * A frame layout that takes every touch for itself and turns a tap into a call to one registered
 * Runnable. A tap starts with a down event and counts until the finger drifts more than 10 px on
 * either axis. When the gesture ends while it still counts as a tap, the callback runs. The
 * callback is cleared on detach.
 */
package com.syrolio.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class VideoFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var downX = 0f
    private var downY = 0f
    /**
     * For example, a down at (100,100) and a move to (105,112) give dy = 12 > 10, so the gesture
     * stops counting as a tap.
     */
    private var isOnClick = false

    private var callback: Runnable? = null

    private fun onTapCallback(ev: MotionEvent) {
        // Masking strips the pointer-index bits, so multi-touch actions do not match the cases
        // below and are ignored.
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isOnClick = true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> if (isOnClick) callback?.run()
            MotionEvent.ACTION_MOVE -> {
                if (isOnClick && (Math.abs(downX - ev.x) > 10 || Math.abs(downY - ev.y) > 10)) {
                    isOnClick = false
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        onTapCallback(ev)
        // Returning true without calling super means child views never receive touches.
        return true
    }

    override fun onDetachedFromWindow() {
        // Clearing first stops the Runnable from being held after the view leaves the window.
        unregister()
        super.onDetachedFromWindow()
    }

    /**
     * sets [onTap] to be called whenever a single tap is detected, replacing any existing callback.
     */
    fun register(onTap: Runnable) {
        callback = onTap
    }

    /**
     *  nullifies the attached callback (if any).
     *  called whenever video_view tap callback is not necessary.
     */
    fun unregister() {
        callback = null
    }
}
