// Stand-in for the SignalR Java client (not served): connection error callback.
package microsoft.aspnet.signalr.client;

public interface ErrorCallback {
    void onError(Throwable error);
}
