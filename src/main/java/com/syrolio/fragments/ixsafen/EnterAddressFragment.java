/*
 * Shows an address form, prefills it from stored data, validates it and announces the entered
 * address on the event bus. onCreateView reads three flags from the fragment arguments before
 * initViews, because initViews uses them to pick the title and which address fields show. onStart
 * then starts the address and country loads and wires the header buttons. The positive button
 * validates the fields, resolves the picked country name to a country and publishes a
 * verification-address event and a home-address event together. The negative button pops the back
 * stack and publishes a cancel event; the flags and countryPickerCountries are the state the async
 * callbacks share.
 */
package com.syrolio.fragments.ixsafen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pair;
import androidx.navigation.fragment.NavHostFragment;

import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.helpers.Guard;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.ModelManager;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.managers.VerificationManagerContract;
import com.syrolio.util.GetSerializableUtilKt;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.views.DcaGreyPicker;
import com.syrolio.views.DcaScrollView;
import com.syrolio.views.EditingScreenHeaderView;
import com.syrolio.webservice.entities.DcaAddress;
import com.syrolio.webservice.entities.DcaContactNumber;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.DcaVerificationAddress;
import com.syrolio.webservice.retrofit.ResultWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment represents a process of filling in Verification or Home address.
 */

public class EnterAddressFragment extends BaseFragment {
    public final static String TAG = "EnterAddressFragment";

    @Inject UserManagerContract userManager;
    @Inject CountriesManagerContract countriesManager;
    @Inject VerificationManagerContract verificationManager;
    /**
     * Carries every outcome of this screen: the two done events and the cancel event are published
     * here, not returned to a caller.
     */
    @Inject RxEventBus eventBus;

    public static class OnHomeAddressDonePressedEvent {
        public final DcaAddress homeAddress;
        public final DcaContactNumber contactNumber;

        public OnHomeAddressDonePressedEvent(DcaAddress address, DcaContactNumber contact) {
            homeAddress = address;
            contactNumber = contact;
        }
    }

    /**
     * Published on the same submit as the home event, with the house-number and street form of the
     * address and the resolved country's name.
     */
    public static class OnVerificationDonePressedEvent {

        public final DcaVerificationAddress verificationAddress;
        public final String countryName;

        public OnVerificationDonePressedEvent(DcaVerificationAddress address, String countryName) {
            verificationAddress = address;
            this.countryName = countryName;
        }
    }

    /**
     * Marker type for cancel; handleNegativeButtonClick publishes an anonymous instance, so
     * subscribers must match on this interface, not on a concrete class.
     */
    public interface OnCancelPressedEvent {}

    private EditingScreenHeaderView headerSectionView;
    private DcaGreyEditText houseNumberEditText;
    private DcaGreyEditText streetNameEditText;
    private DcaGreyEditText address1EditText;
    private DcaGreyEditText address2EditText;
    private DcaGreyEditText cityEditText;
    private DcaGreyEditText postcodeEditText;
    private DcaGreyPicker countryPicker;
    private DcaScrollView scrollView;
    private DcaGreyPhonePicker phonePicker;
    private ViewGroup addressLineLayout;

    /**
     * Set from the "isHomeAddress" argument. True loads the user's address and requires a complete
     * phone number; false loads the verification address.
     */
    private boolean isHomeAddress;
    private boolean isFromPrescriptions;
    /**
     * From "isInternationalDelivery"; it changes the title and removes the United Kingdom from the
     * country picker.
     */
    private boolean isInternationalDelivery;
    /**
     * The list the country picker's names were built from, so a picker index and an index into
     * this list name the same country; fillUsersAddress reads it in home mode.
     */
    private List<DcaCountry> countryPickerCountries;


    @Override
    public void setupViewModel() {
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.fragment_enter_address, null);
        // Missing arguments leave all three flags false, as does a missing key.
        if (Guard.notNull(getArguments())) {
            isHomeAddress = getArguments().getBoolean("isHomeAddress", false);
            isFromPrescriptions = getArguments().getBoolean("isFromPrescriptions", false);
            isInternationalDelivery = getArguments().getBoolean("isInternationalDelivery", false);
        }
        // Must follow the flag reads, because initViews branches on isFromPrescriptions and
        // isInternationalDelivery.
        initViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userManager.onActivityDestroy();
        countriesManager.onActivityDestroy();

    }

    @Override
    public void onStart() {
        // Runs on every start, so returning to the fragment reloads both data sets and sets the
        // button listeners again.
        super.onStart();
        // Both loads show the shared loader and run concurrently; each hides it in its own
        // onComplete.
        loadUsersAddress();
        loadCountries();
        setUpPositiveButton();
        setUpNegativeButton();
    }

    private void initViews(View view) {
        headerSectionView = view.findViewById(R.id.header_section_view);

        addressLineLayout = view.findViewById(R.id.address_line_layout);
        houseNumberEditText = view.findViewById(R.id.house_number_edit_text);
        streetNameEditText = view.findViewById(R.id.street_name_edit_text);
        address1EditText = view.findViewById(R.id.address_1_edit_text);
        cityEditText = view.findViewById(R.id.city_edit_text);
        postcodeEditText = view.findViewById(R.id.postcode_edit_text);
        address2EditText = view.findViewById(R.id.address_2_edit_text);
        countryPicker = view.findViewById(R.id.country_picker);
        phonePicker = view.findViewById(R.id.phone_picker);
        scrollView = view.findViewById(R.id.scroll_view);


        // Default title, replaced below for international delivery; the phone picker is shown in
        // every mode.
        headerSectionView.setTitleText(R.string.prescription_delivery_title);
        headerSectionView.showPositiveButton();
        phonePicker.setVisibility(View.VISIBLE);
        // The prescriptions form uses one free-text address line in place of the house-number and
        // street row.
        if (isFromPrescriptions) {
            addressLineLayout.setVisibility(View.GONE);
            address1EditText.setVisibility(View.VISIBLE);
        }

        if (isInternationalDelivery) {
            headerSectionView.setTitleText(R.string.prescription_current_address_title);
        }
    }

    /**
     * Fetches every country. The phone picker is always built from this full list, but the country
     * picker is built from it only outside prescriptions mode. In prescriptions mode the picker is
     * filled only by the home-address load in loadUsersAddress.
     */
    private void loadCountries() {
        loaderManager.showLoader(getContext());
        disposables.add(countriesManager.fetchCountries()
                .subscribeWith(new ResultWrapper<List<DcaCountry>>(this) {
                    @Override
                    public void onComplete() {
                        loaderManager.hideLoader();
                    }

                    @Override
                    public void onResult(@NonNull List<DcaCountry> countries) {
                        if (!isFromPrescriptions) {
                            initCountryPicker(countries);
                        }
                        initPhonePicker(countries);
                    }
                }));
    }

    private void loadUsersAddress() {
        loaderManager.showLoader(getContext());
        // Home mode waits for both the user and the countries available for ordering; zipWith
        // pairs the first value of each, so the picker and the prefill arrive in one callback.
        if (isHomeAddress) {
            disposables.add(userManager.fetchUser()
                    .zipWith(countriesManager.fetchAvailableCountriesForOrdering().singleOrError(),
                            (user, countries) -> new Pair<>(user, countries))
                    .subscribeWith(new ResultWrapper<Pair<DcaUser, List<DcaCountry>>>(this) {
                        @Override
                        public void onComplete() {
                            loaderManager.hideLoader();
                        }

                        @Override
                        public void onResult(Pair<DcaUser, List<DcaCountry>> pair) {
                            if (isFromPrescriptions) {
                                initCountryPicker(pair.second);
                            }
                            // Uses countryPickerCountries, not pair.second, so the preselected
                            // index matches the picker's list. Outside prescriptions mode that
                            // field is set by the loadCountries callback instead.
                            fillUsersAddress(pair.first.toAddress(), countryPickerCountries);
                        }
                    }));


        } else {
            disposables.add(verificationManager.fetchVerificationAddress()
                    .subscribeWith(new ResultWrapper<Pair<DcaVerificationAddress, List<DcaCountry>>>(this) {
                        @Override
                        public void onComplete() {
                            loaderManager.hideLoader();
                        }

                        @Override
                        public void onResult(Pair<DcaVerificationAddress, List<DcaCountry>> pair) {
                            if (Guard.notNull(getArguments())) {
                                DcaAddress addressFromIntent = GetSerializableUtilKt.getSerializableFromIntentOrBundle(
                                        getArguments(), requireActivity().getIntent(), "address", DcaAddress.class);
                                if (Guard.notNull(addressFromIntent)) {
                                    fillUsersAddress(addressFromIntent, pair.second);
                                    return;
                                }
                            }
                            fillUsersAddress(pair.first, pair.second);
                        }
                    }));
        }
    }

    /**
     * Prefills the house-number form and does nothing in home mode; the country is preselected by
     * its index in the given list.
     */
    private void fillUsersAddress(DcaVerificationAddress address, List<DcaCountry> countries) {
        if (isHomeAddress) {
            return;
        }

        houseNumberEditText.setPreselectedValue(address.getHouseNumber());
        streetNameEditText.setPreselectedValue(address.getStreetName());
        address2EditText.setPreselectedValue(address.getAddressLine2());
        cityEditText.setPreselectedValue(address.getCity());
        postcodeEditText.setPreselectedValue(address.getPostcode());
        countryPicker.setPreselectedValue(countriesManager.getCountryIndexById(address.getCountryId(), countries));
    }

    /**
     * Prefills the single-line form plus the phone. The country index is looked up in countries,
     * so that list must be the one the picker was built from.
     */
    private void fillUsersAddress(DcaAddress address, List<DcaCountry> countries) {
        address1EditText.setPreselectedValue(address.getAddressLine1());
        address2EditText.setPreselectedValue(address.getAddressLine2());
        cityEditText.setPreselectedValue(address.getCity());
        postcodeEditText.setPreselectedValue(address.getPostcode());
        countryPicker.setPreselectedValue(countriesManager.getCountryIndexById(address.getCountryId(), countries));
        phonePicker.setPreselectedValueWithCountryId(address.getCountryId(), address.getPhoneNumber());
    }

    /**
     * Example: for United Kingdom, France and Spain, international delivery shows France and
     * Spain, and countryPickerCountries holds just those two so the indexes stay aligned.
     */
    private void initCountryPicker(List<DcaCountry> countries) {
        if (isInternationalDelivery) {
            List<DcaCountry> filteredCountries = countries.stream()
                    .filter(EnterAddressFragment::countryIsNotUnitedKingdom).toList();

            countryPickerCountries = filteredCountries;
            setCountryPickerValues(countriesManager.getCountryNames(filteredCountries));
        } else {
            countryPickerCountries = countries;
            setCountryPickerValues(countriesManager.getCountryNames(countries));
        }
    }

    /**
     * The footer text depends only on isHomeAddress; the three lists from ModelManager are all
     * built from the same countries.
     */
    private void initPhonePicker(List<DcaCountry> countries) {
        phonePicker.setHeaderText(getText(R.string.activity_complete_profile_phone_number_header));
        if (isHomeAddress) {
            phonePicker.setFooterText(getContext().getString(R.string.prescriptions_phone_footer_note_uk_delivery));
        } else {
            phonePicker.setFooterText(getContext().getString(R.string.prescriptions_phone_footer_note_international_delivery));
        }
        phonePicker.setPickerValues(ModelManager.getPhonePrefixesLongFormat(countries), ModelManager.getPhonePrefixesShortFormat(countries), ModelManager.getPhoneCountryCodes(countries), 0);
    }

    private void setCountryPickerValues(List<String> values) {
        countryPicker.setPickerValues(new ArrayList<>(values));
    }

    private void setUpPositiveButton() {
        headerSectionView.setPositiveButtonListener(v -> handlePositiveButtonClick(v));
    }

    private void setUpNegativeButton() {
        headerSectionView.setNegativeButtonListener(v -> handleNegativeButtonClick(v));
    }

    private void handleNegativeButtonClick(View v) {
        hideKeyboard();
        // Leaves the screen before publishing cancel, so subscribers run after navigation has been
        // requested.
        NavHostFragment.findNavController(this).popBackStack();
        eventBus.publish(new OnCancelPressedEvent() {});
    }

    private void handlePositiveButtonClick(View v) {
        hideKeyboard();
        // publishAddressEvents only starts the country lookup, and the events go out in its
        // callback, while navigateBack in prescriptions mode runs right away. Outside
        // prescriptions mode this fragment does not navigate itself.
        if (allFieldsPopulated()) {
            publishAddressEvents();
            if (isFromPrescriptions) {
                navigateBack();
            }
        } else {
            setFieldsErrorState();
        }
    }

    private boolean allFieldsPopulated() {
        boolean phoneNumberIsProperlyFilled = !isHomeAddress || phonePicker.completePhoneEntered();

        boolean addressIsFilledProperlyWithPrescriptions = !address1EditText.isEmpty()
                && !cityEditText.isEmpty()
                && !postcodeEditText.isEmpty()
                && countryPicker.isValuePicked()
                && phonePicker.completePhoneEntered()
                && phoneNumberIsProperlyFilled;

        boolean addressIsFilledProperlyNotFromPrescriptions = !houseNumberEditText.isEmpty()
                && !streetNameEditText.isEmpty()
                && !cityEditText.isEmpty()
                && !postcodeEditText.isEmpty()
                && countryPicker.isValuePicked()
                && phonePicker.completePhoneEntered()
                && phoneNumberIsProperlyFilled;

        if (isFromPrescriptions) {
            return addressIsFilledProperlyWithPrescriptions;
        } else {
            return addressIsFilledProperlyNotFromPrescriptions;
        }
    }

    /**
     * Checks each of the seven fields on its own, without looking at the mode, so every empty one
     * is marked; then it scrolls to the first.
     */
    private void setFieldsErrorState() {
        if (Guard.isNullOrEmpty(houseNumberEditText.getSelectedValue())) {
            houseNumberEditText.initErrorState();
            houseNumberEditText.setError(getString(R.string.address_house_number_error));
        }

        if (Guard.isNullOrEmpty(streetNameEditText.getSelectedValue())) {
            streetNameEditText.initErrorState();
            streetNameEditText.setError(getString(R.string.address_street_name_error));
        }

        if (Guard.isNullOrEmpty(address1EditText.getSelectedValue())) {
            address1EditText.initErrorState();
            address1EditText.setError(getString(R.string.profile_info_edit_address_line_1_error));
        }

        if (Guard.isNullOrEmpty(cityEditText.getSelectedValue())) {
            cityEditText.initErrorState();
            cityEditText.setError(getString(R.string.profile_info_edit_city_error));
        }

        if (Guard.isNullOrEmpty(postcodeEditText.getSelectedValue())) {
            postcodeEditText.initErrorState();
            postcodeEditText.setError(getString(R.string.profile_info_edit_postcode_error));
        }

        if (Guard.isNullOrEmpty(countryPicker.getSelectedValue())) {
            countryPicker.initErrorState();
            countryPicker.setError(getString(R.string.profile_info_edit_country_error));
        }

        if (Guard.isNullOrEmpty(phonePicker.getSelectedPhoneValue())) {
            phonePicker.initErrorState();
            phonePicker.setError(getString(R.string.prescriptions_phone_error));
        }

        scrollToFieldWithErrorState();
    }

    /**
     * Picks the first empty field in form order, skipping the fields the current mode hides, and
     * scrolls to the header's top plus that field's top. Example: with header top 0 and city the
     * first empty field at top 420, it scrolls to y 420; with no empty field it scrolls to 0.
     */
    private void scrollToFieldWithErrorState() {
        int defaultErrorFieldPosition;
        defaultErrorFieldPosition = 0;

        if (isFromPrescriptions && Guard.isNullOrEmpty(address1EditText.getSelectedValue())) {
            defaultErrorFieldPosition = headerSectionView.getTop() + address1EditText.getTop();
        } else if (!isFromPrescriptions && Guard.isNullOrEmpty(houseNumberEditText.getSelectedValue())) {
            defaultErrorFieldPosition = headerSectionView.getTop() + houseNumberEditText.getTop();
        } else if (!isFromPrescriptions && Guard.isNullOrEmpty(streetNameEditText.getSelectedValue())) {
            defaultErrorFieldPosition = headerSectionView.getTop() + streetNameEditText.getTop();
        } else if (Guard.isNullOrEmpty(cityEditText.getSelectedValue())) {
            defaultErrorFieldPosition = headerSectionView.getTop() + cityEditText.getTop();
        } else if (Guard.isNullOrEmpty(postcodeEditText.getSelectedValue())) {
            defaultErrorFieldPosition = headerSectionView.getTop() + postcodeEditText.getTop();
        } else if (Guard.isNullOrEmpty(countryPicker.getSelectedValue())) {
            defaultErrorFieldPosition = headerSectionView.getTop() + countryPicker.getTop();
        } else if (Guard.isNullOrEmpty(phonePicker.getSelectedPhoneValue())) {
            defaultErrorFieldPosition = headerSectionView.getTop() + phonePicker.getTop();
        }

        scrollView.scrollTo(0, defaultErrorFieldPosition);
    }

    /**
     * Resolves the picked country name to a country, since the events need its id and name. Both
     * events are published on every result whatever the mode, so each listener takes the one it
     * needs.
     */
    private void publishAddressEvents() {
        loaderManager.showLoader(getContext());
        disposables.add(countriesManager.getCountryByName(countryPicker.getSelectedValue())
                .subscribeWith(new ResultWrapper<DcaCountry>(this) {
                    @Override
                    public void onComplete() {
                        loaderManager.hideLoader();
                    }

                    @Override
                    public void onResult(DcaCountry country) {
                        eventBus.publish(new OnVerificationDonePressedEvent(instanceVerificationAddress(country),
                                country.getCountryName()));
                        eventBus.publish(new OnHomeAddressDonePressedEvent(instanceHomeAddress(country), instanceContact()));
                    }
                }));
    }

    /**
     * Case-insensitive on the exact name, so "UNITED KINGDOM" is removed but "UK" is kept.
     */
    private static boolean countryIsNotUnitedKingdom(DcaCountry country) {
        return !country.getCountryName().equalsIgnoreCase("united kingdom");
    }

    private DcaAddress instanceHomeAddress(@NonNull DcaCountry country) {
        return new DcaAddress(
                address1EditText.getSelectedValue(),
                address2EditText.getSelectedValue(),
                cityEditText.getSelectedValue(),
                postcodeEditText.getSelectedValue(),
                country.getCountryId(),
                phonePicker.getSelectedPhoneValue());
    }

    @VisibleForTesting
    public DcaContactNumber instanceContact() {
        DcaContactNumber contactNumber = new DcaContactNumber();
        contactNumber.setPhoneNumber(phonePicker.getSelectedPhoneValue());
        contactNumber.setInternationalCode(phonePicker.getSelectedCountryCode());
        return contactNumber;
    }

    private DcaVerificationAddress instanceVerificationAddress(@NonNull DcaCountry country) {
        return new DcaVerificationAddress(
                "com.example.clinicapp",
                houseNumberEditText.getSelectedValue(),
                streetNameEditText.getSelectedValue(),
                address2EditText.getSelectedValue(),
                cityEditText.getSelectedValue(),
                postcodeEditText.getSelectedValue(),
                country.getCountryId());
    }
}
