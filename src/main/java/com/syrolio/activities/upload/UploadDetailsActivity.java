package com.syrolio.activities.upload;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.webservice.entities.DcaUpload;

/**
 * Shows one uploaded file.
 */
@SuppressLint("Registered")
public class UploadDetailsActivity extends BaseActivity {

    DcaUpload upload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        upload = getIntent().getExtras() == null ? null : (DcaUpload) getIntent().getExtras().get("dcaUpload");
    }
}
