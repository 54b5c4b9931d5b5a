/*
 * Forwards a click to a prescriptions ItemViewHolder handler, along with the text captured at
 * construction and the clicked view.
 */
package com.syrolio.adapters;

import android.view.View;

public final class PrescriptionClickListener implements View.OnClickListener
{
  public final PrescriptionsListAdapter.ItemViewHolder holder;
  public final String text;
  // Selects which view holder handler runs for the click
  public final int kind;

  public PrescriptionClickListener(PrescriptionsListAdapter.ItemViewHolder holder, String text, int kind)
  {
    this.kind = kind;
    this.holder = holder;
    this.text = text;
  }

  @Override
  public final void onClick(View view)
  {
    // Kind 0 calls the primary text handler, and any other value calls the secondary one.
    switch (this.kind) {
      case 0:
        PrescriptionsListAdapter.ItemViewHolder.onPrimaryTextClicked(this.holder, this.text, view);
        return;
      default:
        PrescriptionsListAdapter.ItemViewHolder.onSecondaryTextClicked(this.holder, this.text, view);
    }
  }
}
