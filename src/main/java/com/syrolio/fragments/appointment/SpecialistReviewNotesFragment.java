package com.syrolio.fragments.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import com.syrolio.models.appointment.SpecialistReviewNotesUiBinding;

/**
 * Shows the notes of a specialist review.
 */
public class SpecialistReviewNotesFragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.specialist_review_notes_fragment, container, false);
    }

    SpecialistReviewNotesUiBinding notes;

    public static void onNotesLoaded(SpecialistReviewNotesFragment fragment, SpecialistReviewNotesUiBinding notes) {
        fragment.notes = notes;
    }
}
