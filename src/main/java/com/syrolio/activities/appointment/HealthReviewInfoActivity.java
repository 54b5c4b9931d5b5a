/*
 * Wires the info screen's buttons once its views exist. Three buttons share
 * HealthReviewInfoClickListener, each built with this activity and a selector of 0, 1 or 2. The
 * not-treated button calls onLinkClicked directly. The static handlers use NavigationManager to
 * open booking, the policy benefits screen or the not-treated list, or they close the screen.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.view.View;
import com.syrolio.R;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.BookablePatientsManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.ProfileCompletionManagerContract;
import com.syrolio.util.eventbus.RxEventBus;
import javax.inject.Inject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Explains the health review; booking starts from here.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_health_review_info)
public class HealthReviewInfoActivity extends BaseActivity {


    @Inject
    BookablePatientsManagerContract bookablePatientsManager;
    @Inject
    ProfileCompletionManagerContract profileCompletionManager;
    @Inject
    AmplitudeManager amplitudeManager;
    @Inject
    BrazeManager brazeManager;
    @Inject
    RxEventBus eventBus;

    @AfterViews
    void setupButtons() {
        findViewById(R.id.health_review_info_book_button).setOnClickListener(new HealthReviewInfoClickListener(this, 0));
        findViewById(R.id.health_review_info_benefits_button).setOnClickListener(new HealthReviewInfoClickListener(this, 1));
        findViewById(R.id.health_review_info_close_button).setOnClickListener(new HealthReviewInfoClickListener(this, 2));
        // This button skips the shared listener and goes straight to the not-treated screen.
        findViewById(R.id.health_review_info_not_treated_button).setOnClickListener(view -> onLinkClicked(this));
    }

    /**
     * Static, so a listener holding the activity can call it with that activity passed in.
     */
    public static void onPrimaryButtonClick(HealthReviewInfoActivity activity, View view) {
        NavigationManager.openBookHealthReviewActivity(activity);
    }

    public static void onSecondaryButtonClick(HealthReviewInfoActivity activity, View view) {
        NavigationManager.openPolicyBenefitsActivity(activity);
    }

    public static void onTertiaryButtonClick(HealthReviewInfoActivity activity, View view) {
        activity.finish();
    }

    public static void onLinkClicked(HealthReviewInfoActivity activity) {
        NavigationManager.openWhatWeDoNotTreatActivity(activity);
    }
}
