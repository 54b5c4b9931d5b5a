package com.syrolio.fragments.diagnostictests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;

/**
 * Shows the HL7 results of a diagnostic test.
 */
public class Hl7Fragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }

}
