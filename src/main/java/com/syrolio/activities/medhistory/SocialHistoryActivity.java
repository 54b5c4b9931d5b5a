/*
 * Lets a patient see and edit the smoking and alcohol entries of a medical history, then send
 * them. onCreate builds the screen and one update request tied to the patientId extra. Each time
 * the screen starts, onStart loads the option lists, then the patient's history, and prefills any
 * button the user has not picked yet. Each button opens a picker whose result comes back through
 * onActivityResult as an index into an option list; that result is held as pending if the lists
 * are not loaded yet. Save sends the request and closes the screen on success.
 */
package com.syrolio.activities.medhistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.syrolio.R;
import com.syrolio.amplitude.MedicalHistoryServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseActivity;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.managers.MedicalHistoryManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.UserIndependentDataManager;
import com.syrolio.util.MedicalHistoryHelper;
import com.syrolio.util.enums.SocialHistoryType;
import com.syrolio.webservice.entities.DcaAllSocialHistoryOptions;
import com.syrolio.webservice.entities.DcaMedicalHistory;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaSocialHistory;
import com.syrolio.webservice.entities.DcaSocialHistoryOption;
import com.syrolio.webservice.entities.DcaUpdateSocialHistory;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.ResultWrapper;

import java.util.List;

import javax.inject.Inject;

public class SocialHistoryActivity extends BaseActivity {
    /**
     * Request body built up from the prefill and from picks, then sent on save. It is created once
     * in onCreate, so one instance lives for the whole screen.
     */
    @VisibleForTesting(otherwise = 0)
    DcaUpdateSocialHistory updateSocialHistory;

    private Button amountSmokedButton;
    private Button alcoholIntakeButton;
    private Button saveButton;
    /**
     * selectedSmoking and selectedDrinking hold the displayed values, not ids, and are passed to
     * the picker as the current choice.
     */
    private String patientId, selectedSmoking, selectedDrinking;
    /**
     * Null until the first fetch in onStart returns; onActivityResult checks them to decide
     * whether a pick can be applied now.
     */
    private List<DcaSocialHistoryOption> smokingOptions, drinkingOptions;
    private DcaMedicalHistory medicalHistory;
    /**
     * Together with pendingItemType, keeps one picker result that arrived before the option lists.
     * A null pendingItemType means nothing is pending, and a second early pick overwrites the
     * first.
     */
    private int pendingItemIndex;
    private SocialHistoryType pendingItemType;

    private MedicalHistoryHelper medicalHistoryHelper;

    @Inject
    UserIndependentDataManager uidManager;

    @Inject
    MedicalHistoryManagerContract medicalHistoryManager;

    @Inject
    TokenManager tokenManager;

    @Inject
    TextViewHelperFacade textViewHelperFacade;

    @Inject
    AmplitudeManager amplitudeManager;

    @Inject
    IterateManager iterateManager;

    @Inject
    MedicalHistoryServiceEventBuilder medicalHistoryEventBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this has to
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_social_activity);

        medicalHistoryHelper = new MedicalHistoryHelper();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            patientId = extras.getString("patientId");
        }
        // Created before setupViews so the field setup and every later callback always have a
        // request to write into.
        updateSocialHistory = new DcaUpdateSocialHistory();
        updateSocialHistory.setPatientId(patientId);

        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 141 && resultCode == Activity.RESULT_OK) {
            int index = intent.getExtras().getInt("socialHistoryItemIndex");
            SocialHistoryType type = (SocialHistoryType) intent.getExtras().getSerializable("socialHistoryType");
            // The lists can still be null here, for example after the activity was recreated, so
            // the pick is parked. Picking index 2 for Alcohol then stores pendingItemIndex=2 and
            // pendingItemType=Alcohol, and onStart applies it once the lists arrive.
            if (smokingOptions == null || drinkingOptions == null) {
                pendingItemIndex = index;
                pendingItemType = type;
            } else {
                setSocialItemsValues(index, type);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the options and the history are reloaded each time the screen
        // becomes visible again.
        disposables.add(uidManager.getSocialHistory().subscribeWith(new ResultWrapper<DcaAllSocialHistoryOptions>(this) {
            @Override
            public void onResult(DcaAllSocialHistoryOptions allData) {
                smokingOptions = allData.getSmokingOptions();
                drinkingOptions = allData.getDrinkingOptions();
                // The pending pick is applied before the history request, which marks its button
                // selected. The prefill below then skips that field, so the user's pick wins over
                // the stored value.
                if (pendingItemType != null) {
                    setSocialItemsValues(pendingItemIndex, pendingItemType);
                    pendingItemType = null;
                }

                // The history is requested only after the option lists are set, because the
                // prefill hands those lists to medicalHistoryHelper.
                medicalHistoryManager.getMedicalHistory(patientId, new RequestListener<DcaMedicalHistory>() {
                    @Override
                    public void onResponse(DcaMedicalHistory medicalHistory) {
                        // Stores the history and prefills any field the user has not already picked.
                        SocialHistoryActivity.this.medicalHistory = medicalHistory;
                        // A selected button means the user, or an earlier prefill, already set
                        // this field. Calling setup again would overwrite that choice.
                        if (!amountSmokedButton.isSelected()) {
                            setupSmokingField();
                        }
                        if (!alcoholIntakeButton.isSelected()) {
                            setupAlcoholField();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showGeneralServerError();
                    }
                });
            }

        })
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        medicalHistoryManager.onActivityDestroy();
    }

    private void setupViews() {
        setupHeader();
        setupFields();
   }

    private void setupHeader() {
        TextView typeTextView = (TextView) findViewById(R.id.subtitle_text_view);
        typeTextView.setText(getString(R.string.med_history_social_history));

        Button cancelButton = (Button) findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(view -> {
            amplitudeManager.sendEventToAmplitude(medicalHistoryEventBuilder
                    .eventName("patient - medical history - exited without saving")
                    .exitedMedicalHistoryWithoutChanges("social history")
                    .build()
            );
            iterateManager.sendEventToIterate("patient - medical history - exited without saving", getSupportFragmentManager());

            finish();
        });

        saveButton = (Button) findViewById(R.id.save_btn);
        saveButton.setOnClickListener(view -> updateSocialHistory());
    }

    private void setupFields() {
        setupSmokingField();
        setupAlcoholField();
        setupGuidelines();
    }

    private void setupSmokingField() {
        amountSmokedButton = (Button) findViewById(R.id.select_amount_smoked_button);
        // If the history, its social part or the smoking value is null, the button is left
        // unprefilled and only its click listener is set. This is always the case during onCreate,
        // when medicalHistory is still null.
        if (medicalHistory != null && medicalHistory.getSocialHistory() != null && medicalHistory.getSocialHistory().getSmoking() != null) {
            DcaSocialHistory socialHistory = medicalHistory.getSocialHistory();
            // The helper gets the option list and the social history object before the button text
            // reads getSmoking.
            medicalHistoryHelper.convertSmokingIdToValue(smokingOptions, socialHistory);

            amountSmokedButton.setText(String.format("Smoking: %s", socialHistory.getSmoking()));
            selectedSmoking = socialHistory.getSmoking();
            // This selected flag is the state that the onResponse prefill check and
            // shouldShowSaveButton both read.
            amountSmokedButton.setSelected(true);
            updateSocialHistory.setSmoking(medicalHistory.getSocialHistory().getSmoking());
        }

        amountSmokedButton.setOnClickListener(view -> {
            NavigationManager.openSelectSocialHistoryItemsActivity(this, SocialHistoryType.Smoking, selectedSmoking);
        });
    }

    /**
     * Mirrors setupSmokingField for the drinking value, with its own option list and its own
     * prefix.
     */
    private void setupAlcoholField() {
        alcoholIntakeButton = (Button) findViewById(R.id.select_alcohol_intake_button);
        if (medicalHistory != null && medicalHistory.getSocialHistory() != null && medicalHistory.getSocialHistory().getDrinking() != null) {
            DcaSocialHistory socialHistory = medicalHistory.getSocialHistory();
            medicalHistoryHelper.convertDrinkingIdToValue(drinkingOptions, socialHistory);

            alcoholIntakeButton.setText(String.format("Alcohol: %s", socialHistory.getDrinking()));
            selectedDrinking = socialHistory.getDrinking();
            alcoholIntakeButton.setSelected(true);
            updateSocialHistory.setDrinking(medicalHistory.getSocialHistory().getDrinking());
        }

        alcoholIntakeButton.setOnClickListener(view -> NavigationManager.openSelectSocialHistoryItemsActivity(this, SocialHistoryType.Alcohol, selectedDrinking));
    }

    private void updateSocialHistory() {
        // The loader is hidden again in both callbacks, so a request that fails does not leave it
        // showing.
        loaderManager.showLoader(this);

        // Both fields of the request are passed through medicalHistoryHelper with their option
        // lists right before sending.
        medicalHistoryHelper.convertSmokingValueToId(smokingOptions, updateSocialHistory);
        medicalHistoryHelper.convertDrinkingValueToId(drinkingOptions, updateSocialHistory);
        medicalHistoryManager.updateSocialHistory(updateSocialHistory, new RequestListener<DcaResponseResult>() {
            @Override
            public void onResponse(DcaResponseResult result) {
                loaderManager.hideLoader();
                // Tells the calling screen that the history changed.
                setResult(Activity.RESULT_OK);

                // Sends one event per field that is set in the request, so saving both fields
                // sends two Amplitude and two Iterate events with the same name. A field set only
                // by the prefill also counts.
                if (updateSocialHistory.getSmoking() != null) {
                    amplitudeManager.sendEventToAmplitude(medicalHistoryEventBuilder
                            .eventName("patient - medical history - updated social history")
                            .updatedSocialHistory("smoking")
                            .build()
                    );
                    iterateManager.sendEventToIterate("patient - medical history - updated social history", getSupportFragmentManager());
                }
                if (updateSocialHistory.getDrinking() != null) {
                    amplitudeManager.sendEventToAmplitude(medicalHistoryEventBuilder
                            .eventName("patient - medical history - updated social history")
                            .updatedSocialHistory("alcohol")
                            .build()
                    );
                    iterateManager.sendEventToIterate("patient - medical history - updated social history", getSupportFragmentManager());
                }

                finish();
            }

            @Override
            public void onError(String errorMessage) {
                loaderManager.hideLoader();
                showGeneralServerError();
            }
        });
    }

    /**
     * Index is a position in the option list. The option's id goes into the request, while its
     * value is shown and kept for the picker. For example, index 1 with Smoking shows "Smoking: "
     * plus option 1's value.
     */
    private void setSocialItemsValues(int index, SocialHistoryType socialHistoryType) {
        switch (socialHistoryType) {
            // Indexes the list without a bounds check, so the index must be valid for the
            // currently loaded list.
            case Smoking: {
                amountSmokedButton.setText(String.format("Smoking: %s", smokingOptions.get(index).getValue()));
                amountSmokedButton.setSelected(true);
                updateSocialHistory.setSmoking(smokingOptions.get(index).getId());
                selectedSmoking = smokingOptions.get(index).getValue();
            }
            break;
            case Alcohol: {
                alcoholIntakeButton.setText(String.format("Alcohol: %s", drinkingOptions.get(index).getValue()));
                alcoholIntakeButton.setSelected(true);
                updateSocialHistory.setDrinking(drinkingOptions.get(index).getId());
                selectedDrinking = drinkingOptions.get(index).getValue();
            }
            break;
        }

        // Save visibility is recomputed only after a pick. The prefill paths do not call this, so
        // after a prefill the button keeps its previous visibility.
        shouldShowSaveButton();
    }

    private void shouldShowSaveButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        saveButton.setVisibility(amountSmokedButton.isSelected() || alcoholIntakeButton.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    public void setupGuidelines() {
        // The guideline text and its link are set up only when tokenManager says the user is not
        // Irish; otherwise the view keeps its layout defaults.
        if (!tokenManager.isIrishUser()) {
            TextView guidelinesTextView = (TextView) findViewById(R.id.guidelines_text_view);
            String guidelinesText = String.format("%s %s %s", getString(R.string.social_history_guidelines_part_one),
                    getString(R.string.social_history_guideline_word),
                    getString(R.string.social_history_guidelines_part_two));
            // The full text is the three strings joined by spaces, and the helper receives the
            // highlighted word and part two as the spans to style.
            guidelinesTextView.setText(textViewHelperFacade.createBoldAndColorSpan(guidelinesText,
                    getString(R.string.social_history_guideline_word),
                    getString(R.string.social_history_guidelines_part_two)));
            guidelinesTextView.setOnClickListener(view -> NavigationManager.openAlcoholGuidelinesFragment(this));
        }
    }
}
