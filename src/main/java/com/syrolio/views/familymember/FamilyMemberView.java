/*
 * Drives the add-family-member and update-under-18 forms: it finds the form's widgets in whichever
 * host activity built it, wires itself as their listener, and gathers their values into a
 * FamilyMember, a full name, photo data and GP choices. setupViews must run before any other call,
 * since every widget field stays null until it does. After that, edits to the name fields, birth
 * date, title, gender and GP toggles re-run showDoneButton, which shows or hides the done button
 * based on validateFields. Subclasses supply the validation rules and the covered-members warning.
 */
package com.syrolio.views.familymember;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.activities.signup.AddFamilyMemberActivity;
import com.syrolio.activities.signup.UpdateUnder18MemberActivity;
import com.syrolio.customcontrols.ContentTextButton;
import com.syrolio.customcontrols.DcaAddProfilePhotoButton;
import com.syrolio.customcontrols.DcaGreyDatePicker;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SingleClickUtil;
import com.syrolio.managers.NavigationManager;
import com.syrolio.models.familymember.FamilyMember;
import com.syrolio.util.DateUtils;
import com.syrolio.util.enums.AgeGroup;
import com.syrolio.views.DcaGreyPicker;
import com.syrolio.views.DcaToggleView;
import com.syrolio.webservice.entities.DcaGpDetails;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

/**
 * Base view for the family member forms; it never draws itself and only uses its host activity as
 * the context for widget lookups and resources.
 */
public abstract class FamilyMemberView<T> extends View implements DcaGreyEditText.DcaEditTextListener,
    DcaGreyDatePicker.DcaGreyDatePickerListener, DcaGreyPicker.DCaGreyPickerListener, DcaAddProfilePhotoButton.DcaAddProfilePhotoButtonListener {

  /**
   * Exactly one of these two activity fields is set, chosen by the constructor used; the other
   * stays null, and the setup methods test them in this order to pick where to find views.
   */
  protected AddFamilyMemberActivity familyMemberActivity;
  protected UpdateUnder18MemberActivity updateUnder18MemberActivity;
  private Button doneButton, cancelButton;
  protected TitleTextView headerTitle;
  protected DcaAddProfilePhotoButton addPhotoButton;
  protected TextView descriptionFirstParagraphTextView, descriptionSecondParagraphTextView,
      descriptionThirdParagraphTextView, warningParagraphTextView, profilePhotoHeader;
  /**
   * Name parts and birth date split out by setupUpdateMemberDetails; memberBirthDate is also the
   * fallback used by getFamilyMember when the date picker has no selection.
   */
  protected String memberName;
  protected String memberSureName;
  protected String memberBirthDate;
  protected DcaGreyEditText emailEditText, firstNameEditText, lastNameEditText, confirmEmailEditText;
  protected ContentTextButton gpDetailsButton;
  protected DcaToggleView sameGpToggleView, noRegisteredGpToggleView, enterGpDetailsToggleView;
  protected DcaGreyPicker titlePicker, genderPicker, relationshipPicker;
  protected DcaGreyDatePicker birthDatePicker;
  /**
   * Set through setPublicHealthUser; when true, shouldHideGpSection hides the GP section for every
   * age group.
   */
  protected boolean isPublicHealthUser;

  /**
   * Held only to be returned by getGpDetails; nothing in this class reads it otherwise.
   */
  private DcaGpDetails gpDetails;

  public FamilyMemberView(final AddFamilyMemberActivity familyMemberActivity) {
    super(familyMemberActivity);
    this.familyMemberActivity = familyMemberActivity;
  }

  public FamilyMemberView(final UpdateUnder18MemberActivity updateUnder18MemberActivity) {
    super(updateUnder18MemberActivity);
    this.updateUnder18MemberActivity = updateUnder18MemberActivity;
  }

  public abstract void showFamilyMembersCoveredWarning(@NonNull String message);

  /**
   * Default returns false, so until a subclass overrides it showDoneButton keeps the done button
   * invisible.
   */
  public boolean validateFields() {
    return false;
  }

  public boolean isEmailValid() {
    return false;
  }

  public void setGpDetails(final DcaGpDetails gpDetails) {
    this.gpDetails = gpDetails;
  }

  public void setPublicHealthUser(final boolean isPublicHealthUser) {
    this.isPublicHealthUser = isPublicHealthUser;
  }

  /**
   * Only first and last name edits re-check the done button; email and confirm-email edits do not.
   */
  @Override public void onEditTextValueChanged(final DcaGreyEditText dcaEditText, final String text) {
    if (dcaEditText == firstNameEditText || dcaEditText == lastNameEditText) {
      showDoneButton();
    }
  }

  @Override public void onValueChanged(final DcaGreyDatePicker dcaDateSpinner, final long value) {
    if (dcaDateSpinner == birthDatePicker) {
      showDoneButton();
    }
  }

  /**
   * Title and gender changes re-check the done button; relationship picker changes are ignored
   * here.
   */
  @Override public void onValueChanged(final DcaGreyPicker dcaGreyPicker, final String id) {
    if (dcaGreyPicker == titlePicker || dcaGreyPicker == genderPicker) {
      showDoneButton();
    }
  }

  @Override public void onPickerOpened(final DcaGreyPicker dcaGreyPicker) {

  }

  @Override public void onPickerClosed(final DcaGreyPicker dcaGreyPicker) {

  }

  /**
   * Launches the chooser from the add-member activity; the chosen file comes back through
   * handleAddedFile.
   */
  @Override public void onSelectPhotoTapped(final DcaAddProfilePhotoButton dcaAddProfilePhotoButton) {
    // Open the file chooser
    if (dcaAddProfilePhotoButton == addPhotoButton) {
      NavigationManager.openFileChooser(familyMemberActivity);
    }
  }

  /**
   * Clears the picked image and restores the header to the medium-grey hint, undoing what
   * handleAddedFile set.
   */
  @Override public void onDeletePhotoTapped(final DcaAddProfilePhotoButton dcaAddProfilePhotoButton) {
    if (dcaAddProfilePhotoButton == addPhotoButton) {
      addPhotoButton.handleDeleteImage();

      profilePhotoHeader.setText(familyMemberActivity.getString(R.string.activity_add_family_member_profile_photo_hint));
      profilePhotoHeader.setTextColor(ContextCompat.getColor(familyMemberActivity, R.color.colorMediumGrey));
    }
  }

  /**
   * Builds a new FamilyMember from the current widget values each time it is called, so later
   * edits don't change a model already returned.
   */
  public FamilyMember getFamilyMember() {
    final FamilyMember familyMember = new FamilyMember();

    familyMember.setFirstName(firstNameEditText.getSelectedValue());
    familyMember.setLastName(lastNameEditText.getSelectedValue());
    familyMember.setEmail(emailEditText.getSelectedValue());
    familyMember.setGender(genderPicker.getSelectedValue());
    familyMember.setTitle(titlePicker.getSelectedValue());

    final String birthDate;
    // A picked date is formatted by DateUtils; otherwise the birth date passed to
    // setupUpdateMemberDetails is reused, which is null if that method was never called.
    if (birthDatePicker.getSelectedDate() != null) {
      birthDate = DateUtils.getFormattedDateString(birthDatePicker.getSelectedDate());
    } else {
      birthDate = memberBirthDate;
    }
    familyMember.setBirthDate(birthDate);
    familyMember.setRelationship(relationshipPicker.getSelectedValue());

    return familyMember;
  }

  /**
   * These three getters read the GP toggles directly and need setupViews to have run first.
   */
  public boolean hasSameGpAsParent() {
    return sameGpToggleView.isChecked();
  }

  public boolean doesNotHaveRegisteredGp() {
    return noRegisteredGpToggleView.isChecked();
  }

  public boolean hasEnteredGpDetails() {
    return enterGpDetailsToggleView.isChecked();
  }

  /**
   * Joins the two name fields with a single space, e.g. "A" and "B" give "A B";
   * setupUpdateMemberDetails performs the opposite split.
   */
  public String getFullName() {
    return String.format("%s %s", firstNameEditText.getSelectedValue(), lastNameEditText.getSelectedValue());
  }

  public Uri getPhotoUri() {
    return addPhotoButton.getUri();
  }

  @Nullable public File getPickedPhoto() {
    return addPhotoButton.getPickedFile();
  }

  public String getPhotoName() {
    return addPhotoButton.getFileName();
  }

  public DcaGreyEditText getEmailEditText() {
    return emailEditText;
  }

  public DcaGpDetails getGpDetails() {
    return gpDetails;
  }

  /**
   * The result is computed before any error is set. An empty confirm field gets the empty-field
   * message, which takes precedence over the mismatch message; when the two fields match, no error
   * is set.
   */
  public boolean areEmailsMatching() {
    final Boolean areEmailsMatching = emailEditText.matches(confirmEmailEditText);

    if (confirmEmailEditText.isEmpty()) {
      confirmEmailEditText.setError(getContext().getString(R.string.profile_confirm_empty_error_msg));
    } else if (!emailEditText.matches(confirmEmailEditText)) {
      confirmEmailEditText.setError(getContext().getString(R.string.profile_confirm_error_msg));
    }

    return areEmailsMatching;
  }

  /**
   * Null-guarded, so it can be called before setupViews without failing.
   */
  public void enableDoneButton() {
    if (doneButton != null) {
      doneButton.setEnabled(true);
    }
  }

  /**
   * Returns the Disposable from SingleClickUtil so the caller can keep it and dispose of the click
   * subscription when the screen goes away.
   */
  public Disposable setDoneButtonOnClickListener(final View.OnClickListener listener) {
    return SingleClickUtil.setSingleClickListener(doneButton, listener);
  }

  public void setCancelButtonOnClickListener(final View.OnClickListener listener) {
    cancelButton.setOnClickListener(listener);
  }

  /**
   * Splits at the last space, so all words before it form the first name and the final word forms
   * the surname, e.g. "A B C" gives "A B" and "C". The full name must contain a space: with none,
   * lastIndexOf returns -1 and substring(0, -1) throws. setupViews must have run so the pickers
   * exist.
   */
  public void setupUpdateMemberDetails(final String memberFullName, final String memberBirthDate) {
    final int lastIndexOfSpace = memberFullName.lastIndexOf(' ');
    this.memberName = memberFullName.substring(0, lastIndexOfSpace);
    this.memberSureName = memberFullName.substring(lastIndexOfSpace + 1);
    this.memberBirthDate = memberBirthDate;

    birthDatePicker.setPreselectedDateValue(memberBirthDate);
    firstNameEditText.setPreselectedValue(memberName);
    lastNameEditText.setPreselectedValue(memberSureName);
  }

  /**
   * INVISIBLE rather than GONE keeps the button's space in the layout, so the form doesn't shift
   * as validity changes; doneButton must already be set by setupViews.
   */
  public void showDoneButton() {
    if (validateFields()) {
      doneButton.setVisibility(VISIBLE);
    } else {
      doneButton.setVisibility(INVISIBLE);
    }
  }

  public void setGenderPickerValues(final ArrayList<String> gender) {
    genderPicker.setPickerValues(gender);
  }

  public void setTitlePickerValues(final ArrayList<String> titles) {
    titlePicker.setPickerValues(titles);
  }

  public void setRelationshipPickerValues(final ArrayList<String> values) {
    relationshipPicker.setPickerValues(values);
  }

  /**
   * Hands the chooser result to the photo button, then switches the header from the grey hint to
   * the light-black header text to show a photo is present.
   */
  public void handleAddedFile(final Intent intent) {
    addPhotoButton.handleSelectedFile(intent);

    profilePhotoHeader.setText(familyMemberActivity.getString(R.string.activity_add_family_member_profile_photo_header));
    profilePhotoHeader.setTextColor(ContextCompat.getColor(familyMemberActivity,
        R.color.colorLightBlack));
  }

  /**
   * Each setup step assigns the widget fields that later steps and listeners rely on. The
   * navigation buttons come first so showDoneButton has a done button, and the GP toggles are
   * found before setOnCheckedChangeListener attaches to them. Calling any other method that
   * touches widgets before this throws a NullPointerException.
   */
  public void setupViews() {
    setupNavigationButtons();
    setupHeaderTitle();
    setupTitlePicker();
    setupPhotoLayout();

    setupDescriptionText();
    setupFirstNameEditText();
    setupSurnameEditText();

    setupGenderPicker();
    setupBirthDatePicker();
    setupEmailEditText();
    setupConfirmEmailEditText();

    setupSameGpToggleView();
    setupNoRegisteredGpToggleView();
    setupEnterGpDetailsToggleView();
    setupGpDetailsButton();
    setOnCheckedChangeListener();
    setRelationshipPicker();
  }

  /**
   * The GP toggles and details button are shown only when the member is not in the Over18 group
   * and the user is not a public health user, e.g. an under-18 member of a non-public user gives
   * VISIBLE, while any Over18 member gives GONE.
   */
  public void shouldHideGpSection(final AgeGroup ageGroup) {
    final int gpVisibility;
    if (ageGroup != AgeGroup.Over18 && !isPublicHealthUser) {
      gpVisibility = View.VISIBLE;
    } else {
      gpVisibility = View.GONE;
    }

    sameGpToggleView.setVisibility(gpVisibility);
    noRegisteredGpToggleView.setVisibility(gpVisibility);
    enterGpDetailsToggleView.setVisibility(gpVisibility);
    gpDetailsButton.setVisibility(gpVisibility);
  }

  /**
   * Shows the practice text on the details button, marks it selected with white text, then
   * re-checks whether the done button should appear now that GP details exist.
   */
  public void setDependantGpDetails(final DcaGpDetails dependentGpDetails) {
    final String gpNameAndAddress = getGpNameAndAddress(dependentGpDetails);

    gpDetailsButton.setText(gpNameAndAddress);
    gpDetailsButton.setSelected(true);
    gpDetailsButton.setTextColor(getResources().getColor(R.color.colorWhite));
    showDoneButton();
  }

  private String getGpNameAndAddress(final DcaGpDetails gpDetails) {
    return Guard.isNullOrEmpty(gpDetails.getGpPractice()) ? gpDetails.getGpPractice() : gpDetails.getGpPractice();
  }

  /**
   * Removing both listeners means changes to this toggle no longer trigger showDoneButton, and it
   * also stops accepting taps.
   */
  public void disableSameGpToggleView() {
    sameGpToggleView.setOnCheckedChangeListener(null);
    sameGpToggleView.setOnToggleViewClicked(null);
    sameGpToggleView.setNotClickable();
  }

  /**
   * Each find-and-assign helper below picks the activity set by the constructor; if neither is
   * set, the field stays null and any follow-up call on it throws.
   */
  private void setupNavigationButtons() {
    if (familyMemberActivity != null) {
      doneButton = familyMemberActivity.findViewById(R.id.done_button);
      cancelButton = familyMemberActivity.findViewById(R.id.cancel_button);
    } else if (updateUnder18MemberActivity != null) {
      doneButton = updateUnder18MemberActivity.findViewById(R.id.done_button);
      cancelButton = updateUnder18MemberActivity.findViewById(R.id.cancel_button);
    }
  }

  private void setupHeaderTitle() {
    if (familyMemberActivity != null) {
      headerTitle = familyMemberActivity.findViewById(R.id.title_text_view);
    } else if (updateUnder18MemberActivity != null) {
      headerTitle = updateUnder18MemberActivity.findViewById(R.id.title_text_view);
    }
  }

  /**
   * Clearing the footer and registering this view routes title changes to onValueChanged.
   */
  private void setupTitlePicker() {
    if (familyMemberActivity != null) {
      titlePicker = familyMemberActivity.findViewById(R.id.title_picker);
    } else if (updateUnder18MemberActivity != null) {
      titlePicker = updateUnder18MemberActivity.findViewById(R.id.title_picker);
    }

    titlePicker.setFooterText(null);
    titlePicker.setListener(this);
  }

  /**
   * The photo button starts INVISIBLE: it keeps its layout space but isn't drawn. Its taps arrive
   * at onSelectPhotoTapped and onDeletePhotoTapped.
   */
  private void setupPhotoLayout() {
    if (familyMemberActivity != null) {
      addPhotoButton = familyMemberActivity.findViewById(R.id.add_profile_photo_button);
      profilePhotoHeader = familyMemberActivity.findViewById(R.id.profile_photo_header);
    } else if (updateUnder18MemberActivity != null) {
      addPhotoButton = updateUnder18MemberActivity.findViewById(R.id.add_profile_photo_button);
      profilePhotoHeader = updateUnder18MemberActivity.findViewById(R.id.profile_photo_header);
    }

    addPhotoButton.setListener(this);
    addPhotoButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Only looks the paragraph views up; their text is left to subclasses.
   */
  private void setupDescriptionText() {
    if (familyMemberActivity != null) {
      descriptionFirstParagraphTextView = familyMemberActivity.findViewById(R.id.description_first_paragraph_text_view);
      descriptionSecondParagraphTextView = familyMemberActivity.findViewById(R.id.description_second_paragraph_text_view);
      descriptionThirdParagraphTextView = familyMemberActivity.findViewById(R.id.description_third_paragraph_text_view);
      warningParagraphTextView = familyMemberActivity.findViewById(R.id.warning_paragraph_text_view);
    } else if (updateUnder18MemberActivity != null) {
      descriptionFirstParagraphTextView = updateUnder18MemberActivity.findViewById(R.id.description_first_paragraph_text_view);
      descriptionSecondParagraphTextView = updateUnder18MemberActivity.findViewById(R.id.description_second_paragraph_text_view);
      descriptionThirdParagraphTextView = updateUnder18MemberActivity.findViewById(R.id.description_third_paragraph_text_view);
      warningParagraphTextView = updateUnder18MemberActivity.findViewById(R.id.warning_paragraph_text_view);
    }
  }

  /**
   * Names are capped at 70 characters, with suggestions off and sentence capitalisation on.
   */
  private void setupFirstNameEditText() {
    if (familyMemberActivity != null) {
      firstNameEditText = familyMemberActivity.findViewById(R.id.firstname_edit_text);
    } else if (updateUnder18MemberActivity != null) {
      firstNameEditText = updateUnder18MemberActivity.findViewById(R.id.firstname_edit_text);
    }

    firstNameEditText.setMaxLength(70);
    firstNameEditText.setFooterText(null);
    firstNameEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    firstNameEditText.setListener(this);
  }

  private void setupSurnameEditText() {
    if (familyMemberActivity != null) {
      lastNameEditText = familyMemberActivity.findViewById(R.id.surname_edit_text);
    } else if (updateUnder18MemberActivity != null) {
      lastNameEditText = updateUnder18MemberActivity.findViewById(R.id.surname_edit_text);
    }

    lastNameEditText.setMaxLength(70);
    lastNameEditText.setFooterText(null);
    lastNameEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    lastNameEditText.setListener(this);
  }

  private void setupGenderPicker() {
    if (familyMemberActivity != null) {
      genderPicker = familyMemberActivity.findViewById(R.id.gender_picker);
    } else if (updateUnder18MemberActivity != null) {
      genderPicker = updateUnder18MemberActivity.findViewById(R.id.gender_picker);
    }

    genderPicker.setFooterText(null);
    genderPicker.setListener(this);
  }

  private void setupBirthDatePicker() {
    if (familyMemberActivity != null) {
      birthDatePicker = familyMemberActivity.findViewById(R.id.birthdate_picker);
    } else if (updateUnder18MemberActivity != null) {
      birthDatePicker = updateUnder18MemberActivity.findViewById(R.id.birthdate_picker);
    }

    birthDatePicker.setFooterText(null);
    birthDatePicker.setListener(this);
  }

  /**
   * Email fields are capped at 100 characters and get their header and hint from string resources.
   */
  private void setupEmailEditText() {
    if (familyMemberActivity != null) {
      emailEditText = familyMemberActivity.findViewById(R.id.email_edit_text);
    } else if (updateUnder18MemberActivity != null) {
      emailEditText = updateUnder18MemberActivity.findViewById(R.id.email_edit_text);
    }

    emailEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    emailEditText.setMaxLength(100);
    emailEditText.setHeaderText(getResources().getString(R.string.activity_add_family_member_email_header));
    emailEditText.setFooterText(null);
    emailEditText.setEditTextHint(getResources().getString(R.string.activity_add_family_member_email_hint));
    emailEditText.setListener(this);
  }

  private void setupConfirmEmailEditText() {
    if (familyMemberActivity != null) {
      confirmEmailEditText = familyMemberActivity.findViewById(R.id.confirm_email_edit_text);
    } else if (updateUnder18MemberActivity != null) {
      confirmEmailEditText = updateUnder18MemberActivity.findViewById(R.id.confirm_email_edit_text);
    }

    confirmEmailEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    confirmEmailEditText.setMaxLength(100);
    confirmEmailEditText.setHeaderText(getResources().getString(R.string.activity_add_family_member_confirm_email_header));
    confirmEmailEditText.setFooterText(null);
    confirmEmailEditText.setEditTextHint(getResources().getString(R.string.activity_add_family_member_confirm_email_hint));
    confirmEmailEditText.setListener(this);
  }

  /**
   * The three GP toggles are only looked up here; their change listeners are attached later in
   * setOnCheckedChangeListener.
   */
  private void setupSameGpToggleView() {
    if (familyMemberActivity != null) {
      sameGpToggleView = familyMemberActivity.findViewById(R.id.same_gp_practice_toggle_view);
    } else if (updateUnder18MemberActivity != null) {
      sameGpToggleView = updateUnder18MemberActivity.findViewById(R.id.same_gp_practice_toggle_view);
    }
  }

  private void setupNoRegisteredGpToggleView() {
    if (familyMemberActivity != null) {
      noRegisteredGpToggleView = familyMemberActivity.findViewById(R.id.does_not_have_gp_toggle_view);
    } else if (updateUnder18MemberActivity != null) {
      noRegisteredGpToggleView = updateUnder18MemberActivity.findViewById(R.id.does_not_have_gp_toggle_view);
    }
  }

  private void setupEnterGpDetailsToggleView() {
    if (familyMemberActivity != null) {
      enterGpDetailsToggleView = familyMemberActivity.findViewById(R.id.enter_gp_details_toggle_view);
    } else if (updateUnder18MemberActivity != null) {
      enterGpDetailsToggleView = updateUnder18MemberActivity.findViewById(R.id.enter_gp_details_toggle_view);
    }
  }

  private void setupGpDetailsButton() {
    if (familyMemberActivity != null) {
      gpDetailsButton = familyMemberActivity.findViewById(R.id.gp_details_button);
    } else if (updateUnder18MemberActivity != null) {
      gpDetailsButton = updateUnder18MemberActivity.findViewById(R.id.gp_details_button);
    }

    // The listener opens the private GP edit screen from the add-member activity;
    // setDependantGpDetails is the method that shows the chosen details on this button.
    gpDetailsButton.setOnClickListener(v -> NavigationManager.openProfileGpDetailsEditPrivateGpActivity(familyMemberActivity, true, null));
  }

  /**
   * Attached only when built from the add-member activity, so in the update-under-18 form toggling
   * a GP option does not re-check the done button. One shared listener serves all three toggles.
   */
  private void setOnCheckedChangeListener() {
    if (familyMemberActivity != null) {
      final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, checked) -> {
        // re-check whether the done button should be shown
        showDoneButton();
      };

      sameGpToggleView.setOnCheckedChangeListener(onCheckedChangeListener);
      noRegisteredGpToggleView.setOnCheckedChangeListener(onCheckedChangeListener);
      enterGpDetailsToggleView.setOnCheckedChangeListener(onCheckedChangeListener);
    }
  }

  /**
   * Set up last, but getFamilyMember reads it, so setupViews must complete before a model is
   * built.
   */
  private void setRelationshipPicker() {
    if (familyMemberActivity != null) {
      relationshipPicker = familyMemberActivity.findViewById(R.id.relationship_picker);
    } else if (updateUnder18MemberActivity != null) {
      relationshipPicker = updateUnder18MemberActivity.findViewById(R.id.relationship_picker);
    }

    relationshipPicker.setFooterText(null);
    relationshipPicker.setListener(this);
  }

}
