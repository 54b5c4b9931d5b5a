package com.syrolio.util.eventbus;

/**
 * Events sent over {@link RxEventBus}.
 */
public abstract class Event {

    private Event() {
    }

    /**
     * A tap on the item at position of a list adapter.
     */
    public static final class AdapterClickEvent extends Event {

        private final int position;

        public AdapterClickEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
