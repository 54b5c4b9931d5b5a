/*
 * Shows the names from the "nhsGpList" extra as a single-choice list with the "nhsGpIndex" row
 * checked, and tracks the tapped row in nhsGpIndex. onPrimaryClick returns that index with
 * RESULT_OK, and onSecondaryClick finishes without setting a result. With no index extra, the
 * first row starts checked and is returned if the user confirms without tapping.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.syrolio.R;
import com.syrolio.activities.appointment.ItemClickDispatcher;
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
        // A missing extras bundle or list gives an empty list view.
        nhsGpList = getIntent().getExtras() == null ? null : (java.util.ArrayList<DcaNhsGpPractice>) getIntent().getExtras().get("nhsGpList");
        nhsGpIndex = getIntent().getIntExtra("nhsGpIndex", 0);
        setContentView(R.layout.activity_choose_from_list);
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        for (int i = 0; nhsGpList != null && i < nhsGpList.size(); i++) {
            names.add(nhsGpList.get(i).getName());
        }
        ListView listView = findViewById(R.id.choose_list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(nhsGpIndex, true);
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 3));
        findViewById(R.id.primary_button).setOnClickListener(new ChooseNhsClickListener(this, 0));
        findViewById(R.id.secondary_button).setOnClickListener(new ChooseNhsClickListener(this, 1));
    }

    public static void onNhsItemClick(ChooseNhsActivity activity, AdapterView<?> parent, View view, int position, long id) {
        // Only records the choice; nothing is returned until onPrimaryClick runs.
        activity.nhsGpIndex = position;
    }

    public static void onPrimaryClick(ChooseNhsActivity activity, View view) {
        activity.setResult(RESULT_OK, new Intent().putExtra("nhsGpIndex", activity.nhsGpIndex));
        activity.finish();
    }

    public static void onSecondaryClick(ChooseNhsActivity activity, View view) {
        // No result is set, so the caller gets the default RESULT_CANCELED.
        activity.finish();
    }
}
