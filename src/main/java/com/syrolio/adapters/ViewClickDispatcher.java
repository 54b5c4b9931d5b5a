/*
 * Sends a click and its view to one of four static handlers, casting the stored target to the type
 * that handler needs.
 */
package com.syrolio.adapters;

import android.content.Context;
import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener
{
  // Selects which handler runs for the click
  public final int kind;
  public final Object target;

  public ViewClickDispatcher(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view)
  {
    // Kind 0 needs a past conditions view holder, 1 a carousel adapter, 2 a Context, and any other
    // value an uploads adapter. A wrong target fails its cast at click time.
    switch (this.kind) {
      case 0:
        MedicalHistoryListAdapter.onPastConditionsClicked((MedicalHistoryListAdapter.PastConditionsSectionViewHolder) this.target, view);
        return;
      case 1:
        MyHealthCarouselRecyclerViewAdapter.onCarouselItemClicked((MyHealthCarouselRecyclerViewAdapter) this.target, view);
        return;
      case 2:
        PrescriptionsListAdapter.onPrescriptionsViewClicked((Context) this.target, view);
        return;
      default:
        UploadsListAdapter.onUploadClicked((UploadsListAdapter) this.target, view);
        return;
    }
  }
}
