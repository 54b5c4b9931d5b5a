// Stand-in for the SignalR Java client (not served): a result that completes once; done
// callbacks added after completion run at once.
package microsoft.aspnet.signalr.client;

import java.util.ArrayList;
import java.util.List;

public class SignalRFuture<V> {

    private final List<Action<V>> doneCallbacks = new ArrayList<>();
    private boolean done;
    private V result;

    public synchronized SignalRFuture<V> done(Action<V> action) {
        if (done) {
            runAction(action, result);
        } else {
            doneCallbacks.add(action);
        }
        return this;
    }

    public void setResult(V value) {
        List<Action<V>> callbacks;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            result = value;
            callbacks = new ArrayList<>(doneCallbacks);
            doneCallbacks.clear();
        }
        for (Action<V> callback : callbacks) {
            runAction(callback, value);
        }
    }

    public synchronized boolean isDone() {
        return done;
    }

    private static <V> void runAction(Action<V> action, V value) {
        try {
            action.run(value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
