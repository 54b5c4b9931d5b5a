package com.syrolio.fragments.complete_profile;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import com.syrolio.listeners.ContinueButtonContract;
import com.syrolio.managers.ProfileCompletionManagerContract;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.webservice.entities.DcaGpDetails;
import com.syrolio.webservice.entities.DcaUser;

import javax.inject.Inject;

import io.reactivex.observers.DisposableCompletableObserver;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * GP details step of the complete-profile flow: the practice entered by hand, or the "no registered
 * GP" answer, saved through the profile-completion endpoint when the activity's continue button is
 * tapped.
 */
@EFragment(R.layout.fragment_gp_details)
public class GpDetailsFragment extends BaseFragment implements ContinueButtonContract {

    @Inject
    ProfileCompletionManagerContract profileCompletionManager;

    @Inject
    UserManagerContract userManager;

    @ViewById(R.id.no_gp_toggle_button)
    ToggleButton noGpToggleButton;

    @ViewById(R.id.continue_button)
    View continueButton;

    @ViewById(R.id.gp_button)
    TextView gpButton;

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    public interface GpDetailsListener {
        void onGpDetailsOpened();

        void onGpDetailsFieldsValid();

        void onGpDetailsFieldsNotValid();

        void onGpDetailsCompleted();
    }

    boolean noRegisteredGp;

    String gpPractice;

    @AfterViews
    void setupViews() {
        // The activity's continue button continues this step.
        continueButton.setVisibility(View.GONE);
        noGpToggleButton.setOnCheckedChangeListener((button, isChecked) -> onGpDetailsToggled(this, button, isChecked));
        if (getActivity() instanceof GpDetailsListener) {
            GpDetailsListener listener = (GpDetailsListener) getActivity();
            listener.onGpDetailsOpened();
            listener.onGpDetailsFieldsNotValid();
        }
    }

    /**
     * The practice that the activity got back from the screen for entering one by hand answers the step.
     */
    public void onGpPracticeEntered(String practice) {
        gpPractice = practice;
        gpButton.setText(practice);
        if (getActivity() instanceof GpDetailsListener) {
            ((GpDetailsListener) getActivity()).onGpDetailsFieldsValid();
        }
    }

    @Override
    public void onContinueTapped() {
        if (!noRegisteredGp && gpPractice == null) {
            return;
        }
        DcaUser user = userManager.getUser();
        DcaGpDetails gpDetails = new DcaGpDetails(user == null ? null : user.getId(), noRegisteredGp ? null : gpPractice, null, null, noRegisteredGp, false);
        showLoader();
        disposables.add(profileCompletionManager.completeGpDetails(gpDetails)
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        dismissLoader();
                        if (getActivity() instanceof GpDetailsListener) {
                            ((GpDetailsListener) getActivity()).onGpDetailsCompleted();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        dismissLoader();
                        showGeneralServerError();
                    }
                }));
    }

    /**
     * Saying that there is no registered GP answers the step; taking it back leaves it open unless a
     * practice was entered.
     */
    public static void onGpDetailsToggled(GpDetailsFragment fragment, CompoundButton button, boolean isChecked) {
        fragment.noRegisteredGp = isChecked;
        if (fragment.getActivity() instanceof GpDetailsListener) {
            GpDetailsListener listener = (GpDetailsListener) fragment.getActivity();
            if (isChecked || fragment.gpPractice != null) {
                listener.onGpDetailsFieldsValid();
            } else {
                listener.onGpDetailsFieldsNotValid();
            }
        }
    }
}
