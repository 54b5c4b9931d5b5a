/*
 * Shows a full-screen, title-less screen with a close button and a description whose link opens an
 * FAQ page outside the app. onCreate sets up the window and layout, fetches the text helper, then
 * wires the button and the linked description. The helper must be assigned before
 * setupDescriptionText uses it, or that call fails with a NullPointerException.
 */
package com.syrolio.activities.authentication.VerifyGuardianshipWhyAskingLinkActivity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.helpers.facades.TextViewHelperFacade_;
import com.syrolio.managers.NavigationManager;

public class VerifyGuardianshipWhyAskingLinkActivity extends BaseActivity {

    private TextViewHelperFacade textViewHelperFacade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView; requesting them afterwards
        // makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_verify_guardianship_why_asking_link);
        // Obtained through a static getter rather than field injection. It must be set here,
        // before setupDescriptionText runs two lines below.
        this.textViewHelperFacade = TextViewHelperFacade_.getInstance_(this);
        setupCloseButton();
        setupDescriptionText();
    }

    private void setupCloseButton() {
        final Button closeButton = findViewById(R.id.close_btn);
        // Closing only finishes this activity, returning to whichever screen started it.
        closeButton.setOnClickListener(v -> finish());
    }

    private void setupDescriptionText() {
        final TextView sectionDescription = findViewById(R.id.verificationLinkSection);
        // Hands the helper the paragraph string, the link string and openFaqsInBrowser as the
        // action to run for the link.
        textViewHelperFacade.setLinkTextAndSpanOnTextView(
                sectionDescription,
                getString(R.string.verification_link_para_1),
                getString(R.string.verification_link_faqs),
                () -> openFaqsInBrowser());
    }

    public void openFaqsInBrowser() {
        // Delegates to NavigationManager with a fixed FAQ address and this activity as the
        // context.
        NavigationManager.openUrlLinkExternally(this, "https://telehealth.example/what-we-do/faqs/");
    }
}
