/*
 * Resolver for CallbackToFutureAdapter. When the adapter calls attachCompleter() with a fresh
 * Completer, the stored case number picks one of two RequestWithCallback static helpers, which
 * gets the request and that completer. The helper's return value goes back to the adapter as the
 * future's description.
 */
package androidx.camera.core.imagecapture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class RequestCompleterResolver implements CallbackToFutureAdapter.Resolver {
    // Selects which call attachCompleter() dispatches to.
    public final int caseIndex;
    public final RequestWithCallback request;

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Only 0 selects b; every other value selects a.
        switch (this.caseIndex) {
            case 0:
                return RequestWithCallback.b(this.request, completer);
            default:
                return RequestWithCallback.a(this.request, completer);
        }
    }

    public RequestCompleterResolver(RequestWithCallback requestWithCallback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.request = requestWithCallback;
    }
}
