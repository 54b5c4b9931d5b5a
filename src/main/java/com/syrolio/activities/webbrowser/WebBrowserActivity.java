package com.syrolio.activities.webbrowser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;

/**
 * Opens a web page (e.g. the payment page) in the browser and closes itself.
 */
@SuppressLint("Registered")
public class WebBrowserActivity extends BaseActivity {

    String urlString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urlString = getIntent().getStringExtra("urlString");
        if (urlString != null) {
            NavigationManager.openUrlLinkExternally(this, urlString);
        }
        finish();
    }
}
