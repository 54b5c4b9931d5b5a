package com.syrolio.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Puts bitmaps and drawables into image views, circular for profile photos.
 */
public final class ImageHelper {

    private ImageHelper() {
    }

    public static Drawable getCircularDrawable(Context context, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        drawable.setCircular(true);
        return drawable;
    }

    /**
     * A null image view or bitmap is ignored.
     */
    public static void setCircularImageForView(Context context, ImageView imageView, Bitmap bitmap) {
        if (imageView == null || bitmap == null) {
            return;
        }
        imageView.setImageDrawable(getCircularDrawable(context, bitmap));
    }

    /**
     * encodedImage is a Base64 image, as the profile photos come from the server.
     */
    public static void setCircularImageForView(Context context, ImageView imageView, String encodedImage) {
        setCircularImageForView(context, imageView, BitmapHelper.getBitmapForEncodedStr(encodedImage));
    }

    public static void setImageViewSrc(Context context, ImageView imageView, @DrawableRes int drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, drawable));
        }
    }
}
