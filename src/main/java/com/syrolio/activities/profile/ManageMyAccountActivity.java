/*
 * Shows the signed-in user's account page: plan summary, entitlement counts, family members and up
 * to two guardians who hold children as wards. Each onStart runs fetchPlanAndFamily, whose result
 * feeds setupPlanView, setupFamilyView and fillGuardianData and is stored in dcaFamily, which the
 * later guardian click handlers read. The guardian rows also serve as state: alreadyHaveAGuardian
 * and getAlreadyAddedGuardianName read back the visibility and text that fillGuardianData left.
 * Add, edit and delete flows hand off to other screens or to the view model and come back through
 * activity results or the delete event, most of which end in another fetch. Analytics events go
 * out on each successful load and after a family member is added.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.syrolio.R;
import com.syrolio.amplitude.AddDependentsServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBlueImageButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.features.multipleGuardianship.data.domain.GuardianWardsUiBinding;
import com.syrolio.features.multipleGuardianship.ui.AdultAvailabilityDialog;
import com.syrolio.features.multipleGuardianship.ui.GuardianDeleteDialog;
import com.syrolio.features.multipleGuardianship.ui.MessageSuccessDialog;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SignUpVerificationHelper;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.managers.GetVerificationManagerContract;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.SignUpManagerContract;
import com.syrolio.managers.ToastManager;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.managers.analytics.AnalyticsManagerLC;
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract;
import com.syrolio.usecase.GetPlanAndFamilyUseCase;
import com.syrolio.util.EventObserver;
import com.syrolio.util.GetSerializableUtilKt;
import com.syrolio.util.UIUtils;
import com.syrolio.util.enums.AgeGroup;
import com.syrolio.util.mapper.EntitlementHealthReviewMapper;
import com.syrolio.util.mapper.EntitlementsMapper;
import com.syrolio.views.profile.AddFamilyMembersView;
import com.syrolio.webservice.entities.DcaDependentWarning;
import com.syrolio.webservice.entities.DcaEntitlementType;
import com.syrolio.webservice.entities.DcaEntitlements;
import com.syrolio.webservice.entities.DcaFamily;
import com.syrolio.webservice.entities.DcaFamilyMember;
import com.syrolio.webservice.entities.DcaGetVerification;
import com.syrolio.webservice.entities.DcaPlan;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.DcaUserType;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.ResultWrapper;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * Views marked ViewById and fields marked Bean are bound before the AfterViews method init runs,
 * and the layout comes from the EActivity annotation; this activity is also handed to
 * familyMembersView as its listener.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_manage_my_account)
public class ManageMyAccountActivity extends BaseActivity implements AddFamilyMembersView.AddFamilyMemberViewListener {

    private static final String TAG = "ManageMyAccActivity";
    /**
     * Built in init with this activity as both context and listener; it fills the add-member
     * layouts and receives slot counts and verification status from this class.
     */
    private AddFamilyMembersView familyMembersView;

    @ViewById(R.id.email_text_view)
    TextView emailTextView;

    @ViewById(R.id.type_of_membership)
    TextView typeOfMembershipTextView;

    @ViewById(R.id.family_members_layout)
    ViewGroup familyMembersLayout;

    @ViewById(R.id.family_members_guardianship_layout)
    ViewGroup familyMembersGuardianshipLayout;

    @ViewById(R.id.existing_guardians_ll)
    ViewGroup existingGuardiansLayout;
    @ViewById(R.id.guardian_add_family_members_layout)
    ViewGroup guardianMembersLayout;

    @ViewById(R.id.diagnostics_entitlements_text_view)
    ContentTextView diagnosticsEntitlementsTextView;

    @ViewById(R.id.health_review_appointments_text_view)
    ContentTextView healthReviewAppointmentsTextView;

    @ViewById(R.id.uk_appointments_text_view)
    ContentTextView ukAppointmentsTextView;

    @ViewById(R.id.international_appointments_text_view)
    ContentTextView internationalAppointmentsTextView;

    @Inject
    UserManagerContract userManager;

    @Inject
    GetVerificationManagerContract getVerificationManager;

    @Bean
    TextViewHelperFacade textViewHelper;

    @Bean
    EntitlementHealthReviewMapper entitlementHealthReviewMapper;

    @Bean
    EntitlementsMapper entitlementsMapper;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    SignUpManagerContract signUpManager;

    @Inject
    GetPlanAndFamilyUseCase planAndFamilyUseCase;

    @Inject
    LoginManagerContract loginManager;

    @Inject
    SignUpVerificationHelper signUpVerificationHelper;

    @Inject
    LoginSharedPreferencesContract loginSharedPreferencesContract;

    @Inject
    TokenManager tokenManager;

    @Inject
    AmplitudeManager amplitudeManager;

    @Inject
    IterateManager iterateManager;

    @Inject
    AddDependentsServiceEventBuilder addDependentsServiceEventBuilder;

    @Inject
    AnalyticsManagerLC analyticsManagerLC;

    @ViewById(R.id.user_has_guardian_access_ll)
    ViewGroup userHasGuardianAccessLayout;

    /**
     * Hold the guardian returned by the add or edit guardian screens, placed in a slot by
     * onActivityResult; the rows on screen are drawn from dcaFamily instead.
     */
    private GuardianWardsUiBinding firstDcaGuardian = null;
    private GuardianWardsUiBinding secondDcaGuardian = null;
    private DcaFamily dcaFamily;
    /**
     * Slot being edited: 0 for row one, 1 for row two, -1 until an edit button is pressed;
     * onActivityResult stores the edited guardian in firstDcaGuardian only when this is 0.
     */
    private int editGuardianPosition = -1;
    /**
     * Last non-empty add-dependent warning from a plan; stays null until one arrives and is not
     * cleared by a later plan without one. It is passed to the add and update member screens.
     */
    private String dependentWarningText;
    /**
     * Created from the injected factory in init; it supplies the guardian lists, the family checks
     * and the guardianship removal with its delete event.
     */
    private ManageMyAccountViewModel viewModel;

    /**
     * Wires the add, edit and delete buttons and builds familyMembersView; viewModel must exist
     * here before onStart observes its delete event.
     */
    @AfterViews
    public void init() {
        UIUtils.setTransparentStatusBar(this);
        viewModel = viewModelFactory.create(ManageMyAccountViewModel.class);
        setupAddAGuardianButton();
        setupEditAndDeleteButtons();
        // The two method references let the members view start verification:
        // openIxsafenVerification opens the verification screen directly, while
        // startVerificationForMember fetches the current status first.
        familyMembersView = new AddFamilyMembersView(this, this, this::openIxsafenVerification, signUpManager,
                signUpVerificationHelper, this::startVerificationForMember, amplitudeManager, addDependentsServiceEventBuilder, iterateManager, getSupportFragmentManager());
    }

    /**
     * Refetches plan and family each time the screen becomes visible, so changes made on other
     * screens show up on return, and subscribes onStartResult to guardian-delete events with this
     * activity as the lifecycle owner.
     */
    @Override
    public void onStart() {
        super.onStart();
        fetchPlanAndFamily();
        viewModel.getDeleteLiveDataEvent().observe(this, new EventObserver<>(this::onStartResult));
    }

    /**
     * The add button inside the guardianship section leads either to the add-guardian screen or to
     * the no-adults dialog.
     */
    private void setupAddAGuardianButton() {
        DcaBlueImageButton addButton1 = familyMembersGuardianshipLayout.findViewById(R.id.add_button);
        addButton1.setOnClickListener(this::onAddGuardianClick);
    }

    /**
     * Each guardian row has its own edit and delete text; row one acts on index 0 of the view
     * model's guardian list and row two on index 1, the same order fillGuardianData uses to fill
     * the rows.
     */
    private void setupEditAndDeleteButtons() {
        ViewGroup firstGuardianItem = this.existingGuardiansLayout.findViewById(R.id.first_guardian_item);
        ViewGroup secondGuardianItem = this.existingGuardiansLayout.findViewById(R.id.second_guardian_item);
        ContentTextView firstGuardianEditTv = firstGuardianItem.findViewById(R.id.edit_button);
        ContentTextView firstGuardianDeleteTv = firstGuardianItem.findViewById(R.id.delete_button);
        ContentTextView secondGuardianEditTv = secondGuardianItem.findViewById(R.id.edit_button);
        ContentTextView secondGuardianDeleteTv = secondGuardianItem.findViewById(R.id.delete_button);

        firstGuardianEditTv.setOnClickListener(this::onEditFirstGuardianClick);
        firstGuardianDeleteTv.setOnClickListener(this::showFirstGuardianDeleteDialog);
        secondGuardianEditTv.setOnClickListener(this::onEditSecondGuardianClick);
        secondGuardianDeleteTv.setOnClickListener(this::showSecondGuardianDeleteDialog);
    }

    /**
     * Result of request 134: on RESULT_OK shows the member-added toast, then, when the result
     * carries extras, fetches plan and family again to redraw both views and log the added member;
     * any other result code changes nothing.
     */
    @OnActivityResult(134)
    public void onFamilyMemberAdded(int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            //Stop further execution if the result is not Ok - i.e. There's been a cancellation of the operation
            return;
        }

        ToastManager.showDcaToast(this, UIUtils.getTopViewGroup(this), getResources().getString(R.string.get_started_family_member_added));

        // The toast is shown even without extras; only the refresh and the analytics need them,
        // since the age group is read from the extras.
        if (Guard.isNull(intent) || Guard.isNull(intent.getExtras())) return;

        //Refreshes the plan and family, then logs the added family member.
        disposables.add(
                planAndFamilyUseCase.getSingle().subscribeWith(

                        new ResultWrapper<Pair<DcaPlan, DcaFamily>>(this) {

                            @Override
                            public void onResult(Pair<DcaPlan, DcaFamily> result) {
                                // Unlike fetchPlanAndFamily this redraws only the plan and family
                                // views; dcaFamily and the guardian rows keep their previous
                                // values.
                                setupPlanView(result.first);
                                setupFamilyView(result.second, result.first, isPrimaryUser());

                                //Gathers age bucket data for the added family member.
                                AgeGroup ageBucketMember = (AgeGroup) intent.getExtras().get("familyMemberAgeGroup");

                                // Without the familyMemberAgeGroup extra the views are still
                                // redrawn but no event is sent.
                                if (Guard.isNull(ageBucketMember)) return;
                                if (Guard.notNull(result.second) && Guard.notNull(result.first)) {
                                    //Captures an analytics event for the newly added family member.
                                    sendAddedFamilyMemberEvent(result.first, result.second, ageBucketMember);
                                }
                            }

                            @Override
                            public void onComplete() {}
                        }
                )
        );
    }

    /**
     * Result 135: on RESULT_OK shows the document-uploaded toast and refetches plan and family
     * only when a result intent came back.
     */
    @OnActivityResult(135)
    public void onVerifyGuardianship(int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            //Stop further execution if the result is not Ok - i.e. There's been a cancellation of the operation
            return;
        }

        ToastManager.showDcaToast(this, UIUtils.getTopViewGroup(this), getResources().getString(R.string.get_started_family_document_uploaded));

        if (intent != null) {

            fetchPlanAndFamily();
        }
    }

    /**
     * A child's details were updated: the family is read again to show them.
     */
    @OnActivityResult(152)
    public void onFamilyMemberUpdated(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            fetchPlanAndFamily();
        }
    }

    /**
     * Result 147: on RESULT_OK asks userManager to update the user, then refetches plan and
     * family.
     */
    @OnActivityResult(147)
    public void onIxsafenProcess(int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            return;
        }
        userManager.updateUser();
        fetchPlanAndFamily();
    }

    @Override
    public void showGetVerifiedDialog() {
        NavigationManager.openVerificationGetVerifiedDialog(this, true);
    }

    @Override
    public void showVerificationPendingDialog() {
        NavigationManager.openVerificationPendingDialog(this);
    }

    /**
     * Passes dependentWarningText on, so the update screen gets the plan warning only once a fetch
     * has set it.
     */
    @Override
    public void updateUnder18FamilyMember(int relationshipId, @NonNull AgeGroup ageGroup, String emailAddress, String firstName, String lastName) {
        NavigationManager.openUpdateUnder18MemberActivity(this, relationshipId, ageGroup, dependentWarningText, emailAddress, firstName, lastName);
    }

    /**
     * The View parameter only fits the callback shape; null is passed as the second navigation
     * argument.
     */
    private void openIxsafenVerification(View view) {
        NavigationManager.openIxsafenVerificationActivity(this, null);
    }

    /**
     * Shows the loader and subscribes to the plan-and-family Single, keeping the subscription in
     * disposables. On a result it dismisses the loader, logs the page visit when both plan and
     * family are present, redraws plan and family, and then refreshes the guardian area.
     */
    private void fetchPlanAndFamily() {
        showLoader();
        disposables.add(
                planAndFamilyUseCase.getSingle().subscribeWith(
                        new ResultWrapper<Pair<DcaPlan, DcaFamily>>(this) {
                            @Override
                            public void onResult(Pair<DcaPlan, DcaFamily> result) {
                                dismissLoader();
                                if (Guard.notNull(result.first) && Guard.notNull(result.second)) {
                                    sendNavigatedToMyAccountEvent(result.first, result.second);
                                }
                                setupPlanView(result.first);
                                setupFamilyView(result.second, result.first, isPrimaryUser());
                                // dcaFamily must be stored before fillGuardianData runs, and the
                                // guardian add, edit and delete handlers look up their guardian in
                                // this same value.
                                dcaFamily = result.second;
                                fillGuardianData(dcaFamily);
                            }
                        }
                )
        );
    }

    /**
     * Fills the summary and people-covered text, then keeps the plan's add-dependent warning when
     * its text is non-empty; a null plan leaves dependentWarningText as it was.
     */
    private void setupPlanView(@Nullable DcaPlan plan) {
        populatePlanSummary(plan);
        setPeopleCoveredMessage(plan);
        if (Guard.notNull(plan) && Guard.notNull(plan.getAddDependentWarning())) {
            DcaDependentWarning addDependentWarning = plan.getAddDependentWarning();

            if (Guard.notNull(addDependentWarning) && Guard.notNullOrEmpty(addDependentWarning.getWarningText())) {
                dependentWarningText = addDependentWarning.getWarningText();
            }
        }
    }

    private void setupFamilyView(@Nullable DcaFamily family, @Nullable DcaPlan plan, boolean isPrimaryUser) {
        // setupAddMembersLayout fills guardianMembersLayout, so the header check below has to
        // follow it to see the current child count.
        familyMembersView.setupAddMembersLayout(family, findViewById(R.id.add_family_members_layout), isPrimaryUser, findViewById(R.id.guardian_add_family_members_layout));
        // The children's heading stands over their list only when it holds a child.
        findViewById(R.id.guardian_add_family_members_header).setVisibility(guardianMembersLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        // Only a non-primary user whose family lists more than one member sees the guardian-access
        // notice; a null family or member list hides it.
        boolean doesUserHaveGuardianAccess = !isPrimaryUser && Guard.notNull(family)
                && Guard.notNull(family.getFamilyMembers()) && family
                .getFamilyMembers().size() > 1;


        userHasGuardianAccessLayout.setVisibility(doesUserHaveGuardianAccess ? View.VISIBLE : View.GONE);

        // Total slots come from plan.getIncludedPeople and used slots are total minus
        // family.getAvailableSlotsOnPolicy: 4 included with 1 available gives setDependentSlots(4,
        // 3). If plan or family is null both stay 0, giving (0, 0).
        int ptFamilyMembers = 0;
        int familyMembersRemaining = 0;
        if (Guard.notNull(plan) && Guard.notNull(family)) {
            familyMembersRemaining = family.getAvailableSlotsOnPolicy();
            ptFamilyMembers = plan.getIncludedPeople();
        }

        familyMembersView.setDependentSlots(ptFamilyMembers, ptFamilyMembers - familyMembersRemaining);
    }

    /**
     * Email comes from loginManager; users flagged by isNhsUser get a fixed membership string,
     * others signUpManager's text for the plan. Entitlements are bound only when a plan exists, so
     * a null plan leaves those rows untouched.
     */
    private void populatePlanSummary(@Nullable DcaPlan plan) {
        emailTextView.setText(loginManager.getUserEmail());
        typeOfMembershipTextView.setText(userManager.isNhsUser() ? getResources().getString(R.string.activation_date_membership_nhs_users) : signUpManager.getMembershipTypeText(this, plan));

        if (Guard.notNull(plan)) {
            bindEntitlements(plan.getEntitlements());
        }
    }

    /**
     * When both checks on the logged-in user pass, a fixed annual-membership text is shown;
     * otherwise signUpManager's text for the plan is used and the included-people count, such as
     * "4", is set in the highlighted font where it appears.
     */
    private void setPeopleCoveredMessage(@Nullable DcaPlan plan) {
        TextView peopleCoveredMessage = familyMembersLayout.findViewById(R.id.people_covered_message);
        DcaUser dcaUser = loginManager.getLoggedInUser();

        if (dcaUser.isAxaLC() && dcaUser.isPrimary()) {
            peopleCoveredMessage.setText(getString(R.string.annual_membership_text));
        } else {
            peopleCoveredMessage.setText(signUpManager.getPeopleCoveredText(this, plan));
            if (Guard.notNull(plan)) {
                textViewHelper.setTypeFaceForSpan(peopleCoveredMessage, String.valueOf(plan.getIncludedPeople()), R.string.font_text_highlighted);
            }
        }
    }

    /**
     * Draws the guardian rows and the add-guardian section from two view-model lists: family
     * members with wards (the guardians) and those without wards (adults still free). It first
     * resets the add button to enabled and hides both rows and the maximum notice. One guardian
     * shows row one with description 1; two guardians and no free adult also show row two and the
     * maximum notice and hide the section; two guardians with free adults show row two but reduce
     * the section to a disabled add button.
     */
    private void fillGuardianData(DcaFamily dcaFamily) {
        ViewGroup firstGuardian = this.existingGuardiansLayout.findViewById(R.id.first_guardian_item);
        ViewGroup secondGuardian = this.existingGuardiansLayout.findViewById(R.id.second_guardian_item);
        TitleTextView nameGuardianFirst = firstGuardian.findViewById(R.id.guardian_name_tv);
        TitleTextView nameGuardianSecond = secondGuardian.findViewById(R.id.guardian_name_tv);
        ContentTextView maxGuardiansTextView = existingGuardiansLayout.findViewById(R.id.max_guardians_tv);
        ContentTextView dependentsListGuardianFirst = firstGuardian.findViewById(R.id.dependents_list_tv);
        ContentTextView dependentsListGuardianSecond = secondGuardian.findViewById(R.id.dependents_list_tv);
        ContentTextView guardianshipGuardiansDescription = familyMembersGuardianshipLayout.findViewById(R.id.body_appointments_children_text_view);
        ImageView guardianImageView = familyMembersGuardianshipLayout.findViewById(R.id.guardian_image_view);
        TitleTextView addAGuardianTitleTextView = familyMembersGuardianshipLayout.findViewById(R.id.add_a_guardian_tv);
        DcaBlueImageButton addButton = familyMembersGuardianshipLayout.findViewById(R.id.add_button);

        addButton.enable();
        firstGuardian.setVisibility(View.GONE);
        secondGuardian.setVisibility(View.GONE);
        maxGuardiansTextView.setVisibility(View.GONE);

        List<GuardianWardsUiBinding> dependentGuardians = viewModel.getFamilyMembersWithWards(dcaFamily);
        List<DcaFamilyMember> guardiansWithoutWards = viewModel.getFamilyMembersWithoutWards(dcaFamily);

        // The list area made visible here for zero guardians is hidden again by the
        // alreadyHaveAGuardian check below, since no row is shown.
        if (dependentGuardians.size() == 0)
            existingGuardiansLayout.setVisibility(View.VISIBLE);

        if (dependentGuardians.size() >= 1 && dependentGuardians.get(0) != null) {
            firstGuardian.setVisibility(View.VISIBLE);

            nameGuardianFirst.setText(dependentGuardians.get(0).getGuardian().getFullName());
            // Ward names are joined with ", ": two wards give "first, second", one gives just that
            // name, none gives an empty string.
            Iterable<String> wardsName = viewModel.getWardName(dependentGuardians, 0);
            StringBuilder stringBuilderWardsName = new StringBuilder();
            Iterator<String> iterator = wardsName.iterator();
            if (iterator.hasNext()) {
                stringBuilderWardsName.append(iterator.next());
                while (iterator.hasNext()) {
                    stringBuilderWardsName.append(", ").append(iterator.next());
                }
            }
            dependentsListGuardianFirst.setText(stringBuilderWardsName.toString());

            guardianshipGuardiansDescription.setText(R.string.activity_add_family_member_add_a_guardian_description_1);

            familyMembersGuardianshipLayout.setVisibility(View.VISIBLE);
            guardianImageView.setVisibility(View.VISIBLE);
            addAGuardianTitleTextView.setVisibility(View.VISIBLE);
            guardianshipGuardiansDescription.setVisibility(View.VISIBLE);
        }

        // The section is hidden here because no adult without wards is left to add as a guardian.
        if (dependentGuardians.size() >= 2 && guardiansWithoutWards.size() == 0 && dependentGuardians.get(1) != null) {
            secondGuardian.setVisibility(View.VISIBLE);

            nameGuardianSecond.setText(dependentGuardians.get(1).getGuardian().getFullName());
            maxGuardiansTextView.setVisibility(View.VISIBLE);
            Iterable<String> wardsName = viewModel.getWardName(dependentGuardians, 1);
            StringBuilder stringBuilderWardsName = new StringBuilder();
            Iterator<String> iterator = wardsName.iterator();
            if (iterator.hasNext()) {
                stringBuilderWardsName.append(iterator.next());
                while (iterator.hasNext()) {
                    stringBuilderWardsName.append(", ").append(iterator.next());
                }
            }
            dependentsListGuardianSecond.setText(stringBuilderWardsName.toString());

            guardianshipGuardiansDescription.setText(R.string.activity_add_family_member_add_a_guardian_description_2);

            familyMembersGuardianshipLayout.setVisibility(View.GONE);
        }

        // Exactly two guardians while adults are still free: the section stays visible but shows
        // only the add button, now disabled.
        if (dependentGuardians.size() == 2 && guardiansWithoutWards.size() > 0 && dependentGuardians.get(1) != null) {
            secondGuardian.setVisibility(View.VISIBLE);

            nameGuardianSecond.setText(dependentGuardians.get(1).getGuardian().getFullName());
            maxGuardiansTextView.setVisibility(View.VISIBLE);
            Iterable<String> wardsName = viewModel.getWardName(dependentGuardians, 1);
            StringBuilder stringBuilderWardsName = new StringBuilder();
            Iterator<String> iterator = wardsName.iterator();
            if (iterator.hasNext()) {
                stringBuilderWardsName.append(iterator.next());
                while (iterator.hasNext()) {
                    stringBuilderWardsName.append(", ").append(iterator.next());
                }
            }
            dependentsListGuardianSecond.setText(stringBuilderWardsName.toString());

            guardianshipGuardiansDescription.setText(R.string.activity_add_family_member_add_a_guardian_description_2);

            familyMembersGuardianshipLayout.setVisibility(View.VISIBLE);
            guardianImageView.setVisibility(View.GONE);
            addAGuardianTitleTextView.setVisibility(View.GONE);
            guardianshipGuardiansDescription.setVisibility(View.GONE);
            addButton.disable();
        }

        // alreadyHaveAGuardian reads the row visibility set just above, so this check must stay
        // after the row updates; with no row shown the list area is hidden and the default
        // description is set.
        if (!alreadyHaveAGuardian()) {
            guardianshipGuardiansDescription.setText(R.string.activity_add_family_member_add_a_guardian_description);
            existingGuardiansLayout.setVisibility(View.GONE);
        } else
            existingGuardiansLayout.setVisibility(View.VISIBLE);
        // This block has the final say on the section: for a primary user it shows only when a
        // free adult exists or there is exactly one guardian, and
        // containsAtLeastOneOver18AndUnder18Verified returns true. Non-primary users see neither
        // the section nor the list.
        if (userManager.getUser() != null && userManager.getUser().isPrimary()) {
            if ((!guardiansWithoutWards.isEmpty() || dependentGuardians.size() == 1)
                    && viewModel.containsAtLeastOneOver18AndUnder18Verified(dcaFamily)) {
                familyMembersGuardianshipLayout.setVisibility(View.VISIBLE);
            } else {
                familyMembersGuardianshipLayout.setVisibility(View.GONE);

            }
        } else {
            familyMembersGuardianshipLayout.setVisibility(View.GONE);
            existingGuardiansLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Row visibility left by fillGuardianData serves as the record of existing guardians; before
     * the first fetch it reflects the layout's initial state.
     */
    private boolean alreadyHaveAGuardian() {
        ViewGroup firstGuardian = this.existingGuardiansLayout.findViewById(R.id.first_guardian_item);
        ViewGroup secondGuardian = this.existingGuardiansLayout.findViewById(R.id.second_guardian_item);

        return firstGuardian.getVisibility() == View.VISIBLE || secondGuardian.getVisibility() == View.VISIBLE;
    }

    /**
     * False when userManager has no user.
     */
    private boolean isPrimaryUser() {
        return userManager.getUser() != null && userManager.getUser().isPrimary();
    }

    /**
     * Each row's binder is chosen by entitlement type and given the used count, the cap, the
     * target view and a label. The domestic row is skipped for users tokenManager marks as Irish,
     * leaving ukAppointmentsTextView unchanged. Health-review counts are first mapped by
     * entitlementHealthReviewMapper. Diagnostics has no counts: its type is Available or None from
     * hasDiagnosticsEntitlement, with 0 used and 0 cap.
     */
    private void bindEntitlements(DcaEntitlements entitlements) {
        if (!tokenManager.isIrishUser()) {
            DcaEntitlementType domesticEntitlementType = entitlements.getEntitlementDomestic();
            entitlementsMapper.getEntitlementFunction(domesticEntitlementType).bindEntitlement(entitlements.getDomesticUsed(),
                    entitlements.getDomesticCap(), ukAppointmentsTextView,R.string.health_review_entitlements_uk_appointments_label);
        }

        DcaEntitlementType internationalEntitlementType = entitlements.getEntitlementInternational();
        entitlementsMapper.getEntitlementFunction(internationalEntitlementType).bindEntitlement(entitlements.getInternationalUsed(),
                entitlements.getInternationalCap(), internationalAppointmentsTextView, R.string.health_review_entitlements_worldwide_appointments_label);

        EntitlementHealthReviewMapper.Mapped mappedHealthReviewEntitlement = entitlementHealthReviewMapper.mapHealthReviewEntitlements(entitlements);

        entitlementsMapper.getEntitlementFunction(mappedHealthReviewEntitlement.entitlementType).bindEntitlement(mappedHealthReviewEntitlement.usedHealthReviews,
                mappedHealthReviewEntitlement.healthReviewCap, healthReviewAppointmentsTextView, R.string.health_review_entitlement_health_review_appointments_label);

        DcaEntitlementType diagnosticsEntitlementType = entitlements.hasDiagnosticsEntitlement() ? DcaEntitlementType.Available : DcaEntitlementType.None;
        entitlementsMapper.getEntitlementFunction(diagnosticsEntitlementType).bindEntitlement(0, 0, diagnosticsEntitlementsTextView, R.string.diagnostics_entitlements_label);
    }


    /**
     * With no adult without wards left in dcaFamily the no-adults dialog opens; otherwise the add
     * screen opens with request code 4 when a guardian row is visible, else 1.
     */
    private void onAddGuardianClick(View view) {
        if (viewModel.getFamilyMembersWithoutWards(dcaFamily).isEmpty()) {
            //Display popUp, no more adults available
            showAdultAvailabilityDialog();
        } else {
            //Open Activity to add guardian
            boolean alreadyHave = alreadyHaveAGuardian();
            openGuardianshipScreen(alreadyHave);
        }
    }

    private void showAdultAvailabilityDialog() {
        new AdultAvailabilityDialog(this).show();
    }

    /**
     * Deletion waits for confirmation in the dialog, whose listener runs removeFirstGuardian; both
     * delete dialogs share the tag from getLocalClassName.
     */
    private void showFirstGuardianDeleteDialog(View view) {
        GuardianDeleteDialog dialogFragment;
        dialogFragment = new GuardianDeleteDialog();
        dialogFragment.setDialogListener(this::removeFirstGuardian);
        dialogFragment.show(getSupportFragmentManager(), this.getLocalClassName());
    }

    private void showSecondGuardianDeleteDialog(View view) {
        GuardianDeleteDialog dialogFragment;
        dialogFragment = new GuardianDeleteDialog();
        dialogFragment.setDialogListener(this::removeSecondGuardian);
        dialogFragment.show(getSupportFragmentManager(), this.getLocalClassName());
    }

    /**
     * editGuardianPosition is set before the edit screen opens so that onActivityResult knows
     * which slot the returned guardian belongs to; the guardian is looked up again from dcaFamily.
     */
    private void onEditFirstGuardianClick(View view) {
        this.editGuardianPosition = 0;
        openEditGuardianshipScreen(viewModel.getFamilyMembersWithWards(dcaFamily).get(0));

    }

    private void onEditSecondGuardianClick(View view) {
        this.editGuardianPosition = 1;
        openEditGuardianshipScreen(viewModel.getFamilyMembersWithWards(dcaFamily).get(1));
    }

    /**
     * Shows the loader, fetches the current verification status and hands the updated status with
     * the member to familyMembersView.setVerifyNavigation, which decides where to go next.
     */
    private void startVerificationForMember(DcaFamilyMember relationship) {
        loaderManager.showLoader(this);
        disposables.add(getVerificationManager.getVerificationStatus().subscribeWith(new ResultWrapper<DcaGetVerification>(this) {
            @Override
            public void onResult(DcaGetVerification status) {

                familyMembersView.setVerifyNavigation(status.getUpdatedVerificationStatus(), relationship);
            }
        }));
    }

    /**
     * Opens the add-member screen with the total and age group from the members view plus the
     * current warning text.
     */
    @Override
    public void addFamilyMember(int ptFamilyMembers, AgeGroup ageBucket) {
        NavigationManager.openAddFamilyMemberActivity(this, null, ptFamilyMembers, ageBucket, dependentWarningText);
    }

    @Override
    public void addVerifyGuardianshipDocument(String firstName) {
        NavigationManager.openVerifyGuardianshipActivity(this, null, firstName);
    }

    /**
     * Returns Unit.INSTANCE so it fits the Kotlin function type the success dialog takes as its
     * click listener; closing does nothing else.
     */
    private static Unit onSuccessDialogClosed() {
        return Unit.INSTANCE;
    }

    /**
     * Runs for each delete event from the view model: dismisses the loader shown by
     * removeFirstGuardian or removeSecondGuardian, shows the removed message and refetches so the
     * rows reflect the deletion.
     */
    private void onStartResult(Unit unit) {
        dismissLoader();
        showSuccessDialog(false);
        fetchPlanAndFamily();
    }

    /**
     * isAdd picks the added message, otherwise the removed one.
     */
    private void showSuccessDialog(boolean isAdd) {
        String msg = isAdd ? getString(R.string.multiple_guardianship_guardians_successfully_added)
                : getString(R.string.multiple_guardianship_guardians_successfully_removed);
        MessageSuccessDialog dialog = new MessageSuccessDialog(this, msg);
        dialog.setOnClickListener(ManageMyAccountActivity::onSuccessDialogClosed);
        dialog.show();
    }

    /**
     * Handles the guardian screens started with plain request codes: 1 or 4 for adding and 5 for
     * editing, each only with result code 2. These branches store the returned guardian in
     * firstDcaGuardian or secondDcaGuardian.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Add a guardian flow
        if ((requestCode == 1 || requestCode == 4)
                && resultCode == 2
        ) {
            //Success message for successfully adding guardian
            showSuccessDialog(true);

            //New guardian gets added
            Bundle extras = getIntent().getExtras();
            // The guardian under the key "selected guardian" is read with
            // getSerializableFromIntentOrBundle from this activity's own extras and the result
            // data.
            final GuardianWardsUiBinding guardian = GetSerializableUtilKt
                    .getSerializableFromIntentOrBundle(
                            extras, data, "selected guardian", GuardianWardsUiBinding.class);

            // Slot choice follows row visibility: with no row shown the guardian goes into
            // firstDcaGuardian and the list area is revealed, otherwise into secondDcaGuardian.
            if (!alreadyHaveAGuardian()) {
                //If there are no guardian add the new guardian to the first slot
                existingGuardiansLayout.setVisibility(View.VISIBLE);
                this.firstDcaGuardian = guardian;
            } else
                this.secondDcaGuardian = guardian;
        }

        //Edit guardian flow
        if (requestCode == 5
                && resultCode == 2
        ) {
            // The edit result reads the same key directly from the result data.
            GuardianWardsUiBinding dcaGuardian = (GuardianWardsUiBinding)
                    data.getSerializableExtra("selected guardian");
            if (editGuardianPosition == 0)
                this.firstDcaGuardian = dcaGuardian;
            else
                this.secondDcaGuardian = dcaGuardian;
        }
    }

    //First guardian delete
    private void removeFirstGuardian() {
        // Index 0 of the view model's list for dcaFamily is the guardian row one shows; its
        // contact id goes to removeGuardianship, and the loader stays up until onStartResult
        // handles the delete event.
        showLoader();
        GuardianWardsUiBinding firstGuardian = viewModel.getFamilyMembersWithWards(dcaFamily).get(0);
        viewModel.removeGuardianship(firstGuardian.getGuardian().getContactId());
    }

    //Second guardian delete
    private void removeSecondGuardian() {
        // Same as the first-guardian removal but for index 1, the guardian shown in row two.
        showLoader();
        GuardianWardsUiBinding secondGuardian = viewModel.getFamilyMembersWithWards(dcaFamily).get(1);
        viewModel.removeGuardianship(secondGuardian.getGuardian().getContactId());
    }

    /**
     * The request code tells onActivityResult this is the add flow; with a guardian already
     * present the screen also gets that guardian's name from the visible row, otherwise an empty
     * name.
     */
    private void openGuardianshipScreen(boolean areThereAlreadyGuardian) {
        if (areThereAlreadyGuardian)
            NavigationManager.openMultipleGuardianshipActivity(this, 4,
                    getAlreadyAddedGuardianName(), dcaFamily);
        else
            NavigationManager.openMultipleGuardianshipActivity(this, 1, "", dcaFamily);
    }

    private void openEditGuardianshipScreen(GuardianWardsUiBinding guardian) {
        NavigationManager.openEditMultipleGuardianshipActivity(this, 5, guardian, dcaFamily);
    }

    /**
     * Takes the name from row one when it is visible, else from row two regardless of its
     * visibility.
     */
    private String getAlreadyAddedGuardianName() {
        ViewGroup firstGuardian = this.existingGuardiansLayout.findViewById(R.id.first_guardian_item);
        ViewGroup secondGuardian = this.existingGuardiansLayout.findViewById(R.id.second_guardian_item);
        if (firstGuardian.getVisibility() == View.VISIBLE) {
            TitleTextView tvName = firstGuardian.findViewById(R.id.guardian_name_tv);
            return tvName.getText().toString();
        } else {
            TitleTextView tvName = secondGuardian.findViewById(R.id.guardian_name_tv);
            return tvName.getText().toString();
        }
    }

    private void sendAddedFamilyMemberEvent(@NonNull final DcaPlan plan, @NonNull final DcaFamily family, @NonNull final AgeGroup ageBucket) {
        DcaUserType userType = loginManager.getLoggedInUser().getDcaUserType();

        // Other and AxaHP users get the added-family-member analytics; the other types get the
        // large-corporate events, which AnalyticsManagerLC sends for the AxaLC types alone.
        switch (userType) {
            case Other:
            case AxaHP:
                sendAddedFamilyMemberOthers(plan, family, ageBucket);
                break;
            default:
                // Any age group other than Over18 sends the under-18 event.
                if (ageBucket == AgeGroup.Over18) analyticsManagerLC.sendAddOver18Event();
                else analyticsManagerLC.sendAddUnder18Event();
                break;
        }
    }

    /**
     * Used slots use the same formula as the page-visit event: 5 included with 2 available gives 3
     * used of 5. The same event name goes to amplitudeManager, with the totals, age group and a
     * user-type flag, and to iterateManager.
     */
    private void sendAddedFamilyMemberOthers(@NonNull final DcaPlan plan, @NonNull final DcaFamily family, @NonNull final AgeGroup ageBucket) {
        // Gets plan data to be captured.
        int familyMembersUsed = plan.getIncludedPeople() - family.getAvailableSlotsOnPolicy();
        int familyMembersTotal = plan.getIncludedPeople();
        //Amplitude
        amplitudeManager.sendEventToAmplitude(addDependentsServiceEventBuilder.eventName("patient - add dependents - added family member")
                .addedFamilyMember(familyMembersTotal, familyMembersUsed, ageBucket, loginManager.getLoggedInUser().isAxaHp()).build());

        //Iterate
        iterateManager.sendEventToIterate("patient - add dependents - added family member", getSupportFragmentManager());
    }

    /**
     * Sent from fetchPlanAndFamily after each successful fetch with both values present, so every
     * onStart and every refresh that fetches logs the visit again, with used and total slots
     * computed as in the added-member event.
     */
    private void sendNavigatedToMyAccountEvent(@NonNull final DcaPlan plan, @NonNull final DcaFamily family) {
        int familyMembersUsed = plan.getIncludedPeople() - family.getAvailableSlotsOnPolicy();
        int familyMembersTotal = plan.getIncludedPeople();
        //Amplitude
        amplitudeManager.sendEventToAmplitude(addDependentsServiceEventBuilder.eventName("patient - add dependents - navigated to manage my account")
                .navigatedToManageMyAccount(familyMembersTotal, familyMembersUsed).build());

        //Iterate
        iterateManager.sendEventToIterate("patient - add dependents - navigated to manage my account", getSupportFragmentManager());
    }
}
