/*
 * Binds the quick_consult_details_clinical_action_view layout: inflate builds the tree and bind
 * resolves three descendants, a RecyclerView, a button and a content text view, before handing
 * them with the root to the private constructor. Every field is non-null and final once an
 * instance exists; the first id that is not found is reported by resource name in a
 * NullPointerException.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of quick_consult_details_clinical_action_view; its root is a LinearLayout.
 */
public final class QuickConsultDetailsClinicalActionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter on the list; RecyclerView draws no items without one.
   */
  @NonNull
  public final RecyclerView clinicalActionList;

  @NonNull
  public final DcaBlueButton downloadNotesButton;

  @NonNull
  public final ContentTextView noQuickConsultFeedback;

  /**
   * Private; bind is the only caller, and only after every lookup has returned non-null.
   */
  private QuickConsultDetailsClinicalActionViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView clinicalActionList, @NonNull DcaBlueButton downloadNotesButton,
      @NonNull ContentTextView noQuickConsultFeedback) {
    this.rootView = rootView;
    this.clinicalActionList = clinicalActionList;
    this.downloadNotesButton = downloadNotesButton;
    this.noQuickConsultFeedback = noQuickConsultFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickConsultDetailsClinicalActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickConsultDetailsClinicalActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.quick_consult_details_clinical_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickConsultDetailsClinicalActionViewBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // Lookup order sets which id the exception names when several are absent:
      // clinical_action_list is reported before download_notes_button.
      id = R.id.clinical_action_list;
      RecyclerView clinicalActionList = ViewBindings.findChildViewById(rootView, id);
      if (clinicalActionList == null) {
        break missingId;
      }

      id = R.id.download_notes_button;
      DcaBlueButton downloadNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadNotesButton == null) {
        break missingId;
      }

      id = R.id.no_quick_consult_feedback;
      // The view with no_quick_consult_feedback must be a ContentTextView or subclass, or this
      // assignment throws ClassCastException.
      ContentTextView noQuickConsultFeedback = ViewBindings.findChildViewById(rootView, id);
      if (noQuickConsultFeedback == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, after all three lookups have succeeded.
      return new QuickConsultDetailsClinicalActionViewBinding((LinearLayout) rootView,
          clinicalActionList, downloadNotesButton, noQuickConsultFeedback);
    }
    // For example, if no_quick_consult_feedback is absent the message ends with
    // id/no_quick_consult_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
