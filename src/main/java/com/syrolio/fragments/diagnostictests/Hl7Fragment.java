/*
 * Builds its whole view in code: a vertical column holding a title, a text block and a list of
 * items. All data comes from the DiagnosticTestsViewModel scoped to the activity, so the screen
 * shows whatever that shared instance holds when the view is created. The list is backed by the
 * injected Hl7Adapter and fills the height left over below the texts.
 */
package com.syrolio.fragments.diagnostictests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.adapters.Hl7Adapter;
import com.syrolio.base.BaseFragment;
import com.syrolio.models.Hl7DataUiBinding;
import com.syrolio.viewmodels.DiagnosticTestsViewModel;

import javax.inject.Inject;

/**
 * Shows the HL7 results of a diagnostic test: the test's name, when the sample was collected, the
 * general notes and each measured item, from the activity's DiagnosticTestsViewModel.
 */
public class Hl7Fragment extends BaseFragment {

    /**
     * Given the current items each time the view is built.
     */
    @Inject
    Hl7Adapter adapter;

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Activity scope returns the same instance that the activity's other fragments get from
        // their own activity-scoped provider.
        DiagnosticTestsViewModel viewModel = new ViewModelProvider(requireActivity()).get(DiagnosticTestsViewModel.class);
        Hl7DataUiBinding data = viewModel.getHl7DataUiBinding();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(32, 32, 32, 32);
        // A clickable root consumes taps, so they do not fall through to views underneath.
        root.setClickable(true);
        TextView title = new TextView(inflater.getContext());
        title.setTextColor(0xFF1A237E);
        title.setTextSize(18);
        title.setText(viewModel.getHl7FragmentTitle());
        root.addView(title);
        TextView details = new TextView(inflater.getContext());
        details.setTextColor(0xFF212121);
        StringBuilder text = new StringBuilder();
        // The collected-on value comes first, then each note on its own line. With no collected-on
        // value the text starts with a newline: notes ["A", "B"] give "\nA\nB".
        if (data.getCollectedOn() != null) {
            text.append(data.getCollectedOn());
        }
        for (String note : data.getNotes()) {
            text.append('\n').append(note);
        }
        details.setText(text);
        root.addView(details);
        RecyclerView items = new RecyclerView(inflater.getContext());
        items.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter.setAllItems(data.getItems());
        items.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take all the space left below the title and
        // details.
        root.addView(items, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }
}
