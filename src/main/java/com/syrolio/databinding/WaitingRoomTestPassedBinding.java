/*
 * Gives typed access to the two views of the waiting_room_test_passed layout, a title text view
 * and a confirmation button, under a LinearLayout root. Either inflate overload builds the layout
 * and passes the root to bind. bind finds both children by id and throws a NullPointerException
 * naming the first one that is missing, so a returned binding never holds a null view.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaWaitingRoomConfirmationButton;
import com.syrolio.customcontrols.TitleTextView;

public final class WaitingRoomTestPassedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTextView runTextAgainTextView;

  @NonNull
  public final DcaWaitingRoomConfirmationButton testingPassedButton;

  private WaitingRoomTestPassedBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextView runTextAgainTextView,
      @NonNull DcaWaitingRoomConfirmationButton testingPassedButton) {
    this.rootView = rootView;
    this.runTextAgainTextView = runTextAgainTextView;
    this.testingPassedButton = testingPassedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingRoomTestPassedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingRoomTestPassedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the root joins it below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.waiting_room_test_passed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingRoomTestPassedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, so if both views are missing the exception names
    // run_text_again_text_view.
    missingId: {
      id = R.id.run_text_again_text_view;
      TitleTextView runTextAgainTextView = ViewBindings.findChildViewById(rootView, id);
      if (runTextAgainTextView == null) {
        break missingId;
      }

      id = R.id.testing_passed_button;
      DcaWaitingRoomConfirmationButton testingPassedButton = ViewBindings.findChildViewById(rootView, id);
      if (testingPassedButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new WaitingRoomTestPassedBinding((LinearLayout) rootView, runTextAgainTextView,
          testingPassedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
