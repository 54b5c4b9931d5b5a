/*
 * Sets up four text fields and a country picker from the layout. When editMode is set, the fields
 * are prefilled from the user that userManager holds. The country list is loaded asynchronously to
 * fill the picker. Save runs validate, which marks each empty mandatory field, then builds a
 * DcaAddress from the trimmed text and sends it with the picked country through
 * updateUserAddressUseCase. The first server error goes on the postcode field or on the first
 * address line, and other failures show the general error.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.helpers.Guard;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.models.ServerThrowable;
import com.syrolio.usecase.profile.UpdateUserAddressUseCase;
import com.syrolio.views.DcaGreyPicker;
import com.syrolio.webservice.entities.DcaAddress;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.utils.ServerConstants;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Edits the home address of the user: the fields start with the stored address ("editMode") or
 * empty, and save sends them through UpdateUserAddressUseCase with the picked country.
 */
@SuppressLint("Registered")
public class ProfileInfoEditAddressActivity extends BaseActivity {

    @Inject
    UserManagerContract userManager;

    @Inject
    CountriesManagerContract countriesManager;

    @Inject
    UpdateUserAddressUseCase updateUserAddressUseCase;

    boolean editMode;

    private DcaGreyEditText address1EditText;
    private DcaGreyEditText address2EditText;
    private DcaGreyEditText cityEditText;
    private DcaGreyEditText postcodeEditText;
    private DcaGreyPicker countryPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info_edit_address);
        // A missing extra gives false, which leaves every field empty.
        editMode = getIntent().getBooleanExtra("editMode", false);

        ((TitleTextView) findViewById(R.id.subtitle_text_view)).setText(R.string.profile_info_address_section_title);
        TitleTextButton saveBtn = findViewById(R.id.save_btn);
        saveBtn.setText(R.string.save);
        saveBtn.setOnClickListener(new ProfileInfoEditAddressClickListener(this, 0));
        TitleTextButton cancelBtn = findViewById(R.id.cancel_btn);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(new ProfileInfoEditAddressClickListener(this, 1));

        address1EditText = setupField(R.id.address_1_edit_text, R.string.activity_complete_profile_address_line_1_header,
                R.string.activity_complete_profile_address_line_1_hint);
        address2EditText = setupField(R.id.address_2_edit_text, R.string.profile_info_edit_address_line_2_header,
                R.string.profile_info_edit_address_line_2_header);
        cityEditText = setupField(R.id.city_edit_text, R.string.activity_complete_profile_city_header,
                R.string.activity_complete_profile_city_hint);
        postcodeEditText = setupField(R.id.postcode_edit_text, R.string.profile_info_edit_postcode_header,
                R.string.profile_info_edit_postcode_hint);
        countryPicker = findViewById(R.id.country_picker);
        countryPicker.setEditTextHint(getString(R.string.activity_complete_profile_country_hint));

        // Read once here and handed on to setCountries, so the country preselection comes from the
        // same user as the prefilled fields.
        DcaUser user = userManager.getUser();
        if (editMode && user != null) {
            address1EditText.setPreselectedValue(user.getAddressLine1());
            address2EditText.setPreselectedValue(user.getAddressLine2());
            cityEditText.setPreselectedValue(user.getCity());
            postcodeEditText.setPreselectedValue(user.getPostcode());
        }
        // Results are moved to the UI thread before the picker is touched. If the request fails,
        // the picker stays without values.
        disposables.add(countriesManager.fetchCountries()
                .observeOn(schedulerProvider.ui())
                .subscribe(countries -> setCountries(countries, user), throwable -> showGeneralServerError()));
    }

    private DcaGreyEditText setupField(int id, int header, int hint) {
        DcaGreyEditText field = findViewById(id);
        field.setHeaderText(getString(header));
        field.setEditTextHint(getString(hint));
        return field;
    }

    private void setCountries(List<DcaCountry> countries, DcaUser user) {
        // The index below is looked up in the same fetched list that supplies these names.
        countryPicker.setPickerValues(new ArrayList<>(countriesManager.getCountryNames(countries)));
        // A user without a country id leaves the picker with nothing selected.
        if (editMode && user != null && user.getCountryId() != null) {
            countryPicker.setPreselectedValue(countriesManager.getCountryIndexById(user.getCountryId(), countries));
        }
    }

    /**
     * Each empty mandatory field shows its own error; nothing is sent until all are filled.
     */
    private boolean validate() {
        boolean valid = check(address1EditText, R.string.profile_info_edit_address_line_1_error);
        valid &= check(cityEditText, R.string.profile_info_edit_city_error);
        valid &= check(postcodeEditText, R.string.profile_info_edit_postcode_error);
        if (Guard.isNullOrEmpty(countryPicker.getSelectedValue())) {
            countryPicker.setError(getString(R.string.profile_info_edit_country_error));
            valid = false;
        }
        return valid;
    }

    private boolean check(DcaGreyEditText field, int error) {
        // Whitespace-only text counts as empty: "  " trims to "" and fails.
        if (Guard.isNullOrEmpty(field.getSelectedValue().trim())) {
            field.setError(getString(error));
            return false;
        }
        return true;
    }

    private void save() {
        // The keyboard is hidden first, whether or not validation passes.
        hideKeyboard();
        if (!validate()) {
            return;
        }
        DcaAddress address = new DcaAddress(address1EditText.getSelectedValue().trim(),
                address2EditText.getSelectedValue().trim(), cityEditText.getSelectedValue().trim(),
                postcodeEditText.getSelectedValue().trim(), null, null);
        showLoader();
        disposables.add(updateUserAddressUseCase.updateUserAddress(address, countryPicker.getSelectedValue())
                .subscribe(() -> {
                    dismissLoader();
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> {
                    dismissLoader();
                    if (throwable instanceof ServerThrowable && !((ServerThrowable) throwable).getErrors().isEmpty()) {
                        ServerConstants.Error error = ((ServerThrowable) throwable).getErrors().get(0);
                        (error == ServerConstants.Error.INVALID_POSTCODE ? postcodeEditText : address1EditText)
                                .setError(getString(error.getMessage()));
                    } else {
                        // Failures that are not ServerThrowable, and those with an empty error
                        // list, end here.
                        showGeneralServerError();
                    }
                }));
    }

    public static void onSaveClicked(ProfileInfoEditAddressActivity activity, View view) {
        activity.save();
    }

    public static void onDeleteClicked(ProfileInfoEditAddressActivity activity, View view) {
        // Closes with RESULT_OK without sending any request.
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void onCancelClicked(ProfileInfoEditAddressActivity activity, View view) {
        activity.finish();
    }
}
