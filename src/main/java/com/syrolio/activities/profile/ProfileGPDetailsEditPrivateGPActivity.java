/*
 * Builds its screen from activity_edit_private_gp and keeps two pieces of state. The hasPrivateGp
 * flag is set only by the switch listener. The practice and NACS code are set only when the
 * manual-entry screen returns through onActivityResult. onSaveClicked reads both to decide whether
 * to close with no result, show an error or return the practice.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaBlueBorderedTransparentButton;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.helpers.Guard;
import com.syrolio.managers.NavigationManager;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Edits the private GP of the user or a dependant: with the private GP switch on, the practice is
 * entered by hand and save returns it under "gpPractice" and "nacsCode"; with the switch off save
 * returns nothing.
 */
@SuppressLint("Registered")
@EActivity
public class ProfileGPDetailsEditPrivateGPActivity extends BaseActivity {

    /**
     * Bound to the intent extra of the same name through AndroidAnnotations; it picks the
     * dependant title or the user title in onCreate.
     */
    @Extra("addDependantGpDetails")
    boolean addDependantGpDetails;
    @Extra("patientId")
    String patientId;

    /**
     * False until onPrivateGpToggled runs.
     */
    boolean hasPrivateGp;

    private String gpPractice;
    private String nacsCode;
    private TextView practiceTextView;
    private DcaBlueBorderedTransparentButton practiceButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_private_gp);
        ((TitleTextView) findViewById(R.id.subtitle_text_view)).setText(addDependantGpDetails
                ? R.string.edit_private_gp_dependant_title : R.string.edit_private_gp_title);
        practiceTextView = findViewById(R.id.gp_practice_text_view);
        practiceTextView.setText(R.string.edit_private_gp_no_practice);
        practiceButton = findViewById(R.id.gp_button);
        practiceButton.setText(R.string.edit_private_gp_enter_practice);
        // The practice is entered by hand on a separate screen, whose answer comes back in
        // onActivityResult.
        practiceButton.setOnClickListener(v -> NavigationManager.openEnterManuallyGpPracticeActivity(this, null));
        CompoundButton privateGpSwitch = findViewById(R.id.private_gp_switch);
        privateGpSwitch.setText(R.string.edit_private_gp_has_private);
        // The listener is set before setChecked(true), so a change to checked runs it and brings
        // hasPrivateGp and the button into line with the switch.
        privateGpSwitch.setOnCheckedChangeListener((button, isChecked) -> onPrivateGpToggled(this, button, isChecked));
        privateGpSwitch.setChecked(true);
        TitleTextButton saveBtn = findViewById(R.id.save_btn);
        saveBtn.setText(R.string.save);
        saveBtn.setOnClickListener(v -> onSaveClicked());
        TitleTextButton cancelBtn = findViewById(R.id.cancel_btn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(v -> finish());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with data is taken; a cancelled entry keeps the practice chosen
        // before.
        if (requestCode == NavigationManager.REQUEST_CODE_ENTER_PRIVATE_GP_PRACTICE && resultCode == RESULT_OK && data != null) {
            gpPractice = data.getStringExtra("gpPractice");
            nacsCode = data.getStringExtra("nacsCode");
            // Showing the new name also replaces any practice-required text that onSaveClicked
            // left there.
            practiceTextView.setText(gpPractice);
        }
    }

    /**
     * A practice is needed while the switch is on.
     */
    private void onSaveClicked() {
        // With the switch off the screen closes with no result set, so the caller gets
        // RESULT_CANCELED rather than an empty practice.
        if (!hasPrivateGp) {
            finish();
            return;
        }
        if (Guard.isNullOrEmpty(gpPractice)) {
            // The error is shown in the practice text view itself, and the screen stays open.
            practiceTextView.setText(R.string.edit_private_gp_practice_required);
            return;
        }
        // nacsCode is passed on as received, so it is null if the entry screen returned none.
        setResult(RESULT_OK, new Intent().putExtra("gpPractice", gpPractice).putExtra("nacsCode", nacsCode));
        finish();
    }

    public static void onPrivateGpToggled(ProfileGPDetailsEditPrivateGPActivity activity, CompoundButton button, boolean isChecked) {
        activity.hasPrivateGp = isChecked;
        // Turning the switch off disables the button but keeps any practice already entered; save
        // then just does not return it.
        activity.practiceButton.setEnabled(isChecked);
    }
}
