/*
 * Lets the user see and edit a patient's height and weight, each entered in metric units (one
 * field) or imperial units (two fields), and sends them to the medical history manager. onCreate
 * reads patientId from the intent, wires the controls, defaults both quantities to metric, then
 * loads the stored history to prefill each quantity in the unit system it was saved in. The save
 * button is hidden on every unit switch and prefill, and reappears only when a value-changed
 * callback finds both quantities entered. A successful save returns RESULT_OK and closes the
 * screen.
 */
package com.syrolio.activities.medhistory;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ToggleButton;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaGreyEditTextImperialMeasurement;
import com.syrolio.customcontrols.DcaGreyEditTextMetricMeasurement;
import com.syrolio.helpers.FontHelper;
import com.syrolio.managers.MedicalHistoryManagerContract;
import com.syrolio.models.history.ImperialHeight;
import com.syrolio.models.history.ImperialWeight;
import com.syrolio.util.enums.FontType;
import com.syrolio.views.DcaScrollView;
import com.syrolio.webservice.entities.DcaBodyMeasurements;
import com.syrolio.webservice.entities.DcaBodyMeasurementsHistory;
import com.syrolio.webservice.entities.DcaHeight;
import com.syrolio.webservice.entities.DcaMeasurementSystem;
import com.syrolio.webservice.entities.DcaMedicalHistory;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaWeight;
import com.syrolio.webservice.listeners.RequestListener;

import javax.inject.Inject;

public class BodyMeasurementsActivity extends BaseActivity implements
        DcaGreyEditTextMetricMeasurement.DcaGreyEditTextMetricMeasurementListener,
        DcaGreyEditTextImperialMeasurement.DcaGreyEditTextImperialMeasurementListener {

    private static final String TAG = BodyMeasurementsActivity.class.getSimpleName();

    /**
     * Read from the "patientId" extra. It stays null when the intent carries no extras, and is
     * passed unchanged to both the load request and the update request.
     */
    private String patientId;

    /**
     * In each toggle pair, the checked state of the metric button decides which control
     * getBodyMeasurements reads. The select methods keep exactly one button of each pair checked.
     */
    private ToggleButton selectMetricHeightButton;
    private ToggleButton selectImperialHeightButton;

    private ToggleButton selectMetricWeightButton;
    private ToggleButton selectImperialWeightButton;

    /**
     * Each quantity has one metric and one imperial control. Only one of them is visible at a
     * time, and the hidden one is cleared whenever the user switches units.
     */
    private DcaGreyEditTextMetricMeasurement metricWeight;
    private DcaGreyEditTextImperialMeasurement imperialWeight;

    private DcaGreyEditTextMetricMeasurement metricHeight;
    private DcaGreyEditTextImperialMeasurement imperialHeight;

    private Button saveButton;

    private DcaScrollView scrollView;

    /**
     * Used by loadMeasurements during onCreate and by updateMeasurements on save, so it must
     * already be set by the time setupViews runs.
     */
    @Inject
    MedicalHistoryManagerContract medicalHistoryManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        this.getWindow()
            .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            patientId = extras.getString("patientId");
        }

        // Keeps the keyboard hidden when the screen opens. When the keyboard does appear, the
        // window is resized rather than covered, so the scroll view can still reach the lower
        // fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // setupViews looks up views, so it can only run after the layout is inflated.
        setContentView(R.layout.activity_body_measurements);
        setupViews();
    }

    /**
     * Height and weight each follow their own toggle, so a mixed request is possible, for example
     * metric height with imperial weight.
     */
    private DcaBodyMeasurements getBodyMeasurements() {

        DcaBodyMeasurements bodyMeasurements = new DcaBodyMeasurements();
        bodyMeasurements.setPatientId(patientId);
        bodyMeasurements.setHeight(selectMetricHeightButton.isChecked() ? this.getMetricHeight() : this.getImperialHeight());
        bodyMeasurements.setWeight(selectMetricWeightButton.isChecked() ? this.getMetricWeight() : this.getImperialWeight());

        return bodyMeasurements;
    }

    private DcaHeight getImperialHeight() {

        DcaHeight height = new DcaHeight();
        // Both parts are parsed with Integer.valueOf, which throws NumberFormatException on empty
        // or non-integer text. ImperialHeight combines the feet and inches parts into the single
        // total in inches that is sent.
        ImperialHeight imperialHeight = new ImperialHeight(Integer.valueOf(this.imperialHeight.getFirstSelectedValue()), Integer.valueOf(this.imperialHeight.getSecondSelectedValue()));
        height.setValue(imperialHeight.getTotalHeightInInches());
        height.setMeasurementSystem(DcaMeasurementSystem.Imperial);

        return height;
    }

    private DcaWeight getImperialWeight() {

        DcaWeight weight = new DcaWeight();
        // The same pattern as height: the stone and pound parts are parsed as integers and
        // combined into one total in pounds.
        ImperialWeight imperialWeight = new ImperialWeight(Integer.valueOf(this.imperialWeight.getFirstSelectedValue()), Integer.valueOf(this.imperialWeight.getSecondSelectedValue()));
        weight.setValue(imperialWeight.getTotalWeightInPounds());
        weight.setMeasurementSystem(DcaMeasurementSystem.Imperial);

        return weight;
    }

    private DcaHeight getMetricHeight() {

        DcaHeight height = new DcaHeight();

        // Float.valueOf parses text such as "72.5" into 72.5f and throws NumberFormatException on
        // empty text.
        height.setValue(Float.valueOf(metricHeight.getSelectedValue()));
        height.setMeasurementSystem(DcaMeasurementSystem.Metric);

        return height;
    }

    private DcaWeight getMetricWeight() {

        DcaWeight weight = new DcaWeight();
        weight.setValue(Float.valueOf(metricWeight.getSelectedValue()));
        weight.setMeasurementSystem(DcaMeasurementSystem.Metric);

        return weight;
    }

    /**
     * Counts either control. This is correct only because switching units clears the hidden
     * control; otherwise a stale hidden value could make height look entered.
     */
    private boolean heightIsEntered() {

        return metricHeight.isValueEntered()
                || imperialHeight.allValuesAreEntered();
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout, so other views do not
     * shift when it toggles.
     */
    private void hideSaveButton() {

        saveButton.setVisibility(View.INVISIBLE);
    }

    private void onCloseClick(View closeButton) {

        this.finish();
    }

    private void onImperialHeightToggle(View unused) {

        selectImperialHeight();
    }

    private void onImperialWeightToggle(View unused) {

        selectImperialWeight();
    }

    private void onMetricHeightToggle(View unused) {

        selectMetricHeight();
    }

    private void onMetricWeightToggle(View unused) {

        selectMetricWeight();
    }

    private void onSaveClick(View saveButton) {

        updateMeasurements();
    }

    /**
     * Clears the metric value so heightIsEntered stops counting it. Save is hidden because the
     * newly shown imperial fields may still be empty. The prefill path calls this before filling
     * in the imperial fields.
     */
    private void selectImperialHeight() {

        this.selectMetricHeightButton.setChecked(false);
        this.selectImperialHeightButton.setChecked(true);
        this.imperialHeight.setVisibility(View.VISIBLE);
        this.metricHeight.setVisibility(View.GONE);
        this.metricHeight.clearValue();
        hideSaveButton();
    }

    /**
     * The weight counterpart of selectImperialHeight, with the same clearing and hiding.
     */
    private void selectImperialWeight() {

        this.selectMetricWeightButton.setChecked(false);
        this.selectImperialWeightButton.setChecked(true);
        this.imperialWeight.setVisibility(View.VISIBLE);
        this.metricWeight.setVisibility(View.GONE);
        this.metricWeight.clearValue();
        hideSaveButton();
    }

    /**
     * Clears both imperial fields for the same reason the imperial switch clears the metric value.
     */
    private void selectMetricHeight() {

        this.selectMetricHeightButton.setChecked(true);
        this.selectImperialHeightButton.setChecked(false);
        this.metricHeight.setVisibility(View.VISIBLE);
        this.imperialHeight.setVisibility(View.GONE);
        this.imperialHeight.clearFields();
        hideSaveButton();
    }

    /**
     * Sets the default state for both quantities before any stored values are loaded.
     */
    private void selectMetricMeasurements() {

        selectMetricHeight();
        selectMetricWeight();
    }

    private void selectMetricWeight() {

        this.selectMetricWeightButton.setChecked(true);
        this.selectImperialWeightButton.setChecked(false);
        this.metricWeight.setVisibility(View.VISIBLE);
        this.imperialWeight.setVisibility(View.GONE);
        this.imperialWeight.clearFields();
        hideSaveButton();
    }

    private void setupCloseButton() {

        ((Button) findViewById(R.id.cancel_btn))
                .setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                onCloseClick(v);
                            }
                        }
                );
    }

    private void setupImperialHeight() {

        imperialHeight = (DcaGreyEditTextImperialMeasurement) findViewById(R.id.height_imperial);

        // The suffixes are given in field order: the first field takes feet and the second takes
        // inches. Both fields share one hint.
        imperialHeight.setSuffixes(getResources().getString(R.string.med_history_foot),
                getResources().getString(R.string.med_history_inch));

        imperialHeight.setFirstEditTextHint(getResources().getString(R.string.med_history_enter_height_hint));
        imperialHeight.setSecondEditTextHint(getResources().getString(R.string.med_history_enter_height_hint));

        imperialHeight.setHeaderText(getResources().getString(R.string.med_history_height));
        imperialHeight.setFooterText(null);

        // Edits in either field route to onImperialMeasurementValueChanged, which recomputes
        // whether the save button is shown.
        imperialHeight.setListener(this);
    }

    private void setupImperialMeasurementsLayout() {

        setupImperialHeight();
        setupImperialWeight();
    }

    private void setupImperialWeight() {

        imperialWeight = (DcaGreyEditTextImperialMeasurement) findViewById(R.id.weight_imperial);

        imperialWeight.setSuffixes(getResources().getString(R.string.med_history_stone),
                getResources().getString(R.string.med_history_pound));

        imperialWeight.setFirstEditTextHint(getResources().getString(R.string.med_history_enter_weight_hint));
        imperialWeight.setSecondEditTextHint(getResources().getString(R.string.med_history_enter_weight_hint));

        imperialWeight.setHeaderText(getResources().getString(R.string.med_history_weight));
        imperialWeight.setFooterText(null);

        imperialWeight.setListener(this);
    }

    private void setupMeasurementTypeLayout() {

        selectMetricHeightButton = (ToggleButton) findViewById(R.id.select_metric_height_button);
        selectImperialHeightButton = (ToggleButton) findViewById(R.id.select_imperial_height_button);
        FontHelper.setFontStyle(selectMetricHeightButton, FontType.AppFont300);
        FontHelper.setFontStyle(selectImperialHeightButton, FontType.AppFont300);

        selectMetricWeightButton = (ToggleButton) findViewById(R.id.select_metric_weight_button);
        selectImperialWeightButton = (ToggleButton) findViewById(R.id.select_imperial_weight_button);
        FontHelper.setFontStyle(selectMetricWeightButton, FontType.AppFont300);
        FontHelper.setFontStyle(selectImperialWeightButton, FontType.AppFont300);

        // The select methods clear fields and hide the save button, so every measurement control
        // and saveButton must already be looked up. setupViews guarantees this by running this
        // method after the other setups. Selection happens before the listeners are attached.
        selectMetricMeasurements();

        selectMetricHeightButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        onMetricHeightToggle(v);
                    }
                });

        selectImperialHeightButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        onImperialHeightToggle(v);
                    }
                });

        selectMetricWeightButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        onMetricWeightToggle(v);
                    }
                });

        selectImperialWeightButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        onImperialWeightToggle(v);
                    }
                });
    }

    private void setupMetricHeight() {

        metricHeight = (DcaGreyEditTextMetricMeasurement) findViewById(R.id.height_metric);

        metricHeight.setSuffix(getResources().getString(R.string.med_history_centimeter));

        metricHeight.setEditTextHint(getResources().getString(R.string.med_history_enter_height_hint));

        metricHeight.setHeaderText(getResources().getString(R.string.med_history_height));
        metricHeight.setFooterText(null);

        metricHeight.setListener(this);
    }

    private void setupMetricMeasurementsLayout() {

        setupMetricHeight();
        setupMetricWeight();
    }

    private void setupMetricWeight() {

        metricWeight = (DcaGreyEditTextMetricMeasurement) findViewById(R.id.weight_metric);

        metricWeight.setSuffix(getResources().getString(R.string.med_history_kilogram));

        metricWeight.setEditTextHint(getResources().getString(R.string.med_history_enter_weight_hint));

        metricWeight.setHeaderText(getResources().getString(R.string.med_history_weight));
        metricWeight.setFooterText(null);

        metricWeight.setListener(this);
    }

    private void setupSaveButton() {

        saveButton = (Button) findViewById(R.id.save_btn);

        saveButton
                .setOnClickListener(

                        // onSaveClick
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v)
                            {
                                onSaveClick(v);
                            }
                        });
    }

    /**
     * The order matters. The save button and the measurement controls must exist before
     * setupMeasurementTypeLayout selects defaults, and loadMeasurements runs last because its
     * prefill switches units and writes into those controls.
     */
    private void setupViews() {

        scrollView = (DcaScrollView) findViewById(R.id.scroll_view);

        setupCloseButton();
        setupSaveButton();

        setupMetricMeasurementsLayout();
        setupImperialMeasurementsLayout();

        setupMeasurementTypeLayout();

        loadMeasurements();
    }

    /**
     * A save needs both quantities, whichever unit system each one uses.
     */
    private boolean shouldShowSaveButton() {

        return heightIsEntered() && weightIsEntered();
    }

    private boolean weightIsEntered() {

        return metricWeight.isValueEntered()
                || imperialWeight.allValuesAreEntered();
    }

    private void applyMetricHeight(DcaBodyMeasurementsHistory patientMeasurements) {

        this.setMetricHeight(patientMeasurements);
    }

    private void applyImperialHeight(DcaBodyMeasurementsHistory patientMeasurements) {

        this.setImperialHeight(patientMeasurements);
    }

    private void applyMetricWeight(DcaBodyMeasurementsHistory patientMeasurements) {

        this.setMetricWeight(patientMeasurements);
    }

    private void applyImperialWeight(DcaBodyMeasurementsHistory patientMeasurements) {

        this.setImperialWeight(patientMeasurements);
    }

    /**
     * The loader covers the request. On a response the result is not inspected: the loader hides,
     * RESULT_OK is set and the activity closes. On an error the activity stays open with the
     * entered values, so the user can retry.
     */
    private void updateMeasurements() {

        loaderManager.showLoader(this);

        medicalHistoryManager.updateBodyMeasurements(getBodyMeasurements(),
                new RequestListener<DcaResponseResult>() {

                    @Override
                    public void onResponse(DcaResponseResult response) {

                        loaderManager.hideLoader();

                        setResult(Activity.RESULT_OK);

                        finish();
                    }

                    @Override
                    public void onError(String error) {

                        loaderManager.hideLoader();

                        showGeneralServerError();
                    }
                });
    }

    /**
     * The loader spans the request. A null response leaves the default state: both quantities
     * metric, empty, with save hidden.
     */
    private void loadMeasurements() {

        loaderManager.showLoader(this);

        medicalHistoryManager.getMedicalHistory(patientId, new RequestListener<DcaMedicalHistory>() {

            @Override
            public void onResponse(DcaMedicalHistory response) {

                loaderManager.hideLoader();

                if (response != null) {
                    populateMeasurementValues(response.getBodyMeasurements());
                }
            }

            @Override
            public void onError(String error) {

                loaderManager.hideLoader();

                showGeneralServerError();
            }
        });
    }

    /**
     * Height and weight are prefilled independently. A quantity the history lacks keeps the metric
     * default with empty fields, while the other switches to its stored unit system.
     */
    private void populateMeasurementValues(final DcaBodyMeasurementsHistory patientMeasurements) {

        if (patientMeasurements != null) {

            if (patientMeasurements.hasHeight()) {

                this.setHeightAndWeight(patientMeasurements.getHeight().getMeasurementSystem(),
                        new MeasurementInterface() {

                            @Override
                            public void prepopulateMeasurements() {
                                applyMetricHeight(patientMeasurements);
                            }
                        },
                        new MeasurementInterface() {

                            @Override
                            public void prepopulateMeasurements() {
                                applyImperialHeight(patientMeasurements);
                            }
                        });
            }

            if (patientMeasurements.hasWeight()) {

                this.setHeightAndWeight(patientMeasurements.getWeight().getMeasurementSystem(),
                        new MeasurementInterface() {

                            @Override
                            public void prepopulateMeasurements() {
                                applyMetricWeight(patientMeasurements);
                            }
                        },
                        new MeasurementInterface() {

                            @Override
                            public void prepopulateMeasurements() {
                                applyImperialWeight(patientMeasurements);
                            }
                        });

            }
        }
    }

    /**
     * Picks the metric or imperial setter from the stored unit system. An enum value other than
     * these two runs neither setter, and a null system throws NullPointerException from the
     * switch. Save is hidden afterwards; it reappears only through a value-changed callback.
     */
    private void setHeightAndWeight(DcaMeasurementSystem measurementSystem,
                                    MeasurementInterface metricMeasurementSetter,
                                    MeasurementInterface imperialMeasurementSetter) {

        switch (measurementSystem) {
            case Metric:
                metricMeasurementSetter.prepopulateMeasurements();
                break;
            case Imperial:
                imperialMeasurementSetter.prepopulateMeasurements();
                break;
        }

        hideSaveButton();
    }

    private void setImperialHeight(DcaBodyMeasurementsHistory patientMeasurements) {

        selectImperialHeight();

        // ImperialHeight is built from the stored total and split into feet and inches for the two
        // fields, reversing what getImperialHeight does on save.
        ImperialHeight height = new ImperialHeight(patientMeasurements.getHeight().getValue());

        imperialHeight.setPreselectedValues(
                String.valueOf(height.getFeet()),
                String.valueOf(height.getInches()));
    }

    private void setImperialWeight(DcaBodyMeasurementsHistory patientMeasurements) {

        selectImperialWeight();

        // Splits the stored pound total into stones and pounds for the two fields, reversing what
        // getImperialWeight does.
        ImperialWeight weight = new ImperialWeight(patientMeasurements.getWeight().getValue());

        imperialWeight.setPreselectedValues(
                String.valueOf(weight.getStones()),
                String.valueOf(weight.getPounds())
        );
    }

    private void setMetricHeight(DcaBodyMeasurementsHistory patientMeasurements) {

        selectMetricHeight();

        // The stored value is shown as text produced by String.valueOf, so it appears in that
        // method's number format.
        metricHeight.setPreselectedValue(
                String.valueOf(patientMeasurements.getHeight().getValue())
        );
    }

    private void setMetricWeight(DcaBodyMeasurementsHistory patientMeasurements) {

        selectMetricWeight();

        metricWeight.setPreselectedValue(
                String.valueOf(patientMeasurements.getWeight().getValue())
        );
    }

    /**
     * Both callbacks run the same check, because save depends on height and weight together no
     * matter which control changed.
     */
    @Override
    public void onMetricMeasurementValueChanged() {

        saveButton.setVisibility(this.shouldShowSaveButton() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onImperialMeasurementValueChanged() {

        saveButton.setVisibility(this.shouldShowSaveButton() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Lets populateMeasurementValues hand setHeightAndWeight one deferred action per unit system,
     * so only the matching one runs.
     */
    public static interface MeasurementInterface {

        void prepopulateMeasurements();
    }
}
