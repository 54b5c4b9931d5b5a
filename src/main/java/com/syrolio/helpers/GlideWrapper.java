package com.syrolio.helpers;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import javax.inject.Inject;

/**
 * Loads remote images into image views with Glide.
 */
public class GlideWrapper {

    @Inject
    public GlideWrapper() {
    }

    /**
     * Loads url cropped to a circle, showing placeholder while loading and when it fails.
     */
    public void loadImageIntoCircularView(String url, @DrawableRes int placeholder, ImageView imageView,
                                          Context context) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public void loadImageIntoImageView(String url, ImageView imageView, Context context) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
