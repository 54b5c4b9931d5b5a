/*
 * Shows the photo instructions layout in a full-screen window with no title, and closes when the
 * close button is tapped.
 */
package com.syrolio.activities.appointment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;

public class PhotoInstructionsActivity extends BaseActivity {

    private void setupViews() {
        Button closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(view -> finishActivity(view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The no-title feature has to be requested before any content is set, because Android
        // throws if it is requested after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_photo_instructions);
        setupViews();

    }

    private void finishActivity(View view) {
        finish();
    }

}
