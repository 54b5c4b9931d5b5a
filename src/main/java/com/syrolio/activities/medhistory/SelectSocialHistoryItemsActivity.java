package com.syrolio.activities.medhistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.util.enums.SocialHistoryType;

/**
 * Picks the answer for one social history question.
 */
@SuppressLint("Registered")
public class SelectSocialHistoryItemsActivity extends BaseActivity {

    SocialHistoryType socialHistoryType;
    String socialHistoryOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        socialHistoryType = getIntent().getExtras() == null ? null : (SocialHistoryType) getIntent().getExtras().get("socialHistoryType");
        socialHistoryOption = getIntent().getStringExtra("socialHistoryOption");
    }
}
