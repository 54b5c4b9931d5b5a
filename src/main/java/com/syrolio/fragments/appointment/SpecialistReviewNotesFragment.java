/*
 * Fills a specialist review screen from its arguments through SpecialistReviewNotesViewModel.
 * onViewCreated reads the review and the test groups and hides the related-results button when
 * there are no groups. It then observes the view model's data with a DispatchingObserver and
 * starts the view model with the review and a non-null list. onNotesLoaded is a static entry
 * point: it keeps the loaded notes on the fragment and writes the date, the notes text and two
 * lines per participant into the inflated layout.
 */
package com.syrolio.fragments.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.syrolio.R;
import com.syrolio.activities.DispatchingObserver;
import com.syrolio.base.BaseFragment;
import com.syrolio.models.appointment.ReviewParticipantModel;
import com.syrolio.models.appointment.SpecialistReviewModel;
import com.syrolio.models.appointment.SpecialistReviewNotesUiBinding;
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup;
import com.syrolio.util.DateUtils;
import com.syrolio.viewmodels.appointment.SpecialistReviewNotesViewModel;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;

/**
 * Shows the notes of a specialist review (argument "specialistReviewModel"), who took part, and
 * opens the related test results (argument "com.syrolio.intent.extra.DIAGNOSTIC_TESTS").
 */
public class SpecialistReviewNotesFragment extends BaseFragment {

    @Inject
    ViewModelProvider.Factory factory;

    private SpecialistReviewNotesViewModel viewModel;

    @Override
    public void setupViewModel() {
        // The provider is scoped to this fragment, so the same instance returns across
        // configuration changes while the fragment lives.
        viewModel = new ViewModelProvider(this, factory).get(SpecialistReviewNotesViewModel.class);
        baseViewModel = viewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.specialist_review_notes_fragment, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        // getSerializable returns null for a missing key. A missing review ends setup early,
        // leaving the layout unfilled and the view model neither observed nor started.
        SpecialistReviewModel model = (SpecialistReviewModel) arguments.getSerializable("specialistReviewModel");
        List<DiagnosticTestTypeGroup> groups = (List<DiagnosticTestTypeGroup>) arguments.getSerializable("com.syrolio.intent.extra.DIAGNOSTIC_TESTS");
        if (model == null) {
            return;
        }
        View relatedResults = view.findViewById(R.id.specialist_review_related_results_button);
        // A null or empty list hides the button. It is still given a click listener either way.
        relatedResults.setVisibility(groups == null || groups.isEmpty() ? View.GONE : View.VISIBLE);
        relatedResults.setOnClickListener(viewModel::onRelatedResultsClicked);
        // The observer is bound to the view's lifecycle, so it detaches when the view is
        // destroyed.
        viewModel.getData().observe(getViewLifecycleOwner(), new DispatchingObserver(this, 5));
        // A null list is replaced with an empty one, so start always receives a list.
        viewModel.start(model, groups == null ? new ArrayList<>() : groups);
    }

    /**
     * Package-private field holding the notes last passed to onNotesLoaded. It is null until the
     * first call.
     */
    SpecialistReviewNotesUiBinding notes;

    public static void onNotesLoaded(SpecialistReviewNotesFragment fragment, SpecialistReviewNotesUiBinding notes) {
        fragment.notes = notes;
        // requireView throws IllegalStateException if this runs while the fragment has no view.
        View view = fragment.requireView();
        ((TextView) view.findViewById(R.id.specialist_review_date_text_view))
                .setText(DateUtils.getFormattedDateTimeStringWithoutTimezone(notes.getReviewDate()));
        ((TextView) view.findViewById(R.id.specialist_review_notes_text_view)).setText(notes.getNotes());
        LinearLayout participants = view.findViewById(R.id.specialist_review_participants_layout);
        // Clears earlier rows, so a second call replaces the participant list instead of adding to
        // it.
        participants.removeAllViews();
        for (ReviewParticipantModel participant : notes.getParticipants()) {
            TextView name = new TextView(fragment.requireContext());
            name.setText(participant.getFullName());
            name.setTextColor(fragment.getResources().getColor(R.color.colorPrimaryText, null));
            // Padding here is in raw pixels, not dp. The 16 px top gap separates each
            // participant's name from the row above.
            name.setPadding(0, 16, 0, 0);
            participants.addView(name);
            // Each participant adds two rows, a name in the primary text colour and then an info
            // line in grey.
            TextView info = new TextView(fragment.requireContext());
            info.setText(participant.getInfo());
            info.setTextColor(fragment.getResources().getColor(R.color.colorGrey, null));
            participants.addView(info);
        }
    }
}
