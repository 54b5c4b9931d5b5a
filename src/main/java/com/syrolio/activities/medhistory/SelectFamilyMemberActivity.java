/*
 * Lists the names of the cached accessible patients and returns the tapped row's position. That
 * position is the patient's index in the cached list, because rows are added from index 0 in
 * order. With the "displayJustLoggedUser" extra set, the loop stops after index 0: with three
 * cached patients the list has one row, and the only possible result is 0. With nothing cached,
 * the list is empty.
 */
package com.syrolio.activities.medhistory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.cache.CacheManager;
import com.syrolio.webservice.entities.DcaAccessiblePatient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks the family member whose records are shown: the patients the user may see, as the medical
 * history last loaded them; the chosen one's index in that list is returned as "familyMemberIndex".
 */
@SuppressLint("Registered")
public class SelectFamilyMemberActivity extends BaseActivity {

    @Inject
    CacheManager cacheManager;

    boolean displayJustLoggedUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayJustLoggedUser = getIntent().getBooleanExtra("displayJustLoggedUser", false);
        setTitle(R.string.medical_history_select_family_member);
        List<DcaAccessiblePatient> patients = cacheManager.get("accessiblePatients");
        List<String> names = new ArrayList<>();
        for (int i = 0; patients != null && i < patients.size() && (i == 0 || !displayJustLoggedUser); i++) {
            names.add(patients.get(i).getPatientName());
        }
        ListView listView = new ListView(this);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("familyMemberIndex", position));
            finish();
        });
        setContentView(listView);
    }
}
