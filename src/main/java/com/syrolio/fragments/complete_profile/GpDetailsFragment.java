package com.syrolio.fragments.complete_profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import android.widget.CompoundButton;
import com.syrolio.listeners.ContinueButtonContract;
import org.androidannotations.annotations.EFragment;

/**
 * GP details step of the complete-profile flow.
 */
@EFragment(R.layout.fragment_gp_details)
public class GpDetailsFragment extends BaseFragment implements ContinueButtonContract {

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

    boolean hasGp;

    @Override
    public void onContinueTapped() {
        if (getActivity() instanceof GpDetailsListener) {
            ((GpDetailsListener) getActivity()).onGpDetailsCompleted();
        }
    }

    /**
     * Having a GP (or not) is an answer in itself, so the step becomes valid.
     */
    public static void onGpDetailsToggled(GpDetailsFragment fragment, CompoundButton button, boolean isChecked) {
        fragment.hasGp = isChecked;
        if (fragment.getActivity() instanceof GpDetailsListener) {
            ((GpDetailsListener) fragment.getActivity()).onGpDetailsFieldsValid();
        }
    }
}
