/*
 * Binds the order review screen to its view model. onViewCreated starts the view model with the
 * arguments and the activity intent. It then ties each text, resource-id text and
 * section-visibility LiveData to its view through the bind helpers, wires continue and cancel to
 * the view model, and observes its commands. Cancel pops the back stack. Continue merges the
 * intent extras and the arguments into one bundle and publishes it on the injected RxEventBus as a
 * FinishPrescriptionDeliveryHomeActivityEvent. The static onNumberChanged shows or hides an error
 * message, and onMessageChanged passes an event name to IterateManager.
 */
package com.syrolio.fragments.prescriptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import com.syrolio.R;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseFragment;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.viewmodels.prescriptions.PrescriptionsReviewOrderViewModel;
import javax.inject.Inject;

/**
 * Review of a prescription order before it is placed: the medicines, the pharmacy or address and
 * the kind of fulfilment (PrescriptionsReviewOrderViewModel). Placing it closes the fulfilment flow
 * with the arguments, which MainActivity shows in the delivery confirmation.
 */
public class PrescriptionsReviewOrderFragment extends BaseFragment {

    @Inject
    ViewModelProvider.Factory factory;

    @Inject
    RxEventBus eventBus;

    @Inject
    IterateManager iterateManager;

    private PrescriptionsReviewOrderViewModel viewModel;

    @Override
    public void setupViewModel() {
        viewModel = factory.create(PrescriptionsReviewOrderViewModel.class);
        baseViewModel = viewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prescriptions_review_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when the screen is opened without arguments, so navigation to
        // this screen must pass a bundle.
        viewModel.start(requireArguments(), requireActivity().getIntent());
        bindText(viewModel.getMedicationText(), view.findViewById(R.id.review_order_medication_text_view));
        bindText(viewModel.getPharmacyStoreText(), view.findViewById(R.id.review_order_pharmacy_text_view));
        bindText(viewModel.getDeliveryInfoText(), view.findViewById(R.id.review_order_delivery_info_text_view));
        bindText(viewModel.getDeliveryAddressText(), view.findViewById(R.id.review_order_address_text_view));
        // These three LiveData carry string resource ids rather than text, so they go through
        // bindTextRes.
        bindTextRes(viewModel.getDeliveryTypeText(), view.findViewById(R.id.review_order_delivery_type_text_view));
        bindTextRes(viewModel.getDeliveryAddressTitleTextResId(), view.findViewById(R.id.review_order_address_title_text_view));
        bindTextRes(viewModel.getDeliveryButtonTextResId(), view.findViewById(R.id.review_order_continue_button));
        bindVisibility(viewModel.getStoreSectionVisibility(), view.findViewById(R.id.review_order_store_section));
        bindVisibility(viewModel.getDeliveryTypeSectionVisibility(), view.findViewById(R.id.review_order_delivery_type_section));
        bindVisibility(viewModel.getDeliveryAddressSectionVisibility(), view.findViewById(R.id.review_order_address_section));

        view.findViewById(R.id.review_order_continue_button).setOnClickListener(viewModel::onContinueClicked);
        view.findViewById(R.id.review_order_cancel_button).setOnClickListener(viewModel::onCancelClicked);
        viewModel.getOnWrongSelectedCountryError().observe(getViewLifecycleOwner(), new ReviewOrderObserver(this, 0));
        viewModel.iterateLiveData.observe(getViewLifecycleOwner(), new ReviewOrderObserver(this, 1));
        viewModel.getOnCancelPressedCommand().observe(getViewLifecycleOwner(), event -> {
            if (event.getContentIfNotHandled() != null) {
                NavHostFragment.findNavController(this).popBackStack();
            }
        });
        viewModel.getOnContinuePressedCommand().observe(getViewLifecycleOwner(), event -> {
            if (event.getContentIfNotHandled() != null) {
                // The flow's start read the prescription from the activity intent: both go on.
                Bundle order = new Bundle();
                // Intent extras go in first and the arguments second, so where both hold the same
                // key, the argument's value wins.
                Bundle extras = requireActivity().getIntent().getExtras();
                if (extras != null) {
                    order.putAll(extras);
                }
                order.putAll(requireArguments());
                // The fragment does not navigate at this point; closing the flow is left to
                // whoever receives the event on the bus.
                eventBus.publish(new FinishPrescriptionDeliveryHomeActivityEvent(order));
            }
        });
    }

    private void bindText(LiveData<CharSequence> data, TextView view) {
        // Each text is set as it arrives, and a null value clears the view.
        data.observe(getViewLifecycleOwner(), view::setText);
    }

    private void bindTextRes(LiveData<Integer> data, TextView view) {
        // A null id is skipped, so the view keeps its current text until a resource id arrives.
        data.observe(getViewLifecycleOwner(), resId -> {
            if (resId != null) {
                view.setText(resId);
            }
        });
    }

    private void bindVisibility(LiveData<Integer> data, View view) {
        // Values are View visibility constants such as View.GONE, applied as given; a null leaves
        // the view as it was.
        data.observe(getViewLifecycleOwner(), visibility -> {
            if (visibility != null) {
                view.setVisibility(visibility);
            }
        });
    }

    /**
     * Published when the order is placed and the fulfilment flow should close; carries the review's
     * arguments (the prescription and where it goes) for the confirmation.
     */
    public static class FinishPrescriptionDeliveryHomeActivityEvent {
        public final Bundle reviewOrderFragmentBundle;

        public FinishPrescriptionDeliveryHomeActivityEvent(Bundle reviewOrderFragmentBundle) {
            this.reviewOrderFragmentBundle = reviewOrderFragmentBundle;
        }
    }

    Object lastOrderEvent;
    Object lastOrderState;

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

    /** The order was refused for the chosen country: its message is shown. */
    public static void onNumberChanged(PrescriptionsReviewOrderFragment fragment, Integer messageResId) {
        // requireView throws if the fragment has no view at that moment.
        TextView error = fragment.requireView().findViewById(R.id.review_order_error_text_view);
        // A null id hides the error line, so the same call both shows and clears the country
        // error.
        error.setVisibility(messageResId == null ? View.GONE : View.VISIBLE);
        if (messageResId != null) {
            error.setText(messageResId);
        }
    }

    /** An event for the in-app survey. */
    public static void onMessageChanged(PrescriptionsReviewOrderFragment fragment, String eventName) {
        // The event name goes to IterateManager together with this fragment's child fragment
        // manager.
        fragment.iterateManager.sendEventToIterate(eventName, fragment.getChildFragmentManager());
    }
}
