package com.syrolio.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import java.util.Locale;

/**
 * Window, status bar and view helpers shared by the screens.
 */
public final class UIUtils {

    private UIUtils() {
    }

    /**
     * When the field is not valid, scrolls its nearest scrolling parent so the field is at the top.
     */
    public static void scrollToErrorField(boolean isValid, View field, Activity activity) {
        if (isValid || field == null || activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            int top = 0;
            View child = field;
            ViewParent parent = field.getParent();
            while (parent instanceof View) {
                top += child.getTop();
                if (parent instanceof ScrollView) {
                    ((ScrollView) parent).smoothScrollTo(0, top);
                    return;
                }
                if (parent instanceof NestedScrollView) {
                    ((NestedScrollView) parent).smoothScrollTo(0, top);
                    return;
                }
                child = (View) parent;
                parent = parent.getParent();
            }
        });
    }

    /**
     * Draws the screen behind a transparent status bar.
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setFullscreen(window);
    }

    public static void setStatusBarColour(Activity activity, @ColorRes int colour) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colour));
    }

    /**
     * Lays the content out under the status bar, which stays visible.
     */
    public static void setFullscreen(Window window) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * The window's top view, above the content and toolbar, where toasts are added.
     */
    public static ViewGroup getTopViewGroup(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * The content view of the activity.
     */
    public static ViewGroup getRootView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * A price with two decimals, for example 25.0 as "25.00".
     */
    public static String getPriceFormat(double price) {
        return String.format(Locale.UK, "%.2f", price);
    }

    public static int getDpFromPx(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * The width in pixels of text drawn at textSize pixels.
     */
    public static int getTextWidth(String text, int textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return Math.round(paint.measureText(text));
    }
}
