package com.syrolio.fragments.medicalhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;

/**
 * Shows the alcohol guidelines over the social history screen.
 */
public class AlcoholGuidelinesFragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    public static void onViewClicked(AlcoholGuidelinesFragment fragment, View view) {
        fragment.getParentFragmentManager().popBackStack();
    }
}
