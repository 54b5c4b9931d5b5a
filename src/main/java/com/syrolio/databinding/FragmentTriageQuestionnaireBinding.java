/*
 * Wraps the inflated triage questionnaire layout so callers reach its child views through typed
 * final fields instead of repeated lookups. Either inflate overload leads to bind, which finds
 * each required child by ID in a fixed order and builds the binding only when all are present. The
 * root must itself be a DcaNestedScrollView, because it is cast to that type and stored twice: as
 * the private root and as the public scrollView field. A missing child ends binding with a
 * NullPointerException naming the first absent ID.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.views.DcaNestedScrollView;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentTriageQuestionnaireBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as scrollView because bind passes the root for
   * both.
   */
  @NonNull
  private final DcaNestedScrollView rootView;

  @NonNull
  public final DcaBlueButton continueButton;

  @NonNull
  public final TextView emergencyInfoBox;

  @NonNull
  public final LinearLayout fragmentQuestionsContainerView;

  @NonNull
  public final TitleTextView reasonForAppointmentTextView;

  @NonNull
  public final DcaNestedScrollView scrollView;

  @NonNull
  public final AppCompatEditText summaryInput;

  @NonNull
  public final TextInputLayout summaryInputLayout;

  @NonNull
  public final AppCompatTextView summaryTextView;

  @NonNull
  public final TitleTextView whatDoYouNeedContentTextView;

  private FragmentTriageQuestionnaireBinding(@NonNull DcaNestedScrollView rootView,
      @NonNull DcaBlueButton continueButton, @NonNull TextView emergencyInfoBox,
      @NonNull LinearLayout fragmentQuestionsContainerView,
      @NonNull TitleTextView reasonForAppointmentTextView, @NonNull DcaNestedScrollView scrollView,
      @NonNull AppCompatEditText summaryInput, @NonNull TextInputLayout summaryInputLayout,
      @NonNull AppCompatTextView summaryTextView,
      @NonNull TitleTextView whatDoYouNeedContentTextView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.emergencyInfoBox = emergencyInfoBox;
    this.fragmentQuestionsContainerView = fragmentQuestionsContainerView;
    this.reasonForAppointmentTextView = reasonForAppointmentTextView;
    this.scrollView = scrollView;
    this.summaryInput = summaryInput;
    this.summaryInputLayout = summaryInputLayout;
    this.summaryTextView = summaryTextView;
    this.whatDoYouNeedContentTextView = whatDoYouNeedContentTextView;
  }

  @Override
  @NonNull
  public DcaNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriageQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater has no parent to build layout parameters from, and the
    // returned root is not part of any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriageQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so LayoutInflater can build matching layout parameters.
    // Attaching is done separately below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_triage_questionnaire, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriageQuestionnaireBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step stores the ID before its lookup, so breaking out of this block leaves id holding
    // the view that was not found. For example, if summary_input is absent, the lookups after it
    // never run and the exception names summary_input.
    missingId: {
      id = R.id.continue_button;
      DcaBlueButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emergency_info_box;
      TextView emergencyInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (emergencyInfoBox == null) {
        break missingId;
      }

      id = R.id.fragment_questions_container_view;
      LinearLayout fragmentQuestionsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestionsContainerView == null) {
        break missingId;
      }

      id = R.id.reason_for_appointment_text_view;
      TitleTextView reasonForAppointmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonForAppointmentTextView == null) {
        break missingId;
      }

      // The scroll view is the root itself, not a child, so it needs no lookup or null check; a
      // root of another type throws ClassCastException here.
      DcaNestedScrollView scrollView = (DcaNestedScrollView) rootView;

      id = R.id.summary_input;
      AppCompatEditText summaryInput = ViewBindings.findChildViewById(rootView, id);
      if (summaryInput == null) {
        break missingId;
      }

      id = R.id.summary_input_layout;
      TextInputLayout summaryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryInputLayout == null) {
        break missingId;
      }

      id = R.id.summary_text_view;
      AppCompatTextView summaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView == null) {
        break missingId;
      }

      id = R.id.what_do_you_need_content_text_view;
      TitleTextView whatDoYouNeedContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatDoYouNeedContentTextView == null) {
        break missingId;
      }

      // Reached only when all eight child lookups have succeeded.
      return new FragmentTriageQuestionnaireBinding((DcaNestedScrollView) rootView, continueButton,
          emergencyInfoBox, fragmentQuestionsContainerView, reasonForAppointmentTextView,
          scrollView, summaryInput, summaryInputLayout, summaryTextView,
          whatDoYouNeedContentTextView);
    }
    // Converts the numeric ID into its full resource name, in Android's package:type/entry form,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
