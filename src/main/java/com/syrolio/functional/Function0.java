package com.syrolio.functional;

/**
 * A callback with no arguments and no result.
 */
public interface Function0 {

    void invoke();
}
