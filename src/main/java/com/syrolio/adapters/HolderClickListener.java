/*
 * Routes a view click to one of three static view holder handlers, passing the stored holder,
 * target and label along with the clicked view. The first constructor takes the kind from its
 * caller, and the second fixes it for prescription consultation clicks.
 */
package com.syrolio.adapters;

import android.view.View;

import com.syrolio.fragments.tabs.MedicalHistoryFragment;
import com.syrolio.webservice.entities.DcaConsultationType;

public final class HolderClickListener implements View.OnClickListener
{
  public final Object holder;
  public final Object target;
  public final String label;
  // Selects which view holder handler runs for the click
  public final int kind;

  /**
   * Kind 0 needs a BodyMeasurementsSectionViewHolder holder and kind 1 a
   * SocialHistorySectionViewHolder. Any other value reaches the prescription branch, whose casts
   * then fail.
   */
  public HolderClickListener(Object holder, MedicalHistoryFragment target, String label, int kind)
  {
    this.kind = kind;
    this.holder = holder;
    this.target = target;
    this.label = label;
  }

  /**
   * Kind 2 sends onClick to the default branch, which matches the ItemViewHolder holder and
   * DcaConsultationType target stored here.
   */
  public HolderClickListener(PrescriptionsListAdapter.ItemViewHolder holder, String label, DcaConsultationType target)
  {
    this.kind = 2;
    this.holder = holder;
    this.label = label;
    this.target = target;
  }

  @Override
  public final void onClick(View view)
  {
    switch (this.kind) {
      case 0:
        MedicalHistoryListAdapter.BodyMeasurementsSectionViewHolder.onMeasurementClicked((MedicalHistoryListAdapter.BodyMeasurementsSectionViewHolder) this.holder, (MedicalHistoryFragment) this.target, this.label, view);
        return;
      case 1:
        MedicalHistoryListAdapter.SocialHistorySectionViewHolder.onSocialHistoryClicked((MedicalHistoryListAdapter.SocialHistorySectionViewHolder) this.holder, (MedicalHistoryFragment) this.target, this.label, view);
        return;
      default:
        PrescriptionsListAdapter.ItemViewHolder.onConsultationClicked((PrescriptionsListAdapter.ItemViewHolder) this.holder, this.label, (DcaConsultationType) this.target, view);
    }
  }
}
