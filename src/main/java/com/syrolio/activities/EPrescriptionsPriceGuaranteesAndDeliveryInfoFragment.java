package com.syrolio.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;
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
        return inflater.inflate(R.layout.fragment_eprescriptions_and_price_guarantees, container, false);
    }

    public static void onLinkClicked(EPrescriptionsPriceGuaranteesAndDeliveryInfoFragment fragment, String url) {
        NavigationManager.openUrlLinkExternally(fragment.requireContext(), url);
    }
}
