package com.syrolio.functional;

/**
 * A callback that takes two values and returns nothing.
 */
public interface BiConsumer<T, U> {

    void accept(T first, U second);
}
