/*
 * A static information screen about e-prescriptions, shown inside a navigation graph. onCreateView
 * inflates the layout. onViewCreated wires the close button to pop the back stack and turns one
 * phrase of the closing text into a coloured link. onLinkClicked opens a URL in an outside app
 * through NavigationManager.
 */
package com.syrolio.activities;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import com.syrolio.helpers.TextViewHelper;
import com.syrolio.managers.NavigationManager;

/**
 * Explains e-prescription prices, guarantees and delivery.
 */
public class EPrescriptionsPriceGuaranteesAndDeliveryInfoFragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_eprescriptions_and_price_guarantees, container, false);
    }

    /**
     * Close goes back to the fulfilment choice; "patient experience team" opens the contact page.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ePrescription_close_button).setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
        // The linked phrase is the patient experience team text, drawn in the primary colour.
        // StringClickDispatcher is built with this fragment, the contact-us URL string and index
        // 0.
        TextViewHelper.setTextAndSpan(requireContext(), view.findViewById(R.id.ePrescription_still_unclear_text_view),
                new SpannableString(getString(R.string.screen_words_eprescription_still_unclear)), ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                getString(R.string.appt_det_past_e_prescriptions_patient_experience_team),
                new StringClickDispatcher(this, getString(R.string.ePrescription_contact_us_link), 0));
    }

    public static void onLinkClicked(EPrescriptionsPriceGuaranteesAndDeliveryInfoFragment fragment, String url) {
        NavigationManager.openUrlLinkExternally(fragment.requireContext(), url);
    }
}
