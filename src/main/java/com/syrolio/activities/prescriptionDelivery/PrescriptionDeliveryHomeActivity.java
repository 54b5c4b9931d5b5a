package com.syrolio.activities.prescriptionDelivery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.activities.appointment.MultiEventConsumer;
import com.syrolio.base.BaseActivity;
import com.syrolio.fragments.prescriptions.PrescriptionsReviewOrderFragment;
import com.syrolio.util.eventbus.RxEventBus;
import io.reactivex.disposables.Disposable;
import org.androidannotations.annotations.EActivity;

/**
 * Hosts the prescription fulfilment flow (collection or delivery).
 */
@SuppressLint("Registered")
@EActivity
public class PrescriptionDeliveryHomeActivity extends BaseActivity {

    private Disposable finishSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The choice screen reads how the flow was started (quickConsult, healthcareProviderType)
        // from its arguments.
        setNavHostContent(R.navigation.prescription_fulfilment_navigation, getIntent().getExtras(), savedInstanceState);
        finishSubscription = RxEventBus.getInstance()
                .listen(PrescriptionsReviewOrderFragment.FinishPrescriptionDeliveryHomeActivityEvent.class)
                .subscribe(new MultiEventConsumer(this, 3));
    }

    @Override
    protected void onDestroy() {
        finishSubscription.dispose();
        super.onDestroy();
    }

    /**
     * The order was placed: hand the order to the caller (MainActivity shows the confirmation) and
     * close the flow.
     */
    public static void onFinishEvent(PrescriptionDeliveryHomeActivity activity, PrescriptionsReviewOrderFragment.FinishPrescriptionDeliveryHomeActivityEvent event) {
        activity.setResult(RESULT_OK, new Intent().putExtra("reviewOrderFragmentBundle", event.reviewOrderFragmentBundle));
        activity.finish();
    }
}
