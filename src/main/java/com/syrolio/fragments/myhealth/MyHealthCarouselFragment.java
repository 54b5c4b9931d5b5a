/*
 * Shows a horizontal carousel of My Health cards and passes card taps and view-all clicks to a
 * MyHealthCarouselViewModel. setupViewModel creates the view model, and onCreateView inflates the
 * binding and runs init. init starts the view model with the section from the arguments and wires
 * its LiveData to the list, title, navigation and Iterate events. The injected adapter outlives
 * each view, so onStart attaches it and onDestroyView detaches it. The binding is non-null only
 * between onCreateView and onDestroyView.
 */
package com.syrolio.fragments.myhealth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrolio.R;
import com.syrolio.adapters.MyHealthCarouselRecyclerViewAdapter;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseFragment;
import com.syrolio.databinding.FragmentMyHealthCarouselBinding;
import com.syrolio.models.myhealth.landingpage.MyHealth;
import com.syrolio.models.myhealth.landingpage.MyHealthType;
import com.syrolio.util.GetSerializableUtilKt;
import com.syrolio.util.ViewUtils;
import com.syrolio.viewmodels.myhealth.MyHealthCarouselViewModel;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MyHealthCarouselFragment extends BaseFragment {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    MyHealthCarouselRecyclerViewAdapter recyclerViewAdapter;
    @Inject
    ViewUtils utils;
    @Inject
    IterateManager iterateManager;

    MyHealthCarouselViewModel carouselViewModel;
    FragmentMyHealthCarouselBinding binding;

    public MyHealthCarouselFragment() {
    }

    @Override
    public void setupViewModel() {
        // The same instance goes to baseViewModel; init dereferences carouselViewModel, so this
        // must run before onCreateView.
        baseViewModel = carouselViewModel = viewModelFactory.create(MyHealthCarouselViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyHealthCarouselBinding.inflate(inflater);

        // init runs for every new view, restored ones included, as its observers follow the view.
        init(getArguments());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached before the
        // binding is dropped; nothing may touch binding again until the next onCreateView.
        binding.carouselRecyclerView.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reattached on each start; binding is set here because onStart follows onCreateView.
        binding.carouselRecyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Receives the fragment arguments, not saved state; with no arguments the section stays null
     * and the view model is started with null.
     */
    private void init(@Nullable Bundle savedInstanceState) {
        MyHealth.Section myHealthSection = null;

        if (savedInstanceState != null) {
            myHealthSection = GetSerializableUtilKt.getSerializableFromIntentOrBundle(savedInstanceState, requireActivity().getIntent(), "myHealthSection", MyHealth.Section.class);
        }

        carouselViewModel.init(myHealthSection);

        carouselViewModel.getCarouselListData().observe(getViewLifecycleOwner(), this::setCarouselItems);
        carouselViewModel.getTitleLiveData().observe(getViewLifecycleOwner(), binding.carouselTitleTextView::setTitle);
        carouselViewModel.getNavigationLiveData().observe(getViewLifecycleOwner(), this::applyNavigation);

        Bundle args = new Bundle();

        if (myHealthSection != null) {
            args.putString("selfCareSectionId", myHealthSection.getId());
        }

        // args is built once per init and captured here, so each view-all navigation carries the
        // same section id, or an empty bundle when no section was found.
        carouselViewModel.getViewAllNavigationLiveData().observe(getViewLifecycleOwner(), navId -> findNavigation().navigate(navId, args));
        carouselViewModel.getIterateLiveData().observe(getViewLifecycleOwner(), this::sendIterateEvent);
        binding.carouselLibraryLinkTitleTextView.setOnClickListener(this::onViewAllHeaderClicked);

        // The Kotlin callback expects Unit, hence return null; the questionnaire flag is derived
        // from the card type, and the current destination id is passed along with it.
        recyclerViewAdapter.setOnSelectedContent((content, medType, myHealthSectionId, subscriptionRequired, appointmentRequired) -> {
            carouselViewModel.onCardSelection(content, medType instanceof MyHealthType.InfoCardQuestionnaire, myHealthSectionId, findNavigation().getCurrentDestination().getId(), subscriptionRequired, appointmentRequired);
            return null;
        });

        recyclerViewAdapter.setOnViewAllSelected(this::onViewAllCardClicked);

        // Both the layout manager and the divider go onto the RecyclerView of the current binding,
        // which each new view replaces.
        binding.carouselRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.carouselRecyclerView.addItemDecoration(
                utils.createRecyclerViewDividerDecoration(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        R.drawable.divider_carousel_cards
                )
        );
    }

    private void setCarouselItems(List items) {
        recyclerViewAdapter.setAllItems(items);
    }

    /**
     * The view model emits a function of the navigation controller; the fragment only supplies
     * findNavigation() and runs it.
     */
    private void applyNavigation(Function1 onNavigate) {
        onNavigate.invoke(findNavigation());
    }

    private void sendIterateEvent(String iterateEventName) {
        // Skipped when detached, as the event needs the activity's fragment manager.
        if (getActivity() != null) {
            iterateManager.sendEventToIterate(iterateEventName, getActivity().getSupportFragmentManager());
        }
    }

    /**
     * The library header link: the same as its listener in init.
     */
    public static void onViewClicked(MyHealthCarouselFragment fragment, View view) {
        fragment.onViewAllHeaderClicked(view);
    }

    /**
     * The view is ignored; header and card clicks differ only by the source string sent to the
     * view model.
     */
    private void onViewAllHeaderClicked(View source) {
        carouselViewModel.onViewAllClicked("header");
    }

    private Unit onViewAllCardClicked() {
        carouselViewModel.onViewAllClicked("card");

        return null;
    }
}
