/*
 * Sets the content to a nav host for the edit-phone navigation graph, passing savedInstanceState
 * so the host can restore its state.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Hosts the edit mobile number and one-time code fragments.
 */
@SuppressLint("Registered")
public class EditPhoneActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavHostContent(R.navigation.edit_phone_navigation, savedInstanceState);
    }
}
