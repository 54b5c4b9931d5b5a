package com.syrolio.activities.prescriptionDelivery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.fragments.prescriptions.PrescriptionsReviewOrderFragment;
import org.androidannotations.annotations.EActivity;

/**
 * Hosts the prescription fulfilment flow (collection or delivery).
 */
@SuppressLint("Registered")
@EActivity
public class PrescriptionDeliveryHomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavHostContent(R.navigation.prescription_fulfilment_navigation, savedInstanceState);
    }

    /**
     * The order was placed: report success to the caller and close the flow.
     */
    public static void onFinishEvent(PrescriptionDeliveryHomeActivity activity, PrescriptionsReviewOrderFragment.FinishPrescriptionDeliveryHomeActivityEvent event) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
