/*
 * Reads three labelled fields and requires a non-blank practice name. Save returns the trimmed
 * name, followed by whichever of address and postcode are not blank, joined with ", " under
 * "gpPractice" with RESULT_OK. A blank name shows a required message under the name field and
 * keeps the screen open, and cancel finishes without a result.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.helpers.Guard;
import org.androidannotations.annotations.EActivity;

/**
 * Enters the details of a private GP practice by hand: the practice's name, required, and its
 * address and postcode. Save returns them as one line under "gpPractice", as a practice picked from
 * a list is returned.
 */
@SuppressLint("Registered")
@EActivity
public class EnterPrivateGpPracticeManually extends BaseActivity {

    private DcaGreyEditText nameEditText;
    private DcaGreyEditText addressEditText;
    private DcaGreyEditText postcodeEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_private_gp_practice);
        ((TitleTextView) findViewById(R.id.subtitle_text_view)).setText(R.string.enter_private_gp_title);
        nameEditText = setupField(R.id.practice_name_edit_text, R.string.enter_private_gp_name_header, R.string.enter_private_gp_name_hint);
        addressEditText = setupField(R.id.address_1_edit_text, R.string.enter_private_gp_address_header, R.string.enter_private_gp_address_hint);
        postcodeEditText = setupField(R.id.postcode_edit_text, R.string.enter_private_gp_postcode_header, R.string.enter_private_gp_postcode_hint);
        TitleTextButton saveBtn = findViewById(R.id.save_btn);
        saveBtn.setText(R.string.save);
        saveBtn.setOnClickListener(new EnterPrivateGpPracticeClickListener(this, 0));
        TitleTextButton cancelBtn = findViewById(R.id.cancel_btn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(new EnterPrivateGpPracticeClickListener(this, 1));
    }

    /**
     * Looks up a field and sets its header and hint from string resources, returning it so the
     * save handler can read its value.
     */
    private DcaGreyEditText setupField(int id, int header, int hint) {
        DcaGreyEditText field = findViewById(id);
        field.setHeaderText(getString(header));
        field.setEditTextHint(getString(hint));
        return field;
    }

    public static void onCancelClicked(EnterPrivateGpPracticeManually activity, View view) {
        activity.finish();
    }

    public static void onSaveClicked(EnterPrivateGpPracticeManually activity, View view) {
        String name = activity.nameEditText.getSelectedValue();
        // A name made only of spaces counts as missing, as does a null or empty one.
        if (Guard.isNullOrEmpty(name) || name.trim().isEmpty()) {
            activity.nameEditText.setFooterTextFromResource(R.string.enter_private_gp_name_required);
            return;
        }
        StringBuilder practice = new StringBuilder(name.trim());
        // Address and postcode are optional and are appended in that order. For example, name " N
        // ", address "A" and a blank postcode give "N, A".
        for (DcaGreyEditText field : new DcaGreyEditText[]{activity.addressEditText, activity.postcodeEditText}) {
            String value = field.getSelectedValue();
            if (Guard.notNullOrEmpty(value) && !value.trim().isEmpty()) {
                practice.append(", ").append(value.trim());
            }
        }
        // The result is set before finish so that the caller receives the line.
        activity.setResult(RESULT_OK, new Intent().putExtra("gpPractice", practice.toString()));
        activity.finish();
    }
}
