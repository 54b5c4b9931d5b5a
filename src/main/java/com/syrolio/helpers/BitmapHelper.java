/*
 * Turns Base64 text, a file or a content URI into a Bitmap. Each method returns null instead of
 * throwing when the source is missing or cannot be read as an image.
 */
package com.syrolio.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps from Base64 text, files and content URIs. Each returns null when the source
 * cannot be decoded.
 */
public final class BitmapHelper {

    private BitmapHelper() {
    }

    public static Bitmap getBitmapForEncodedStr(String encoded) {
        if (Guard.isNullOrEmpty(encoded)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught below.
            // decodeByteArray returns null when the bytes are not a supported image.
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap getBitmapFromFile(File file) {
        // The file must exist; decodeFile still returns null for a file it cannot decode.
        if (file == null || !file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // try-with-resources closes the stream. openInputStream can return null, throws
        // FileNotFoundException (an IOException) for a missing source, and throws
        // SecurityException without read permission.
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return stream == null ? null : BitmapFactory.decodeStream(stream);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
