/*
 * Small loader view that inflates its layout and loads one animation at construction.
 * startAnimation plays that animation on the image, and stopAnimation clears it.
 */
package com.syrolio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.syrolio.R

class DcaSmallLightLoaderView(ctxt: Context, attrs: AttributeSet?) : FrameLayout(ctxt, attrs) {

    private lateinit var lightSmallImgView: ImageView
    /**
     * Loaded once in init and reused by every startAnimation call.
     */
    private lateinit var darkSmallImgViewAnim: Animation

    init {
        LayoutInflater.from(context).inflate(R.layout.loader_light_small, this)

        init()
    }

    private fun init() {
        lightSmallImgView = findViewById(R.id.light_small_img_view)
        darkSmallImgViewAnim = AnimationUtils.loadAnimation(context, R.anim.loader_dark_small_anim)
    }

    fun startAnimation() {
        lightSmallImgView.startAnimation(darkSmallImgViewAnim)
    }

    fun stopAnimation() {
        // Removes the running animation from the image view.
        lightSmallImgView.clearAnimation()
    }
}
