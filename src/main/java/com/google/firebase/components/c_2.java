/*
 * Packs a selector and two argument objects into a Runnable, so that a later run calls one of
 * three static helpers: two on ComponentRuntime and one on EventBus.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

/** Runs one of several component callbacks, selected by {@code b}. */
public final class c_2 implements Runnable {

  public final int b;
  public final Object d;
  public final Object c;

  public c_2(Object primary, Object secondary, int type) {
    this.b = type;
    this.d = primary;
    this.c = secondary;
  }

  @Override
  public final void run() {
    // Any selector other than 0 or 1 goes to the EventBus call, which casts d and c to an entry
    // and an event.
    switch (b) {
      case 0:
        ComponentRuntime.d((OptionalProvider) d, (Provider) c);
        return;
      case 1:
        ComponentRuntime.c((LazySet) d, (Provider) c);
        return;
      default:
        EventBus.a((Map.Entry) d, (Event) c);
    }
  }
}
