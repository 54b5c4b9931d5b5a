package com.syrolio.fragments.complete_profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import com.syrolio.listeners.ContinueButtonContract;

/**
 * Emergency contact step of the complete-profile flow.
 */
public class EmergencyContactFragment extends BaseFragment implements ContinueButtonContract {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    public interface EmergencyContactListener {
        void onEmergencyContactOpened();

        void onEmergencyContactFieldsValid();

        void onEmergencyContactFieldsNotValid();

        void onEmergencyContactCompleted();
    }

    @Override
    public void onContinueTapped() {
        if (getActivity() instanceof EmergencyContactListener) {
            ((EmergencyContactListener) getActivity()).onEmergencyContactCompleted();
        }
    }

    public static void onViewClicked(EmergencyContactFragment fragment, View view) {
        view.clearFocus();
    }
}
