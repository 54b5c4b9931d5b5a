/*
 * Forwards a click, with its view, to one of two static MedicalHistoryListAdapter handlers for the
 * stored adapter.
 */
package com.syrolio.adapters;

import android.view.View;

public final class MedicalHistoryClickListener implements View.OnClickListener
{
  // Selects which adapter handler runs for the click
  public final int kind;
  public final MedicalHistoryListAdapter adapter;

  public MedicalHistoryClickListener(MedicalHistoryListAdapter adapter, int kind)
  {
    this.kind = kind;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    // Kind 0 picks the primary handler, and every other value, not just 1, goes to the secondary
    // one.
    switch (this.kind) {
      case 0:
        MedicalHistoryListAdapter.onPrimaryViewClicked(this.adapter, view);
        return;
      default:
        MedicalHistoryListAdapter.onSecondaryViewClicked(this.adapter, view);
    }
  }
}
