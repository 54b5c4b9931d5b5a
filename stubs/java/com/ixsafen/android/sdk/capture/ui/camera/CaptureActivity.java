// Stand-in for the Ixsafen identity-capture SDK (not served): CaptureActivity, the document camera screen. No camera is shown; it closes as finished.
package com.ixsafen.android.sdk.capture.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
