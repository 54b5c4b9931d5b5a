// Stand-in for the SignalR Java client (not served): proxy of one hub. Invocations are recorded,
// sent to the server over the connection's socket when it is open, and complete at once;
// invokeEvent delivers a hub message to the handler methods subscribed under that event name.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import microsoft.aspnet.signalr.client.SignalRFuture;

public class HubProxy {

    private final String hubName;
    private final Map<String, List<Subscription>> subscriptions = new ConcurrentHashMap<>();
    private final List<Object[]> invocations = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();

    private final HubConnection connection;

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    public String getHubName() {
        return hubName;
    }

    /**
     * Registers each public method of the handler as the handler of the event with its name.
     */
    public void subscribe(Object handler) {
        for (Method method : handler.getClass().getMethods()) {
            if (method.getDeclaringClass() == Object.class) {
                continue;
            }
            subscriptions.computeIfAbsent(method.getName().toLowerCase(Locale.US), k -> new ArrayList<>())
                    .add(new Subscription(handler, callable(handler, method)));
        }
    }

    /**
     * The interface's declaration of the method where there is one: a lambda's own class can't be
     * called through reflection from here.
     */
    private static Method callable(Object handler, Method method) {
        for (Class<?> type : handler.getClass().getInterfaces()) {
            try {
                return type.getMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException notThere) {
                // Declared by the class itself.
            }
        }
        return method;
    }

    public void removeSubscription(String eventName) {
        if (eventName != null) {
            subscriptions.remove(eventName.toLowerCase(Locale.US));
        }
    }

    public SignalRFuture<Void> invoke(String method, Object... args) {
        Object[] call = new Object[(args != null ? args.length : 0) + 1];
        call[0] = method;
        if (args != null) {
            System.arraycopy(args, 0, call, 1, args.length);
        }
        invocations.add(call);
        connection.send(hubName, method, args);
        SignalRFuture<Void> future = new SignalRFuture<>();
        future.setResult(null);
        return future;
    }

    /**
     * Calls made so far: the method name followed by its arguments.
     */
    public List<Object[]> getInvocations() {
        return new ArrayList<>(invocations);
    }

    public void invokeEvent(String eventName, JsonElement[] args) throws Exception {
        List<Subscription> handlers = subscriptions.get(eventName.toLowerCase(Locale.US));
        if (handlers == null) {
            return;
        }
        for (Subscription subscription : handlers) {
            Class<?>[] types = subscription.method.getParameterTypes();
            if (types.length != args.length) {
                continue;
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = gson.fromJson(args[i], types[i]);
            }
            subscription.method.invoke(subscription.handler, values);
        }
    }

    private static final class Subscription {
        final Object handler;
        final Method method;

        Subscription(Object handler, Method method) {
            this.handler = handler;
            this.method = method;
        }
    }
}
