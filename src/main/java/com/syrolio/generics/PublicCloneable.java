package com.syrolio.generics;

/**
 * A type whose copy can be asked for through a public method.
 */
public interface PublicCloneable<T> {

    T publicClone();
}
