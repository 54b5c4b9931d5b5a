/*
 * Binds the merge layout my_health_questionnaire: twelve views including title, subtitle, question
 * and error texts, an icon, an image and a close icon, an answers RecyclerView, vote and back
 * buttons, and two LinearLayout containers, one of them for the submitted state. The views are
 * inflated straight into the caller's parent, which then serves as both the search root for bind
 * and the binding's root. bind checks the ids in a fixed order and returns a binding only when all
 * twelve are present; otherwise it reports the first absent id by resource name in a
 * NullPointerException. The static methods share no state; each call does a fresh lookup.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of my_health_questionnaire; a merge layout, so the root is the parent it was inflated into.
 */
public final class MyHealthQuestionnaireBinding implements ViewBinding {
  /**
   * The parent from inflate or the view handed to bind; View is the only type it can have, as a
   * merge layout brings no root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView questionnaireAnswerError;

  @NonNull
  public final ImageView questionnaireCloseIcon;

  /**
   * Found by id like the others; it is a LinearLayout, so a view with this id of another class
   * fails the cast at its lookup.
   */
  @NonNull
  public final LinearLayout questionnaireContainer;

  @NonNull
  public final ImageView questionnaireIcon;

  @NonNull
  public final ImageView questionnaireImage;

  @NonNull
  public final TextView questionnaireQuestion;

  @NonNull
  public final RecyclerView questionnaireRecyclerView;

  @NonNull
  public final TextView questionnaireSubtitleView;

  @NonNull
  public final TextView questionnaireTitleView;

  @NonNull
  public final DcaBlueButton questionnaireVoteButton;

  /**
   * The second LinearLayout container; the class itself never shows or hides either container, so
   * switching between them is left to callers.
   */
  @NonNull
  public final LinearLayout questionnaireVoteSubmittedContainer;

  @NonNull
  public final DcaBlueButton questionnaireVoteSuccessBackButton;

  /**
   * Twelve positional arguments with repeated types (four TextViews, three ImageViews, two
   * LinearLayouts, two DcaBlueButtons), so a swapped pair in a call compiles and binds the wrong
   * views.
   */
  private MyHealthQuestionnaireBinding(@NonNull View rootView,
      @NonNull TextView questionnaireAnswerError, @NonNull ImageView questionnaireCloseIcon,
      @NonNull LinearLayout questionnaireContainer, @NonNull ImageView questionnaireIcon,
      @NonNull ImageView questionnaireImage, @NonNull TextView questionnaireQuestion,
      @NonNull RecyclerView questionnaireRecyclerView, @NonNull TextView questionnaireSubtitleView,
      @NonNull TextView questionnaireTitleView, @NonNull DcaBlueButton questionnaireVoteButton,
      @NonNull LinearLayout questionnaireVoteSubmittedContainer,
      @NonNull DcaBlueButton questionnaireVoteSuccessBackButton) {
    this.rootView = rootView;
    this.questionnaireAnswerError = questionnaireAnswerError;
    this.questionnaireCloseIcon = questionnaireCloseIcon;
    this.questionnaireContainer = questionnaireContainer;
    this.questionnaireIcon = questionnaireIcon;
    this.questionnaireImage = questionnaireImage;
    this.questionnaireQuestion = questionnaireQuestion;
    this.questionnaireRecyclerView = questionnaireRecyclerView;
    this.questionnaireSubtitleView = questionnaireSubtitleView;
    this.questionnaireTitleView = questionnaireTitleView;
    this.questionnaireVoteButton = questionnaireVoteButton;
    this.questionnaireVoteSubmittedContainer = questionnaireVoteSubmittedContainer;
    this.questionnaireVoteSuccessBackButton = questionnaireVoteSuccessBackButton;
  }

  /**
   * Returns the parent, which may hold children besides the ones this layout added.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A merge layout has no root of its own, so a parent is required and the views are always
   * attached to it.
   */
  @NonNull
  public static MyHealthQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Annotations do not check at run time; this test fails a null parent with the message parent
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this inflate attach the merged views to parent, which a merge layout
    // requires.
    inflater.inflate(R.layout.my_health_questionnaire, parent);
    // The search covers the whole parent, so an earlier child of it carrying one of the twelve ids
    // would be returned instead of the merged view.
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any View with the twelve ids works, including the ViewGroup
   * given to inflate.
   */
  @NonNull
  public static MyHealthQuestionnaireBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // Lookups go in this order; the first null ends them, so later ids are never searched.
      id = R.id.questionnaire_answer_error;
      TextView questionnaireAnswerError = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireAnswerError == null) {
        break missingId;
      }

      id = R.id.questionnaire_close_icon;
      ImageView questionnaireCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireCloseIcon == null) {
        break missingId;
      }

      // The two containers are found separately, so questionnaire_vote_submitted_container need
      // not sit inside this one for bind to succeed.
      id = R.id.questionnaire_container;
      LinearLayout questionnaireContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireContainer == null) {
        break missingId;
      }

      id = R.id.questionnaire_icon;
      ImageView questionnaireIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireIcon == null) {
        break missingId;
      }

      id = R.id.questionnaire_image;
      ImageView questionnaireImage = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireImage == null) {
        break missingId;
      }

      id = R.id.questionnaire_question;
      TextView questionnaireQuestion = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireQuestion == null) {
        break missingId;
      }

      id = R.id.questionnaire_recycler_view;
      RecyclerView questionnaireRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireRecyclerView == null) {
        break missingId;
      }

      id = R.id.questionnaire_subtitle_view;
      TextView questionnaireSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireSubtitleView == null) {
        break missingId;
      }

      id = R.id.questionnaire_title_view;
      TextView questionnaireTitleView = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireTitleView == null) {
        break missingId;
      }

      // If the nine views above are found but this one is not, id stops at
      // R.id.questionnaire_vote_button, the last two ids are skipped, and the message ends in
      // id/questionnaire_vote_button.
      id = R.id.questionnaire_vote_button;
      DcaBlueButton questionnaireVoteButton = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireVoteButton == null) {
        break missingId;
      }

      id = R.id.questionnaire_vote_submitted_container;
      LinearLayout questionnaireVoteSubmittedContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireVoteSubmittedContainer == null) {
        break missingId;
      }

      // Last lookup, so its id is reported only when every other view was present.
      id = R.id.questionnaire_vote_success_back_button;
      DcaBlueButton questionnaireVoteSuccessBackButton = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireVoteSuccessBackButton == null) {
        break missingId;
      }

      // Reached only with all twelve views non-null, so every public field of the result is
      // non-null.
      return new MyHealthQuestionnaireBinding(rootView, questionnaireAnswerError,
          questionnaireCloseIcon, questionnaireContainer, questionnaireIcon, questionnaireImage,
          questionnaireQuestion, questionnaireRecyclerView, questionnaireSubtitleView,
          questionnaireTitleView, questionnaireVoteButton, questionnaireVoteSubmittedContainer,
          questionnaireVoteSuccessBackButton);
    }
    // id holds the value assigned just before the failed lookup; getResourceName turns it into
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
