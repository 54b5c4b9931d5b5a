/*
 * Pairs a target with one serializable item, and forwards appointment item clicks, join-button
 * clicks and tag taps to static handlers along with that pair.
 */
package com.syrolio.adapters;

import com.syrolio.customcontrols.tags.DcaTag;
import com.syrolio.views.appointment.list.AppointmentItemView;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaFormulation;

import java.io.Serializable;

public final class ItemClickDispatcher implements AppointmentItemView.OnAppointmentItemClickListener, AppointmentItemView.OnJoinAppointmentButtonClickListener, DcaTag.DcaTagListener
{
  public final Object target;
  public final Serializable item;

  /**
   * The appointment callbacks need an AppointmentsItemViewAdapter target with a DcaAppointment
   * item, and onTagTapped needs a medical history ItemViewHolder with a DcaFormulation. Any other
   * pairing fails its cast when the callback fires.
   */
  public ItemClickDispatcher(Object target, Serializable item)
  {
    this.target = target;
    this.item = item;
  }

  @Override
  public final void onAppointmentItemClick()
  {
    AppointmentsItemViewAdapter.onAppointmentItemClicked((AppointmentsItemViewAdapter) this.target, (DcaAppointment) this.item);
  }

  @Override
  public final void onJoinAppointmentButtonClick()
  {
    AppointmentsItemViewAdapter.onJoinAppointmentClicked((AppointmentsItemViewAdapter) this.target, (DcaAppointment) this.item);
  }

  @Override
  public final void onTagTapped(String tag)
  {
    MedicalHistoryListAdapter.ItemViewHolder.onFormulationTagTapped((MedicalHistoryListAdapter.ItemViewHolder) this.target, (DcaFormulation) this.item, tag);
  }
}
