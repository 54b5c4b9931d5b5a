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
    }

    @Inject
    FeatureManager featureManager;

    public static void onLinkClicked(WhoCanYouBookForActivity activity) {
        NavigationManager.openManageMyAccountActivity(activity, null);
    }

    public static void onInfoLinkClicked(WhoCanYouBookForActivity activity) {
        NavigationManager.openWhatWeDoNotTreatActivity(activity);
    }

    public static void onFooterLinkClicked(WhoCanYouBookForActivity activity) {
        activity.finish();
    }
}
