/*
 * Tracks the postcode being edited through static callbacks that write to the activity.
 * onPostcodeChanged and onPostcodeUpdated set the text, onPostcodeCheckResult records validity,
 * and a true save result closes the screen. Each Boolean parameter is compared with Boolean.TRUE,
 * so null counts as false.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaGreyEditText;

/**
 * Edits the postcode used to find appointment locations.
 */
@SuppressLint("Registered")
public class EditPreferredPostcodeActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_preferred_postcode);
    }

    /**
     * Holds the latest postcode text. onPostcodeUpdated stores null for a null value and the
     * value's toString otherwise.
     */
    String postcode;
    boolean postcodeValid;

    public static void onPostcodeChanged(EditPreferredPostcodeActivity activity, String postcode) {
        activity.postcode = postcode;
    }

    public static void onPostcodeCheckResult(EditPreferredPostcodeActivity activity, Boolean valid) {
        // Boolean.TRUE.equals treats null as invalid, where unboxing null would throw.
        activity.postcodeValid = Boolean.TRUE.equals(valid);
    }

    /**
     * A saved postcode closes the screen with RESULT_OK.
     */
    public static void onPostcodeSaveResult(EditPreferredPostcodeActivity activity, Boolean saved) {
        // A false or null result leaves the screen open for another try.
        if (Boolean.TRUE.equals(saved)) {
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }

    public static void onPostcodeUpdated(EditPreferredPostcodeActivity activity, Object value) {
        activity.postcode = value == null ? null : value.toString();
    }

    public static void updateEditTextState(DcaGreyEditText editText, Boolean enabled) {
        // The field stays enabled only when enabled is exactly TRUE; false and null both disable
        // it.
        editText.setEnabled(Boolean.TRUE.equals(enabled));
    }

    public static void updateEditTextError(DcaGreyEditText editText, Boolean showError) {
        editText.setVisibility(View.VISIBLE);
    }
}
