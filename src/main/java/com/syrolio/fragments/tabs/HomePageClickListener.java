/*
 * Lets one View.OnClickListener class serve the home page buttons: each instance stores the
 * fragment and a code, and onClick passes the fragment and the clicked view to the matching static
 * handler.
 */
package com.syrolio.fragments.tabs;

import android.view.View;

// Forwards clicks to the HomePageFragment handler selected by type.
public final class HomePageClickListener implements View.OnClickListener {
    public final int type;
    public final HomePageFragment fragment;

    public HomePageClickListener(HomePageFragment homePageFragment, int type) {
        this.type = type;
        this.fragment = homePageFragment;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        HomePageFragment fragment = this.fragment;
        // Codes 0 to 7 each pick a distinct handler and any other value falls to the help handler.
        // Code 0 goes to a handler on the verification dialog observer class rather than the
        // fragment itself, while 7 reaches the fragment's own verify handler.
        switch (type) {
            case 0:
                HomePageFragment$observeVerificationDialogData$1.onVerifyNowClick(fragment, v);
                return;
            case 1:
                HomePageFragment.onBookConsultationClick(fragment, v);
                return;
            case 2:
                HomePageFragment.onAppointmentsClick(fragment, v);
                return;
            case 3:
                HomePageFragment.onPrescriptionsClick(fragment, v);
                return;
            case 4:
                HomePageFragment.onMedicalHistoryClick(fragment, v);
                return;
            case 5:
                HomePageFragment.onUploadsClick(fragment, v);
                return;
            case 6:
                HomePageFragment.onProfileClick(fragment, v);
                return;
            case 7:
                HomePageFragment.onVerifyClick(fragment, v);
                return;
            default:
                HomePageFragment.onHelpClick(fragment, v);
                return;
        }
    }
}
