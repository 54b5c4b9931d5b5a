/*
 * Sets typefaces on text views from a string resource holding an asset path. Both setters go
 * through one synchronized lookup that loads each path from the app assets once and then reuses
 * it.
 */
package app.core.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies the app fonts, named by string resources holding their asset path ("fonts/bold.ttf").
 */
public final class FontUtils {

    /**
     * Keyed by the resolved path string, not the resource id, so two resource ids naming the same
     * path share one Typeface.
     */
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontUtils() {
    }

    public static void setFont(TextView textView, @StringRes int fontPath) {
        Typeface typeface = getTypeface(textView.getContext(), fontPath);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public static void setEditTextFont(EditText editText, @StringRes int fontPath) {
        setFont(editText, fontPath);
    }

    /**
     * Null when the font cannot be loaded; loaded fonts are kept for reuse.
     */
    private static synchronized Typeface getTypeface(Context context, @StringRes int fontPath) {
        String path = context.getString(fontPath);
        Typeface typeface = CACHE.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
                CACHE.put(path, typeface);
            } catch (RuntimeException e) {
                // A load failure is not cached, so the next call tries the asset again, and
                // setFont then leaves the view's current typeface unchanged.
                return null;
            }
        }
        return typeface;
    }
}
