package com.syrolio.fragments.appointment.book;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;

/**
 * Confirms a booked follow-up appointment; the host returns home.
 */
public class BookAppointmentConfirmationFragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    /**
     * Implemented by the hosting activity.
     */
    public interface BookAppointmentConfirmationListener {
        void goHome();
    }

    void onHomeClicked(View view) {
        if (getActivity() instanceof BookAppointmentConfirmationListener) {
            ((BookAppointmentConfirmationListener) getActivity()).goHome();
        }
    }
}
