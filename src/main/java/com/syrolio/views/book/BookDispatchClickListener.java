package com.syrolio.views.book;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.webservice.entities.DcaUser;

/**
 * Routes a click to a static handler chosen by bindingId. Owner and tag are cast to the types that
 * handler expects.
 */
public final class BookDispatchClickListener implements View.OnClickListener {

  /**
   * Selects which handler a click is passed to.
   */
  public final int bindingId;

  /**
   * The view that handles the click.
   */
  public final LinearLayout owner;

  /**
   * The value passed along to the handler.
   */
  public final Object tag;

  public BookDispatchClickListener(final LinearLayout owner, final Object tag, final int bindingId) {
    this.bindingId = bindingId;
    this.owner = owner;
    this.tag = tag;
  }

  @Override
  public void onClick(View v) {
    // Only 0 goes to the section handler. Every other id, negatives included, is treated as a user
    // click, so owner must then be a DcaBookStepOneView and tag a DcaUser or null.
    switch (this.bindingId) {
      case 0: {
        AppointmentSlotsSectionView.onSectionClick((AppointmentSlotsSectionView) owner, (RecyclerView.Adapter) tag, v);
        break;
      }
      default: {
        DcaBookStepOneView.onUserClick((DcaBookStepOneView) owner, (DcaUser) tag, v);
      }

    }
  }
}
