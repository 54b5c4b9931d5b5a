package com.syrolio.fragments.prescriptions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.syrolio.R;
import com.syrolio.activities.pharmacies.PrescriptionPharmacyListFragment;
import com.syrolio.util.eventbus.RxEventBus;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Postcode entry for finding pharmacies near it. Arguments: "postcode" prefills the field,
 * "findNearbyPharmacy" is the header text and "shouldOpenPharmacyListFragment" asks a hosting
 * activity to show the pharmacy list. A UK postcode is required. Inside the prescription
 * fulfilment graph the pharmacy list is opened with "postcode" added to the arguments; in an
 * activity the list replaces this screen when asked for, otherwise the postcode is returned to
 * the activity's caller under "postcode". Cancel publishes {@link OnCancelEvent} on the
 * RxEventBus for the hosting activity.
 */
public class PostcodeSearchFragment extends Fragment {

    private static final Pattern UK_POSTCODE =
            Pattern.compile("^[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$");

    private EditText postcodeEditText;
    private TextView errorTextView;

    /**
     * The user left the search without choosing a postcode.
     */
    public static class OnCancelEvent {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView headerTextView = new TextView(inflater.getContext());
        String header = args.getString("findNearbyPharmacy");
        headerTextView.setText(header != null ? header : getString(R.string.profile_info_edit_postcode_header));
        layout.addView(headerTextView);

        postcodeEditText = new EditText(inflater.getContext());
        postcodeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        postcodeEditText.setHint(R.string.profile_info_edit_postcode_hint);
        postcodeEditText.setText(args.getString("postcode"));
        layout.addView(postcodeEditText);

        errorTextView = new TextView(inflater.getContext());
        errorTextView.setText(R.string.invalid_postcode_error_message);
        errorTextView.setVisibility(View.GONE);
        layout.addView(errorTextView);

        Button searchButton = new Button(inflater.getContext());
        searchButton.setText(android.R.string.search_go);
        searchButton.setOnClickListener(v -> onSearchClicked());
        layout.addView(searchButton);

        Button cancelButton = new Button(inflater.getContext());
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(v -> onCancelClicked());
        layout.addView(cancelButton);
        return layout;
    }

    private void onSearchClicked() {
        String postcode = postcodeEditText.getText().toString().trim().toUpperCase(Locale.UK);
        if (!UK_POSTCODE.matcher(postcode).matches()) {
            errorTextView.setVisibility(View.VISIBLE);
            return;
        }
        errorTextView.setVisibility(View.GONE);
        Bundle args = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
        args.putString("postcode", postcode);
        if (getParentFragment() instanceof NavHostFragment) {
            NavHostFragment.findNavController(this).navigate(R.id.prescriptionPharmacyListFragment, args);
        } else if (args.getBoolean("shouldOpenPharmacyListFragment")) {
            PrescriptionPharmacyListFragment pharmacyListFragment = new PrescriptionPharmacyListFragment();
            pharmacyListFragment.setArguments(args);
            getParentFragmentManager().beginTransaction()
                    .replace(getId(), pharmacyListFragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            Activity activity = requireActivity();
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("postcode", postcode));
            activity.finish();
        }
    }

    private void onCancelClicked() {
        RxEventBus.getInstance().publish(new OnCancelEvent());
        if (getParentFragment() instanceof NavHostFragment) {
            NavHostFragment.findNavController(this).popBackStack();
        }
    }
}
