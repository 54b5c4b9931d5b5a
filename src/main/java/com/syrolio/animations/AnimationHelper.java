package com.syrolio.animations;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

/**
 * Alpha fades for a single view.
 */
public final class AnimationHelper {

    private static final long FADE_DURATION_MS = 300L;

    private AnimationHelper() {
    }

    /**
     * Fades the view in from transparent and leaves it visible. The listener, if any, gets the
     * animation callbacks.
     */
    public static void FadeInView(@Nullable Context context, View view, @Nullable Animation.AnimationListener listener) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_DURATION_MS);
        fadeIn.setFillAfter(true);
        if (listener != null) {
            fadeIn.setAnimationListener(listener);
        }
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fadeIn);
    }

    /**
     * Fades the view out to transparent over durationMillis. The view's visibility is left to the
     * listener.
     */
    public static void FadeOutView(View view, @Nullable Animation.AnimationListener listener, long durationMillis) {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(durationMillis);
        if (listener != null) {
            fadeOut.setAnimationListener(listener);
        }
        view.startAnimation(fadeOut);
    }
}
