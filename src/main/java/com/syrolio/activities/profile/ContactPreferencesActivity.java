/*
 * Builds a scrolling column in code: a title, explanatory text, a contact button and a close
 * button. The contact button shows DcaDialogContactPreferences with a callback that opens the
 * customer services page through NavigationManager.openUrlLinkExternally. The close button only
 * finishes the screen.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.dialogs.DcaDialogContactPreferences;
import com.syrolio.managers.NavigationManager;

/**
 * Shows how the user may change the way we contact them, or get help: the customer services
 * page, which opens outside the app once the user agrees to leave it.
 */
@SuppressLint("Registered")
public class ContactPreferencesActivity extends BaseActivity {

    /** The customer services page, as the profile's information section links it. */
    private static final String CONTACT_US_URL = "https://telehealth.example/contact-us/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 density-independent pixels to pixels, for example 32 on a screen of density
        // 2.0; the cast drops any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        addText(layout, R.string.contact_preferences_title);
        addText(layout, R.string.contact_preferences_text);
        Button contactButton = new Button(this);
        contactButton.setText(R.string.contact_preferences_contact_us);
        contactButton.setOnClickListener(v -> new DcaDialogContactPreferences(this,
                () -> NavigationManager.openUrlLinkExternally(this, CONTACT_US_URL)).show());
        layout.addView(contactButton);
        Button closeButton = new Button(this);
        closeButton.setText(R.string.contact_preferences_close);
        closeButton.setOnClickListener(v -> finish());
        layout.addView(closeButton);
        // The column is wrapped in a ScrollView so the text and buttons stay reachable on short
        // screens.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    private void addText(LinearLayout layout, int text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.colorLightBlack));
        // These paddings are raw pixels, not scaled by density like the layout padding above.
        textView.setPadding(0, 8, 0, 8);
        layout.addView(textView);
    }
}
