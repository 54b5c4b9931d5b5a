/*
 * Shows pharmacy information in a dialog held by a fragment, with close, pick again and continue
 * buttons. onAttach stores the context, and onCreateDialog builds a plain Dialog from it with a
 * transparent window background. It wires the three buttons through
 * PharmacyInfoDialogClickListener, which calls back into the static on...Click methods. Continue
 * adds a fax delivery flag to the fragment's arguments and navigates on with them; close and pick
 * again only dismiss.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;

public class PharmacyInfoDialog extends DialogFragment {
    private Context context;
    private Dialog pharmacyInfoDialog;
    private ImageButton closeImageButton;
    private ContentTextView pharmacyInfoContentText;

    public static void onPickAgainClick(PharmacyInfoDialog dialog, View view) {
        dialog.pickAgainClicked(view);
    }

    public static void onCloseClick(PharmacyInfoDialog dialog, View view) {
        dialog.closeClicked(view);
    }

    public static void onContinueClick(PharmacyInfoDialog dialog, View view) {
        dialog.continueClicked(view);
    }

    private void pickAgainClicked(View view) {
        // Pick again has no behaviour of its own and dismisses exactly as close does.
        closeClicked(view);
    }

    private void continueClicked(View view) {
        // requireArguments throws IllegalStateException when the fragment has no arguments. The
        // flag is written into that same bundle, which then becomes the destination's arguments.
        Bundle arguments = requireArguments();
        arguments.putBoolean("isFaxDelivery", true);
        NavHostFragment.findNavController(this).navigate(R.id.action_pharmacyInfoDialog_to_prescriptionsReviewOrderFragment, arguments);
    }

    private void closeClicked(View view) {
        dismiss();
    }

    private void setupCloseButton() {
        closeImageButton.setOnClickListener(new PharmacyInfoDialogClickListener(this, 2));
    }

    private void setupViews() {
        View pickAgainButton = pharmacyInfoDialog.findViewById(R.id.pharmacy_info_pick_again_button);
        pickAgainButton.setOnClickListener(new PharmacyInfoDialogClickListener(this, 0));

        View continueButton = pharmacyInfoDialog.findViewById(R.id.pharmacy_info_continue_button);
        continueButton.setOnClickListener(new PharmacyInfoDialogClickListener(this, 1));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // onCreateDialog builds the dialog from this stored context, so onAttach must run first,
        // which the fragment lifecycle ensures.
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        pharmacyInfoDialog = new Dialog(context);
        pharmacyInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pharmacyInfoDialog.setContentView(R.layout.dialog_pharmacy_info);

        closeImageButton = pharmacyInfoDialog.findViewById(R.id.pharmacy_info_dialog_close_button);
        pharmacyInfoContentText = pharmacyInfoDialog.findViewById(R.id.pharmacy_info_content_text_view);
        pharmacyInfoContentText.setText(getString(R.string.pharmacy_info_dialog_content_text));

        // setupViews must follow setContentView, because it looks up the buttons in the inflated
        // layout.
        setupViews();
        setupCloseButton();

        return pharmacyInfoDialog;
    }
}
