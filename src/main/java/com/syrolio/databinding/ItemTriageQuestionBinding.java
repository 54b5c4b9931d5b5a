/*
 * Binds item_triage_question: a yes and a no toggle button, a question text, a validation text and
 * an included warning layout under a LinearLayout root. bind searches the root for the five ids in
 * a set order, wraps the found include view in its own WarningMessageLayoutBinding, and only then
 * calls the private constructor. The first id whose view is absent is turned into a
 * NullPointerException naming it by resource name. Both inflate overloads produce or attach the
 * view tree and then delegate to bind, so the checks in bind apply to every instance.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of item_triage_question; its root is a LinearLayout.
 */
public final class ItemTriageQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The no and yes answers are separate toggle buttons; nothing in this class links their checked
   * states, so keeping them exclusive is up to the caller.
   */
  @NonNull
  public final AppCompatToggleButton triageAnswerNo;

  @NonNull
  public final AppCompatToggleButton triageAnswerYes;

  @NonNull
  public final TextView triageQuestion;

  @NonNull
  public final TextView validationMessageTextView;

  /**
   * Holds the nested binding made in bind from the include tag's view, not the view itself.
   */
  @NonNull
  public final WarningMessageLayoutBinding warningMessageLayout;

  /**
   * Private, so the only caller is bind, after every lookup has returned a non-null view.
   */
  private ItemTriageQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatToggleButton triageAnswerNo,
      @NonNull AppCompatToggleButton triageAnswerYes, @NonNull TextView triageQuestion,
      @NonNull TextView validationMessageTextView,
      @NonNull WarningMessageLayoutBinding warningMessageLayout) {
    this.rootView = rootView;
    this.triageAnswerNo = triageAnswerNo;
    this.triageAnswerYes = triageAnswerYes;
    this.triageQuestion = triageQuestion;
    this.validationMessageTextView = validationMessageTextView;
    this.warningMessageLayout = warningMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTriageQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned unattached and without
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTriageQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.item_triage_question, parent, false);
    // Runs after inflation with attachToRoot false, so the parent is used for LayoutParams and the
    // view is added here in one step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTriageQuestionBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // The no button is searched before the yes button: if only triage_answer_yes is missing, id
      // ends at R.id.triage_answer_yes and the message ends in id/triage_answer_yes.
      id = R.id.triage_answer_no;
      AppCompatToggleButton triageAnswerNo = ViewBindings.findChildViewById(rootView, id);
      if (triageAnswerNo == null) {
        break missingId;
      }

      id = R.id.triage_answer_yes;
      AppCompatToggleButton triageAnswerYes = ViewBindings.findChildViewById(rootView, id);
      if (triageAnswerYes == null) {
        break missingId;
      }

      id = R.id.triage_question;
      TextView triageQuestion = ViewBindings.findChildViewById(rootView, id);
      if (triageQuestion == null) {
        break missingId;
      }

      // Same id name as in fragment_single_select_triage_question; the search is limited to this
      // root, so the other layout never matches.
      id = R.id.validation_message_text_view;
      TextView validationMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationMessageTextView == null) {
        break missingId;
      }

      id = R.id.warning_message_layout;
      // The include tag's id is looked up; the included layout gets its own binding.
      View warningMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningMessageLayout == null) {
        break missingId;
      }
      // Only reached once the include view exists; any exception from this bind propagates as is
      // rather than through the missing-id message.
      WarningMessageLayoutBinding binding_warningMessageLayout = WarningMessageLayoutBinding.bind(warningMessageLayout);

      return new ItemTriageQuestionBinding((LinearLayout) rootView, triageAnswerNo,
          triageAnswerYes, triageQuestion, validationMessageTextView,
          binding_warningMessageLayout);
    }
    // id still holds the value set just before the failed lookup, so the name always matches the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
