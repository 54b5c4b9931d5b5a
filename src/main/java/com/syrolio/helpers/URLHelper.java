package com.syrolio.helpers;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File name and URL helpers.
 */
public final class URLHelper {

    private URLHelper() {
    }

    /**
     * The MIME type for the file name's extension, or null when unknown.
     */
    public static String getMimeTypeFromFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return null;
        }
        String extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
