/*
 * A ViewPager whose touch handlers both return false, so it neither intercepts nor consumes
 * touches and user swipes never change the page.
 */
package com.syrolio.customcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipableViewPager(context: Context, attr: AttributeSet) : ViewPager(context, attr) {

	override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
		return false
	}

	override fun onTouchEvent(ev: MotionEvent?): Boolean {
		return false
	}
}
