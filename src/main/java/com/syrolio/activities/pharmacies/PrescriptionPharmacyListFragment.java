package com.syrolio.activities.pharmacies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import com.syrolio.webservice.entities.DcaPharmacy;

/**
 * Lists pharmacies where a prescription can be collected.
 */
public class PrescriptionPharmacyListFragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    DcaPharmacy selectedPharmacy;

    public static void onPharmacySelected(PrescriptionPharmacyListFragment fragment, DcaPharmacy pharmacy) {
        fragment.selectedPharmacy = pharmacy;
    }
}
