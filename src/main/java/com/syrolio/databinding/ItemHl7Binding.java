/*
 * Binds a card that shows one result record: a title, three rows bound by ItemHl7RowBinding
 * (range, results, unit), one row bound by ItemHl7RedRowBinding, and a notes container. For each
 * included row, bind finds the row's root by id and then hands it to that row type's own bind, so
 * every nested binding checks its own content and label children. The CardView root is exposed
 * twice, through getRoot and through hl7ItemCardView. A missing view at either level throws while
 * the binding is being built, and the outer lookups stop at the first failure.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextView;

public final class ItemHl7Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView hl7ItemCardView;

  @NonNull
  public final TitleTextView hl7ItemTitle;

  @NonNull
  public final ItemHl7RowBinding hl7Range;

  @NonNull
  public final ItemHl7RowBinding hl7Results;

  @NonNull
  public final ItemHl7RedRowBinding hl7ResultsRed;

  @NonNull
  public final ItemHl7RowBinding hl7Unit;

  @NonNull
  public final LinearLayout notesContainer;

  private ItemHl7Binding(@NonNull CardView rootView, @NonNull CardView hl7ItemCardView,
      @NonNull TitleTextView hl7ItemTitle, @NonNull ItemHl7RowBinding hl7Range,
      @NonNull ItemHl7RowBinding hl7Results, @NonNull ItemHl7RedRowBinding hl7ResultsRed,
      @NonNull ItemHl7RowBinding hl7Unit, @NonNull LinearLayout notesContainer) {
    this.rootView = rootView;
    this.hl7ItemCardView = hl7ItemCardView;
    this.hl7ItemTitle = hl7ItemTitle;
    this.hl7Range = hl7Range;
    this.hl7Results = hl7Results;
    this.hl7ResultsRed = hl7ResultsRed;
    this.hl7Unit = hl7Unit;
    this.notesContainer = notesContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHl7Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHl7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the card; only the addView below does, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_hl7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHl7Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The card is the root itself, not a child. findChildViewById searches only the root's
      // descendants, so a lookup by the card's own id could not return it.
      CardView hl7ItemCardView = (CardView) rootView;

      id = R.id.hl7_item_title;
      TitleTextView hl7ItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (hl7ItemTitle == null) {
        break missingId;
      }

      id = R.id.hl7_range;
      View hl7Range = ViewBindings.findChildViewById(rootView, id);
      if (hl7Range == null) {
        break missingId;
      }
      // The row binding takes the included row's root. If that row lacks content or label,
      // ItemHl7RowBinding.bind throws with the inner id, not hl7_range.
      ItemHl7RowBinding binding_hl7Range = ItemHl7RowBinding.bind(hl7Range);

      id = R.id.hl7_results;
      View hl7Results = ViewBindings.findChildViewById(rootView, id);
      if (hl7Results == null) {
        break missingId;
      }
      // Results and unit reuse the same row type as range, so all three expose content and label
      // views of the same classes.
      ItemHl7RowBinding binding_hl7Results = ItemHl7RowBinding.bind(hl7Results);

      id = R.id.hl7_results_red;
      View hl7ResultsRed = ViewBindings.findChildViewById(rootView, id);
      if (hl7ResultsRed == null) {
        break missingId;
      }
      // The red results row has its own binding, whose content is a TitleTextView instead of a
      // ContentTextView. It is looked up alongside hl7_results, so the layout must hold both rows.
      ItemHl7RedRowBinding binding_hl7ResultsRed = ItemHl7RedRowBinding.bind(hl7ResultsRed);

      id = R.id.hl7_unit;
      View hl7Unit = ViewBindings.findChildViewById(rootView, id);
      if (hl7Unit == null) {
        break missingId;
      }
      ItemHl7RowBinding binding_hl7Unit = ItemHl7RowBinding.bind(hl7Unit);

      id = R.id.notes_container;
      // Notes are looked up last, so this id is reported only when every earlier view and nested
      // row bound correctly.
      LinearLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      // rootView is cast to CardView here and again above, so the root field and hl7ItemCardView
      // refer to one object.
      return new ItemHl7Binding((CardView) rootView, hl7ItemCardView, hl7ItemTitle,
          binding_hl7Range, binding_hl7Results, binding_hl7ResultsRed, binding_hl7Unit,
          notesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
