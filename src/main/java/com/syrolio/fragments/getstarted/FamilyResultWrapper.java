/*
 * Handles the family list fetched for the get-started screen: it builds the add-family-members
 * layouts from the result and, in one case, opens the verification dialog. It reads the fragment's
 * view, validation state and verification status through GetStartedFragment's static accessors.
 * The fragment stores those two values just before it starts this fetch, so the result sees them.
 * onComplete hides the loader that the fragment showed before subscribing.
 */
package com.syrolio.fragments.getstarted;

import android.view.View;

import com.syrolio.R;
import com.syrolio.base.BaseView;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.OverlayManager;
import com.syrolio.views.DcaToggleView;
import com.syrolio.webservice.entities.DcaFamily;
import com.syrolio.webservice.entities.DcaProfileVerificationStatusEnum;
import com.syrolio.webservice.entities.DcaValidationState;
import com.syrolio.webservice.retrofit.ResultWrapper;

class FamilyResultWrapper extends ResultWrapper<DcaFamily> {
    final GetStartedFragment fragment;

    public FamilyResultWrapper(GetStartedFragment fragment, BaseView baseView) {
        super(baseView);
        this.fragment = fragment;
    }

    public static void onVerificationInfoClick(FamilyResultWrapper fragmentResultWrapper, View v) {
        NavigationManager.openVerificationInfoActivity(fragmentResultWrapper.fragment.context);
    }

    /**
     * The view is cast to DcaToggleView, so this handler must only be attached to that toggle; its
     * checked state is written straight to the login preferences.
     */
    public static void onVerificationUrgentToggle(FamilyResultWrapper fragmentResultWrapper, View v) {
        DcaToggleView toggle = (DcaToggleView) v;
        fragmentResultWrapper.fragment.loginSharedPreferences.setVerificationUrgent(toggle.isChecked());
    }

    @Override
    public void onComplete() {
        fragment.loaderManager.hideLoader();
    }

    @Override
    public void onResult(DcaFamily family) {
        fragment.getFamilyMembersView().setupAddMembersLayout(family,
                GetStartedFragment.getViewFor(fragment).findViewById(R.id.add_family_members_layout),
                    GetStartedFragment.checkPrimaryUser(fragment),
                    GetStartedFragment.getViewFor(fragment).findViewById(R.id.guardian_add_family_members_layout));

        // The dialog needs the account to be Validated. It then shows if either the family flags
        // the primary user as unverified or the stored status is Unverified. For example, an
        // Unverified user whose state is Awaiting gets no dialog.
        if((family.isPrimaryUnverified() || GetStartedFragment.getVerificationStatusFor(fragment) == DcaProfileVerificationStatusEnum.Unverified) && GetStartedFragment.getValidationStateFor(fragment) == DcaValidationState.Validated) {
            OverlayManager.showVerificationDialog(fragment.context,
                    v -> onVerificationInfoClick(this, v),
                    v -> onVerificationUrgentToggle(this, v),
                    fragment.loginSharedPreferences);
        }
    }
}
