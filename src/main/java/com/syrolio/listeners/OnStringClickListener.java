package com.syrolio.listeners;

/**
 * Called when a clickable part of a text is tapped.
 */
public interface OnStringClickListener {
    void onStringClicked();
}
