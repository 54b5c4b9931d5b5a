/*
 * Runs the get-started screen that a new account sees: a status banner, profile-completion steps,
 * family members and a booking button. onCreateView wires the views and fetches the plan once.
 * Each onResume fetches the verification and activation statuses together, stores them, redraws
 * the banner, refreshes back-press handling and then fetches the family, which FamilyResultWrapper
 * renders; it also fetches profile completion separately. While the activation state is Awaiting,
 * a countdown timer fetches the activation status again on each expiry, and that result re-renders
 * the banner. Static helpers let callbacks and the wrapper reach private state and methods.
 */
package com.syrolio.fragments.getstarted;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.activities.MainActivity;
import com.syrolio.amplitude.AddDependentsServiceEventBuilder;
import com.syrolio.amplitude.SignUpServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseActivity;
import com.syrolio.base.BaseFragment;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBannerButton;
import com.syrolio.customcontrols.DcaBottomButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.features.booking.BookAppointmentActivity;
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager;
import com.syrolio.features.featuretoggle.data.Feature;
import com.syrolio.features.featuretoggle.data.FeatureManager;
import com.syrolio.functional.Consumer;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.MainActivityCollapsingToolbarHelper;
import com.syrolio.helpers.SignUpVerificationHelper;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.listeners.book_service.BookAppointment_;
import com.syrolio.listeners.book_service.BookService;
import com.syrolio.managers.BookablePatientsManagerContract;
import com.syrolio.managers.DialogManager;
import com.syrolio.managers.GetVerificationManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.ProfileCompletionManagerContract;
import com.syrolio.managers.SignUpManagerContract;
import com.syrolio.managers.ToastManager;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract;
import com.syrolio.util.enums.AgeGroup;
import com.syrolio.views.DcaScrollView;
import com.syrolio.views.TickAnimation;
import com.syrolio.views.profile.AddFamilyMembersView;
import com.syrolio.views.pulltorefresh.DcaCustomSwipeRefreshLayout;
import com.syrolio.webservice.entities.DcaDependentWarning;
import com.syrolio.webservice.entities.DcaFamilyMember;
import com.syrolio.webservice.entities.DcaGetVerification;
import com.syrolio.webservice.entities.DcaPlan;
import com.syrolio.webservice.entities.DcaProfileVerificationStatusEnum;
import com.syrolio.webservice.entities.DcaUserType;
import com.syrolio.webservice.entities.DcaValidationState;
import com.syrolio.webservice.entities.PatientActivationStatus;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.ResultWrapper;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Acts as the listener for AddFamilyMembersView, which calls back here to open add, update and
 * guardianship screens and the verification dialogs.
 */
public class GetStartedFragment extends BaseFragment implements AddFamilyMembersView.AddFamilyMemberViewListener {
    private static final String TAG = "GetStartedFragment";
    @Inject BookablePatientsManagerContract bookablePatientsManager;
    @Inject UserManagerContract userManager;
    @Inject GetVerificationManagerContract getVerificationManager;
    @Inject ProfileCompletionManagerContract profileCompletionManager;
    @Inject SignUpManagerContract signUpManager;
    @Inject TextViewHelperFacade textViewHelper;
    @Inject DialogManager dialogManager;
    @Inject BookAppointmentAnalyticsManager analyticsService;
    @Inject FeatureManager featureManager;
    @Inject SignUpVerificationHelper signUpVerificationHelper;
    @Inject LoginSharedPreferencesContract loginSharedPreferences;
    @Inject AmplitudeManager amplitudeManager;
    @Inject SignUpServiceEventBuilder signUpServiceEventBuilder;
    @Inject TokenManager tokenManager;
    @Inject MainActivityCollapsingToolbarHelper toolbarHelper;
    @Inject IterateManager iterateManager;
    @Inject AddDependentsServiceEventBuilder addDependentsServiceEventBuilder;

    private ViewGroup viewGroup;
    private View view;
    private ImageView stepOneTick;
    private ImageView stepTwoTick;
    private ImageView stepThreeTick;
    private DcaBottomButton bookAppointmentButton;
    private DcaBannerButton completeProfileButton;
    private TextView completeProfileMessage;
    private TitleTextView updatePersonalDetailsButton;
    private LinearLayout lowerPartScreenLL;
    private CountDownTimer timer;
    /**
     * Milliseconds, so the Awaiting poll runs every 30 seconds.
     */
    private final int TIMER_MILLISECONDS = 30000;
    /**
     * Stays null until the first activation status arrives. Null is not Validated, so the
     * back-press guard applies until a Validated result is seen.
     */
    private DcaValidationState validationState;
    /**
     * Created once and re-registered on each refresh. It is dropped only when the state becomes
     * Validated.
     */
    private OnBackPressedCallback callback;
    private DcaProfileVerificationStatusEnum verificationStatus;

    public static void refreshBackPressCallback(GetStartedFragment fragment) { fragment.setBackPressCallback(); }

    public static void applyPeopleCoveredMessage(GetStartedFragment fragment, DcaPlan plan) { fragment.setPeopleCoveredMessage(plan); }

    public static void applyCompleteProfileSection(GetStartedFragment fragment, DcaProfileCompletionStatus status) {
        fragment.setupCompleteProfileSection(status);
    }

    public static void triggerLogOutDialog(GetStartedFragment fragment) { fragment.showLogOutDialog(); }

    /**
     * Pairs the two results that fetchUserStates zips, so one callback gets both.
     */
    public static class UserStatesObject {
        final DcaGetVerification verificationStatus;
        final PatientActivationStatus activationStatus;

        public UserStatesObject(DcaGetVerification verificationStatus, PatientActivationStatus activationStatus) {
            this.verificationStatus = verificationStatus;
            this.activationStatus = activationStatus;
        }
    }

    /**
     * Stays 0 until the tick animation's first layout is measured; onScrollChanged divides by it.
     */
    private int tickAnimationHeight = 0;
    private View.OnClickListener verifyIdentityListener;
    /**
     * Set when booking starts. The next onResume then pops this screen instead of reloading it.
     */
    private boolean startedBooking = false;
    private AddFamilyMembersView familyMembersView;
    private BookService bookAppointmentService;
    /**
     * Stays null unless the plan carries a non-empty warning. It is passed as-is to the under-18
     * update screen.
     */
    private String dependentWarningText;
    /**
     * Kept per fragment instance. The sign-up event is sent at most once per instance, even though
     * the Validated banner is redrawn on every resume and poll.
     */
    private boolean isSignUpEventSent = false;
    /**
     * Nulling the field lets startTimer build a fresh timer the next time it is called.
     */
    private void cancelTimer() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void onLogOutClicked(GetStartedFragment fragment, View view) {
        ((BaseActivity) fragment.requireActivity()).logout(false);
    }

    public static void onVerifyIdentityClicked(GetStartedFragment fragment, View view) {
        NavigationManager.openIxsafenVerificationActivity(fragment.context, fragment);
    }

    public static void onCompleteProfileClicked(GetStartedFragment fragment, DcaProfileCompletionStatus status, View view) {
        NavigationManager.openCompleteProfileActivity((Activity) fragment.context, fragment, status);
    }

    private void fetchCompleteProfileStatus() {
        loaderManager.showLoader(context);

        // Each result rebuilds the whole completion section, so the latest status decides the
        // ticks and what the complete-profile button passes on.
        disposables.add(profileCompletionManager.fetchProfileCompletionStatus().subscribeWith(new ResultWrapper<DcaProfileCompletionStatus>(this) {
            @Override
            public void onResult(DcaProfileCompletionStatus status) {
                applyCompleteProfileSection(GetStartedFragment.this, status);
            }
        }));
    }

    private void fetchFamilyAndUpdateUI() {
        loaderManager.showLoader(context);
        // The wrapper fills the family views and hides the loader in its onComplete.
        disposables.add(signUpManager.getFamily().subscribeWith(new FamilyResultWrapper(this, this)));
    }

    /**
     * Single.zip emits only after both requests succeed, and fails as a whole if either one
     * errors.
     */
    private Single<UserStatesObject> fetchUserStates() {
        return Single.zip(getVerificationManager.getVerificationStatus(),
                getVerificationManager.getPatientActivationStatus(tokenManager.getReferenceNumber()),
                UserStatesObject::new);
    }

    public static void onUpdatePersonalDetailsClicked(GetStartedFragment fragment, View view) { fragment.goToEditSignUpForm(); }

    private void getActivationStatus() {
        loaderManager.showLoader(context);

        // The timer poll uses this path. It redraws the banner and back-press handling but does
        // not refetch the family.
        disposables.add(getVerificationManager.getPatientActivationStatus(tokenManager.getReferenceNumber()).subscribeWith(new ResultWrapper<PatientActivationStatus>(this) {
            @Override
            public void onComplete() {
                loaderManager.hideLoader();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onResult(@NonNull PatientActivationStatus activationStatus) {
                applyActivationMessage(GetStartedFragment.this, activationStatus);
                refreshBackPressCallback(GetStartedFragment.this);
            }
        }));
    }

    private void getPlan() {
        loaderManager.showLoader(context);

        disposables.add(signUpManager.getPatientPlan().subscribeWith(new ResultWrapper<DcaPlan>(this) {
            @Override
            public void onComplete() {
                loaderManager.hideLoader();
            }

            @Override
            public void onResult(DcaPlan plan) {
                applyPeopleCoveredMessage(GetStartedFragment.this, plan);
                DcaDependentWarning dependentWarning = plan.getAddDependentWarning();
                // Only a non-empty warning replaces the stored text; otherwise any earlier value
                // is kept.
                if (Guard.notNull(dependentWarning) && Guard.notNullOrEmpty(dependentWarning.getWarningText())) {
                    setDependentWarningText(GetStartedFragment.this, dependentWarning.getWarningText());
                }
            }
        }));
    }

    private void getVerificationStatus() {
        disposables.add(fetchUserStates().subscribeWith(new ResultWrapper<UserStatesObject>(this) {
            @Override
            public void onResult(@NonNull UserStatesObject userStatesObject) {
                // Both statuses are stored before the banner is drawn and the family is fetched,
                // because FamilyResultWrapper reads them to decide on the verification dialog.
                setVerificationStatus(GetStartedFragment.this, userStatesObject.verificationStatus.getUpdatedVerificationStatus());
                setValidationState(GetStartedFragment.this, userStatesObject.activationStatus.getValidationState());
                applyActivationMessage(GetStartedFragment.this, userStatesObject.activationStatus);
                refreshBackPressCallback(GetStartedFragment.this);
                // Chaining the family fetch here means it starts only after the statuses are
                // current.
                startFamilyFetch(GetStartedFragment.this);
            }
        }));
    }

    private void goToEditSignUpForm() {
        NavigationManager.openEditSignUpFormActivity(getActivity());
    }

    public static void onScrollChanged(GetStartedFragment fragment, DcaScrollView view) {
        // The tick fades as the content scrolls over it. With a height of 400, a scrollY of 100
        // gives 0.75 and a scrollY of 600 gives -0.5. A negative value is skipped, so the last
        // alpha set stays.
        float alpha = 1 - ((float) (view.getScrollY()) / fragment.tickAnimationHeight);
        if(alpha >= 0) {
            fragment.tickAnimation.setAlpha(alpha);
        }
    }

    public static void onBookAppointmentClicked(GetStartedFragment fragment, View v) { fragment.startAppointmentBooking(); }

    private boolean isPrimaryUser() {
        return userManager.getUser() != null && userManager.getUser().isPrimary();
    }

    /**
     * Returning true consumes every touch that reaches the root view, so it is not passed on to
     * views beneath it.
     */
    public static boolean consumeTouch(View v, MotionEvent e) { return true; }

    public static AddFamilyMembersView getFamilyMembersViewFor(GetStartedFragment fragment) { return fragment.familyMembersView; }

    public static TickAnimation getTickAnimationFor(GetStartedFragment fragment) { return fragment.tickAnimation; }

    public static DcaValidationState getValidationStateFor(GetStartedFragment fragment) { return fragment.validationState; }

    public static DcaProfileVerificationStatusEnum getVerificationStatusFor(GetStartedFragment fragment) { return fragment.verificationStatus; }

    public static View getViewFor(GetStartedFragment fragment) { return fragment.view; }

    public static void setDependentWarningText(GetStartedFragment fragment, String text) { fragment.dependentWarningText = text; }

    public static void setTickAnimationHeight(GetStartedFragment fragment, int height) { fragment.tickAnimationHeight = height; }

    private TickAnimation tickAnimation;

    private LinearLayout beforeYouBookLL;

    private void sendCompletedSignUpEventAxaBarclays() {
        amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder
                .eventName("patient - sign up - completed sign up - is_barclays")
                .build());
        // Sets the flag that sendSignUpEvent checks, so the event is not repeated.
        isSignUpEventSent = true;
    }

    private void sendCompletedSignUpEventAxaLC() {
        amplitudeManager.sendEventToAmplitude(signUpServiceEventBuilder
                .eventName("patient - sign up - completed sign up - is_largecorp")
                .build());
        isSignUpEventSent = true;
    }

    /**
     * Only the two user types below send an event; any other type sends nothing and leaves the
     * flag false.
     */
    private void sendSignUpEvent() {
        if (userManager.getUser() != null && !isSignUpEventSent) {
            DcaUserType userType = userManager.getUser().getDcaUserType();
            if (userType == DcaUserType.AxaLC) sendCompletedSignUpEventAxaLC();
            else if (userType == DcaUserType.AxaLCBarclays) sendCompletedSignUpEventAxaBarclays();
        }
    }

    /**
     * Draws the status banner and enables or hides the sections that depend on the validation
     * state. A null status leaves the screen unchanged.
     */
    private void setActivationMessage(PatientActivationStatus activationStatus) {
        TitleTextView titleTextView = view.findViewById(R.id.title_text_view);
        ContentTextView contentTextView = view.findViewById(R.id.content_text_view);
        LinearLayout topLayout = view.findViewById(R.id.top_layout);
        // The banner can arrive before the completion section has looked up this button, so it is
        // found here if needed and starts disabled.
        if(completeProfileButton == null) {
            completeProfileButton = view.findViewById(R.id.complete_profile_button);
            completeProfileButton.setEnabledWithoutChildren(false);
        }

        if (activationStatus != null) {
            validationState = activationStatus.getValidationState();

            // Lapsed, Awaiting, SFTP and Insufficient share the warning banner with the lower
            // section hidden. Validated shows the success banner and the lower section.
            // Unvalidated offers the personal-details update.
            switch (validationState) {
                case Lapsed:
                case Awaiting:
                case SFTP:
                case Insufficient:
                    titleTextView.setText(getString(R.string.your_status_title));
                    contentTextView.setText(activationStatus.getMessage());
                    topLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWarning));
                    completeProfileButton.setEnabledWithoutChildren(false);
                    updatePersonalDetailsButton.setVisibility(View.GONE);
                    lowerPartScreenLL.setVisibility(View.GONE);
                    // Only Awaiting is polled; the other warning states wait for the next resume.
                    if (validationState == DcaValidationState.Awaiting)
                        startTimer(TIMER_MILLISECONDS);
                    break;
                case Validated:
                    titleTextView.setText(context.getString(R.string.get_started_created_account));
                    contentTextView.setText(activationStatus.getMessage());
                    topLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSuccessBanner));
                    completeProfileButton.setEnabledWithoutChildren(true);
                    updatePersonalDetailsButton.setVisibility(View.GONE);
                    lowerPartScreenLL.setVisibility(View.VISIBLE);
                    // The right-side menu options are only shown when the host is MainActivity.
                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).rightSideMenuOptionsVisibility(true);
                    }
                    // Drawing Validated is what triggers the one-time sign-up analytics event.
                    sendSignUpEvent();
                    break;
                case Unvalidated:
                    titleTextView.setText(getString(R.string.your_status_title));
                    contentTextView.setText(activationStatus.getMessage());
                    topLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRedLight));
                    completeProfileButton.setEnabledWithoutChildren(false);
                    updatePersonalDetailsButton.setVisibility(View.VISIBLE);
                    lowerPartScreenLL.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void setBackPressCallback() {
        // While the account is not Validated, back shows the logout dialog instead of leaving. The
        // callback is bound to the current view's lifecycle, so it is removed when the view is
        // destroyed and added again by the next refresh of a recreated view.
        if(validationState != DcaValidationState.Validated) {
            if (callback == null) {
                callback = new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        cancelFragmentTimer(GetStartedFragment.this);
                        triggerLogOutDialog(GetStartedFragment.this);
                    }
                };
            }
            // Removing the callback first stops it from being registered twice, since this runs
            // after every status fetch.
            callback.remove();
            // getViewLifecycleOwner throws when there is no view, so registration is skipped once
            // the view is gone.
            if (getView() != null) {
                requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
            }
        } else if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
            callback = null;
        }
    }

    private void setPeopleCoveredMessage(DcaPlan plan) {
        TextView peopleCoveredTextView = view.findViewById(R.id.people_covered_message);
        peopleCoveredTextView.setText(signUpManager.getPeopleCoveredText(getContext(), plan));
        // Gives the included-people count within the message the highlighted font.
        textViewHelper.setTypeFaceForSpan(peopleCoveredTextView, String.valueOf(plan.getIncludedPeople()), R.string.font_text_highlighted);
    }

    /**
     * A complete profile swaps the complete-profile button for the booking button and changes the
     * message. An incomplete one only swaps the buttons back.
     */
    private void setProfileCompleted(boolean isProfileCompleted) {
        if(isProfileCompleted) {
            bookAppointmentButton.setVisibility(View.VISIBLE);
            completeProfileButton.setVisibility(View.GONE);
            completeProfileMessage.setText(getResources().getString(R.string.get_started_profile_completed));
        } else {
            bookAppointmentButton.setVisibility(View.GONE);
            completeProfileButton.setVisibility(View.VISIBLE);
        }
    }

    private void setTickImageVisibility(boolean visibilty, ImageView imageView) {
        if(visibilty) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tick's space in the layout.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    private void setupBookAppointmentButton() {
        bookAppointmentButton = view.findViewById(R.id.book_appointment_button);
        bookAppointmentButton.setupButtonText(getResources().getString(R.string.get_started_book_appointment));
        bookAppointmentButton.setOnClickListener(v -> onBookAppointmentClicked(this, v));
    }

    private void setupCompleteProfileButton(DcaProfileCompletionStatus profileCompletionStatus) {
        completeProfileButton = view.findViewById(R.id.complete_profile_button);
        // The listener captures this status, so the screen it opens gets the status from the fetch
        // that built the section.
        completeProfileButton.setOnClickListener(v -> onCompleteProfileClicked(this, profileCompletionStatus, v));
    }

    private void setupCompleteProfileIcons() {
        stepOneTick = view.findViewById(R.id.step_one_tick);
        stepTwoTick = view.findViewById(R.id.step_two_tick);
        stepThreeTick = view.findViewById(R.id.step_three_tick);
    }

    private void setupCompleteProfileMessage() {
        completeProfileMessage = view.findViewById(R.id.complete_profile_message);

        completeProfileMessage.setText(getResources().getString(R.string.get_started_more_details));
    }

    /**
     * The message is reset first, and setProfileCompleted then overrides it when the profile is
     * complete.
     */
    private void setupCompleteProfileSection(DcaProfileCompletionStatus profileCompletionStatus) {
        setupCompleteProfileMessage();
        setupCompleteProfileIcons();
        setupCompleteProfileButton(profileCompletionStatus);
        setupBookAppointmentButton();

        setTickImageVisibility(profileCompletionStatus.areContactDetailsComplete(), stepOneTick);
        setTickImageVisibility(profileCompletionStatus.areGpDetailsComplete(), stepTwoTick);
        setTickImageVisibility(profileCompletionStatus.areEmergencyContactDetailsComplete(), stepThreeTick);
        setProfileCompleted(profileCompletionStatus.isProfileComplete());
    }

    private void setupLowerScreenPartLinearLayout() {
        lowerPartScreenLL = view.findViewById(R.id.ll_lower_part);
        // Stays hidden until a Validated status shows it.
        lowerPartScreenLL.setVisibility(View.GONE);
    }

    private void setupScrollView() {
        DcaScrollView dcaScrollView = view.findViewById(R.id.scroll_view);

        // Fades the tick animation out as the content scrolls over it
        dcaScrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onScrollChanged(this, dcaScrollView));
    }

    private void setupTickAnimation() {
        tickAnimation = view.findViewById(R.id.tick_animation);

        tickAnimation.setProgressWithAnimation(850);

        // The height is only known after layout. The listener removes itself after the first pass,
        // so the height is measured once.
        tickAnimation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setTickAnimationHeight(GetStartedFragment.this, getTickAnimationFor(GetStartedFragment.this).getMeasuredHeight());
                getTickAnimationFor(GetStartedFragment.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Called with true when the views are set up and false on detach. The same flag locks
     * swipe-to-refresh while this screen owns the toolbar.
     */
    private void setupToolbar(boolean hasCustomToolbar) {
        if(getActivity() != null) {
            CollapsingToolbarLayout toolbar = getActivity().findViewById(R.id.collapsing_toolbar);

            toolbarHelper.setupToolbarInFragment(toolbar, hasCustomToolbar, getResources());

            DcaCustomSwipeRefreshLayout swipeRefreshLayout = getActivity().findViewById(R.id.swipelayout);
            if(swipeRefreshLayout != null) {
                swipeRefreshLayout.setSwipeLock(hasCustomToolbar);
            }
        }
    }

    private void setupUpdatePersonalDetailsButton() {
        updatePersonalDetailsButton = view.findViewById(R.id.update_personal_details);

        updatePersonalDetailsButton.setText(getResources().getString(R.string.get_started_update_your_personal_details));
        updatePersonalDetailsButton.setOnClickListener(v -> onUpdatePersonalDetailsClicked(this, v));
    }

    private void setupViews() {
        viewGroup = view.findViewById(R.id.get_started_layout);
        setupToolbar(true);
        setupTickAnimation();
        setupScrollView();
        setupUpdatePersonalDetailsButton();
        setupLowerScreenPartLinearLayout();

        // Fetches a fresh verification status for the tapped member before the family view decides
        // where to navigate.
        Consumer<DcaFamilyMember> openCompleteProfileFragment = member -> {
            loaderManager.showLoader(getContext());
            disposables.add(getVerificationManager.getVerificationStatus().subscribeWith(new ResultWrapper<DcaGetVerification>(this){
                @Override
                public void onResult(DcaGetVerification dcaVerification) {
                    getFamilyMembersViewFor(GetStartedFragment.this).setVerifyNavigation(dcaVerification.getUpdatedVerificationStatus(), member);
                }
            }));
        };
        // verifyIdentityListener must already be set when this runs; onCreateView assigns it
        // before calling setupViews.
        familyMembersView = new AddFamilyMembersView(context, this, verifyIdentityListener, signUpManager, signUpVerificationHelper, openCompleteProfileFragment, amplitudeManager, addDependentsServiceEventBuilder, iterateManager, getParentFragmentManager());
    }

    private void showLogOutDialog() {
        dialogManager.showLogoutDialog(requireActivity(), v -> onLogOutClicked(this, v));
    }

    private void startAppointmentBooking() {
        // The flag is set before leaving, so the next onResume returns to the previous screen.
        startedBooking = true;
        // The feature flag chooses between the booking activity and the older booking service.
        if(featureManager.isFeatureEnabled(Feature.NEW_BOOKING_SCREENS)) {
            BookAppointmentActivity.Companion.startActivity(requireActivity(),
                    999,
                    () -> {
                        analyticsService.startBookingJourney("getstarted");
                        return kotlin.Unit.INSTANCE;
                    });
        } else {
            bookAppointmentService.book(bookablePatientsManager, false);
        }
    }

    /**
     * On expiry, a state still Awaiting triggers a new activation fetch. That redraw hits Awaiting
     * again and calls back here, which forms the poll loop. Any other state stops it. Ticks are
     * ignored.
     */
    private void startTimer(int timerDuration) {
        // Check for any ongoing timers
        if(timer == null) {
            // The timer is reused when one already exists.
            timer = new CountDownTimer(timerDuration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) { }

                @Override
                public void onFinish() {
                    if(getValidationStateFor(GetStartedFragment.this) == DcaValidationState.Awaiting)
                        startActivationStatusFetch(GetStartedFragment.this);
                    else
                        cancelFragmentTimer(GetStartedFragment.this);
                }
            };
        }
        // Starting an existing timer restarts its countdown, so each Awaiting redraw pushes the
        // next poll back by the full duration.
        timer.start();
    }

    public static void setValidationState(GetStartedFragment fragment, DcaValidationState validationState) { fragment.validationState = validationState; }

    public static void setVerificationStatus(GetStartedFragment fragment, DcaProfileVerificationStatusEnum verificationStatus) {
        fragment.verificationStatus = verificationStatus;
    }

    public static void cancelFragmentTimer(GetStartedFragment fragment) { fragment.cancelTimer(); }

    public static void startFamilyFetch(GetStartedFragment fragment) { fragment.fetchFamilyAndUpdateUI(); }

    public static void startActivationStatusFetch(GetStartedFragment fragment) { fragment.getActivationStatus(); }

    public static boolean checkPrimaryUser(GetStartedFragment fragment) { return fragment.isPrimaryUser(); }

    public static void applyActivationMessage(GetStartedFragment fragment, PatientActivationStatus activationStatus) {
        fragment.setActivationMessage(activationStatus);
    }

    /* Interface methods */

    @Override
    public void addFamilyMember(int familyMemberId, @NonNull AgeGroup ageGroup) {
        NavigationManager.openAddFamilyMemberActivity(getActivity(), this, familyMemberId, ageGroup, null);
    }

    @Override
    public void addVerifyGuardianshipDocument(String familyMemberName) {
        NavigationManager.openVerifyGuardianshipActivity(getActivity(), this, familyMemberName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. One code refreshes the user, and the other two show a toast
        // on the screen's layout.
        switch (requestCode) {
            case 147:
                if(resultCode == Activity.RESULT_OK) {
                    userManager.updateUser();
                }
                break;
            case 134:
                if(resultCode == Activity.RESULT_OK) {
                    ToastManager.showDcaToast(context, viewGroup, getResources().getString(R.string.get_started_family_member_added));
                }
                break;
            case 135:
                if(resultCode == Activity.RESULT_OK) {
                    ToastManager.showDcaToast(context, viewGroup, getResources().getString(R.string.get_started_family_document_uploaded));
                }
                break;
            default:
                String.format("Unexpected request code %d in onActivityResult", requestCode);
        }
    }

    /* Component methods */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bookAppointmentService = BookAppointment_.getInstance_(context);
        // The context is stored here and used by loaders, navigation and resources throughout the
        // fragment.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_get_started, null);
        // The touch listener keeps touches on the screen's root view from falling through.
        view.setOnTouchListener((v, e) -> consumeTouch(v, e));

        // Created before setupViews because AddFamilyMembersView receives it in its constructor.
        verifyIdentityListener = v -> onVerifyIdentityClicked(this, v);

        setupViews();
        // The plan is fetched once per view creation, unlike the statuses that reload on each
        // resume.
        getPlan();

        return view;
    }

    @Override
    public void onDetach() {
        // Restores the toolbar and stops the poll timer so no fetch fires after detaching.
        setupToolbar(false);
        userManager.onActivityDestroy();
        signUpManager.onActivityDestroy();
        cancelTimer();
        if (callback != null) callback.remove();

        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A normal resume reloads the statuses and profile completion, while returning from
        // booking leaves the screen.
        if(!startedBooking) {
            getVerificationStatus();
            fetchCompleteProfileStatus();
        }
        else {
            findNavigation().popBackStack();
        }
    }

    @Override
    public void setupViewModel() {

    }

    @Override
    public void showGetVerifiedDialog() {
        NavigationManager.openVerificationGetVerifiedDialog(context, true);
    }

    @Override
    public void showVerificationPendingDialog() {
        NavigationManager.openVerificationPendingDialog(context);
    }

    @Override
    public void updateUnder18FamilyMember(int familyMemberId, @NonNull AgeGroup ageGroup, String firstName, String lastName, String dob) {
        // Passes the stored dependent warning, which may be null when the plan had none.
        NavigationManager.openUpdateUnder18MemberActivity(
                getActivity(),
                familyMemberId,
                ageGroup,
                dependentWarningText,
                firstName,
                lastName,
                dob
        );
    }

    /**
     * Used by FamilyResultWrapper; it is null until onCreateView has run setupViews.
     */
    public AddFamilyMembersView getFamilyMembersView() { return familyMembersView; }
}
