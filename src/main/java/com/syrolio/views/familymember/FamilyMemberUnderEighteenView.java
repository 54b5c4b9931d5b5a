/*
 * Configures the shared family-member form for adding a child. Title, photo, names, gender, birth
 * date and relationship are shown and labelled, the email fields are hidden, and three GP toggles
 * get click handlers. The toggles behave as one exclusive choice, since each handler checks its
 * own toggle and unchecks the other two. Each handler also sets how the GP details button looks
 * and whether it can be pressed. validateFields then requires six filled values and, for users who
 * are not public health users, one of the GP choices.
 */
package com.syrolio.views.familymember;

import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.activities.signup.AddFamilyMemberActivity;
import com.syrolio.helpers.Guard;
import com.syrolio.managers.FontManager;

public class FamilyMemberUnderEighteenView extends FamilyMemberView {
  public FamilyMemberUnderEighteenView(AddFamilyMemberActivity activity) {
    super(activity);
  }

  /**
   * Choosing to enter GP details enables the button. Its text is white when the button is already
   * selected and grey when it is not.
   */
  private void handleEnterGpDetailsToggle(View view) {
    enterGpDetailsToggleView.setChecked(true);
    sameGpToggleView.setChecked(false);
    noRegisteredGpToggleView.setChecked(false);
    gpDetailsButton.setEnabled(true);
    gpDetailsButton.setTextColor(gpDetailsButton.isSelected() ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.colorTextGrey));
  }

  /**
   * Declaring no GP deselects and disables the details button, greys it out and resets its label
   * to the add-details text.
   */
  private void handleNoRegisteredGpToggle(View view) {
    sameGpToggleView.setChecked(false);
    noRegisteredGpToggleView.setChecked(true);
    enterGpDetailsToggleView.setChecked(false);
    gpDetailsButton.setSelected(false);
    gpDetailsButton.setEnabled(false);
    gpDetailsButton.setTextColor(getResources().getColor(R.color.colorLighterMilkyGrey));
    gpDetailsButton.setText(getResources().getString(R.string.activity_add_family_add_gp_details_button));
  }

  private void handleSameGpToggle(View view) {
    sameGpToggleView.setChecked(true);
    noRegisteredGpToggleView.setChecked(false);
    enterGpDetailsToggleView.setChecked(false);

    // When GP details are already held, they are applied through setDependantGpDetails. Without
    // them, the button is put into the same disabled, reset state as the no-GP choice.
    if (getGpDetails() != null) {
      setDependantGpDetails(getGpDetails());
    }
    else {
      gpDetailsButton.setSelected(false);
      gpDetailsButton.setEnabled(false);
      gpDetailsButton.setTextColor(getResources().getColor(R.color.colorLighterMilkyGrey));
      gpDetailsButton.setText(getResources().getString(R.string.activity_add_family_add_gp_details_button));
    }
  }

  private void setupBirthDatePicker() {
    birthDatePicker.setHeaderText(getResources().getString(R.string.activity_add_family_member_date_of_birth_header));
    birthDatePicker.setEditTextHint(getResources().getString(R.string.activity_add_family_member_date_of_birth_hint));
    birthDatePicker.setUnderEighteenMinDate();
  }

  private void setupConfirmEmailEditText() {
    confirmEmailEditText.setVisibility(GONE);
  }

  private void setupDescriptionText() {
    String descriptionText = getResources().getString(R.string.activity_add_family_member_description_under_eighteen);
    String textLabelToDiffEnWithOpenSansBold = getResources().getString(R.string.activity_add_family_member_child_accounts);

    SpannableString spannable = new SpannableString(descriptionText);
    FontManager.setFontTypeForSubTextByResId(spannable, descriptionText, R.string.font_text_regular);
    FontManager.setFontTypeForSubTextByResId(spannable, textLabelToDiffEnWithOpenSansBold, R.string.font_subtitle);
    descriptionFirstParagraphTextView.setText(spannable);
  }

  private void setupEmailEditText() {
    emailEditText.setVisibility(GONE);
  }

  private void setupEnterGpDetailsToggleView() {
    // The handlers are bound as method references; each receives the clicked view but does not use
    // it.
    enterGpDetailsToggleView.setOnToggleViewClicked(this::handleEnterGpDetailsToggle);
  }

  private void setupFirstNameEditText() {
    firstNameEditText.setHeaderText(getResources().getString(R.string.activity_add_family_member_child_name_header));
    firstNameEditText.setEditTextHint(getResources().getString(R.string.activity_add_family_member_child_name_hint));
    // Uses the text input class with the capitalise-words flag, so each word of the name starts
    // with a capital on keyboards that honour it.
    firstNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
  }

  private void setupGenderPicker() {
    genderPicker.setHeaderText(getResources().getString(R.string.activity_add_family_member_gender_header));
    genderPicker.setEditTextHint(getResources().getString(R.string.activity_add_family_member_gender_hint));
  }

  private void setupHeaderTitle() {
    headerTitle.setText(R.string.activity_add_family_member_title_under_eighteen);
  }

  private void setupNoRegisteredGpToggleView() {
    noRegisteredGpToggleView.setOnToggleViewClicked(this::handleNoRegisteredGpToggle);
  }

  private void setupPhotoLayout() {
    addPhotoButton.setVisibility(VISIBLE);
    profilePhotoHeader.setVisibility(VISIBLE);
  }

  private void setupRelationshipPicker() {
    relationshipPicker.setHeaderText(getResources().getString(R.string.activity_add_family_member_relationship_to_child));
    relationshipPicker.setEditTextHint(getResources().getString(R.string.activity_add_family_member_relationship_to_child_hint));
    relationshipPicker.setVisibility(VISIBLE);
  }

  private void setupSameGpToggleView() {
    sameGpToggleView.setOnToggleViewClicked(this::handleSameGpToggle);
  }

  private void setupSurnameEditText() {
    lastNameEditText.setHeaderText(getResources().getString(R.string.activity_add_family_member_child_surname_header));
    lastNameEditText.setEditTextHint(getResources().getString(R.string.activity_add_family_member_child_surname_hint));
    lastNameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
  }

  private void setupTitlePicker() {
    titlePicker.setHeaderText(getResources().getString(R.string.activity_add_family_member_title_header));
    titlePicker.setEditTextHint(getResources().getString(R.string.activity_add_family_member_title_hint));
  }

  @Override
  public boolean isEmailValid() {
    // Always true, because setupViews hides both email fields for a child, so there is nothing to
    // check.
    return true;
  }

  @Override
  public void setupViews() {
    // The superclass setup runs first; the steps after it apply the child-specific labels,
    // visibility and toggle handlers.
    super.setupViews();
    setupHeaderTitle();
    setupDescriptionText();
    setupTitlePicker();
    setupPhotoLayout();
    setupFirstNameEditText();
    setupSurnameEditText();
    setupGenderPicker();
    setupBirthDatePicker();
    setupEmailEditText();
    setupConfirmEmailEditText();
    setupSameGpToggleView();
    setupNoRegisteredGpToggleView();
    setupEnterGpDetailsToggleView();
    setupRelationshipPicker();
  }

  @Override
  public void showFamilyMembersCoveredWarning(@NonNull String warning) {
    warningParagraphTextView.setVisibility(VISIBLE);
    warningParagraphTextView.setText(Html.fromHtml(warning).toString().trim());
  }

  @Override
  public boolean validateFields() {
    // GP is settled when the same-GP or no-GP toggle is on, or when enter-details is on and the
    // details button is selected. Enter-details with the button unselected does not count.
    boolean isGpDetailsSelected = sameGpToggleView.isChecked() || noRegisteredGpToggleView.isChecked() || (enterGpDetailsToggleView.isChecked() && gpDetailsButton.isSelected());
    // All six values must be filled, and each is checked separately. Example: a user who is not a
    // public health user, with all six values filled but no GP toggle on, gets false; the same
    // form for a public health user gets true.
    boolean RequiredFieldsSelected =
            Guard.notNullOrEmpty(titlePicker.getSelectedValue())
                    && Guard.notNullOrEmpty(firstNameEditText.getSelectedValue())
                    && Guard.notNullOrEmpty(lastNameEditText.getSelectedValue())
                    && Guard.notNullOrEmpty(genderPicker.getSelectedValue())
                    && Guard.notNullOrEmpty(birthDatePicker.getSelectedValue())
                    && Guard.notNullOrEmpty(relationshipPicker.getSelectedValue());
    // Public health users are not asked for GP details
    return isPublicHealthUser ? RequiredFieldsSelected : RequiredFieldsSelected && isGpDetailsSelected;
  }
}
