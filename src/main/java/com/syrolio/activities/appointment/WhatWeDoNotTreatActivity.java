/*
 * Shows a static layout with no handlers and no data loading; onCreate only inflates it after the
 * base setup.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Lists the conditions the service does not treat.
 */
@SuppressLint("Registered")
public class WhatWeDoNotTreatActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_we_do_not_treat);
    }
}
