package com.syrolio.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
        // A property animation of the view's alpha: it runs on choreographer frames, so it ends
        // even where no draw pass advances a view animation, and it leaves the alpha at 1. The
        // listener is handed the equivalent view animation.
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_DURATION_MS);
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(FADE_DURATION_MS).setListener(listener == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(fadeIn);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(fadeIn);
            }
        });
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
        } else {
            fadeOut.setFillAfter(true);
        }
        view.startAnimation(fadeOut);
    }
}
