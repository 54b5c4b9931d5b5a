/*
 * Collects an emergency contact's name and phone number and saves them when the host activity's
 * continue button calls onContinueTapped. The fields are valid when the trimmed name is not blank
 * and the picker holds a complete phone number. Validity is checked again after each name edit and
 * each time the picker closes or editing starts, and the result is pushed to the activity through
 * EmergencyContactListener. Country phone prefixes are fetched once the view exists and fill the
 * picker. The save goes through the contacts manager's add-or-update call: success reports
 * completion to the same listener, and failure shows the general server error.
 */
package com.syrolio.fragments.complete_profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.listeners.ContinueButtonContract;
import com.syrolio.managers.ContactsManagerContract;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.ModelManager;
import com.syrolio.webservice.entities.DcaContact;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.retrofit.ResultWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Emergency contact step of the complete-profile flow: a name and a phone number, saved through
 * the profile-completion endpoint when the activity's continue button is tapped.
 */
public class EmergencyContactFragment extends BaseFragment implements ContinueButtonContract {

    /**
     * Used only by onContinueTapped, for the save.
     */
    @Inject
    ContactsManagerContract contactsManager;

    /**
     * Source of the country list that fills the phone picker.
     */
    @Inject
    CountriesManagerContract countriesManager;

    /**
     * Both views are set in onCreateView and are read without null checks by fieldsValid, so
     * validity cannot be checked before the view exists.
     */
    private EditText nameEditText;
    private DcaGreyPhonePicker phonePicker;

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    /**
     * Every call site first checks that the activity implements this interface. A host without it
     * gets no validity updates and no completion notice.
     */
    public interface EmergencyContactListener {
        void onEmergencyContactOpened();

        void onEmergencyContactFieldsValid();

        void onEmergencyContactFieldsNotValid();

        void onEmergencyContactCompleted();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emergency_contact, container, false);
        nameEditText = view.findViewById(R.id.name_edit_text);
        phonePicker = view.findViewById(R.id.phone_picker);
        // Routes taps on the background to onViewClicked.
        view.setOnClickListener(v -> onViewClicked(this, v));
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the name, so clearing it reports not-valid at once.
                reportValidity();
            }
        });
        phonePicker.setListener(new DcaGreyPhonePicker.DcaGreyPhonePickerListener() {
            @Override
            public void onPickerOpened(DcaGreyPhonePicker picker) { }

            @Override
            public void onPickerClosed(DcaGreyPhonePicker picker) {
                // The picker's state is checked again when it closes; onPickerOpened does nothing.
                reportValidity();
            }

            @Override
            public void onStartEditing(DcaGreyPhonePicker picker) {
                // Also checked when phone editing begins.
                reportValidity();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity hears "opened" before the first validity report.
        if (getActivity() instanceof EmergencyContactListener) {
            ((EmergencyContactListener) getActivity()).onEmergencyContactOpened();
        }
        // The fields start empty, so this first report is normally not-valid.
        reportValidity();
        // ResultWrapper is given this fragment; only onResult is overridden here.
        disposables.add(countriesManager.fetchCountries()
                .subscribeWith(new ResultWrapper<List<DcaCountry>>(this) {
                    @Override
                    public void onResult(List<DcaCountry> countries) {
                        // The long prefixes, short prefixes and country codes are all derived from
                        // the same fetched country list.
                        phonePicker.setPickerValues(ModelManager.getPhonePrefixesLongFormat(countries),
                                ModelManager.getPhonePrefixesShortFormat(countries), ModelManager.getPhoneCountryCodes(countries), 0);
                    }
                }));
    }

    private boolean fieldsValid() {
        // For example, a name of only spaces trims to empty and is invalid even with a full phone
        // number.
        return nameEditText.getText().toString().trim().length() > 0 && phonePicker.completePhoneEntered();
    }

    private void reportValidity() {
        // With no listener there is no one to report to, and fieldsValid is not evaluated.
        if (!(getActivity() instanceof EmergencyContactListener)) {
            return;
        }
        EmergencyContactListener listener = (EmergencyContactListener) getActivity();
        if (fieldsValid()) {
            listener.onEmergencyContactFieldsValid();
        } else {
            listener.onEmergencyContactFieldsNotValid();
        }
    }

    @Override
    public void onContinueTapped() {
        // Tapping continue with invalid fields sends the not-valid state again and saves nothing.
        if (!fieldsValid()) {
            reportValidity();
            return;
        }
        // The name is trimmed the same way fieldsValid trims it, so what is saved matches what was
        // checked.
        DcaContact contact = DcaContact.createEmptyContact();
        contact.setContactName(nameEditText.getText().toString().trim());
        contact.setPhonePrefixId(phonePicker.getSelectedCountryCode());
        contact.setContactPhoneNumberPrefix(phonePicker.getSelectedPrefixValue());
        contact.setContactPhoneNumber(phonePicker.getSelectedPhoneValue());
        // The loader is shown before subscribing, and both outcomes dismiss it.
        showLoader();
        disposables.add(contactsManager.addOrUpdateContact(contact)
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        dismissLoader();
                        // After detach getActivity is null and the instanceof check fails, so a
                        // late completion goes unreported.
                        if (getActivity() instanceof EmergencyContactListener) {
                            ((EmergencyContactListener) getActivity()).onEmergencyContactCompleted();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        dismissLoader();
                        // The fields keep their values, so continue can be tapped again to retry.
                        showGeneralServerError();
                    }
                }));
    }

    /**
     * Static, with the fragment passed in; only the tapped view is used.
     */
    public static void onViewClicked(EmergencyContactFragment fragment, View view) {
        view.clearFocus();
    }
}
