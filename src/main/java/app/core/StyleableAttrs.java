package app.core;

import com.syrolio.R;

/**
 * The attribute sets the app's custom views read from their layout XML.
 */
public final class StyleableAttrs {

    /**
     * DcaGreyPicker: index 0 footer text, 1 header text, 2 hint.
     */
    public static final int[] GREY_PICKER = R.styleable.DcaGreyPicker;

    private StyleableAttrs() {
    }
}
