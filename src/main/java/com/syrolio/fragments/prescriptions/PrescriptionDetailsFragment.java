package com.syrolio.fragments.prescriptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;

/**
 * Details of one prescription in the fulfilment flow.
 */
public class PrescriptionDetailsFragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prescription_details, container, false);
    }
}
