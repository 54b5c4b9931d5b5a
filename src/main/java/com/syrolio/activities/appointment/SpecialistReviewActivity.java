package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.models.appointment.SpecialistReviewModel;

/**
 * Shows a specialist review and the diagnostic tests selected with it.
 */
@SuppressLint("Registered")
public class SpecialistReviewActivity extends BaseActivity {

    SpecialistReviewModel specialistReviewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        specialistReviewModel = getIntent().getExtras() == null ? null : (SpecialistReviewModel) getIntent().getExtras().get("specialistReviewModel");
    }
}
