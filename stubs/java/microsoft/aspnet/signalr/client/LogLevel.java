// Stand-in for the SignalR Java client (not served): log levels.
package microsoft.aspnet.signalr.client;

public enum LogLevel {
    Critical,
    Information,
    Verbose
}
