// Stand-in for the SignalR Java client (not served): callback of a completed future.
package microsoft.aspnet.signalr.client;

public interface Action<E> {
    void run(E obj) throws Exception;
}
