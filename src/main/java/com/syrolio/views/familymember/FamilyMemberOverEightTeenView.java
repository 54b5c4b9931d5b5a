/*
 * Configures the shared family-member form for adding an adult. It sets the over-eighteen title
 * and three description paragraphs, labels the title, name, gender and birth-date inputs, and
 * validates both email fields. The isAxa flag, fixed at construction, hides the gender and
 * birth-date pickers and drops the birth date from the required fields. setupViews runs the
 * superclass setup first, and each private setup step is applied after it.
 */
package com.syrolio.views.familymember;

import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.activities.signup.AddFamilyMemberActivity;
import com.syrolio.helpers.Guard;
import com.syrolio.managers.FontManager;
import com.syrolio.util.UIUtils;
import com.syrolio.util.ValidatorUtils;

public class FamilyMemberOverEightTeenView extends FamilyMemberView {

  /**
   * When true, the gender and birth-date pickers are hidden and the birth date is not required.
   */
  private final boolean isAxa;

  public FamilyMemberOverEightTeenView(AddFamilyMemberActivity activity, boolean isAxa) {
    super(activity);
    this.isAxa = isAxa;
  }

  private void setupBirthDatePicker() {
    if (isAxa) {
      birthDatePicker.setVisibility(GONE);
    }
    else {
      birthDatePicker.setVisibility(VISIBLE);
      birthDatePicker.setHeaderText(getResources().getString(R.string.activity_add_family_member_date_of_birth_header));
      birthDatePicker.setEditTextHint(getResources().getString(R.string.activity_add_family_member_date_of_birth_hint));
      // Caps the selectable dates through setOverEighteenMaxDate and starts the picker at a fixed
      // default date, so the user begins from a preset date instead of an empty field.
      birthDatePicker.setOverEighteenMaxDate();
      birthDatePicker.setDefaultDate(1,1,1990);
    }
  }

  private void setupDescriptionText() {
    String descriptionText = getResources().getString(R.string.activity_add_family_member_description_over_eighteen_first_paragraph);
    String textLabelToDiffEnWithOpenSansBold = getResources().getString(R.string.activity_add_family_member_independent_accounts);

    SpannableString spannable = new SpannableString(descriptionText);
    // The regular font is applied across the whole description first, then the subtitle font is
    // applied to the label text found inside it, so only that label gets the subtitle font.
    FontManager.setFontTypeForSubTextByResId(spannable, descriptionText, R.string.font_text_regular);
    FontManager.setFontTypeForSubTextByResId(spannable, textLabelToDiffEnWithOpenSansBold, R.string.font_subtitle);
    descriptionFirstParagraphTextView.setText(spannable);

    descriptionSecondParagraphTextView.setVisibility(VISIBLE);
    descriptionSecondParagraphTextView.setText(getResources().getString(R.string.activity_add_family_member_description_over_eighteen_second_paragraph));

    descriptionThirdParagraphTextView.setVisibility(VISIBLE);
    descriptionThirdParagraphTextView.setText(getResources().getString(R.string.activity_add_family_member_description_over_eighteen_third_paragraph));
  }

  private void setupFirstNameEditText() {
    firstNameEditText.setHeaderText(getResources().getString(R.string.activity_add_family_member_firstname_header));
    firstNameEditText.setEditTextHint(getResources().getString(R.string.activity_add_family_member_firstname_hint));
    firstNameEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
  }

  private void setupGenderPicker() {
    if (isAxa) {
      genderPicker.setVisibility(GONE);
    }
    else {
      genderPicker.setEditTextHint(getResources().getString(R.string.activity_add_family_member_gender_hint));
      genderPicker.setVisibility(VISIBLE);
    }
  }

  private void setupHeaderTitle() {
    headerTitle.setText(R.string.activity_add_family_member_title_over_eighteen);
  }

  private void setupLastNameEditText() {
    lastNameEditText.setHeaderText(getResources().getString(R.string.activity_add_family_member_surname_header));
    lastNameEditText.setEditTextHint(getResources().getString(R.string.activity_add_family_member_surname_hint));
    lastNameEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
  }

  private void setupTitlePicker() {
    titlePicker.setHeaderText(getResources().getString(R.string.activity_add_family_member_title_header));
    titlePicker.setEditTextHint(getResources().getString(R.string.activity_add_family_member_title_hint));
  }

  @Override
  public boolean isEmailValid() {
    // Both checks are computed before they are combined, so each field is passed to
    // UIUtils.scrollToErrorField with its own result even when the first check has already failed.
    // The second check compares the email with its confirmation through areEmailsMatching.
    boolean isEmailValidFirstConfirmResult = ValidatorUtils.validateEmail(emailEditText);
    UIUtils.scrollToErrorField(isEmailValidFirstConfirmResult, emailEditText, familyMemberActivity);
    boolean isEmailValidSecondConfirmResult = areEmailsMatching();
    UIUtils.scrollToErrorField(isEmailValidSecondConfirmResult, confirmEmailEditText, familyMemberActivity);
    return isEmailValidFirstConfirmResult && isEmailValidSecondConfirmResult;
  }

  @Override
  public void setupViews() {
    super.setupViews();
    setupHeaderTitle();
    setupDescriptionText();
    setupTitlePicker();
    setupFirstNameEditText();
    setupLastNameEditText();
    setupGenderPicker();
    setupBirthDatePicker();
  }

  @Override
  public void showFamilyMembersCoveredWarning(@NonNull String warning) {
    warningParagraphTextView.setVisibility(VISIBLE);
    // Html.fromHtml keeps only the text of the markup, and trim drops surrounding whitespace such
    // as line breaks left by block tags.
    warningParagraphTextView.setText(Html.fromHtml(warning).toString().trim());
  }

  @Override
  public boolean validateFields() {
    // For an isAxa member the required values are title, first name and last name. Otherwise the
    // birth date is required as well, while gender is not checked in either case.
    if (isAxa) {
      return Guard.notNullOrEmpty(titlePicker.getSelectedValue(),
          firstNameEditText.getSelectedValue(),
          lastNameEditText.getSelectedValue());
    }
    else {
      return Guard.notNullOrEmpty(titlePicker.getSelectedValue(),
          firstNameEditText.getSelectedValue(),
          lastNameEditText.getSelectedValue(),
          birthDatePicker.getSelectedValue());
    }
  }
}
