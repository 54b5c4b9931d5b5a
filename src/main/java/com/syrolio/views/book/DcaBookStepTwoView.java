package com.syrolio.views.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.syrolio.R;

/**
 * Follow-up question of the second booking step: a tick for "this is a follow-up", toggled by
 * tapping the row, its text or the tick itself, and an appointments button that shows or hides
 * the follow-up explanation text. The text is shown at full strength while the tick is on.
 */
public class DcaBookStepTwoView extends LinearLayout {

    private static final float UNTICKED_TEXT_ALPHA = 0.6f;

    private final View followUpLayout;
    private final TextView followUpTextView;
    private final ToggleButton followUpTickButton;

    public DcaBookStepTwoView(Context context) {
        this(context, null);
    }

    public DcaBookStepTwoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_book_appt_step_two_follow_up, this);
        followUpLayout = findViewById(R.id.follow_up_layout);
        followUpTextView = findViewById(R.id.follow_up_text_view);
        followUpTickButton = findViewById(R.id.follow_up_tick_button);
        followUpLayout.setOnClickListener(new StepTwoClickListener(this, 0));
        followUpTextView.setOnClickListener(new StepTwoClickListener(this, 1));
        findViewById(R.id.appointments_button).setOnClickListener(new StepTwoClickListener(this, 2));
        followUpTickButton.setOnClickListener(new StepTwoClickListener(this, 3));
        followUpTickButton.setOnCheckedChangeListener(this::onStepTwoToggled);
        followUpTextView.setAlpha(UNTICKED_TEXT_ALPHA);
    }

    public static void handleClick0(DcaBookStepTwoView view, View clicked) {
        view.followUpTickButton.toggle();
    }

    public static void handleClick1(DcaBookStepTwoView view, View clicked) {
        view.followUpTickButton.toggle();
    }

    public static void handleClick2(DcaBookStepTwoView view, View clicked) {
        TextView text = view.followUpTextView;
        text.setVisibility(text.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /**
     * The tick has already toggled itself; its change listener does the rest.
     */
    public static void handleClick3(DcaBookStepTwoView view, View clicked) {
    }

    private void onStepTwoToggled(CompoundButton compoundButton, boolean isChecked) {
        followUpTextView.setAlpha(isChecked ? 1f : UNTICKED_TEXT_ALPHA);
    }
}
