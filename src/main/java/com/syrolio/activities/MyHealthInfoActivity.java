package com.syrolio.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Explains what the My Health content is; the button closes the screen.
 */
@SuppressLint("Registered")
public class MyHealthInfoActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_health_info);
        findViewById(R.id.my_health_info_close_button).setOnClickListener(view -> finish());
    }
}
