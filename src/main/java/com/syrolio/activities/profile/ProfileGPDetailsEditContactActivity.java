/*
 * An Android screen for adding one contact to, or editing or deleting one contact in, a contact
 * list that arrives as intent extras together with an index, an edit-mode flag and a patient id.
 * After the views are bound, the name field, phone picker, header and delete button are
 * configured. On start, countries are fetched to fill the phone picker, and the selected contact's
 * values are then applied. Saving validates both fields, writes the values into the list, sends
 * the contact through the contacts manager and finishes with RESULT_OK. Delete asks for
 * confirmation in an overlay first. Field listeners show or hide the Save button as values differ
 * from the stored contact, and server validation errors are mapped back onto the fields.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaClearBorderedBtn;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.managers.ContactsManagerContract;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.ModelManager;
import com.syrolio.managers.OverlayManager;
import com.syrolio.util.ValidatorUtils;
import com.syrolio.views.DcaScrollView;
import com.syrolio.webservice.entities.DcaContact;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaValidationError;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.ErrorManager;
import com.syrolio.webservice.retrofit.CompletableWrapper;
import com.syrolio.webservice.retrofit.ResultWrapper;
import com.syrolio.webservice.utils.ServerUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 * AndroidAnnotations inflates the layout and binds the extras and views below; both field listener
 * interfaces are implemented here, so name edits and picker events drive the Save button
 * visibility.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_profile_edit_contacts_details)
@WindowFeature(Window.FEATURE_NO_TITLE)
@Fullscreen
public class ProfileGPDetailsEditContactActivity extends BaseActivity implements
        DcaGreyEditText.DcaEditTextListener, DcaGreyPhonePicker.DcaGreyPhonePickerListener {

    private static final String TAG = "ProfGPDetEditContAct";

    @Inject
    ContactsManagerContract contactsManager;
    @Inject
    CountriesManagerContract countriesManager;

    /**
     * The working contact: in edit mode the list element at contactIndex, in add mode an empty
     * contact until saving replaces it with the newly built one; the change checks compare field
     * values against it.
     */
    private DcaContact contact;
    /**
     * Stays null until a fetch returns a non-null list, which is what onStart tests before
     * fetching again.
     */
    private ArrayList<DcaCountry> countries;

    @Extra("patientId")
    String patientId;
    @Extra("editMode")
    boolean editMode;
    /**
     * Read only in edit mode and when deleting; it must be a valid index into contacts there, or
     * get throws.
     */
    @Extra("contactIndex")
    int contactIndex;
    /**
     * The full list is modified in place by edits, additions and deletion, and is put back into
     * the result intent for update and delete.
     */
    @Extra("contacts")
    ArrayList<DcaContact> contacts;

    @ViewById(R.id.profile_edit_contact_details_layout)
    RelativeLayout viewGroup;

    @ViewById(R.id.scroll_view)
    DcaScrollView scrollView;
    @ViewById(R.id.cancel_btn)
    Button cancelButton;
    @ViewById(R.id.subtitle_text_view)
    TextView subtitleTextView;
    @ViewById(R.id.save_btn)
    Button saveButton;
    @ViewById(R.id.contact_name_edit_text)
    DcaGreyEditText contactNameEditText;
    @ViewById(R.id.contact_phone_picker)
    DcaGreyPhonePicker contactPhonePicker;
    @ViewById(R.id.delete_contact_btn)
    DcaClearBorderedBtn deleteContactButton;

    /**
     * setContactValues runs here and again when countries arrive, so the phone picker gets its
     * preselected row only after its values exist.
     */
    @AfterViews
    public void init() {
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Countries are fetched on start until they have arrived once, and the phone picker and
        // the contact values are applied when they arrive.
        if (countries == null) {
            getCountriesData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This runs on every stop, not only when the activity is destroyed.
        contactsManager.onActivityDestroy();;
    }

    /**
     * The subscription is kept in disposables; a null country list leaves countries null, so the
     * next onStart tries again.
     */
    private void getCountriesData() {
        loaderManager.showLoader(this);
            disposables.add(countriesManager.fetchCountries()
                    .subscribeWith(new ResultWrapper<List<DcaCountry>>(this) {
                        @Override
                        public void onResult(List<DcaCountry> countryList) {
                            if (countryList != null) {
                                countries = new ArrayList<>(countryList);
                                setupPhoneCodePickerData(countries);
                                setContactValues();
                            }
                        }
                    }));
    }

    /**
     * One listener type serves four views, dispatched by a fixed id: 0 background, 1 cancel, 2
     * save, 3 delete; any other id does nothing.
     */
    private class ProfileGpDetailsEditContactClickListener implements View.OnClickListener {
        private final int id;

        ProfileGpDetailsEditContactClickListener(ProfileGPDetailsEditContactActivity ctx,
                                                 int id) {
            this.id = id;
        }

        public void onClick(View v) {
            switch (id) {
                case 0:
                    ProfileGPDetailsEditContactActivity.this.onScrollViewClicked(v);
                    return;
                case 1:
                    onCancelButtonClicked(v);
                    return;
                case 2:
                    onSaveButtonClicked(v);
                    return;
                case 3:
                    onDeleteContactButtonClicked(v);
                    return;
                default:
                    return;
            }
        }
    }

    private void setupViews() {
        setupScrollView();
        setupFields();
        setupHeader();
        setContactValues();
    }

    private void setupScrollView() {
        viewGroup.setOnClickListener(new ProfileGpDetailsEditContactClickListener(this, 0));
    }

    private void setupHeader() {
        subtitleTextView = findViewById(R.id.subtitle_text_view);
        // The subtitle tells the user whether an existing contact is being edited or a new one
        // added.
        if (editMode) {
            subtitleTextView.setText(getResources().getString(R.string.profile_edit_gp_edit_contact_subtitle));
        } else {
            subtitleTextView.setText(getResources().getString(R.string.profile_edit_gp_add_contact_subtitle));
        }

        cancelButton.setOnClickListener(new ProfileGpDetailsEditContactClickListener(this, 1));
        saveButton.setOnClickListener(new ProfileGpDetailsEditContactClickListener(this, 2));
    }

    private void setupFields() {
        setupContactNameEditText();
        setupContactPhonePicker();
        setupDeleteContactButton();
    }

    private void setupContactNameEditText() {
        // The name allows up to 100 characters, while the phone picker below allows 50.
        contactNameEditText.setMaxLength(100);
        contactNameEditText.setHeaderText(getResources().getString(R.string.profile_edit_gp_contact_name_header));
        contactNameEditText.setFooterText(null);
        contactNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        contactNameEditText.setEditTextHint(getResources().getString(R.string.profile_edit_gp_contact_name_hint));
        contactNameEditText.setListener(this);
    }

    private void setupContactPhonePicker() {
        contactPhonePicker.setMaxLength(50);
        contactPhonePicker.setHeaderText(getResources().getString(R.string.profile_edit_gp_contact_phone_header));
        contactPhonePicker.setFooterText(null);
        contactPhonePicker.setPhoneCodeHint(getResources().getString(R.string.signup_mob_phone_code_hint));
        contactPhonePicker.setPhoneEditTextHint(getResources().getString(R.string.profile_edit_gp_contact_phone_hint));
    }

    private void setupDeleteContactButton() {
        deleteContactButton.setupBtnText(getResources().getString(R.string.profile_edit_gp_contact_delete_btn));
        deleteContactButton.setOnClickListener(new ProfileGpDetailsEditContactClickListener(this, 3));
        // Delete is offered only in edit mode, since in add mode there is no existing list entry
        // to remove.
        deleteContactButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    /**
     * The three lists are built from the same countries list, so index i in each refers to the
     * same country. The listener is attached only after the data is set, so picker events before
     * countries load do not reach this activity.
     */
    private void setupPhoneCodePickerData(ArrayList<DcaCountry> countries) {
        contactPhonePicker.setPickerValues(ModelManager.getPhonePrefixesLongFormat(countries),
                ModelManager.getPhonePrefixesShortFormat(countries),
                ModelManager.getPhoneCountryCodes(countries),
                0);
        contactPhonePicker.setListener(this);
    }

    private void showDeleteContactOverlay() {
        Dialog overlay = OverlayManager.showDeleteContactOverlay(this);
        Button deleteButton = overlay.findViewById(R.id.delete_btn);
        // The confirm handler dismisses the dialog before deleting, so it does not stay over the
        // loader.
        deleteButton.setOnClickListener(v -> onDeleteConfirmClicked(overlay, v));
    }

    void onScrollViewClicked(View view) {
        hideKeyboard();
    }

    void onSaveButtonClicked(View view) {
        hideKeyboard();
        saveChanges();
    }

    void onCancelButtonClicked(View view) {
        hideKeyboard();
        finish();
    }

    void onDeleteContactButtonClicked(View view) {
        showDeleteContactOverlay();
    }

    void onDeleteConfirmClicked(Dialog overlayDialog, View view) {
        overlayDialog.dismiss();
        deleteContact();
    }

    /**
     * Without a contacts extra, contact stays null; in edit mode saveChanges then sends nothing,
     * while add mode still builds a new list.
     */
    private void setContactValues() {
        if (contacts == null) {
            return;
        }

        if (editMode) {
            contact = contacts.get(contactIndex);
            setContactNameValue();
            setPhoneValue();
        } else {
            contact = DcaContact.createEmptyContact();
        }
    }

    private void setContactNameValue() {
        if (contact.getContactName() != null) {
            contactNameEditText.setPreselectedValue(contact.getContactName());
        }
    }

    /**
     * The stored prefix id is turned into a picker row through the picker's country codes, so the
     * right row can be found only after setupPhoneCodePickerData has run.
     */
    public void setPhoneValue() {
        if (contact.phoneNumberExists()) {
            int countryIndex = contactPhonePicker.getSelectedIndexForCountryCode(contact.getPhonePrefixId());
            contactPhonePicker.setPreselectedValue(countryIndex, contact.getContactPhoneNumber());
        }
    }

    /**
     * The loader is shown before the request; a true response removes the entry, returns the
     * shortened list with RESULT_OK and finishes, a false response only hides the loader, and an
     * error shows the general server error.
     */
    private void deleteContact() {
        loaderManager.showLoader(this);
        DcaContact deletedContact = contacts.get(contactIndex);

        if (deletedContact != null) {
            contactsManager.deleteContact(deletedContact, new RequestListener<Boolean>() {
                @Override
                public void onError(String errorResponse) {
                    loaderManager.hideLoader();
                    showGeneralServerError();
                }

                @Override
                public void onResponse(Boolean isDeleted) {
                    loaderManager.hideLoader();
                    if (isDeleted) {
                        contacts.remove(contactIndex);

                        Intent intent = new Intent();
                        intent.putExtra("contacts", contacts);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Validation comes first; on failure the view scrolls to the first field in error. On success
     * the list is rebuilt before the request, so the result intent carries the edited values.
     */
    private void saveChanges() {
        if (validateFields()) {
            contacts = getEditedContacts();

            if (contact != null) {
                if (editMode) {
                    updateContact();
                } else {
                    addContact();
                }
            }
        } else {
            scrollToFieldWithErrorState();
        }
    }

    /**
     * The local list is the same object as the field, so edits and additions change the list that
     * was passed in. In edit mode the phone fields are overwritten only when prefix, number and
     * country code are all non-empty; otherwise the old phone stays. An empty list in edit mode
     * leaves contact unchanged.
     */
    private ArrayList<DcaContact> getEditedContacts() {
        ArrayList<DcaContact> contacts = this.contacts;
        String phonePrefix = contactPhonePicker.getSelectedPrefixValue();
        String phoneNumber = contactPhonePicker.getSelectedPhoneValue();
        String phoneCode = contactPhonePicker.getSelectedCountryCode();

        if (editMode) {
            if (contacts != null && !contacts.isEmpty()) {
                DcaContact editedContact = contacts.get(contactIndex);
                editedContact.setPatientId(patientId);

                this.contacts.get(contactIndex).setContactName(contactNameEditText.getSelectedValue());
                if (ServerUtils.getInstance().paramNotNullAndNotEmpty(phonePrefix)
                        && ServerUtils.getInstance().paramNotNullAndNotEmpty(phoneNumber)
                        && ServerUtils.getInstance().paramNotNullAndNotEmpty(phoneCode)) {

                    this.contacts.get(contactIndex).setContactPhoneNumberPrefix(phonePrefix);
                    this.contacts.get(contactIndex).setContactPhoneNumber(phoneNumber);
                    this.contacts.get(contactIndex).setPhonePrefixId(phoneCode);
                }
                contact = editedContact;
            }
        } else {
            DcaContact newContact = new DcaContact();
            newContact.setPatientId(patientId);
            newContact.setContactName(contactNameEditText.getSelectedValue());
            // In add mode the phone is copied only when the picker reports a complete entry, so a
            // new contact may have a name only.
            if (contactPhonePicker.completePhoneEntered()) {
                newContact.setContactPhoneNumberPrefix(phonePrefix);
                newContact.setContactPhoneNumber(phoneNumber);
                newContact.setPhonePrefixId(phoneCode);
            }

            if (contacts == null) {
                contacts = new ArrayList<>();
            }
            contacts.add(newContact);
            contact = newContact;
        }
        return contacts;
    }

    /**
     * Unlike updateContact, the result intent carries no contacts extra, so the caller gets only
     * RESULT_OK.
     */
    private void addContact() {
        loaderManager.showLoader(this);
        disposables.add(contactsManager.addOrUpdateContact(contact)
                .subscribeWith(new CompletableWrapper(this) {
                    @Override
                    public void onCompleteDo() {
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }));
    }

    private void updateContact() {
        loaderManager.showLoader(this);
        disposables.add(contactsManager.addOrUpdateContact(contact)
                .subscribeWith(new CompletableWrapper(this) {
                    @Override
                    public void onCompleteDo() {
                        Intent intent = new Intent();
                        intent.putExtra("contacts", contacts);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }));
    }

    private boolean validateFields() {
        String contactPhoneTitle = getResources().getString(R.string.profile_edit_gp_contact_phone_header);
        String contactNameTitle = getResources().getString(R.string.profile_edit_gp_contact_name_header);

        // Both validators run before the results are combined, so both fields get their error
        // state even when the first one fails.
        boolean isContactPhoneValid = ValidatorUtils.validateMandatoryPhonePicker(contactPhonePicker, contactPhoneTitle);
        boolean isContactNameValid = ValidatorUtils.validateMandatoryEditText(contactNameEditText, contactNameTitle);

        return isContactNameValid && isContactPhoneValid;
    }

    /**
     * If the response parses to a result with an errors list, the errors go onto the fields and
     * the view scrolls to the first one. A result without errors, or a parse failure that throws
     * DcaException, shows the general server error.
     */
    @Override
    public void onServerError(String errorResponse) {
        dismissLoader();
        try {
            DcaResponseResult responseResult = ErrorManager.getContactValidationErrors(errorResponse);
            if (responseResult.getErrors() != null) {
                handleValidationErrorsForEmergencyContact(responseResult);
                scrollToFieldWithErrorState();
            } else {
                showGeneralServerError();
            }
        } catch (DcaException e) {
            showGeneralServerError();
        }
    }

    /**
     * Field names are matched case-insensitively. "name" goes to the name field, and all three
     * phone-related names go to the single picker, each matching error calling setError on it in
     * list order.
     */
    private void handleValidationErrorsForEmergencyContact(DcaResponseResult responseResult) {
        ArrayList<DcaValidationError> errors = responseResult.getErrors();
        if (errors != null) {
            for (DcaValidationError error : errors) {
                if (error.getFieldName().equalsIgnoreCase("name")) {
                    contactNameEditText.setError(error.getErrorMessage());
                }
                if (error.getFieldName().equalsIgnoreCase("phonePrefix") ||
                        error.getFieldName().equalsIgnoreCase("phonePrefixId") ||
                        error.getFieldName().equalsIgnoreCase("phoneNumber")) {
                    contactPhonePicker.setError(error.getErrorMessage());
                }
            }
        }
    }

    /**
     * The scroll offset is content_layout's top plus the field's top. The name field is checked
     * first, so when both fields are in error the name field is shown.
     */
    private void scrollToFieldWithErrorState() {
        ViewGroup contentLayout = findViewById(R.id.content_layout);
        if (contactNameEditText.isFieldInErrorState()) {
            scrollView.scrollTo(0, contentLayout.getTop() + contactNameEditText.getTop());
        } else if (contactPhonePicker.isFieldInErrorState()) {
            scrollView.scrollTo(0, contentLayout.getTop() + contactPhonePicker.getTop());
        }
    }

    /**
     * Only name field events are handled here; phone picker events arrive through the picker
     * callbacks below.
     */
    @Override
    public void onEditTextValueChanged(DcaGreyEditText editText, String value) {
        if (editText == contactNameEditText) {
            if (editMode) {
                updateSaveButtonVisibilityEditContact(editText);
            } else {
                updateSaveButtonVisibilityAddContact();
            }
        }
    }

    @Override
    public void onPickerClosed(DcaGreyPhonePicker phonePicker) {
        checkPhoneContactChanged(phonePicker);
    }

    @Override
    public void onPickerOpened(DcaGreyPhonePicker phonePicker) {
        hideKeyboard();
    }

    @Override
    public void onStartEditing(DcaGreyPhonePicker phonePicker) {
        checkPhoneContactChanged(phonePicker);
    }

    private void checkPhoneContactChanged(DcaGreyPhonePicker phonePicker) {
        if (editMode) {
            updateSaveButtonVisibilityEditContact(phonePicker);
        } else {
            updateSaveButtonVisibilityAddContact();
        }
    }

    /**
     * Save is shown when the phone number or prefix differs from the stored contact. Otherwise it
     * is hidden only if no field differs, so a changed name keeps it visible even after the phone
     * is reverted.
     */
    private void updateSaveButtonVisibilityEditContact(DcaGreyPhonePicker phonePicker) {
        if (contact != null) {
            String phoneNumberValue = phonePicker.getSelectedPhoneValue().trim();
            // A missing prefix is compared as an empty string, while the phone value is trimmed
            // without a null check.
            String phonePrefixValue = phonePicker.getSelectedPrefixValue() != null ? phonePicker.getSelectedPrefixValue().trim()
                    : "";
            boolean isPhoneNumberChanged = valueChanged(phoneNumberValue, contact.getContactPhoneNumber());
            boolean isPhonePrefixChanged = valueChanged(phonePrefixValue, contact.getContactPhoneNumberPrefix());

            if (isPhoneNumberChanged || isPhonePrefixChanged) {
                enableSaveButton(View.VISIBLE);
            } else {
                if (contactNotChanged()) {
                    enableSaveButton(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Returns false when contact is null, so callers leave the Save button as it is instead of
     * hiding it.
     */
    private boolean contactNotChanged() {
        if (contact == null ) {
            return false;
        }

        String contactNameValue = contactNameEditText.getSelectedValue().trim();
        String phonePrefixCodeValue = contactPhonePicker.getSelectedPrefixValue() != null
                ? contactPhonePicker.getSelectedPrefixValue().trim() : "";
        String phoneNumberValue = contactPhonePicker.getSelectedPhoneValue().trim();

        return !contactChanged(contactNameValue, phonePrefixCodeValue, phoneNumberValue);
    }

    /**
     * In add mode Save is visible when either the name or the phone is non-blank; whitespace alone
     * counts as empty because of trim.
     */
    private void updateSaveButtonVisibilityAddContact() {
        if (isNameOrPhoneEntered()) {
            enableSaveButton(View.VISIBLE);
        } else {
            enableSaveButton(View.INVISIBLE);
        }
    }

    private void updateSaveButtonVisibilityEditContact(DcaGreyEditText editText) {
        String contactNameValue = editText.getSelectedValue().trim();
        if (contact != null && valueChanged(contactNameValue, contact.getContactName())) {
            enableSaveButton(View.VISIBLE);
        } else {
            if (contactNotChanged()) {
                enableSaveButton(View.INVISIBLE);
            }
        }
    }

    private boolean isNameOrPhoneEntered() {
        return !contactNameEditText.getSelectedValue().trim().isEmpty() ||
                !contactPhonePicker.getSelectedPhoneValue().trim().isEmpty();
    }

    /**
     * contact must be non-null here; the only caller, contactNotChanged, checks that first.
     */
    private boolean contactChanged(String name, String phoneCode, String phone) {
        return (valueChanged(name, contact.getContactName()) ||
                valueChanged(phoneCode, contact.getContactPhoneNumberPrefix()) ||
                valueChanged(phone, contact.getContactPhoneNumber()));
    }

    /**
     * newValue must be non-null. A null oldValue always counts as changed: a stored name of null
     * and an empty field give !"".equals(null), which is true, so Save becomes visible.
     */
    private boolean valueChanged(String newValue, String oldValue) {
        return !newValue.equals(oldValue);
    }

    /**
     * Takes a View visibility constant rather than a boolean; INVISIBLE hides the button but keeps
     * its layout space.
     */
    private void enableSaveButton(int visible) {
        saveButton.setVisibility(visible);
    }
}
