/*
 * Maps each of five app font weights to a font resource id, fixed per constant and returned by
 * getFontRes.
 */
package com.syrolio.util.enums;

import androidx.annotation.FontRes;

import com.syrolio.R;

/**
 * The app font weights, each with its font resource.
 */
public enum FontType {
    AppFont100(R.font.app_font_100),
    AppFont300(R.font.app_font_300),
    AppFont500(R.font.app_font_500),
    AppFont700(R.font.app_font_700),
    AppFont900(R.font.app_font_900);

    @FontRes
    private final int fontRes;

    FontType(@FontRes int fontRes) {
        this.fontRes = fontRes;
    }

    @FontRes
    public int getFontRes() {
        return fontRes;
    }
}
