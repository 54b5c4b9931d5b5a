package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Shows and edits how the user may be contacted.
 */
@SuppressLint("Registered")
public class ContactPreferencesActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
