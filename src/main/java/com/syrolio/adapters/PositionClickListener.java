/*
 * Binds a list position to a click and forwards both, with the clicked view, to one of four static
 * handlers chosen by kind.
 */
package com.syrolio.adapters;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener
{
  public final int position;
  public final Object target;
  // Selects which adapter handler runs for the click
  public final int kind;

  /**
   * The target must match kind: 0 needs a prescriptions ItemViewHolder, 1 a cancellation reasons
   * adapter, 2 a pharmacies adapter, and any other value a slots adapter. A mismatch fails its
   * cast when the view is clicked.
   */
  public PositionClickListener(Object target, int position, int kind)
  {
    this.kind = kind;
    this.target = target;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    switch (this.kind) {
      case 0:
        PrescriptionsListAdapter.ItemViewHolder.onPositionClicked((PrescriptionsListAdapter.ItemViewHolder) this.target, this.position, view);
        return;
      case 1:
        CancellationReasonsRecyclerAdapter.onReasonClicked((CancellationReasonsRecyclerAdapter) this.target, this.position, view);
        return;
      case 2:
        PharmaciesRecyclerAdapter.onPharmacyClicked((PharmaciesRecyclerAdapter) this.target, this.position, view);
        return;
      default:
        SlotsRecyclerViewAdapter.onSlotClicked((SlotsRecyclerViewAdapter) this.target, this.position, view);
    }
  }
}
