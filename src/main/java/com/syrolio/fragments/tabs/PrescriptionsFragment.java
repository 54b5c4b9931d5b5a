/*
 * Builds the prescriptions tab from a list fetched on every resume. The list is split into a
 * current section of collectable prescriptions and a previous section of the rest. The fetched
 * list is also kept in a field so that a button click, which carries only a prescription id, can
 * be matched back to its full record. Adapter clicks and view-model events are subscribed in
 * onViewCreated. The static methods below take the fragment as an argument and act on its fields.
 * A granted fulfilment opens the delivery flow with a bundle, and a String result shows the
 * in-progress dialog.
 */
package com.syrolio.fragments.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.syrolio.R;
import com.syrolio.activities.multipleGuardianship.ui.PrescriptionInProgressDialog;
import com.syrolio.base.BaseFragment;
import android.widget.AdapterView;
import com.syrolio.adapters.PrescriptionsListAdapter;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.analytics.iterate.model.IterateEvent;
import com.syrolio.dagger.dependency.providers.MarkdownFacade;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.listeners.PrescriptionListItem;
import com.syrolio.managers.NavigationManager;
import com.syrolio.models.prescription.Prescription;
import com.syrolio.models.prescription.PrescriptionEmptyItem;
import com.syrolio.models.prescription.PrescriptionSection;
import com.syrolio.util.Event;
import com.syrolio.viewmodels.prescriptions.PrescriptionsViewModel;
import com.syrolio.webservice.entities.DcaPrescription;
import com.syrolio.webservice.entities.DcaPrescriptionData;
import com.syrolio.webservice.managers.ServerManager;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;
import kotlin.Unit;

/**
 * Prescriptions tab: the patient's and dependants' prescriptions from patient/prescription/, those
 * still to collect first. "Collect prescription" starts fulfilment (PrescriptionsViewModel) and
 * opens the fulfilment flow; a prescription another guardian is fulfilling shows who.
 */
public class PrescriptionsFragment extends BaseFragment {

    /**
     * Builds prescriptionsViewModel in setupViewModel; that field stays null until then, and
     * onViewCreated, showPrescriptions and the button handler all read it.
     */
    @Inject
    ViewModelProvider.Factory factory;

    /**
     * loadPrescriptions uses io for the blocking server call and ui to deliver its result.
     */
    @Inject
    SchedulerProvider schedulerProvider;

    /**
     * Used only to build the in-progress dialog in observePrescriptionEvent.
     */
    @Inject
    MarkdownFacade markdownFacade;

    /**
     * handleIterateEvent sends events through this together with the fragment's child fragment
     * manager.
     */
    @Inject
    IterateManager iterateManager;

    private PrescriptionsViewModel prescriptionsViewModel;
    /**
     * Created with the fragment rather than the view, so the same adapter and its items survive
     * view recreation; onViewCreated attaches it to each new RecyclerView.
     */
    private final PrescriptionsListAdapter adapter = new PrescriptionsListAdapter();
    /**
     * The last successfully loaded list, replaced as a whole on each success and searched by
     * prescription(id); a failed load leaves the previous contents in place.
     */
    private final List<DcaPrescription> prescriptions = new ArrayList<>();

    @Override
    public void setupViewModel() {
        // Scoped to this fragment, so the view model outlives configuration changes; the same
        // instance is also stored in the inherited baseViewModel field.
        prescriptionsViewModel = new ViewModelProvider(this, factory).get(PrescriptionsViewModel.class);
        baseViewModel = prescriptionsViewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_prescriptions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.prescriptions_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // ofType splits the adapter's single click stream by event class, so each subscription
        // sees only its own kind; the subscriptions are held in disposables alongside the load
        // requests.
        disposables.add(adapter.clicks.ofType(PrescriptionsListAdapter.OnAppointmentPrescriptionClickedEvent.class)
                .subscribe(new PrescriptionsEventConsumer(this, 0)));
        disposables.add(adapter.clicks.ofType(PrescriptionsListAdapter.OnQuickConsultPrescriptionClickedEvent.class)
                .subscribe(new PrescriptionsEventConsumer(this, 1)));
        disposables.add(adapter.clicks.ofType(PrescriptionsListAdapter.OnPrescriptionButtonClickedEvent.class)
                .subscribe(new PrescriptionsEventConsumer(this, 4)));
        // Observing with the view lifecycle owner ties these observers to the current view, so a
        // recreated view does not stack extra observers on the old one.
        prescriptionsViewModel.getStartCollectingPrescriptionEvent().observe(getViewLifecycleOwner(), new PrescriptionsObserver(this, 1));
        prescriptionsViewModel.getErrorCollectingPrescriptionEvent().observe(getViewLifecycleOwner(), new PrescriptionsObserver(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a fulfilment or another screen shows the
        // server's current state.
        loadPrescriptions();
    }

    /** Loads the list again, e.g. when the tab shows or a fulfilment flow closes. */
    private void loadPrescriptions() {
        // fromCallable defers the blocking server call until subscription, which subscribeOn moves
        // to the io scheduler.
        disposables.add(Single.fromCallable(() -> {
                    DcaPrescriptionData data = ServerManager.getInstance().getPrescriptions();
                    if (data == null) {
                        // A null response is turned into an exception so that it takes the error
                        // path and shows the error text.
                        throw new IllegalStateException("The prescriptions could not be read");
                    }
                    // A null list counts as no prescriptions, which gives the empty-state message
                    // instead of the error text.
                    return data.getPrescriptions() == null ? new ArrayList<DcaPrescription>() : data.getPrescriptions();
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(this::showPrescriptions, error -> {
                    // The result can arrive after the view is destroyed; in that case getView is
                    // null and the error is dropped.
                    View view = getView();
                    if (view != null) {
                        view.findViewById(R.id.prescriptions_error_text_view).setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void showPrescriptions(List<DcaPrescription> loaded) {
        View view = getView();
        // As on the error path, a result that arrives after the view is gone is ignored, and the
        // cache is not updated.
        if (view == null) {
            return;
        }
        // Hides an error text left over from an earlier failed load.
        view.findViewById(R.id.prescriptions_error_text_view).setVisibility(View.GONE);
        prescriptions.clear();
        prescriptions.addAll(loaded);
        List<PrescriptionListItem> current = new ArrayList<>();
        List<PrescriptionListItem> previous = new ArrayList<>();
        // Each prescription goes to current when isCollectable is true and to previous otherwise,
        // keeping server order within each group.
        for (DcaPrescription prescription : loaded) {
            Prescription row = new Prescription();
            row.setPrescription(prescription);
            row.setDependantFullName(prescriptionsViewModel.getDependentFullName(prescription));
            (PrescriptionsListAdapter.isCollectable(prescription) ? current : previous).add(row);
        }
        List<PrescriptionListItem> items = new ArrayList<>();
        // The current header is always first, even when it has no rows.
        items.add(section(getString(R.string.prescriptions_section_current)));
        if (current.isEmpty()) {
            PrescriptionEmptyItem empty = new PrescriptionEmptyItem();
            // With an empty load, the message is prescriptions_empty_all. With three prescriptions
            // and none collectable, it is prescriptions_empty_current, followed by the previous
            // section with all three.
            empty.setMessage(getString(loaded.isEmpty() ? R.string.prescriptions_empty_all : R.string.prescriptions_empty_current));
            items.add(empty);
        }
        items.addAll(current);
        // The previous header appears only when it has rows; for example, three loaded with one
        // collectable give Current, one row, Previous, two rows.
        if (!previous.isEmpty()) {
            items.add(section(getString(R.string.prescriptions_section_previous)));
            items.addAll(previous);
        }
        adapter.setItems(items);
    }

    private static PrescriptionSection section(String title) {
        PrescriptionSection section = new PrescriptionSection();
        section.setSectionTitle(title);
        return section;
    }

    /**
     * A linear search over the cached list that returns the first match, or null when no cached
     * prescription has that id.
     */
    private DcaPrescription prescription(String id) {
        for (DcaPrescription prescription : prescriptions) {
            if (prescription.getPrescriptionId().equals(id)) {
                return prescription;
            }
        }
        return null;
    }

    public static void handleAppointmentPrescriptionClicked(PrescriptionsFragment fragment, PrescriptionsListAdapter.OnAppointmentPrescriptionClickedEvent event) {
        NavigationManager.openAppointmentDetailsPastActivity(fragment.requireContext(), event.getAppointmentId());
    }

    public static void handleQuickConsultPrescriptionClicked(PrescriptionsFragment fragment, PrescriptionsListAdapter.OnQuickConsultPrescriptionClickedEvent event) {
        NavigationManager.openQuickConsultActivity(fragment.requireActivity());
    }

    public static void handleQuickConsultPrescriptionOpened(PrescriptionsFragment fragment, PrescriptionsListAdapter.OnQuickConsultPrescriptionClickedEvent event) {
        NavigationManager.openQuickConsultActivity(fragment.requireActivity());
    }

    public static void handlePrescriptionDownloadPdfClicked(PrescriptionsFragment fragment, PrescriptionsListAdapter.OnPrescriptionDownloadPdfClickedEvent event) {
        NavigationManager.openAppointmentDetailsPastActivity(fragment.requireContext(), event.getAppointmentId());
    }

    /** Takes the fulfilment lock; the flow opens when the backend grants it. */
    public static void handlePrescriptionButtonClicked(PrescriptionsFragment fragment, PrescriptionsListAdapter.OnPrescriptionButtonClickedEvent event) {
        // The click event carries only an id, so the full record comes from the cached list.
        DcaPrescription prescription = fragment.prescription(event.getPrescriptionId());
        // A click whose id is not in the current cache does nothing.
        if (prescription != null) {
            fragment.prescriptionsViewModel.startPrescriptionFulfillment(prescription);
        }
    }

    public static void handleIterateEvent(PrescriptionsFragment fragment, IterateEvent event) {
        fragment.iterateManager.sendEventToIterate(event.getEventName(), fragment.getChildFragmentManager());
    }

    public static void observePrescriptionsUpdate(PrescriptionsFragment fragment, Unit update) {
        // The list is rebuilt when the fragment's adapter is given the new items.
    }

    /** The fulfilment lock was granted (a prescription) or is held by another guardian (their name). */
    public static void observePrescriptionEvent(PrescriptionsFragment fragment, Event<?> event) {
        // The content is dispatched by runtime type; any other type, including null, does nothing.
        Object content = event.getContentIfNotHandled();
        if (content instanceof DcaPrescription) {
            DcaPrescription prescription = (DcaPrescription) content;
            Bundle bundle = new Bundle();
            // The delivery screen gets the whole prescription as a Serializable under
            // "prescription" and its provider type as an int.
            bundle.putSerializable("prescription", prescription);
            bundle.putInt("healthcareProviderType", prescription.getHealthcareProviderType());
            NavigationManager.openPrescriptionDeliveryHomeActivity(fragment.requireActivity(), bundle);
        } else if (content instanceof String) {
            // The String is handed to the dialog together with markdownFacade.
            new PrescriptionInProgressDialog(fragment.requireContext(), fragment.markdownFacade, (String) content).show();
        }
    }

    public static void handlePrescriptionItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tapped view's selection state changes; nothing navigates.
        view.setSelected(true);
    }
}
