/*
 * Builds a horizontal row of three numbered text views in code and inserts itself into the host
 * activity as soon as it is constructed. Each of the three public setters picks one step to
 * highlight through setActive.
 */
package com.syrolio.views.profile;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrolio.R;

/**
 * Step indicator of the complete-profile flow: contact details, GP details and emergency contact,
 * numbered 1 to 3. It puts itself at the top of the activity's complete_profile_layout; the active
 * step is shown bold and fully opaque, the others faded.
 */
public class CompleteProfileStepsView extends LinearLayout {

    /**
     * Alpha for every step that is not active. All three steps start at this value, so no step
     * stands out until one of the setters runs.
     */
    private static final float INACTIVE_ALPHA = 0.4f;

    private final TextView contactDetailsStep;
    private final TextView gpDetailsStep;
    private final TextView emergencyContactStep;

    public CompleteProfileStepsView(Activity activity) {
        super(activity);
        setOrientation(HORIZONTAL);
        contactDetailsStep = addStep(1);
        gpDetailsStep = addStep(2);
        emergencyContactStep = addStep(3);
        // If the activity has no complete_profile_layout, the indicator is built but never
        // attached. Index 0 places it above the layout's existing children.
        ViewGroup host = activity.findViewById(R.id.complete_profile_layout);
        if (host != null) {
            host.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView addStep(int number) {
        TextView step = new TextView(getContext());
        step.setText(String.valueOf(number));
        step.setGravity(Gravity.CENTER);
        step.setAlpha(INACTIVE_ALPHA);
        // Zero width with weight 1 splits the row into three equal columns, placed in the order
        // the steps are added.
        addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return step;
    }

    public void setContactDetailsActive() {
        setActive(contactDetailsStep);
    }

    public void setGpDetailsActive() {
        setActive(gpDetailsStep);
    }

    public void setEmergencyContactActive() {
        setActive(emergencyContactStep);
    }

    private void setActive(TextView activeStep) {
        for (TextView step : new TextView[]{contactDetailsStep, gpDetailsStep, emergencyContactStep}) {
            boolean active = step == activeStep;
            step.setAlpha(active ? 1f : INACTIVE_ALPHA);
            step.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
