/*
 * Shows the user's upcoming and past appointments in two lists and starts booking flows from this
 * screen. On each resume it loads data through the use case in one of three ways, starts a
 * one-minute refresh loop on a Handler, registers a broadcast receiver that reloads stored data,
 * and checks whether updated terms need showing. On pause it undoes each of these and clears the
 * shared disposables, so no RxJava callback reaches views afterwards. LiveData events from two
 * view models lead to dialogs, the waiting room or the booking journey. When the full-screen
 * loader stops, a fade-in runs, and at its end pending booking and past-appointment deep links are
 * handled.
 */
package com.syrolio.fragments.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.R;
import com.syrolio.adapters.AppointmentsItemViewAdapter;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.animations.AnimationHelper;
import com.syrolio.base.BaseActivityView;
import com.syrolio.base.BaseFragment;
import com.syrolio.broadcastreceivers.ApptActionReceiver;
import com.syrolio.dagger.dependency.providers.MarkdownFacade;
import com.syrolio.deeplinking.DeepLinkNavigator;
import com.syrolio.dialogs.CompleteYourProfileDialog;
import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.features.booking.BookAppointmentActivity;
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager;
import com.syrolio.features.featuretoggle.data.Feature;
import com.syrolio.features.featuretoggle.data.FeatureManager;
import com.syrolio.features.multipleGuardianship.ui.AppointmentInProgressDialog;
import com.syrolio.helpers.AppointmentsHelper;
import com.syrolio.helpers.Guard;
import com.syrolio.listeners.book_service.BookAppointment;
import com.syrolio.listeners.book_service.BookService;
import com.syrolio.managers.AppointmentsManagerContract;
import com.syrolio.managers.BookablePatientsManagerContract;
import com.syrolio.managers.BrandManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.NotificationHandlerContract;
import com.syrolio.managers.TooltipManagerContract;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.usecase.appointment.AppointmentsFragmentUseCase;
import com.syrolio.util.Event;
import com.syrolio.util.EventObserver;
import com.syrolio.viewmodels.appointment.AppointmentsViewModel;
import com.syrolio.viewmodels.navigation.MainActivityViewModel;
import com.syrolio.views.DcaLargeDarkLoaderView;
import com.syrolio.views.appointment.list.NoAppointmentsItemView;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentType;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.RequiresAction;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.ResultWrapper;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;

@SuppressWarnings("unchecked")
@EFragment
public class AppointmentsFragment extends BaseFragment implements DialogInterface.OnDismissListener {

    private static final String TAG = AppointmentsFragment.class.getSimpleName();

    private static final int BOOK_BTN_ANIMATION_DURATION = 600;
    /* One minute in milliseconds. */
    private static final int REFRESH_TIME = 60_000;

    /**
     * Set in onAttach from the host context and later handed to the tooltip manager as the
     * activity callback.
     */
    private BaseActivityView baseActivityView;
    /**
     * The floating button belongs to the activity layout and is looked up by id each time it is
     * needed; this fragment only toggles its visibility and click listener.
     */
    private ExtendedFloatingActionButton bookAppointmentButton;
    private RecyclerView upcomingAppointmentsRecyclerView;
    private RecyclerView pastAppointmentsRecyclerView;
    private FrameLayout loaderLayout;
    /**
     * Registered in onResume and unregistered in onPause, so each resume creates a fresh receiver
     * instance.
     */
    private ApptActionReceiver appointmentActionReceiver;
    private DcaLargeDarkLoaderView loader;

    /**
     * Read from the arguments in onCreateView and set to true on every resume; while true,
     * fetchAndShowData forces a reload unless the cache is empty or a notification is pending, and
     * stopLoaderAndPlayAnimations sets it back to false.
     */
    private boolean reloadData = false;
    /**
     * Replaced on every startRefreshTask; refreshTask re-posts itself through this handler until
     * stopRefreshTask removes it.
     */
    private Handler refreshHandler;
    private Runnable refreshTask;
    private AppointmentsViewModel viewModel;
    private MainActivityViewModel mainActivityViewModel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * AndroidAnnotations injects a BookAppointment instance into this BookService-typed field; it
     * runs the legacy booking flow.
     */
    @Bean(BookAppointment.class)
    BookService bookGPAppointment;

    @Inject
    AppointmentsHelper appointmentsHelper;

    @Inject
    AppointmentsManagerContract appointmentsManager;
    /**
     * Attached to the upcoming list in setupAppointmentLists; the adapter below goes to the past
     * list.
     */
    @Inject
    AppointmentsItemViewAdapter upcomingAppointmentsAdapter;
    @Inject
    AppointmentsItemViewAdapter pastAppointmentsAdapter;

    @Inject
    BookablePatientsManagerContract bookablePatientsManager;
    @Inject
    BrandManagerContract brandManager;
    @Inject
    TooltipManagerContract tooltipManager;
    @Inject
    UserManagerContract userManager;
    @Inject
    NotificationHandlerContract notificationHandler;
    @Inject
    FeatureManager featureManager;
    @Inject
    BookAppointmentAnalyticsManager bookAppointmentAnalyticsService;

    @Inject
    AmplitudeManager amplitudeManager;

    @Inject
    TokenManager tokenManager;

    @Inject
    DeepLinkNavigator deepLinkNavigator;

    @Inject
    MarkdownFacade markdown;
    @Inject
    AppointmentsFragmentUseCase useCase;

    /**
     * The loader view only exists once onCreateView has run setupLoaderLayout.
     */
    public AppointmentsFragment() {
        loader = null;
    }

    /**
     * Shows the loader and then chooses a data source: a full fetch when nothing is cached or a
     * notification is waiting, a forced reload when reloadData is set, and otherwise the stored
     * data. In every branch doFinally calls stopLoaderAndPlayAnimations after success or error,
     * and the subscription is added to disposables so onPause can cancel it.
     */
    private void fetchAndShowData() {
        startLoader();

        if (appointmentsManager.appointmentCacheNull() || notificationHandler.getShouldHandleNotification()) {
            final Disposable fetchRefreshDisposable = useCase.fetchDataOnFirstLoad()
                    .doFinally(this::stopLoaderAndPlayAnimations)
                    .subscribeWith(new ResultWrapper<AppointmentsFragmentUseCase.FullData>(this) {
                        @Override
                        public void onResult(@NonNull AppointmentsFragmentUseCase.FullData data) {
                            setUpcomingAppointments(data.getUpcomingAppointments(), data.getUser());
                            setPastAppointments(data.getPastAppointments(), data.getUser());
                            // The notification flag is checked again here, after both lists are
                            // filled, so the notification opens on top of a populated screen.
                            if (notificationHandler.getShouldHandleNotification()) {
                                notificationHandler.handleNotification(provideActivityCallback(), context);
                            }
                        }
                    });

            disposables.add(fetchRefreshDisposable);

        } else if (reloadData) {
            // A forced reload yields AppointmentsData and not FullData, so this observer only
            // fills the two lists.
            final Single<AppointmentsFragmentUseCase.AppointmentsData> forceReloadData = useCase.forceReloadData()
                    .doFinally(this::stopLoaderAndPlayAnimations);
            final Disposable reloadDisposable = forceReloadData.subscribeWith(new ResultWrapper<AppointmentsFragmentUseCase.AppointmentsData>(this) {
                @Override
                public void onResult(@NonNull AppointmentsFragmentUseCase.AppointmentsData data) {
                    setUpcomingAppointments(data.getUpcomingAppointments(), data.getUser());
                    setPastAppointments(data.getPastAppointments(), data.getUser());
                }

            });
            disposables.add(reloadDisposable);
        } else {
            final Single<AppointmentsFragmentUseCase.FullData> reloadStoredDataFirst = useCase.reloadStoredData()
                    .doFinally(this::stopLoaderAndPlayAnimations);
            final ResultWrapper<AppointmentsFragmentUseCase.FullData> dataObserver = reloadStoredDataObserver();

            final Disposable dataDisposable = reloadStoredDataFirst.subscribeWith(dataObserver);

            disposables.add(dataDisposable);

        }
    }

    /**
     * The feature flag decides between the new booking activity, started with request code 999 and
     * the analytics callback, and the legacy flow, which sends its own analytics and books with
     * false as the second argument.
     */
    private void startBookingJourney() {
        if (featureManager.isFeatureEnabled(Feature.NEW_BOOKING_SCREENS)) {
            BookAppointmentActivity.Companion.startActivity(
                    requireActivity(),
                    999,
                    this::startBookingJourneyAnalytics
            );
        } else {
            viewModel.sendLegacyBookAppointmentAnalytics();
            bookGPAppointment.book(bookablePatientsManager, false);
        }
    }

    /**
     * Puts the MAKE_PAYMENT action and the payment URL into the bundle under string keys and hands
     * it to NavigationManager to open the locked-booking dialog.
     */
    private void openBookingLockedMakePaymentDialog(String urlString) {
        Bundle fragmentBundle = new Bundle();

        fragmentBundle.putSerializable("requiresActionEnum", RequiresAction.MAKE_PAYMENT);
        fragmentBundle.putSerializable("urlString", urlString);

        NavigationManager.openBookingLockedDialog(context, fragmentBundle);
    }

    /**
     * Same dialog as the payment case, but with the CONTACT_POLICY_HOLDER action and no URL.
     */
    private void openBookingLockedPolicyDialog() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("requiresActionEnum", RequiresAction.CONTACT_POLICY_HOLDER);

        NavigationManager.openBookingLockedDialog(context, bundle);
    }

    /**
     * Runs when the fade-in ends; a true "navigateToBookAppointment" flag starts booking through
     * the same view model call as the floating button, and an absent flag reads as false.
     */
    private void launchBookAppointmentIfNecessary(Bundle bundle) {
        if (bundle != null) {
            boolean navigateToBookAppointment = bundle.getBoolean(
                    "navigateToBookAppointment",
                    false
                    );

            if (navigateToBookAppointment) {
                // The flag is removed from both the activity's intent extras and the arguments
                // bundle read above.
                getActivity().getIntent().removeExtra("navigateToBookAppointment");
                bundle.remove("navigateToBookAppointment");

                viewModel.onBookAppointmentClicked();
            }
        }
    }

    /**
     * Builds the profile dialog; its complete button opens the profile-completion activity with
     * this fragment and the given status, and returns Unit because the callback is a Kotlin
     * Function0.
     */
    private void showCompleteYourProfileDialog(DcaProfileCompletionStatus status) {
        final Function0<Unit> completeButton = () -> {
            NavigationManager.openCompleteProfileActivity(getActivity(), this, status);
            return Unit.INSTANCE;
        };

        new CompleteYourProfileDialog(context).setupCompleteButton(completeButton);
    }

    /**
     * Called from onDismiss; the response and any error are ignored, so a failed request leaves
     * nothing to retry here.
     */
    private void sendAcceptedTermsAndConditions() {
        brandManager.acceptUpdatedTermsAndConditions(new RequestListener<DcaResponseResult>() {
            @Override
            public void onResponse(DcaResponseResult object) {
                // Do nothing
            }

            @Override
            public void onError(String errorString) {
                // Do nothing
            }
        });
    }

    private void showUpdatedTermsAndConditionsIfNotAccepted() {
        // Show the updated terms only to users who accepted earlier terms but not the current ones
        if (!tokenManager.acceptedTermsAndConditions() && tokenManager.acceptedAnyTermsAndConditions()) {
            // Errors are ignored, and an empty or null URL opens no dialog, so the user sees
            // nothing in either case.
            brandManager.getUpdatedTermsAndConditions(new RequestListener<String>() {
                @Override
                public void onResponse(String urlString) {
                    if (Guard.notNullOrEmpty(urlString)) {

                        NavigationManager.openUpdatedTermsAndConditionsDialog(AppointmentsFragment.this, urlString);
                    }
                }

                @Override
                public void onError(String errorString) {
                    // Do nothing
                }
            });
        }

    }

    /**
     * Callback for the appointment broadcast; it returns at once when the fragment is detached,
     * because the observer reads requireView. It ends with stopRefreshLoader and not the
     * full-screen loader, so a broadcast does not replay the fade-in.
     */
    private void reloadStoredAppointments(String key) {
        if (context == null || !isAdded()) {
            return;
        }
        final Single<AppointmentsFragmentUseCase.FullData> reloadStoredDataFirst = useCase.reloadStoredData()
                .doFinally(this::stopRefreshLoader);
        final ResultWrapper<AppointmentsFragmentUseCase.FullData> dataObserver = reloadStoredDataObserver();

        final Disposable dataDisposable = reloadStoredDataFirst.subscribeWith(dataObserver);
        disposables.add(dataDisposable);

    }

    /**
     * Started by the main activity's loadData event; it runs the full fetch, shows the general
     * server error on failure, and calls postDataLoaded through doFinally on both success and
     * failure.
     */
    private void refreshAppointments() {
        final Disposable refreshDisposable = useCase.fetchDataOnFirstLoad()
                .doFinally(this::stopRefreshLoader)
                .subscribeWith(new ResultWrapper<AppointmentsFragmentUseCase.FullData>(this) {
                    @Override
                    public void onResult(@NonNull AppointmentsFragmentUseCase.FullData data) {
                        setUpcomingAppointments(data.getUpcomingAppointments(), data.getUser());
                        setPastAppointments(data.getPastAppointments(), data.getUser());
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        showGeneralServerError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        disposables.add(refreshDisposable);

    }

    private void stopRefreshLoader() {
        mainActivityViewModel.postDataLoaded();
    }

    /**
     * The no-argument Handler binds to the looper of the calling thread, which is the main thread
     * when called from onResume, so the refresh task can touch views.
     */
    private void startRefreshTask() {
        refreshHandler = new Handler();
        refreshTask = this::startRefreshTaskRunner;
        refreshHandler.postDelayed(refreshTask, REFRESH_TIME);
    }

    /**
     * The null check covers a pause that comes before any resume has created the handler.
     */
    private void stopRefreshTask() {
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshTask);
        }
    }

    /**
     * The receiver is built around reloadStoredAppointments. From API 33 (TIRAMISU) an export flag
     * must be passed, and RECEIVER_NOT_EXPORTED lets only broadcasts from this app through.
     */
    private void registerAppointmentActionReceiver() {
        IntentFilter filter = new IntentFilter("com.syrolio.APPT_ACTION_MESSAGE_BROADCAST");
        appointmentActionReceiver = new ApptActionReceiver(this::reloadStoredAppointments);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(appointmentActionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(appointmentActionReceiver, filter);
        }
    }

    /**
     * Shared by fetchAndShowData's stored-data branch and reloadStoredAppointments; only onResult
     * is overridden, so errors go to ResultWrapper's own handling.
     */
    @NonNull
    private ResultWrapper<AppointmentsFragmentUseCase.FullData> reloadStoredDataObserver() {
        return new ResultWrapper<AppointmentsFragmentUseCase.FullData>(this) {
            @Override
            public void onResult(@NonNull AppointmentsFragmentUseCase.FullData data) {
                setUpcomingAppointments(data.getUpcomingAppointments(), data.getUser());
                setPastAppointments(data.getPastAppointments(), data.getUser());
            }

        };
    }

    /**
     * The loader is found before the lists are set up; both steps only store view references and
     * attach adapters.
     */
    private void setupViews(View v) {
        setupLoaderLayout(v);
        setupAppointmentLists(v);
    }

    // region VIEW MODEL

    @Override
    public void setupViewModel() {
        // Each observer is tied to the fragment's lifecycle, so LiveData delivers events only
        // while the fragment is at least started.
        viewModel = viewModelFactory.create(AppointmentsViewModel.class);
        mainActivityViewModel = viewModelFactory.create(MainActivityViewModel.class);

        viewModel.getMakePayment().observe(this, new EventObserver<>(this::openBookingLockedMakePaymentDialog));
        viewModel.getContactPolicyHolder().observe(this, new EventObserver<>(this::openBookingLockedPolicyDialogOnEvent));
        viewModel.getErrorState().observe(this, this::handleServerError);
        viewModel.getAppointmentClickedLiveData().observe(this, this::handleAppointmentClick);
        viewModel.getAppointmentInProgressLiveDataEvent().observe(this, this::showAppointmentInProgressDialog);
        viewModel.getProfileComplete().observe(this, new EventObserver<>(this::startBookingJourneyOnLoad));
        viewModel.getProfileIncomplete().observe(this, new EventObserver<>(this::showCompleteYourProfileDialog));

        // Events from the host activity's view model: loadData refreshes the lists,
        // setupFloatingButtonAppointments wires the button, and openBookingJourney starts booking.
        mainActivityViewModel.getLoadData().observe(this, this::refreshAppointmentsOnEven);
        mainActivityViewModel.getSetupFloatingButtonAppointments().observe(this, unit -> setupFloatingButtonListener());
        mainActivityViewModel.getOpenBookingJourney().observe(this, this::startBookingJourneyOnClick);
    }

    // endregion

    // region CALLBACKS
    @OnActivityResult(138)
    public void bookAppointment(int resultCode) {
        // Only RESULT_OK continues. The legacy path passes true here, while startBookingJourney
        // passes false, and the new-screens path uses bookAppointmentAnalytics as its callback.
        if (resultCode == Activity.RESULT_OK) {
            if (featureManager.isFeatureEnabled(Feature.NEW_BOOKING_SCREENS)) {
                BookAppointmentActivity.Companion.startActivity(
                        requireActivity(),
                        999,
                        this::bookAppointmentAnalytics
                );
            } else {
                bookGPAppointment.book(bookablePatientsManager, true);
            }
        }
    }

    // endregion

    // region METHODS

    public BaseActivityView provideActivityCallback() {
        // Throws ClassCastException when the host is not a BaseActivityView; onAttach turns this
        // into an IllegalArgumentException.
        return (BaseActivityView) context;
    }

    /**
     * Matches the Unit-typed event observer and ignores its value; the click variant below works
     * the same way.
     */
    private void startBookingJourneyOnLoad(Unit unit) {
        startBookingJourney();
    }

    private void startBookingJourneyOnClick(Unit unit) {
        startBookingJourney();
    }

    private void setupLoaderLayout(View view) {
        loader = view.findViewById(R.id.loader);
        loaderLayout = view.findViewById(R.id.loader_layout);
    }

    /**
     * Attaching the injected adapters here is what lets setItemsOnAdapter find them later;
     * onDestroyView detaches them.
     */
    private void setupAppointmentLists(View view) {
        upcomingAppointmentsRecyclerView = view.findViewById(R.id.upcoming_appointments_recycler_view);
        pastAppointmentsRecyclerView = view.findViewById(R.id.past_appointments_recycler_view);

        upcomingAppointmentsRecyclerView.setAdapter(upcomingAppointmentsAdapter);
        pastAppointmentsRecyclerView.setAdapter(pastAppointmentsAdapter);
    }

    /**
     * A null or empty list hides the RecyclerView and shows the placeholder; otherwise the items
     * are set, and the runnable makes the list visible and hides the placeholder. For example, an
     * empty list gives RecyclerView GONE and placeholder VISIBLE. requireView throws if the view
     * is already gone.
     */
    private void setPastAppointments(List<DcaAppointment> pastAppointments, DcaUser user) {
        final NoAppointmentsItemView noAppointmentsItemView = (NoAppointmentsItemView) requireView().findViewById(R.id.no_past_appointment_item_view);

        if (Guard.notNullOrEmpty(pastAppointments)) {
            setItemsOnAdapter(pastAppointmentsRecyclerView, pastAppointments, user, this::showPastAppointmentList);
        } else {
            hideAppointmentsRecyclerView(pastAppointmentsRecyclerView, noAppointmentsItemView);
        }
    }

    private void setUpcomingAppointments(List<DcaAppointment> upcomingAppointments, DcaUser user) {
        final NoAppointmentsItemView noAppointmentsItemView = (NoAppointmentsItemView) requireView().findViewById(R.id.no_upcoming_appointment_item_view);

        if (Guard.notNullOrEmpty(upcomingAppointments)) {
            setItemsOnAdapter(upcomingAppointmentsRecyclerView, upcomingAppointments, user, this::showUpcomingAppointmentList);
        } else {
            hideAppointmentsRecyclerView(upcomingAppointmentsRecyclerView, noAppointmentsItemView);
        }
    }

    /**
     * Returns without changing visibility when the adapter is missing, which is the case after
     * onDestroyView sets it to null. Click handlers are set again on every update, and the
     * runnable that switches visibility runs only after updateList.
     */
    private void setItemsOnAdapter(@NonNull RecyclerView recyclerView, List<DcaAppointment> appointments, DcaUser user, Runnable fetchDownloadStatus) {

        final AppointmentsItemViewAdapter adapter = ((AppointmentsItemViewAdapter) recyclerView.getAdapter());

        if (adapter == null) {
            return;
        }
        adapter.setOnAppointmentItemClick(this::onAppointmentItemClick);
        adapter.setOnJoinButtonClick(this::openWaitingRoom);
        adapter.updateList(appointments, user);

        fetchDownloadStatus.run();
    }

    private void hideAppointmentsRecyclerView(RecyclerView recyclerView, NoAppointmentsItemView noAppointmentsView) {
        recyclerView.setVisibility(View.GONE);
        noAppointmentsView.setVisibility(View.VISIBLE);
    }

    /**
     * Skipped when the fragment is detached, because the loader views may not exist then.
     */
    private void startLoader() {
        if (!isAdded()) {
            return;
        }
        loaderLayout.setVisibility(View.VISIBLE);
        loader.requestLayout();
        loader.startAnimation();
    }

    private void showPastAppointmentList() {
        setPastAppointmentListVisibility(requireView());
    }

    private void setPastAppointmentListVisibility(@NonNull View view) {
        NoAppointmentsItemView noAppointmentsItemView = view.findViewById(R.id.no_past_appointment_item_view);
        pastAppointmentsRecyclerView.setVisibility(View.VISIBLE);
        noAppointmentsItemView.setVisibility(View.GONE);
    }

    private void showUpcomingAppointmentList() {
        setUpcomingAppointmentListVisibility(requireView());
    }

    private void setUpcomingAppointmentListVisibility(@NonNull View view) {
        NoAppointmentsItemView noAppointmentsView = view.findViewById(R.id.no_upcoming_appointment_item_view);
        upcomingAppointmentsRecyclerView.setVisibility(View.VISIBLE);
        noAppointmentsView.setVisibility(View.GONE);
    }

    /**
     * Runs from doFinally. The visibility check means that only the first call after startLoader
     * hides the loader and plays the fade-in, while showBookAppointmentButton runs on every call.
     * At the end of the fade-in, the arguments flag, the booking deep link and the
     * past-appointment deep link are checked in that order.
     */
    private void stopLoaderAndPlayAnimations() {
        if (isAdded() && loaderLayout.getVisibility() == View.VISIBLE) {
            loader.stopAnimation();
            loaderLayout.setVisibility(View.GONE);

            if (reloadData) {
                reloadData = false;
            }

            AnimationHelper.FadeInView(context, requireView(), new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // do nothing
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // do nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    launchBookAppointmentIfNecessary(getArguments());
                    launchDeepLinkBookAppointmentIfNecessary();
                    launchAppointmentDetailsPastIfNecessary();
                }
            });
        }

        showBookAppointmentButton();
    }

    /**
     * Looks the button up in the activity on each call, shows it, and adds the booking tooltip
     * anchored to it.
     */
    private void showBookAppointmentButton() {
        bookAppointmentButton = requireActivity().findViewById(R.id.floating_button);
        bookAppointmentButton.setVisibility(View.VISIBLE);

        tooltipManager.addTooltip(TooltipManagerContract.TooltipType.TOOLTIP_BOOK_APPT, baseActivityView, bookAppointmentButton, context);

    }

    /**
     * Runs on a background thread; the navigator is given launchBookAppointment as the action to
     * run for a booking deep link.
     */
    @Background
    public void launchDeepLinkBookAppointmentIfNecessary() {
        deepLinkNavigator.navigateToBookAppointment(this::launchBookAppointment);
    }

    /**
     * Returns early once the view is gone; the past list's adapter is passed to the navigator,
     * together with the number 3, inside a MedicalHistoryCallbacks.
     */
    @Background
    public void launchAppointmentDetailsPastIfNecessary() {
        if (getView() == null) {
            return;
        }

        AppointmentsItemViewAdapter adapter = ((AppointmentsItemViewAdapter) pastAppointmentsRecyclerView.getAdapter());

        if (adapter != null) {
            deepLinkNavigator.navigateToAppointmentPastIfNecessary(new MedicalHistoryCallbacks(adapter, 3), getActivity());
        }
    }

    /**
     * Shows the error dialog only when Guard.toBoolean reports true for the flag.
     */
    private void handleServerError(Boolean isServerError) {
        if (Guard.toBoolean(isServerError)) {
            showGeneralServerError();
        }
    }

    private void onAppointmentItemClick(DcaAppointment appointment) {
        viewModel.onAppointmentItemClick(appointment);
    }

    private void openWaitingRoom(DcaAppointment appointment) {
        NavigationManager.openWaitingRoomActivity(this.getContext() , appointment);
    }

    /**
     * The finally block re-posts the task even if subscribing throws, so the loop only stops
     * through stopRefreshTask. Unlike the other loaders, this silent refresh touches no loader.
     */
    private void startRefreshTaskRunner() {
        try {
            final Disposable refreshDisposable = useCase.forceReloadData()
                    .subscribeWith(new ResultWrapper<AppointmentsFragmentUseCase.AppointmentsData>(this) {
                        @Override
                        public void onResult(@NonNull AppointmentsFragmentUseCase.AppointmentsData data) {
                            setUpcomingAppointments(data.getUpcomingAppointments(), data.getUser());
                            setPastAppointments(data.getPastAppointments(), data.getUser());
                        }

                    });
            disposables.add(refreshDisposable);
        } finally {
            refreshHandler.postDelayed(refreshTask, REFRESH_TIME);
        }
    }

    /**
     * Picks one of three routes: an appointment that starts on its scheduled time opens the
     * waiting room; a specialist or diagnostic type opens the details screen, receiving the enum's
     * ordinal, which changes if the enum constants are reordered; any other appointment goes
     * through the click mapper. The first and last routes both send the same analytics event.
     */
    private void handleAppointmentClick(DcaAppointment appointment) {
        if (appointmentsHelper.startsOnScheduledTime(
                appointment.getOriginalStartTime(), appointment)) {
            amplitudeManager.sendEventToAmplitude("tech - participant joined waiting room");
            NavigationManager.openWaitingRoomActivity(context, appointment);
        } else if (appointment.getCurrentType() == DcaAppointmentType.APPOINTMENT_TYPE_SPECIALIST
            || appointment.getCurrentType() == DcaAppointmentType.APPOINTMENT_TYPE_DIAGNOSTIC) {
            NavigationManager.openDiagnosticDetailsScreen(
                appointment.getId(), appointment.getCurrentType().ordinal(), context
            );
        } else {
            amplitudeManager.sendEventToAmplitude("tech - participant joined waiting room");

            appointmentsHelper.appointmentItemClickMapper
                .getAppointmentsClickMap(appointment, context)
                .openAppointment();
        }
    }

    private void onFloatingButtonClick(View v) {
        viewModel.onBookAppointmentClicked();
    }

    /**
     * Resolves the activity callback early, so a wrong host fails at attach time with a clear
     * message and not later at a cast.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.baseActivityView = provideActivityCallback();
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("This fragment must be attached to a BaseActivityView!", e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_appointments, container, false);
        // A missing "reloadData" key reads as false, but onResume sets the flag to true anyway.
        Bundle arguments = getArguments();

        if (arguments != null) {
            reloadData = arguments.getBoolean("reloadData");
        }

        setupViews(v);

        return v;
    }

    /**
     * Releases the managers, hides the shared floating button and detaches both adapters so the
     * RecyclerViews let go of them; loaderLayout is set to null after the views are gone.
     */
    @Override
    public void onDestroyView() {
        appointmentsManager.onActivityDestroy();
        brandManager.onActivityDestroy();
        userManager.onActivityDestroy();

        if (bookAppointmentButton != null) {
            bookAppointmentButton.setVisibility(View.GONE);
        }

        upcomingAppointmentsRecyclerView.setAdapter(null);
        pastAppointmentsRecyclerView.setAdapter(null);

        loaderLayout = null;

        super.onDestroyView();
    }

    /**
     * Any dialog dismissal reported to this fragment sends the terms acceptance.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        sendAcceptedTermsAndConditions();
    }

    /**
     * Besides the base handling, it reports the data as loaded so the activity's refresh state
     * ends.
     */
    @Override
    public void onNoNetworkError() {
        super.onNoNetworkError();

        stopRefreshLoader();
    }

    /**
     * Tears down in reverse of onResume: the refresh loop stops, the receiver is unregistered (the
     * exception for a receiver that is not registered is swallowed), the managers are released,
     * and clearing disposables cancels pending requests before the button is unwired and hidden.
     */
    @Override
    public void onPause() {
        stopRefreshTask();

        try {context.unregisterReceiver(appointmentActionReceiver);} catch(IllegalArgumentException ignored) {}

        appointmentsManager.onActivityDestroy();
        brandManager.onActivityDestroy();
        userManager.onActivityDestroy();

        disposables.clear();

        bookAppointmentButton.setOnClickListener(null);
        bookAppointmentButton.setVisibility(View.GONE);

        super.onPause();
    }

    /**
     * Setting reloadData first makes fetchAndShowData force a reload unless the cache is empty or
     * a notification is pending; only after the fetch starts do the timer, receiver and terms
     * check begin.
     */
    @Override
    public void onResume() {
        super.onResume();

        reloadData = true;

        fetchAndShowData();
        startRefreshTask();
        registerAppointmentActionReceiver();
        showUpdatedTermsAndConditionsIfNotAccepted();

    }

    /**
     * Analytics callback for the booking activity started after a result for request code 138; it
     * returns Unit to satisfy the Kotlin function type.
     */
    private Unit bookAppointmentAnalytics() {
        bookAppointmentAnalyticsService.startBookingJourney("appointments_page_primary");

        return Unit.INSTANCE;
    }

    /**
     * Sends the same "appointments_page_primary" source as bookAppointmentAnalytics, but is used
     * when booking starts from this screen.
     */
    private Unit startBookingJourneyAnalytics() {
        bookAppointmentAnalyticsService.startBookingJourney("appointments_page_primary");

        return Unit.INSTANCE;
    }

    /**
     * Wiring happens on the activity's event and not in onCreateView, because the button belongs
     * to the activity; onPause clears the listener again.
     */
    private void setupFloatingButtonListener() {
        bookAppointmentButton = requireActivity().findViewById(R.id.floating_button);
        bookAppointmentButton.setOnClickListener(this::onFloatingButtonClick);
    }

    private void launchBookAppointment() {
        viewModel.onBookAppointmentClicked();
    }

    private void refreshAppointmentsOnEven(Unit unit) {
        refreshAppointments();
    }

    private void openBookingLockedPolicyDialogOnEvent(Unit unit) {
        openBookingLockedPolicyDialog();
    }

    /**
     * Builds and shows the in-progress dialog with the markdown facade and the content returned by
     * getContentIfNotHandled.
     */
    private void showAppointmentInProgressDialog(Event<String> uid) {

        new AppointmentInProgressDialog(
            requireContext(), markdown, uid.getContentIfNotHandled()).show();
    }

    // endregion

}
