/*
 * Inflates the info screen and wires three links to static handlers that each take the activity as
 * an argument. The manage-account link opens that screen with null as its second argument. The
 * not-treated link opens that list. Done closes the screen.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.features.featuretoggle.data.FeatureManager;
import com.syrolio.managers.NavigationManager;
import javax.inject.Inject;

/**
 * Explains whom a user can book appointments for.
 */
@SuppressLint("Registered")
public class WhoCanYouBookForActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_can_you_book_for);
        // Each lambda passes this activity to a static handler, so the handlers keep no state of
        // their own.
        findViewById(R.id.who_can_you_book_for_manage_account).setOnClickListener(view -> onLinkClicked(this));
        findViewById(R.id.who_can_you_book_for_not_treated).setOnClickListener(view -> onInfoLinkClicked(this));
        findViewById(R.id.who_can_you_book_for_done).setOnClickListener(view -> onFooterLinkClicked(this));
    }

    @Inject
    FeatureManager featureManager;

    public static void onLinkClicked(WhoCanYouBookForActivity activity) {
        // Passes null as the second argument to openManageMyAccountActivity.
        NavigationManager.openManageMyAccountActivity(activity, null);
    }

    public static void onInfoLinkClicked(WhoCanYouBookForActivity activity) {
        NavigationManager.openWhatWeDoNotTreatActivity(activity);
    }

    public static void onFooterLinkClicked(WhoCanYouBookForActivity activity) {
        activity.finish();
    }
}
