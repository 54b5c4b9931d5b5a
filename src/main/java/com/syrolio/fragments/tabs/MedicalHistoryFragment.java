/*
 * Shows the medical history tab for one family member, chosen by index and starting at zero.
 * setupViewModel observes the view model's history events and diagnostic test groups.
 * onViewCreated, and each family member picked in the select activity, ask the view model to load
 * for familyMemberIndex, and a successful add-item result refreshes the data. handleMedicalHistory
 * fills the adapter, the patient name and one row per diagnostic test group; clicking a row
 * publishes the group's position on the RxEventBus. observeHistoryList opens the diagnostic tests
 * activity with the list it receives.
 */
package com.syrolio.fragments.tabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.R;
import com.syrolio.adapters.MedicalHistoryListAdapter;
import com.syrolio.base.BaseFragment;
import com.syrolio.managers.NavigationManager;
import com.syrolio.models.AccessiblePatientUiBinding;
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup;
import com.syrolio.presentation.entity.DiagnosticTestGroupUiBinding;
import com.syrolio.util.eventbus.Event.AdapterClickEvent;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.viewmodels.medicalhistory.MedicalHistoryViewModel;
import com.syrolio.webservice.entities.DcaMedicalHistory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Medical history tab: the history of the selected family member (the user first) in sections that
 * open their editors, and the user's published diagnostic test groups.
 */
public class MedicalHistoryFragment extends BaseFragment {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    RxEventBus rxEventBus;

    MedicalHistoryViewModel viewModel;
    MedicalHistoryListAdapter adapter;
    /**
     * Index into the history's accessible patients, where zero is the first. Because it is a
     * fragment field, it survives the view being recreated.
     */
    int familyMemberIndex;

    @Override
    public void setupViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MedicalHistoryViewModel.class);
        baseViewModel = viewModel;
        // Registered with the fragment as owner, not the view lifecycle owner used elsewhere, so
        // these observers stay in place through view recreation.
        viewModel.getMedicalHistory().observe(this, event -> {
            DcaMedicalHistory history = event.getContentIfNotHandled();
            if (history != null) {
                new MedicalHistoryCallbacks(this, 0).accept(history);
            }
        });
        viewModel.getDiagnosticTestTypeGroups().observe(this, new MedicalHistoryObserver(this, 0));
    }

    DcaMedicalHistory medicalHistory;
    List<?> historyItems;
    boolean loading;
    boolean empty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medical_history, container, false);
        adapter = new MedicalHistoryListAdapter(this);
        RecyclerView recyclerView = view.findViewById(R.id.medical_history_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.medical_history_patient_name).setOnClickListener(
                v -> NavigationManager.openSelectFamilyMemberActivity(v.getContext(), this));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every new view reloads for the current member, so a recreated view shows the member
        // chosen before.
        viewModel.onViewUpdated(familyMemberIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == NavigationManager.REQUEST_CODE_ADD_MEDICAL_HISTORY_ITEM) {
            viewModel.onViewRefreshed(familyMemberIndex);
        } else if (requestCode == NavigationManager.REQUEST_CODE_SELECT_FAMILY_MEMBER && data != null) {
            // A result without the extra falls back to index 0, the first member.
            familyMemberIndex = data.getIntExtra("familyMemberIndex", 0);
            viewModel.onViewUpdated(familyMemberIndex);
        }
    }

    public static void handleMedicalHistory(MedicalHistoryFragment fragment, DcaMedicalHistory history) {
        fragment.medicalHistory = history;
        View view = fragment.getView();
        // Without a view, the history is only kept in medicalHistory and nothing is drawn.
        if (view == null) {
            return;
        }
        fragment.adapter.setMedicalHistory(history);
        List<AccessiblePatientUiBinding> patients = history.getAccessiblePatientUiBindings();
        TextView name = view.findViewById(R.id.medical_history_patient_name);
        // An index at or past the end of the patient list, or no list at all, gives a blank name.
        // For example, index 2 with two patients shows no name.
        name.setText(patients == null || fragment.familyMemberIndex >= patients.size() ? ""
                : patients.get(fragment.familyMemberIndex).getName());
        LinearLayout tests = view.findViewById(R.id.medical_history_diagnostic_tests);
        // Old rows are removed first, so a repeated history does not add the groups twice.
        tests.removeAllViews();
        List<DiagnosticTestGroupUiBinding> groups = history.getDiagnosticTestGroupUiBindings();
        for (int i = 0; groups != null && i < groups.size(); i++) {
            TextView group = new TextView(view.getContext());
            // Each row shows the order time, a line break and the group's toString.
            group.setText(groups.get(i).getOrderedAt() + "\n" + groups.get(i));
            // setPadding takes pixels, so this is 8 px above and below regardless of screen
            // density.
            group.setPadding(0, 8, 0, 8);
            // The loop index is copied into a local so the click lambda can capture it; the
            // published position is the group's index in the list.
            int position = i;
            group.setOnClickListener(v -> fragment.rxEventBus.publish(new AdapterClickEvent(position)));
            tests.addView(group);
        }
    }

    public static void handleLoading(MedicalHistoryFragment fragment, Boolean loading) {
        fragment.loading = Boolean.TRUE.equals(loading);
    }

    public static void handleEmptyState(MedicalHistoryFragment fragment, Boolean empty) {
        fragment.empty = Boolean.TRUE.equals(empty);
    }

    /** The tests of a clicked diagnostic test group open in the diagnostic tests screen. */
    @SuppressWarnings("unchecked")
    public static void observeHistoryList(MedicalHistoryFragment fragment, List<?> items) {
        fragment.historyItems = items;
        // Without a context nothing opens. The unchecked cast requires every item to be a
        // DiagnosticTestTypeGroup, and the items are copied into an ArrayList before being passed
        // on.
        if (items != null && fragment.getContext() != null) {
            NavigationManager.openDiagnosticTestsActivity(fragment.requireContext(),
                    new ArrayList<>((List<DiagnosticTestTypeGroup>) items), true);
        }
    }

    public static void observeError(MedicalHistoryFragment fragment, Unit error) {
        fragment.loading = false;
    }

    public static void handleHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
    }
}
