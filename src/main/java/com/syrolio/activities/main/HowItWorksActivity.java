/*
 * Displays one of four full-screen explanation pages, chosen by an integer intent extra, by
 * filling a title and a vertical list of paragraph views. onCreate sets up the window and layout,
 * then setupViews wires the close button and setupContent reads the extra and calls the matching
 * setUp method. Each setUp method sets the title and adds one paragraph per entry of a
 * string-array resource. The prescriptions and medical-history pages also append extra content.
 */
package com.syrolio.activities.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.helpers.facades.TextViewHelperFacade;

import javax.inject.Inject;

public class HowItWorksActivity extends BaseActivity {

    /**
     * Intent extra key whose int value picks the page. Callers put one of the HOW_ constants below
     * under it.
     */
    public static final String KEY_HOW_WORKS = "How works";

    /**
     * Page selectors read from the KEY_HOW_WORKS extra. 0 is left unused so that a missing extra,
     * which reads as 0, closes the screen.
     */
    public static final int HOW_APPTS_WORK = 1;
    public static final int HOW_PRESC_WORK = 2;
    public static final int HOW_UPLOADS_WORK = 3;
    public static final int HOW_MED_HIST_WORK = 4;

    /**
     * Set by HowItWorksActivity_MembersInjector and used only by the prescriptions page to build
     * its highlighted note.
     */
    @Inject
    TextViewHelperFacade textViewHelperFacade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_how_it_works);
        setupViews();
    }

    /**
     * Wires the close button before the content is built, so the button works even if setupContent
     * finishes the activity.
     */
    private void setupViews() {
        Button closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(v -> {
            onCloseButtonClicked(v);
        });
        setupContent();
    }

    private void setupContent(){
        TextView title = findViewById(R.id.title_text_view);
        LinearLayout details = findViewById(R.id.details_layout);

        // A missing extra yields 0. Any value outside 1 to 4 finishes the activity instead of
        // showing an empty page; for example, an intent carrying 5 closes at once.
        switch (getIntent().getIntExtra(KEY_HOW_WORKS, 0)){
            case HOW_APPTS_WORK:
                setUpHowAppointmentsWork(title, details);
                break;
            case HOW_PRESC_WORK:
                setUpHowPrescriptionsWork(title, details);
                break;
            case HOW_UPLOADS_WORK:
                setUpHowUploadsWork(title, details);
                break;
            case HOW_MED_HIST_WORK:
                setUpHowMedicalHistoryWorks(title, details);
                break;
            default:
                finish();
        }
    }

    /**
     * Adds paragraphs in array order, so an empty how_appointments_work array leaves only the
     * title.
     */
    private void setUpHowAppointmentsWork(TextView title, LinearLayout details){
        title.setText(getString(R.string.how_appts_work_title));
        for (String paragraph : getResources().getStringArray(R.array.how_appointments_work))
            details.addView(createParagraph(paragraph));
    }

    private void setUpHowPrescriptionsWork(TextView title, LinearLayout details){
        title.setText(getString(R.string.how_presc_work_title));
        for (String paragraph : getResources().getStringArray(R.array.how_prescriptions_work))
            details.addView(createParagraph(paragraph));

        // Asks the helper for a span built from the colorNegative resource and the two note
        // strings. It is added after the array paragraphs, so it always shows last.
        SpannableStringBuilder builder = textViewHelperFacade.createColoredBoldSpan(
                R.color.colorNegative,
                getString(R.string.how_presc_work_note),
                getString(R.string.how_presc_work_please_note));
        details.addView(createParagraph(builder));
    }

    private void setUpHowUploadsWork(TextView title, LinearLayout details){
        title.setText(getString(R.string.how_uploads_work_title));
        for (String paragraph : getResources().getStringArray(R.array.how_uploads_work))
            details.addView(createParagraph(paragraph));
    }

    private void setUpHowMedicalHistoryWorks(TextView title, LinearLayout details){
        title.setText(getString(R.string.how_med_hist_work_title));
        for (String paragraph : getResources().getStringArray(R.array.how_medical_history_works))
            details.addView(createParagraph(paragraph));
        // Inflated with no parent, so the root's layout_ attributes are ignored and it takes the
        // LinearLayout's default params when added below the paragraphs.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View addedByKey = inflater.inflate(R.layout.added_by_key,null);
        details.addView(addedByKey);
    }

    /**
     * Each paragraph gets bottom padding of R.dimen.margin to space it from the next one. The cast
     * truncates that dimension to whole pixels; for example, 16.5 becomes 16.
     */
    private TextView createParagraph(CharSequence text) {
        // Built with the application context, so the view does not pick up this activity's theme.
        final ContentTextView paragraph = new ContentTextView(getApplicationContext());
        paragraph.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.margin));
        // Adds line_spacing_extra pixels between lines and keeps the multiplier at 1, so the
        // spacing is purely additive.
        paragraph.setLineSpacing(getResources().getDimension(R.dimen.line_spacing_extra), 1f);
        paragraph.setText(text);
        return paragraph;
    }

    /**
     * Only finishes the activity; nothing is saved or returned to the caller.
     */
    private void onCloseButtonClicked(View v) {
        finish();
    }
}
