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
 * Review of a prescription order before it is placed.
 */
public class PrescriptionsReviewOrderFragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prescriptions_review_order, container, false);
    }

    /**
     * Published when the order is placed and the fulfilment flow should close.
     */
    public static class FinishPrescriptionDeliveryHomeActivityEvent {
    }

    Object lastOrderEvent;
    Object lastOrderState;
    int itemCount;
    String message;

    public static void consumeOrderEvent(PrescriptionsReviewOrderFragment fragment, Object event) {
        fragment.lastOrderEvent = event;
    }

    public static void consumeOrderUpdate(PrescriptionsReviewOrderFragment fragment, Object update) {
        fragment.lastOrderState = update;
    }

    public static void consumeOrderResult(PrescriptionsReviewOrderFragment fragment, Object result) {
        fragment.lastOrderState = result;
    }

    public static void consumeOrderState(PrescriptionsReviewOrderFragment fragment, Object state) {
        fragment.lastOrderState = state;
    }

    public static void onNumberChanged(PrescriptionsReviewOrderFragment fragment, Integer number) {
        fragment.itemCount = number == null ? 0 : number;
    }

    public static void onMessageChanged(PrescriptionsReviewOrderFragment fragment, String message) {
        fragment.message = message;
    }
}
