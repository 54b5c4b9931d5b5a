// Stand-in for the Ixsafen identity-capture SDK (not served): IxsafenActivity, the capture flow's screen. It shows no camera and hands back a finished capture at once.
package com.ixsafen.android.sdk.capture.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IxsafenActivity extends Activity {
    public static final String EXTRA_SDK_TOKEN = "sdk_token";
    public static final String EXTRA_CAPTURE_COMPLETE = "capture_complete";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = getIntent().getStringExtra(EXTRA_SDK_TOKEN);
        if (token == null || token.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CAPTURE_COMPLETE, true));
        }
        finish();
    }
}
