/*
 * Builds a centred message and a done button in code, and finishes with RESULT_OK whether the user
 * taps done or presses back.
 */
package com.syrolio.activities.ixsafen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;

import org.androidannotations.annotations.EActivity;

/**
 * Confirms that the identity documents were sent for checking. It is opened with the caller's
 * result forwarded, so leaving it reports RESULT_OK to the screen that started the verification.
 */
@SuppressLint("Registered")
@EActivity
public class VerificationSubmittedActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in code rather than inflated: a vertical, centred column holding the
        // message and the button, each as wide as the screen.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        TextView messageView = new TextView(this);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(R.string.verification_submitted_message);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        // The button goes through onBackPressed so that both ways out set the same result.
        doneButton.setOnClickListener(v -> onBackPressed());
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before finish so that it reaches the caller.
        setResult(RESULT_OK);
        finish();
    }
}
