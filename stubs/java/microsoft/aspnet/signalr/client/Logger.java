// Stand-in for the SignalR Java client (not served): log sink of a connection.
package microsoft.aspnet.signalr.client;

public interface Logger {
    void log(String message, LogLevel level);
}
