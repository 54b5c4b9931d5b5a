package com.syrolio.views.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.functional.Consumer;
import androidx.fragment.app.FragmentManager;

import com.syrolio.R;
import com.syrolio.amplitude.AddDependentsServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBlueBorderedTransparentButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.helpers.SignUpVerificationHelper;
import com.syrolio.managers.SignUpManagerContract;
import com.syrolio.util.DcaMemberStatus;
import com.syrolio.util.enums.AgeGroup;
import com.syrolio.webservice.entities.DcaFamily;
import com.syrolio.webservice.entities.DcaFamilyMember;
import com.syrolio.webservice.entities.DcaProfileVerificationStatusEnum;

/**
 * Fills the host's family-members containers: one row per family member with its verification
 * status, and "add" buttons for child and independent accounts while the policy has free places.
 * Wards go to the guardian container, everybody else to the main one. Tapping an unverified row
 * starts verification: the primary member's own row runs the verify-identity listener, another
 * member's row asks the host for the current verification status, which comes back through
 * setVerifyNavigation. The verification helper the hosts pass is not needed for any of this.
 */
public class AddFamilyMembersView {

    private static final String ADDED_FAMILY_MEMBER_EVENT = "patient - add dependents - tapped add family member";

    public interface AddFamilyMemberViewListener {
        void addFamilyMember(int index, @NonNull AgeGroup ageGroup);

        void addVerifyGuardianshipDocument(String familyDependantId);

        void showGetVerifiedDialog();

        void showVerificationPendingDialog();

        void updateUnder18FamilyMember(int index, @NonNull AgeGroup ageGroup, String first, String second, String third);
    }

    private final Context context;
    private final AddFamilyMemberViewListener listener;
    private final View.OnClickListener verifyIdentityListener;
    private final SignUpManagerContract signUpManager;
    private final Consumer<DcaFamilyMember> startMemberVerification;
    private final AmplitudeManager amplitudeManager;
    private final AddDependentsServiceEventBuilder addDependentsServiceEventBuilder;
    private final IterateManager iterateManager;
    private final FragmentManager fragmentManager;

    @Nullable
    private ViewGroup addButtonsLayout;
    private boolean isPrimaryUser;
    private int totalSlots;
    private int usedSlots;

    public AddFamilyMembersView(Context context,
                                AddFamilyMemberViewListener listener,
                                View.OnClickListener verifyIdentityListener,
                                SignUpManagerContract signUpManager,
                                SignUpVerificationHelper signUpVerificationHelper,
                                Consumer<DcaFamilyMember> startMemberVerification,
                                AmplitudeManager amplitudeManager,
                                AddDependentsServiceEventBuilder addDependentsServiceEventBuilder,
                                IterateManager iterateManager,
                                FragmentManager fragmentManager) {
        this.context = context;
        this.listener = listener;
        this.verifyIdentityListener = verifyIdentityListener;
        this.signUpManager = signUpManager;
        this.startMemberVerification = startMemberVerification;
        this.amplitudeManager = amplitudeManager;
        this.addDependentsServiceEventBuilder = addDependentsServiceEventBuilder;
        this.iterateManager = iterateManager;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Rebuilds both containers from the family. A null family only clears them.
     */
    public void setupAddMembersLayout(@Nullable DcaFamily family, ViewGroup membersLayout, boolean isPrimaryUser,
                                      ViewGroup guardianMembersLayout) {
        this.isPrimaryUser = isPrimaryUser;
        membersLayout.removeAllViews();
        guardianMembersLayout.removeAllViews();
        if (family != null && family.getFamilyMembers() != null) {
            for (int i = 0; i < family.getFamilyMembers().size(); i++) {
                DcaFamilyMember member = family.getFamilyMembers().get(i);
                (member.isWard() ? guardianMembersLayout : membersLayout).addView(createMemberRow(member, i));
            }
        }
        addButtonsLayout = createAddButtons();
        membersLayout.addView(addButtonsLayout);
        updateAddButtonsVisibility();
    }

    /**
     * Total places on the policy and how many are taken; the add buttons show only for the primary
     * user while places remain.
     */
    public void setDependentSlots(int totalSlots, int usedSlots) {
        this.totalSlots = totalSlots;
        this.usedSlots = usedSlots;
        updateAddButtonsVisibility();
    }

    /**
     * Next step for a member once the account holder's own verification status is known: an
     * unverified holder is asked to get verified, a pending one is told it is pending, and a
     * verified holder of a child goes on to upload the guardianship document.
     */
    public void setVerifyNavigation(DcaProfileVerificationStatusEnum status, DcaFamilyMember member) {
        if (status == DcaProfileVerificationStatusEnum.Unverified) {
            listener.showGetVerifiedDialog();
        } else if (status == DcaProfileVerificationStatusEnum.Pending) {
            listener.showVerificationPendingDialog();
        } else if (status == DcaProfileVerificationStatusEnum.Verified && member != null && member.isUnder18()) {
            listener.addVerifyGuardianshipDocument(member.getContactId());
        }
    }

    private View createMemberRow(DcaFamilyMember member, int index) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TitleTextView nameView = new TitleTextView(context);
        nameView.setText(member.getFullName());
        row.addView(nameView);
        DcaMemberStatus status = signUpManager.getMemberVerificationStatus(member.getVerificationStatus());
        if (status != null && status.getVerificationStatusText() != null) {
            ContentTextView statusView = new ContentTextView(context);
            statusView.setText(status.getVerificationStatusText());
            row.addView(statusView);
        }
        if (member.isUnverified()) {
            row.setOnClickListener(v -> onUnverifiedMemberClicked(member, v));
        }
        // The account holder may update a child's details.
        if (isPrimaryUser && member.isUnder18() && !member.isPrimary()) {
            ContentTextView updateView = new ContentTextView(context);
            updateView.setText(R.string.manage_my_account_update_child);
            updateView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            updateView.setOnClickListener(v -> listener.updateUnder18FamilyMember(index, AgeGroup.Under18,
                    member.getContactId(), member.getFullName(), member.getDateOfBirth()));
            row.addView(updateView);
        }
        return row;
    }

    private void onUnverifiedMemberClicked(DcaFamilyMember member, View view) {
        if (member.isPrimary()) {
            verifyIdentityListener.onClick(view);
        } else {
            startMemberVerification.accept(member);
        }
    }

    private ViewGroup createAddButtons() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(createAddButton(R.string.activity_add_family_member_child_accounts, AgeGroup.Under18));
        layout.addView(createAddButton(R.string.activity_add_family_member_independent_accounts, AgeGroup.Over18));
        return layout;
    }

    private View createAddButton(int textRes, AgeGroup ageGroup) {
        DcaBlueBorderedTransparentButton button = new DcaBlueBorderedTransparentButton(context);
        button.setText(textRes);
        button.setOnClickListener(v -> onAddMemberClicked(ageGroup));
        return button;
    }

    private void onAddMemberClicked(AgeGroup ageGroup) {
        amplitudeManager.sendEventToAmplitude(
                addDependentsServiceEventBuilder.eventName(ADDED_FAMILY_MEMBER_EVENT)
                        .addedFamilyMember(totalSlots, usedSlots, ageGroup, false)
                        .build());
        iterateManager.sendEventToIterate(ADDED_FAMILY_MEMBER_EVENT, fragmentManager);
        // The new member takes the next free place on the policy.
        listener.addFamilyMember(usedSlots, ageGroup);
    }

    private void updateAddButtonsVisibility() {
        if (addButtonsLayout != null) {
            addButtonsLayout.setVisibility(isPrimaryUser && usedSlots < totalSlots ? View.VISIBLE : View.GONE);
        }
    }
}
