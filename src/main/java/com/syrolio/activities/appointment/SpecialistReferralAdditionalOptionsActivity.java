/*
 * Builds the options screen in code. The title and intro go into views from the layout. Each
 * option then appends its own title and a grey description to a vertical layout. An option whose
 * action has a url also gets a blue button that opens that url outside the app. With no bundle the
 * screen closes.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.entities.Option;
import com.syrolio.webservice.entities.SpecialistReferralAdditionalOptions;

/**
 * More options for a specialist referral; the bundle comes from the caller ("additionalOptions"):
 * its title, introduction and each option with its description and the link that its action opens.
 */
@SuppressLint("Registered")
public class SpecialistReferralAdditionalOptionsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialist_referral_additional_options);
        findViewById(R.id.close_btn).setOnClickListener(v -> finish());
        // Missing extras and a missing key both give null. A value of another type under the key
        // would make the cast throw ClassCastException.
        SpecialistReferralAdditionalOptions options = getIntent().getExtras() == null ? null
                : (SpecialistReferralAdditionalOptions) getIntent().getExtras().getSerializable("additionalOptions");
        if (options == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.additional_options_title_text_view)).setText(options.getTitle());
        TextView intro = findViewById(R.id.additional_options_intro_text_view);
        intro.setText(options.getIntro());
        // A null intro hides the view, so no empty gap is left above the options.
        intro.setVisibility(options.getIntro() == null ? View.GONE : View.VISIBLE);
        LinearLayout list = findViewById(R.id.additional_options_layout);
        // Each option adds two or three views in list order. For example, three options where only
        // one has an action url add seven views.
        for (Option option : options.getOptions()) {
            TextView title = new TextView(this);
            title.setText(option.getTitle());
            title.setTextColor(getColor(R.color.colorPrimaryText));
            // TextView.setTextSize with one argument reads 18 as scaled pixels (sp).
            title.setTextSize(18);
            // The top padding of 32 is in raw pixels, so its size on screen changes with display
            // density.
            title.setPadding(0, 32, 0, 0);
            list.addView(title);
            TextView description = new TextView(this);
            description.setText(option.getDescription());
            description.setTextColor(getColor(R.color.colorGrey));
            list.addView(description);
            // Options with no action, or with an action but no url, get no button.
            if (option.getAction() != null && option.getAction().getUrl() != null) {
                Button action = new Button(this);
                action.setText(option.getAction().getTitle());
                action.setBackgroundResource(R.drawable.selector_blue_round_button);
                action.setTextColor(getColor(R.color.colorWhite));
                // The url is read again from the captured option each time the button is clicked.
                action.setOnClickListener(v -> NavigationManager.openUrlLinkExternally(this, option.getAction().getUrl()));
                list.addView(action);
            }
        }
    }
}
