/*
 * Defers LoginManager.readLoginState until call runs, so the state is read on whatever thread
 * invokes the Callable rather than at construction.
 */
package com.syrolio.managers;

import java.util.concurrent.Callable;

public final class LoginStateCallable implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return LoginManager.readLoginState();
    }
}
