/*
 * Forwards view-tree scroll changes to a static handler chosen by id, casting the Object target to
 * the type that handler takes.
 */
package com.syrolio.activities.profile;

import android.view.ViewTreeObserver;

import com.syrolio.fragments.appointment.book.RescheduleAppointmentFragment;

public final class ScrollChangeDispatcher implements ViewTreeObserver.OnScrollChangedListener {
  public final int id;

  public final Object target;

  public ScrollChangeDispatcher(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final void onScrollChanged() {
    int id = this.id;
    Object target = this.target;
    // Id 0 needs a ProfileInfoActivity target and any other id needs a
    // RescheduleAppointmentFragment, or the cast throws ClassCastException.
    if (id == 0) {
      ProfileInfoActivity.onScrollChanged((ProfileInfoActivity) target);
    } else {
      RescheduleAppointmentFragment.notifyScrollChanged((RescheduleAppointmentFragment) target);
    }
  }
}
