/*
 * A Runnable registered for connection state changes. It passes the hub name and callback to one
 * of SignalRConnectionController's log helpers, chosen by an integer event type.
 */
package com.syrolio.signalr.controller;

public final class StateChangeRunnable implements Runnable {
   public final int eventType;
   public final String hubName;
   public final Object callbackArg;

   public StateChangeRunnable(Object callbackArg, int eventType, String hubName) {
      this.eventType = eventType;
      this.hubName = hubName;
      this.callbackArg = callbackArg;
   }

   @Override
   public final void run() {
      switch (eventType) {
         case 0:
            SignalRConnectionController.logConnected(hubName, callbackArg);
            break;
         case 1:
            SignalRConnectionController.logDisconnected(hubName, callbackArg);
            break;
         // Any code other than 0 or 1, including 2, takes the reconnected path.
         default:
            SignalRConnectionController.logReconnected(hubName, callbackArg);
            break;
      }
   }
}
