/*
 * Filters appointment lists by a search query. Each item is cast according to mode and passed,
 * with the query, to one adapter's static matcher.
 */
package com.syrolio.adapters;

import com.syrolio.functional.Predicate;
import com.syrolio.models.appointment.AppointmentItem;
import com.syrolio.webservice.entities.DcaAppointment;

public final class AppointmentFilterPredicate implements Predicate
{
  // Selects which adapter's matcher is used
  public final int mode;
  public final String query;

  public AppointmentFilterPredicate(final String query, final int mode)
  {
    this.mode = mode;
    this.query = query;
  }

  @Override
  public final boolean test(Object item)
  {
    // Mode 0 expects DcaAppointment items, and any other value expects AppointmentItem, so an item
    // of the other type throws ClassCastException.
    switch (this.mode) {
      case 0:
        return AppointmentsItemViewAdapter.matchesAppointment(this.query, (DcaAppointment) item);
      default:
        return AppointmentsRecyclerViewAdapter.matchesAppointmentItem(this.query, (AppointmentItem) item);
    }
  }
}
