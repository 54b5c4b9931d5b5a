/*
 * Shows the pharmacies PharmaciesManager returns for a postcode. The postcode comes from the
 * "postcode" argument or, when that is absent, from the postcode held in the activity-scoped
 * SharedViewModel. A successful search stores the postcode in the shared model, fills the adapter
 * and shows the empty message only for an empty result; a failed search shows the error message.
 * onPharmacySelected records the chosen pharmacy here and in the shared model, then navigates with
 * a copy of this fragment's arguments plus the pharmacy.
 */
package com.syrolio.activities.pharmacies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.syrolio.R;
import com.syrolio.activities.appointment.MultiEventConsumer;
import com.syrolio.adapters.PharmaciesRecyclerAdapter;
import com.syrolio.base.BaseFragment;
import com.syrolio.managers.PharmaciesManager;
import com.syrolio.viewmodels.prescriptions.SharedViewModel;
import com.syrolio.webservice.entities.DcaPharmacy;
import java.util.ArrayList;
import javax.inject.Inject;

/**
 * Lists pharmacies where a prescription can be collected: those near the "postcode" argument (or the
 * postcode chosen before), nearest first. Choosing one keeps it as the selected pharmacy and goes on
 * to the order review, through the pharmacy information dialog when the pharmacy takes faxes only.
 */
public class PrescriptionPharmacyListFragment extends BaseFragment {

    @Inject
    PharmaciesManager pharmaciesManager;

    private SharedViewModel sharedViewModel;
    private final PharmaciesRecyclerAdapter adapter = new PharmaciesRecyclerAdapter();

    @Override
    public void setupViewModel() {
        // Scoped to the activity, so the postcode and pharmacy chosen here are shared with the
        // activity's other fragments.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prescription_pharmacy_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String postcode = getArguments() != null ? getArguments().getString("postcode") : null;
        if (postcode == null) {
            postcode = sharedViewModel.getSelectedPostcode().getValue();
        }
        // A final copy is needed because the lambdas below capture it, and postcode may be
        // reassigned above.
        final String searched = postcode;
        ((TextView) view.findViewById(R.id.pharmacy_list_header_text_view)).setText(getString(R.string.pharmacy_list_header, searched));
        RecyclerView list = view.findViewById(R.id.pharmacy_list_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        disposables.add(adapter.selections.subscribe(new MultiEventConsumer(this, 2)));
        TextView message = view.findViewById(R.id.pharmacy_list_message_text_view);
        disposables.add(pharmaciesManager.getAllPharmacies(searched).subscribe(pharmacies -> {
            // The postcode is stored only once a search for it succeeds, so a failed search keeps
            // the previous one.
            sharedViewModel.select(searched);
            adapter.setAllItems(new ArrayList<>(pharmacies));
            message.setText(R.string.pharmacy_list_empty);
            // The empty text is set on every success but shown only when no pharmacy came back.
            message.setVisibility(pharmacies.isEmpty() ? View.VISIBLE : View.GONE);
        }, error -> {
            message.setText(R.string.pharmacy_list_error);
            message.setVisibility(View.VISIBLE);
        }));
    }

    DcaPharmacy selectedPharmacy;

    public static void onPharmacySelected(PrescriptionPharmacyListFragment fragment, DcaPharmacy pharmacy) {
        fragment.selectedPharmacy = pharmacy;
        fragment.sharedViewModel.select(pharmacy);
        // The arguments are copied, so adding "pharmacy" leaves this fragment's own arguments
        // unchanged while "postcode" and the rest go on to the next screen.
        Bundle args = fragment.getArguments() != null ? new Bundle(fragment.getArguments()) : new Bundle();
        args.putSerializable("pharmacy", pharmacy);
        // Pharmacies whose acceptsElectronicPrescriptions is false go to the pharmacy information
        // dialog instead of the order review.
        NavHostFragment.findNavController(fragment).navigate(pharmacy.acceptsElectronicPrescriptions()
                ? R.id.prescriptionsReviewOrderFragment : R.id.pharmacyInfoDialog, args);
    }
}
