/*
 * Binds the delivery address screen to its view model. The observed address text fills the address
 * view and enables continue only while the text is non-null. Editing opens the address entry
 * screen, flagged as a home address coming from prescriptions. Close goes through
 * MultiScreenClickListener, and the back stack is popped when the view model's close event
 * arrives. Continue passes the incoming arguments on, with the view model's address and contact
 * number added.
 */
package com.syrolio.fragments.prescriptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import com.syrolio.features.booking.appointmentdetails.ui.fragments.MultiScreenClickListener;
import com.syrolio.viewmodels.prescriptions.PrescriptionsDeliveryViewModel;

import javax.inject.Inject;

/**
 * Where a prescription is posted (PrescriptionsDeliveryViewModel): the patient's home address at
 * first, or the address entered on the address screen. The fulfilment choice opens it for delivery
 * in the UK ("isUKDelivery" true) and for international collection (false); continuing reviews the
 * order with that address.
 */
public class PrescriptionsDeliveryFragment extends BaseFragment {

    @Inject
    ViewModelProvider.Factory factory;

    private PrescriptionsDeliveryViewModel viewModel;

    @Override
    public void setupViewModel() {
        viewModel = factory.create(PrescriptionsDeliveryViewModel.class);
        baseViewModel = viewModel;
        // Once per screen: coming back from the address screen keeps the address entered there.
        viewModel.start();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prescriptions_delivery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView address = view.findViewById(R.id.delivery_address_text_view);
        View continueButton = view.findViewById(R.id.continue_button);
        viewModel.deliveryAddressLiveData.observe(getViewLifecycleOwner(), text -> {
            address.setText(text);
            // A null address disables continue, so the review screen cannot be opened from here
            // without one.
            continueButton.setEnabled(text != null);
        });
        view.findViewById(R.id.close_button).setOnClickListener(new MultiScreenClickListener(viewModel, 26));
        viewModel.closeLiveData.observe(getViewLifecycleOwner(), event -> {
            if (event.getContentIfNotHandled() != null) {
                NavHostFragment.findNavController(this).popBackStack();
            }
        });
        view.findViewById(R.id.edit_address_btn).setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putBoolean("isHomeAddress", true);
            args.putBoolean("isFromPrescriptions", true);
            // Missing arguments or a missing "isUKDelivery" both count as not UK, so in that case
            // the address screen is told the delivery is international.
            args.putBoolean("isInternationalDelivery", !isUKDelivery());
            NavHostFragment.findNavController(this).navigate(R.id.enterAddressFragment, args);
        });
        continueButton.setOnClickListener(v -> {
            // Copying the arguments keeps whatever the flow passed in, such as "isUKDelivery", and
            // adds "address" and "contactNumber" for the review screen.
            Bundle args = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
            args.putSerializable("address", viewModel.getDeliveryAddress());
            args.putSerializable("contactNumber", viewModel.getContactNumber());
            NavHostFragment.findNavController(this).navigate(R.id.prescriptionsReviewOrderFragment, args);
        });
    }

    /**
     * Returns false when there are no arguments or the key is absent, since getBoolean defaults to
     * false.
     */
    private boolean isUKDelivery() {
        return getArguments() != null && getArguments().getBoolean("isUKDelivery");
    }
}
