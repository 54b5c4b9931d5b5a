/*
 * Shows one text view, built in code, holding the alcohol guidelines string and filling its
 * container. Tapping it pops the parent fragment manager's back stack, so the tap closes it only
 * when it was added with a back-stack entry.
 */
package com.syrolio.fragments.medicalhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.base.BaseFragment;

/**
 * Shows the alcohol guidelines over the social history screen; a tap closes them.
 */
public class AlcoholGuidelinesFragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setId(R.id.guidelines_text_view);
        // An opaque background hides the screen underneath.
        text.setBackgroundColor(0xFFFFFFFF);
        text.setTextColor(0xFF212121);
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.alcohol_guidelines);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        text.setOnClickListener(view -> onViewClicked(this, view));
        return text;
    }

    public static void onViewClicked(AlcoholGuidelinesFragment fragment, View view) {
        // popBackStack runs asynchronously; with an empty back stack it does nothing.
        fragment.getParentFragmentManager().popBackStack();
    }
}
