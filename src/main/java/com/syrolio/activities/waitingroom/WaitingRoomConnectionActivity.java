package com.syrolio.activities.waitingroom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.webservice.entities.DcaWaitingRoomTestResult;

/**
 * Device test step: checks the connection.
 */
@SuppressLint("Registered")
public class WaitingRoomConnectionActivity extends BaseActivity {

    DcaWaitingRoomTestResult testResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testResult = getIntent().getExtras() == null ? null : (DcaWaitingRoomTestResult) getIntent().getExtras().get("wrTestResult");
    }
}
