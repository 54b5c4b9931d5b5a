package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.webservice.entities.DcaNhsGpPractice;

/**
 * Picks one NHS GP practice from the list passed in.
 */
@SuppressLint("Registered")
public class ChooseNhsActivity extends BaseActivity {

    java.util.ArrayList<DcaNhsGpPractice> nhsGpList;
    int nhsGpIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nhsGpList = getIntent().getExtras() == null ? null : (java.util.ArrayList<DcaNhsGpPractice>) getIntent().getExtras().get("nhsGpList");
        nhsGpIndex = getIntent().getIntExtra("nhsGpIndex", 0);
    }

    public static void onNhsItemClick(ChooseNhsActivity activity, AdapterView<?> parent, View view, int position, long id) {
        activity.nhsGpIndex = position;
    }

    public static void onPrimaryClick(ChooseNhsActivity activity, View view) {
        activity.setResult(RESULT_OK, new Intent().putExtra("nhsGpIndex", activity.nhsGpIndex));
        activity.finish();
    }

    public static void onSecondaryClick(ChooseNhsActivity activity, View view) {
        activity.finish();
    }
}
