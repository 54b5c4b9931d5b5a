/*
 * Callback with no arguments, fired when a toast is removed.
 */
package com.syrolio.listeners;

public interface OnToastRemovedListener {
    void onToastRemoved();
}
