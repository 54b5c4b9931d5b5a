package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Sends the activation code again.
 */
@SuppressLint("Registered")
public class CodeReminderActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
