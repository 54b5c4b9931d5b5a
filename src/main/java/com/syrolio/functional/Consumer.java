package com.syrolio.functional;

/**
 * A callback that takes one value and returns nothing.
 */
public interface Consumer<T> {

    void accept(T value);
}
