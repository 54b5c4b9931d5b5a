/*
 * Reads a SpecialistReviewModel from the intent and closes if there is none. Otherwise it adds the
 * notes fragment on first creation and shows the download button only when the model has a pdf
 * url. A tap downloads through the injected use case, then dismisses the loader and either opens
 * the file or shows the general server error. The use case is cleared in onDestroy.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.fragments.appointment.SpecialistReviewNotesFragment;
import com.syrolio.managers.FileManager;
import com.syrolio.models.appointment.SpecialistReviewModel;
import com.syrolio.usecase.appointment.SpecialistReviewUseCase;
import javax.inject.Inject;

/**
 * Shows a specialist review and the diagnostic tests selected with it: the notes fragment gets the
 * intent's extras; the review's report downloads from its pdfUrl and opens in a PDF viewer.
 */
@SuppressLint("Registered")
public class SpecialistReviewActivity extends BaseActivity {

    @Inject
    SpecialistReviewUseCase specialistReviewUseCase;

    SpecialistReviewModel specialistReviewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses get and then a cast. A value of another type under the key would throw
        // ClassCastException.
        specialistReviewModel = getIntent().getExtras() == null ? null : (SpecialistReviewModel) getIntent().getExtras().get("specialistReviewModel");
        setContentView(R.layout.activity_specialist_review);
        findViewById(R.id.close_btn).setOnClickListener(v -> finish());
        if (specialistReviewModel == null) {
            finish();
            return;
        }
        // After recreation the fragment manager restores the fragment it already holds. Adding one
        // again would stack a duplicate in the container.
        if (savedInstanceState == null) {
            SpecialistReviewNotesFragment notes = new SpecialistReviewNotesFragment();
            // The fragment gets the same extras bundle, which includes the model.
            notes.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.specialist_review_notes_container, notes).commit();
        }
        View download = findViewById(R.id.specialist_review_download_button);
        // With no url the button is hidden, so taps that reach downloadReport only come when a url
        // is present.
        download.setVisibility(specialistReviewModel.getPdfUrl() == null ? View.GONE : View.VISIBLE);
        download.setOnClickListener(v -> downloadReport());
    }

    private void downloadReport() {
        showLoader();
        disposables.add(specialistReviewUseCase.downloadPdfFromUrl(specialistReviewModel.getPdfUrl())
                .subscribe(file -> {
                    dismissLoader();
                    FileManager.openPdfFile(this, file);
                }, error -> {
                    dismissLoader();
                    showGeneralServerError();
                }));
    }

    @Override
    protected void onDestroy() {
        // Clears the use case before the base class's teardown runs.
        specialistReviewUseCase.clear();
        super.onDestroy();
    }
}
