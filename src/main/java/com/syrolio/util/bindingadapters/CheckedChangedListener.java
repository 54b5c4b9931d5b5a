package com.syrolio.util.bindingadapters;

/**
 * Told when a toggle is switched on or off.
 */
public interface CheckedChangedListener {

    void onChecked(boolean isChecked);
}
