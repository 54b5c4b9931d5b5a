/*
 * Shows a full-screen, title-less screen with the BMI explanation text and a close button that
 * finishes the activity. Within that text, the substring given by the med_history_average string
 * is restyled through FontManager using the font_text_highlighted resource. onCreate sets up the
 * window, inflates the layout, then wires the button and fills in the text, in that order.
 */
package com.syrolio.activities.medhistory;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.FontManager;

public class BmiGuideActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        this.getWindow()
            .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_bmi_guideline);
        setupViews();
        setupDescriptionText();
    }

    private void setupViews() {

        setupCloseButton();
    }

    private void setupCloseButton() {
        ((Button) findViewById(R.id.close_button)).setOnClickListener(

            new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    onCloseClick(v);
                }
        });
    }

    private void setupDescriptionText() {

        TextView descriptionTextTextView = (TextView)findViewById(R.id.content_text_view);

        SpannableString descriptionText = new SpannableString(getResources().getString(R.string.med_history_bmi_explanation));

        // The styling is applied to the SpannableString before it is handed to the TextView, so
        // the view shows the styled text.
        FontManager.setFontTypeForSubTextByResId(descriptionText, getResources().getString(R.string.med_history_average), R.string.font_text_highlighted);

        descriptionTextTextView.setText(descriptionText);
    }

    private void onCloseClick(View closeButton) {

        finish();
    }
}
