/*
 * Shows the reference items for one MedicalHistoryType as a multiple-choice list. It pre-checks
 * those whose names appear in the cached medical history of the same patient, and on save sends
 * the checked reference items with the patient id to the server. The reference list comes from the
 * cache under the key chosen by referenceKey, or else is loaded from the server on the thread
 * pool; both paths end in showItems, which fills referenceItems. save relies on the list rows and
 * referenceItems sharing positions, and closes with RESULT_OK only after a successful update.
 */
package com.syrolio.activities.medhistory;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrolio.R;
import com.syrolio.activities.appointment.ItemClickDispatcher;
import com.syrolio.base.BaseActivity;
import com.syrolio.cache.CacheManager;
import com.syrolio.models.history.MedicalHistoryType;
import com.syrolio.webservice.asynctasks.DcaRequestTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.base.BaseResponse;
import com.syrolio.webservice.entities.DcaCurrentMedication;
import com.syrolio.webservice.entities.DcaMedicalHistory;
import com.syrolio.webservice.entities.DcaMedicalHistoryItem;
import com.syrolio.webservice.entities.DcaMedicalHistoryItems;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.managers.ServerManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Edits one part of the medical history (conditions, medicines, allergies...): the reference list
 * of that part with the patient's entries checked; saving sends the checked entries.
 */
@SuppressLint("Registered")
public class MedicalHistoryEditActivity extends BaseActivity {

    @Inject
    CacheManager cacheManager;
    @Inject
    ServerManager serverManager;

    MedicalHistoryType medHistoryType;
    String patientId;
    /**
     * Reference items in row order: row i of the list is referenceItems.get(i), which is how save
     * maps checked rows back to items.
     */
    final List<DcaMedicalHistoryItem> referenceItems = new ArrayList<>();
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        medHistoryType = getIntent().getExtras() == null ? null : (MedicalHistoryType) getIntent().getExtras().get("medHistoryType");
        patientId = getIntent().getStringExtra("patientId");
        setContentView(R.layout.activity_medical_history_edit);
        ((TextView) findViewById(R.id.medical_history_edit_title)).setText(medHistoryType.name().replace('_', ' '));
        listView = findViewById(R.id.medical_history_edit_list);
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 2));
        findViewById(R.id.medical_history_edit_save).setOnClickListener(v -> save());
        // The cache key and the server call below have to pick the same list: allergies,
        // medicines, or medical conditions for every other type.
        List<DcaMedicalHistoryItem> reference = cacheManager.get(referenceKey());
        if (reference != null) {
            showItems(reference);
        } else {
            // listener dismisses the loader before calling showItems. A failed load shows the
            // not-saved toast and leaves referenceItems empty, so save refuses to send.
            new DcaRequestTask<List<DcaMedicalHistoryItem>>(listener(this::showItems)) {
                @Override
                protected List<DcaMedicalHistoryItem> load() throws Exception {
                    return medHistoryType == MedicalHistoryType.ALLERGIES ? serverManager.getAllergies()
                            : medHistoryType == MedicalHistoryType.CURRENT_MEDICATION ? serverManager.getMedicines()
                            : serverManager.getMedicalConditions();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** Conditions, past conditions and family history choose from the medical conditions. */
    private String referenceKey() {
        switch (medHistoryType) {
            case ALLERGIES:
                return "allergies";
            case CURRENT_MEDICATION:
                return "medicines";
            default:
                return "medicalConditions";
        }
    }

    /**
     * Rebuilds the rows from scratch, and a null list gives an empty list view. Rows are checked
     * by name: with reference names Asthma and Diabetes and a current entry Diabetes, only row 1
     * is checked. A name listed twice in the reference is checked in both rows.
     */
    private void showItems(List<DcaMedicalHistoryItem> reference) {
        referenceItems.clear();
        if (reference != null) {
            referenceItems.addAll(reference);
        }
        List<String> names = new ArrayList<>();
        for (DcaMedicalHistoryItem item : referenceItems) {
            names.add(item.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        List<String> current = currentNames();
        for (int i = 0; i < names.size(); i++) {
            listView.setItemChecked(i, current.contains(names.get(i)));
        }
    }

    /** The names of the patient's entries in this part, from the history the tab last loaded. */
    private List<String> currentNames() {
        List<String> names = new ArrayList<>();
        DcaMedicalHistory history = cacheManager.get("medicalHistory");
        // A cached history for a different patient gives no names, so nothing is pre-checked. With
        // no patientId, the cached history is used whichever patient it belongs to.
        if (history == null || (patientId != null && !patientId.equals(history.getPatientId()))) {
            return names;
        }
        // Current medication is read from a list of medication objects rather than history items,
        // so it is handled on its own.
        if (medHistoryType == MedicalHistoryType.CURRENT_MEDICATION) {
            if (history.getCurrentMedications() != null) {
                for (DcaCurrentMedication medication : history.getCurrentMedications()) names.add(medication.getName());
            }
            return names;
        }
        // Any type other than current conditions, past conditions and allergies reads the family
        // history.
        List<DcaMedicalHistoryItem> items = medHistoryType == MedicalHistoryType.CURRENT_CONDITIONS ? history.getCurrentMedicalConditions()
                : medHistoryType == MedicalHistoryType.PAST_CONDITIONS ? history.getPastMedicalConditions()
                : medHistoryType == MedicalHistoryType.ALLERGIES ? history.getAllergies() : history.getFamilyHistory();
        if (items != null) {
            for (DcaMedicalHistoryItem item : items) names.add(item.getName());
        }
        return names;
    }

    private void save() {
        // Nothing is sent, and the not-saved toast is shown instead, while the reference list has
        // not arrived or if it came back empty.
        if (referenceItems.isEmpty()) {
            Toast.makeText(this, getString(R.string.medical_history_not_saved), Toast.LENGTH_LONG).show();
            return;
        }
        List<DcaMedicalHistoryItem> checked = new ArrayList<>();
        // Only checked rows are sent, so leaving every row unchecked sends an empty list for this
        // part.
        for (int i = 0; i < referenceItems.size(); i++) {
            if (listView.isItemChecked(i)) {
                checked.add(referenceItems.get(i));
            }
        }
        final DcaMedicalHistoryItems items = new DcaMedicalHistoryItems(patientId, checked);
        loaderManager.showLoader(this);
        new DcaRequestTask<BaseResponse>(listener(response -> {
            setResult(RESULT_OK);
            finish();
        })) {
            @Override
            protected BaseResponse load() throws Exception {
                // An answer with isSuccess false becomes an exception carrying the not-saved
                // message instead of being returned. A returned response would make the listener
                // set RESULT_OK and finish.
                BaseResponse response = serverManager.updateMedicalHistory(medHistoryType, items);
                if (!response.isSuccess()) {
                    throw new DcaException(getString(R.string.medical_history_not_saved));
                }
                return response;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private interface Done<T> {
        void accept(T value);
    }

    /**
     * Wraps a callback so that each outcome first dismisses the loader. Errors from loading and
     * from saving both show the not-saved toast, and a missing network is passed to the activity's
     * own onNoNetworkError.
     */
    private <T> BaseListener<T> listener(Done<T> done) {
        return new BaseListener<T>() {
            @Override
            public void onResponse(T response) {
                loaderManager.dismissLoader();
                done.accept(response);
            }

            @Override
            public void onError(String errorMessage) {
                loaderManager.dismissLoader();
                Toast.makeText(MedicalHistoryEditActivity.this, getString(R.string.medical_history_not_saved), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNoNetworkError() {
                loaderManager.dismissLoader();
                MedicalHistoryEditActivity.this.onNoNetworkError();
            }
        };
    }

    /**
     * The last row position recorded by onHistoryItemClick, and -1 until one is recorded.
     */
    int selectedPosition = -1;

    public static void onHistoryItemClick(MedicalHistoryEditActivity activity, AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
    }
}
