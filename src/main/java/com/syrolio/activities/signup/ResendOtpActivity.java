/*
 * Builds its screen in code: a phone picker and a resend button. It loads the country list to fill
 * the picker, then preselects the caller's country and number. Resend asks for a new one-time code
 * for whatever the picker holds at that moment and returns those values to the caller. phonePicker
 * is created in onCreate before fetchCountries, because the fetch result writes into it.
 */
package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.ModelManager;
import com.syrolio.managers.SignUpManagerContract;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaRequestOtp;
import com.syrolio.webservice.retrofit.ResultWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Sends the one-time access code again, to the number the caller passed or to a corrected one.
 * On success the number the code went to is returned under the same extras, plus its dialling
 * prefix under "mobilePhonePrefixValue".
 */
@SuppressLint("Registered")
@EActivity
public class ResendOtpActivity extends BaseActivity {

    /**
     * Preselected in the picker once countries load; the user may change it before resending.
     */
    @Extra("mobilePhoneNumber")
    String mobilePhoneNumber;

    /**
     * Used to find which picker entry to preselect.
     */
    @Extra("mobilePhoneCountryCode")
    String mobilePhoneCountryCode;

    @Inject
    SignUpManagerContract signUpManager;

    @Inject
    CountriesManagerContract countriesManager;

    private DcaGreyPhonePicker phonePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // Created in code, so no attribute set is passed.
        phonePicker = new DcaGreyPhonePicker(this, null);
        phonePicker.setHeaderText(getString(R.string.create_account_mobile_phone_header));
        root.addView(phonePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button resendButton = new Button(this);
        resendButton.setText(R.string.create_account_screen_request_otp_button);
        resendButton.setOnClickListener(v -> resendCode());
        root.addView(resendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        fetchCountries();
    }

    private void fetchCountries() {
        loaderManager.showLoader(this);
        disposables.add(countriesManager.fetchCountries()
                .subscribeWith(new ResultWrapper<List<DcaCountry>>(this) {
                    @Override
                    public void onResult(List<DcaCountry> result) {
                        // The loaded list is copied into an ArrayList, and that copy is what the
                        // ModelManager helpers receive.
                        ArrayList<DcaCountry> countries = new ArrayList<>(result);
                        phonePicker.setPickerValues(ModelManager.getPhonePrefixesLongFormat(countries),
                                ModelManager.getPhonePrefixesShortFormat(countries),
                                ModelManager.getPhoneCountryCodes(countries), 0);
                        // Preselection can run only after the values are set, because the country
                        // code is looked up among them.
                        phonePicker.setPreselectedValue(phonePicker.getSelectedIndexForCountryCode(mobilePhoneCountryCode), mobilePhoneNumber);
                    }
                }));
    }

    private void resendCode() {
        final String countryCode = phonePicker.getSelectedCountryCode();
        final String phoneNumber = phonePicker.getSelectedPhoneValue();
        final String prefix = phonePicker.getSelectedPrefixValue();
        // A leading "+" is dropped, so "+44" becomes "44"; a prefix without one is kept as is.
        final String prefixValue = prefix.startsWith("+") ? prefix.substring(1) : prefix;
        loaderManager.showLoader(this);
        // The request takes only the country code and number; the prefix is just returned to the
        // caller.
        disposables.add(signUpManager.requestOneTimeAccessCode(new DcaRequestOtp(countryCode, phoneNumber))
                .observeOn(schedulerProvider.ui())
                .subscribe(() -> {
                    loaderManager.hideLoader();
                    Intent result = new Intent();
                    result.putExtra("mobilePhoneCountryCode", countryCode);
                    result.putExtra("mobilePhoneNumber", phoneNumber);
                    result.putExtra("mobilePhonePrefixValue", prefixValue);
                    // The country code and number use the same extra keys this screen received, so
                    // the caller reads them back the way it sent them.
                    setResult(RESULT_OK, result);
                    finish();
                }, error -> {
                    loaderManager.hideLoader();
                    // On failure the screen stays open, so the user can retry or correct the
                    // number.
                    showGeneralServerError();
                }));
    }
}
