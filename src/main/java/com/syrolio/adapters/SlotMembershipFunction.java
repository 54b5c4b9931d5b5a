/*
 * Wraps one object for two roles: as a Function it tests slot membership in that object, and as a
 * tag listener it forwards taps to it.
 */
package com.syrolio.adapters;

import com.syrolio.customcontrols.tags.DcaTag;
import com.syrolio.functional.Function;
import com.syrolio.webservice.entities.DcaAppointmentSlot;

import java.util.List;

public final class SlotMembershipFunction implements DcaTag.DcaTagListener, Function
{
  /**
   * Must be a List when apply is used and a BodyMeasurementsSectionViewHolder when onTagTapped is
   * used, because each method casts it to its own type.
   */
  public final Object list;

  public SlotMembershipFunction(Object list)
  {
    this.list = list;
  }

  @Override
  public final Object apply(final Object slot)
  {
    // Returns a boxed Boolean from List.contains, which matches slots by equals.
    return ((List) this.list).contains((DcaAppointmentSlot) slot);
  }

  @Override
  public final void onTagTapped(String tag)
  {
    MedicalHistoryListAdapter.BodyMeasurementsSectionViewHolder.onMeasurementTagTapped((MedicalHistoryListAdapter.BodyMeasurementsSectionViewHolder) this.list, tag);
  }
}
