package com.syrolio.activities.upload;

import io.reactivex.functions.Function;

/**
 * Rx mapping step chosen by a case number. Case 9 hands the video session response on as the
 * session data its subscribers expect.
 */
public final class DispatchFunction<T, R> implements Function<T, R> {

    private final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public R apply(T value) {
        if (kind == 9) {
            return (R) value;
        }
        throw new IllegalArgumentException("Unknown mapping " + kind);
    }
}
