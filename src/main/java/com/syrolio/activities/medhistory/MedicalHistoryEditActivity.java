package com.syrolio.activities.medhistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.models.history.MedicalHistoryType;

/**
 * Edits one part of the medical history (conditions, medicines, allergies...).
 */
@SuppressLint("Registered")
public class MedicalHistoryEditActivity extends BaseActivity {

    MedicalHistoryType medHistoryType;
    String patientId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        medHistoryType = getIntent().getExtras() == null ? null : (MedicalHistoryType) getIntent().getExtras().get("medHistoryType");
        patientId = getIntent().getStringExtra("patientId");
    }

    int selectedPosition = -1;

    public static void onHistoryItemClick(MedicalHistoryEditActivity activity, AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
    }
}
