/*
 * Configures the shared family-member form for editing an existing child. Only the names and birth
 * date stay visible, while the title, photo, gender, email and relationship inputs are hidden.
 * Changing either name field or the birth-date picker calls showDoneButton. validateFields accepts
 * the form when both names are filled, using the stored birth date when no new one has been
 * picked.
 */
package com.syrolio.views.familymember;

import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.activities.signup.UpdateUnder18MemberActivity;
import com.syrolio.customcontrols.DcaGreyDatePicker;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.helpers.Guard;
import com.syrolio.managers.FontManager;

public class FamilyMemberUpdateUnderEighteen extends FamilyMemberView {
  public FamilyMemberUpdateUnderEighteen(UpdateUnder18MemberActivity activity) {
    super(activity);
  }

  private void setupBirthDatePicker1() {
    birthDatePicker.setHeaderText(getResources().getString(R.string.activity_add_family_member_date_of_birth_header));
    birthDatePicker.setEditTextHint(getResources().getString(R.string.activity_add_family_member_date_of_birth_hint));
    birthDatePicker.setUnderEighteenMinDate();
    // Limits the range through setUnderEighteenMinDate and starts the picker at a fixed default
    // date.
    birthDatePicker.setDefaultDate(1, 1, 2005);
  }

  private void setupConfirmEmailEditText1() {
    confirmEmailEditText.setVisibility(GONE);
  }

  private void setupDescriptionText1() {
    String descriptionText = getResources().getString(R.string.activity_add_family_member_description_under_eighteen);
    String textLabelToDiffEnWithOpenSansBold = getResources().getString(R.string.activity_add_family_member_child_accounts);

    SpannableString spannable = new SpannableString(descriptionText);
    FontManager.setFontTypeForSubTextByResId(spannable, descriptionText, R.string.font_text_regular);
    FontManager.setFontTypeForSubTextByResId(spannable, textLabelToDiffEnWithOpenSansBold, R.string.font_subtitle);
    descriptionFirstParagraphTextView.setText(spannable);
  }

  private void setupEmailEditText1() {
    emailEditText.setVisibility(GONE);
  }

  private void setupFirstNameEditText1() {
    firstNameEditText.setHeaderText(getResources().getString(R.string.activity_add_family_member_child_name_header));
    firstNameEditText.setEditTextHint(getResources().getString(R.string.activity_add_family_member_child_name_hint));
    firstNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
  }

  private void setupGenderPicker1() {
    genderPicker.setVisibility(GONE);
  }

  private void setupHeaderTitle1() {
    // Uses the update title rather than the add titles that the other family-member forms set.
    headerTitle.setText(R.string.activity_update_family_member_title_header);
  }

  private void setupPhotoLayout1() {
    addPhotoButton.setVisibility(GONE);
    profilePhotoHeader.setVisibility(GONE);
  }

  private void setupRelationshipPicker1() {
    relationshipPicker.setVisibility(GONE);
  }

  private void setupSurnameEditText1() {
    lastNameEditText.setHeaderText(getResources().getString(R.string.activity_add_family_member_child_surname_header));
    lastNameEditText.setEditTextHint(getResources().getString(R.string.activity_add_family_member_child_surname_hint));
    lastNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
  }

  private void setupTitlePicker1() {
    titlePicker.setVisibility(GONE);
  }

  @Override
  public boolean isEmailValid() {
    return true;
  }

  @Override
  public void onEditTextValueChanged(DcaGreyEditText editText, String value) {
    // Reference comparison picks out which field fired; edits in any other text field do not show
    // the done button.
    if (editText == firstNameEditText || editText == lastNameEditText) {
      showDoneButton();
    }
  }

  @Override
  public void onValueChanged(DcaGreyDatePicker datePicker, long valueInMillis) {
    // Only the birth-date picker shows the done button; the new value itself is not used here.
    if (datePicker == birthDatePicker) {
      showDoneButton();
    }
  }

  @Override
  public void setupViews() {
    // Superclass setup runs first, then each step applies the edit-specific labels and hides the
    // unused inputs.
    super.setupViews();
    setupHeaderTitle1();
    setupDescriptionText1();
    setupTitlePicker1();
    setupPhotoLayout1();
    setupFirstNameEditText1();
    setupSurnameEditText1();
    setupGenderPicker1();
    setupBirthDatePicker1();
    setupEmailEditText1();
    setupConfirmEmailEditText1();
    setupRelationshipPicker1();
  }

  @Override
  public void showFamilyMembersCoveredWarning(@NonNull String warning) {
    warningParagraphTextView.setVisibility(VISIBLE);
    warningParagraphTextView.setText(Html.fromHtml(warning).toString().trim());
  }

  @Override
  public boolean validateFields() {
    String selectedDate;
    if (birthDatePicker.getSelectedDate() != null) {
      selectedDate = birthDatePicker.getSelectedDate();
    }
    else {
      // Without a picked date, memberBirthDate is joined with a fixed time of day and a Z suffix
      // to form a UTC timestamp string. The joined string always has content, even when
      // memberBirthDate is null, so in this branch the result rests on the two name fields alone.
      selectedDate = memberBirthDate + "T15:23:56Z";
    }
    // Example: with the first name and last name filled and no date picked, selectedDate is the
    // fallback string, so the method returns true; an empty surname makes it false.
    return Guard.notNullOrEmpty(firstNameEditText.getSelectedValue())
            && Guard.notNullOrEmpty(lastNameEditText.getSelectedValue())
            && Guard.notNullOrEmpty(selectedDate);
  }
}
