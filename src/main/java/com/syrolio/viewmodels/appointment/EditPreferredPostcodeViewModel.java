/*
 * Checks the postcode entered on save and publishes three values: whether it was valid, the kept
 * postcode, and whether it was saved. Input is trimmed and upper-cased before matching, so " x9
 * 9xx" becomes "X9 9XX", which the pattern accepts as the letter X, the digit 9, the optional
 * space, the digit 9 and the letters XX. A null entry becomes an empty string and fails the match.
 */
package com.syrolio.viewmodels.appointment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syrolio.base.BaseViewModel;

import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Preferred postcode for finding appointment locations. A postcode is kept only when it has the
 * form of a UK postcode.
 */
public class EditPreferredPostcodeViewModel extends BaseViewModel {

    private static final Pattern UK_POSTCODE =
            Pattern.compile("^[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$");

    private final MutableLiveData<String> postcode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> postcodeValid = new MutableLiveData<>();
    private final MutableLiveData<Boolean> postcodeSaved = new MutableLiveData<>();

    public final LiveData<String> postcodeLiveData = postcode;
    public final LiveData<Boolean> postcodeValidLiveData = postcodeValid;
    public final LiveData<Boolean> postcodeSavedLiveData = postcodeSaved;

    @Inject
    public EditPreferredPostcodeViewModel() {
    }

    public void onSaveClicked(String enteredPostcode) {
        String normalised = enteredPostcode == null ? "" : enteredPostcode.trim().toUpperCase(Locale.UK);
        onPostcodeValidated(this, normalised, UK_POSTCODE.matcher(normalised).matches());
    }

    public static void onPostcodeValidated(EditPreferredPostcodeViewModel viewModel, String postcode, Boolean valid) {
        boolean isValid = Boolean.TRUE.equals(valid);
        viewModel.postcodeValid.setValue(isValid);
        // An invalid entry leaves the postcode value as it was and sets both valid and saved to
        // false, and a null flag counts as invalid.
        if (isValid) {
            viewModel.postcode.setValue(postcode);
        }
        viewModel.postcodeSaved.setValue(isValid);
    }
}
