package com.syrolio.activities.medhistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Picks the family member whose records are shown.
 */
@SuppressLint("Registered")
public class SelectFamilyMemberActivity extends BaseActivity {

    boolean displayJustLoggedUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayJustLoggedUser = getIntent().getBooleanExtra("displayJustLoggedUser", false);
    }
}
