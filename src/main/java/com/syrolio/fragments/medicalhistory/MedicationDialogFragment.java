/*
 * Shows a one-button alert whose message is the string form of a DcaFormulation from the
 * arguments; OK dismisses it.
 */
package com.syrolio.fragments.medicalhistory;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrolio.webservice.entities.DcaFormulation;

/**
 * Shows one medication (formulation) of the medical history, passed as "formulation".
 */
public class MedicationDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Missing arguments or a missing entry give null, which then shows as an empty message
        // rather than the word "null".
        DcaFormulation formulation = getArguments() == null ? null
                : (DcaFormulation) getArguments().getSerializable("formulation");
        // String.valueOf calls the formulation's toString, so the message is whatever that method
        // returns.
        return new AlertDialog.Builder(requireContext())
                .setMessage(formulation == null ? "" : String.valueOf(formulation))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
