/*
 * Holds typed references to the views of the fragment_referral form layout: name, last name,
 * member number and mail fields, a date picker, two phone pickers, an accept toggle with its text,
 * header views, a card and a submit button. The inflate overloads create that layout and always
 * finish in bind. bind looks up all fourteen children by ID in alphabetical order of their IDs and
 * stops at the first one absent, throwing a NullPointerException that names it. Only a complete
 * set reaches the private constructor, whose final fields then never change.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.DcaGreyDatePicker;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.views.DcaScrollView;

public final class FragmentAxaReferralFormBinding implements ViewBinding {
  @NonNull
  private final DcaScrollView rootView;

  @NonNull
  public final ToggleButton acceptButton;

  @NonNull
  public final TextView acceptTextView;

  /**
   * altPhonePicker and phonePicker share one type, as do the four DcaGreyEditText fields. Each is
   * matched only by its ID, so the type system cannot catch IDs that are swapped or reused in the
   * layout.
   */
  @NonNull
  public final DcaGreyPhonePicker altPhonePicker;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final DcaGreyDatePicker datePicker;

  @NonNull
  public final LinearLayout emailLayout;

  /**
   * Bound from the ID header_2; the field name drops the underscore in the usual ID-to-field
   * conversion.
   */
  @NonNull
  public final TitleTextView header2;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final DcaGreyEditText lastNameEditText;

  @NonNull
  public final DcaGreyEditText mailEditText;

  @NonNull
  public final DcaGreyEditText memberNumberEditText;

  @NonNull
  public final DcaGreyEditText nameEditText;

  @NonNull
  public final DcaGreyPhonePicker phonePicker;

  @NonNull
  public final DcaBlueButton submitButton;

  /**
   * Private, so outside code can only get an instance through bind or inflate, both of which
   * guarantee every argument is non-null.
   */
  private FragmentAxaReferralFormBinding(@NonNull DcaScrollView rootView,
      @NonNull ToggleButton acceptButton, @NonNull TextView acceptTextView,
      @NonNull DcaGreyPhonePicker altPhonePicker, @NonNull CardView cardView,
      @NonNull DcaGreyDatePicker datePicker, @NonNull LinearLayout emailLayout,
      @NonNull TitleTextView header2, @NonNull ConstraintLayout headerLayout,
      @NonNull DcaGreyEditText lastNameEditText, @NonNull DcaGreyEditText mailEditText,
      @NonNull DcaGreyEditText memberNumberEditText, @NonNull DcaGreyEditText nameEditText,
      @NonNull DcaGreyPhonePicker phonePicker, @NonNull DcaBlueButton submitButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptTextView = acceptTextView;
    this.altPhonePicker = altPhonePicker;
    this.cardView = cardView;
    this.datePicker = datePicker;
    this.emailLayout = emailLayout;
    this.header2 = header2;
    this.headerLayout = headerLayout;
    this.lastNameEditText = lastNameEditText;
    this.mailEditText = mailEditText;
    this.memberNumberEditText = memberNumberEditText;
    this.nameEditText = nameEditText;
    this.phonePicker = phonePicker;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public DcaScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAxaReferralFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false: the root is inflated detached and without layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAxaReferralFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the result is the layout's root, which is what bind needs;
    // the parent still supplies layout params. When attachToParent is true, the manual addView
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_axa_referral_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAxaReferralFormBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID to id before the lookup. If, say, mail_edit_text is missing, id
    // holds that value when the break reaches the error path, and no later lookups run.
    missingId: {
      id = R.id.accept_button;
      // findChildViewById is generic and the result is cast on assignment, so a view with this ID
      // but a different class throws ClassCastException instead of the missing-view exception.
      ToggleButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_text_view;
      TextView acceptTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptTextView == null) {
        break missingId;
      }

      id = R.id.alt_phone_picker;
      DcaGreyPhonePicker altPhonePicker = ViewBindings.findChildViewById(rootView, id);
      if (altPhonePicker == null) {
        break missingId;
      }

      id = R.id.card_view;
      // The card is looked up separately from the fields it may contain, since the search reaches
      // views at any depth below the root.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DcaGreyDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.header_2;
      TitleTextView header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      DcaGreyEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.mail_edit_text;
      DcaGreyEditText mailEditText = ViewBindings.findChildViewById(rootView, id);
      if (mailEditText == null) {
        break missingId;
      }

      id = R.id.member_number_edit_text;
      DcaGreyEditText memberNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (memberNumberEditText == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      DcaGreyEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.phone_picker;
      DcaGreyPhonePicker phonePicker = ViewBindings.findChildViewById(rootView, id);
      if (phonePicker == null) {
        break missingId;
      }

      id = R.id.submit_button;
      DcaBlueButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups have succeeded; the argument order must match the
      // constructor's parameter order, because several parameters share a type.
      return new FragmentAxaReferralFormBinding((DcaScrollView) rootView, acceptButton,
          acceptTextView, altPhonePicker, cardView, datePicker, emailLayout, header2, headerLayout,
          lastNameEditText, mailEditText, memberNumberEditText, nameEditText, phonePicker,
          submitButton);
    }
    // getResourceName turns the integer into a full name such as com.syrolio:id/submit_button, so
    // the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
