/*
 * Lays out activity_edit_nhs_gp_details, adds a practice text view to gp_layout in code, and fills
 * it from the user that userManager holds. The add button opens manual entry. onActivityResult
 * stores the returned practice and NACS code in fields. onSaveClicked builds a DcaGpDetails from
 * them and the held user and sends it through profileCompletionManager. Save and cancel are both
 * wired through ProfileGpDetailsEditNhsGpClickListener.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.ContentTextButton;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.helpers.Guard;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.ProfileCompletionManagerContract;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.webservice.entities.DcaGpDetails;
import com.syrolio.webservice.entities.DcaUser;

import javax.inject.Inject;

/**
 * Edits the NHS GP practice of the user or a dependant: shows the practice now held, takes a new
 * one entered by hand, and save sends it as the user's GP details.
 */
@SuppressLint("Registered")
public class ProfileGpDetailsEditNhsGpActivity extends BaseActivity {

    @Inject
    UserManagerContract userManager;

    @Inject
    ProfileCompletionManagerContract profileCompletionManager;

    boolean editMode;
    String patientId;

    private String gpPractice;
    private String nacsCode;
    private TextView practiceTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nhs_gp_details);
        editMode = getIntent().getBooleanExtra("editMode", false);
        patientId = getIntent().getStringExtra("patientId");
        ((TitleTextView) findViewById(R.id.subtitle_text_view)).setText(R.string.profile_gp_details_gp_header);
        // Created here rather than in the layout, with 16 px of vertical padding in raw pixels.
        practiceTextView = new TextView(this);
        practiceTextView.setTextColor(getResources().getColor(R.color.colorLightBlack));
        practiceTextView.setPadding(0, 16, 0, 16);
        ((LinearLayout) findViewById(R.id.gp_layout)).addView(practiceTextView);
        // getUser is read at once and may be null; then, or when the user has no practice, the
        // none text is shown.
        DcaUser user = userManager.getUser();
        practiceTextView.setText(user != null && Guard.notNullOrEmpty(user.getGpPractice())
                ? user.getGpPractice() : getString(R.string.profile_gp_details_none));
        ContentTextButton addGpButton = findViewById(R.id.add_gp_button);
        addGpButton.setText(R.string.edit_private_gp_enter_practice);
        addGpButton.setOnClickListener(v -> NavigationManager.openEnterManuallyGpPracticeActivity(this, null));
        TitleTextButton saveBtn = findViewById(R.id.save_btn);
        saveBtn.setText(R.string.save);
        saveBtn.setOnClickListener(new ProfileGpDetailsEditNhsGpClickListener(this, 0));
        TitleTextButton cancelBtn = findViewById(R.id.cancel_btn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(new ProfileGpDetailsEditNhsGpClickListener(this, 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same request code as the private GP editor, since both screens open
        // openEnterManuallyGpPracticeActivity.
        if (requestCode == NavigationManager.REQUEST_CODE_ENTER_PRIVATE_GP_PRACTICE && resultCode == RESULT_OK && data != null) {
            gpPractice = data.getStringExtra("gpPractice");
            nacsCode = data.getStringExtra("nacsCode");
            practiceTextView.setText(gpPractice);
        }
    }

    /**
     * Nothing is sent until a new practice has been entered.
     */
    public static void onSaveClicked(ProfileGpDetailsEditNhsGpActivity activity, View view) {
        // gpPractice is set only by onActivityResult, so the practice shown from the stored user
        // does not count. Saving before a practice is entered shows the required error.
        if (Guard.isNullOrEmpty(activity.gpPractice)) {
            activity.practiceTextView.setText(R.string.edit_private_gp_practice_required);
            return;
        }
        DcaUser user = activity.userManager.getUser();
        // Starts from the held user when there is one, otherwise from an empty DcaGpDetails; the
        // setters below set the practice fields in either case.
        DcaGpDetails gpDetails = user != null ? new DcaGpDetails(user) : new DcaGpDetails();
        gpDetails.setGpPractice(activity.gpPractice);
        gpDetails.setGpPracticeNacsCode(activity.nacsCode);
        // A hand-entered practice carries only a name and a NACS code, so the id is set to null
        // and the no-GP flag to false.
        gpDetails.setGpPracticeId(null);
        gpDetails.setDontHaveRegisteredGp(false);
        // The loader is dismissed on both outcomes. On failure the screen stays open with the
        // entered practice kept, so save can be tried again.
        activity.showLoader();
        activity.disposables.add(activity.profileCompletionManager.completeGpDetails(gpDetails).subscribe(() -> {
            activity.dismissLoader();
            activity.setResult(RESULT_OK);
            activity.finish();
        }, throwable -> {
            activity.dismissLoader();
            activity.showGeneralServerError();
        }));
    }

    public static void onCancelClicked(ProfileGpDetailsEditNhsGpActivity activity, View view) {
        activity.finish();
    }

    public static void onSelectGpClicked(ProfileGpDetailsEditNhsGpActivity activity, View view) {
        // Opens the NHS GP chooser with null, an empty list and 0.
        NavigationManager.openChooseNhsGp(activity, null, new java.util.ArrayList<>(), 0);
    }

    public static void onSearchClicked(ProfileGpDetailsEditNhsGpActivity activity, View view) {
        NavigationManager.openPostcodeSearchActivity(activity, null, null);
    }
}
