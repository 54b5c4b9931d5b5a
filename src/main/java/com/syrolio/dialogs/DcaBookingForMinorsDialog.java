/*
 * A dialog fragment describing booking for a minor that reports the user's confirmation back to
 * the fragment that launched it. The positive button delivers its result by calling that target
 * fragment's onActivityResult with RESULT_OK and an empty Intent, then dismisses. The close button
 * dismisses without any result. A target fragment is therefore required and is checked in
 * onCreate.
 */
package com.syrolio.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextButton;

/**
 * A dialog containing information about booking for minors.
 */
public class DcaBookingForMinorsDialog extends DialogFragment {
    public static final String TAG = "DcaBookingForMinorsDial";

    private ImageButton closeButton;
    private TitleTextButton positiveButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Failing here, before any view exists, means the positive-button handler never runs
        // against a missing target.
        if (getTargetFragment() == null) {
            throw new IllegalStateException("This dialog must be attached to another fragment using setTargetFragment!");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_booking_for_minors, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Makes the window's default background transparent so only the inflated layout's own
        // shape shows behind the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        closeButton = view.findViewById(R.id.close_button);
        positiveButton = view.findViewById(R.id.positive_button);

        closeButton.setOnClickListener(closeView -> {
            dismiss();
        });

        positiveButton.setOnClickListener(positiveButtonView -> {
            // Request code 150 tells the target fragment the user confirmed booking for a minor
            getTargetFragment().onActivityResult(150, Activity.RESULT_OK, new Intent());
            dismiss();
        });
    }
}
