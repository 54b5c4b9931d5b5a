package com.syrolio.fragments.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import android.widget.AdapterView;
import com.syrolio.webservice.entities.DcaMedicalHistory;
import java.util.List;
import kotlin.Unit;

/**
 * Medical history tab.
 */
public class MedicalHistoryFragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    DcaMedicalHistory medicalHistory;
    List<?> historyItems;
    boolean loading;
    boolean empty;

    public static void handleMedicalHistory(MedicalHistoryFragment fragment, DcaMedicalHistory history) {
        fragment.medicalHistory = history;
    }

    public static void handleLoading(MedicalHistoryFragment fragment, Boolean loading) {
        fragment.loading = Boolean.TRUE.equals(loading);
    }

    public static void handleEmptyState(MedicalHistoryFragment fragment, Boolean empty) {
        fragment.empty = Boolean.TRUE.equals(empty);
    }

    public static void observeHistoryList(MedicalHistoryFragment fragment, List<?> items) {
        fragment.historyItems = items;
    }

    public static void observeError(MedicalHistoryFragment fragment, Unit error) {
        fragment.loading = false;
    }

    public static void handleHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
    }
}
