/*
 * Captures a context, a label and a list when built, then on each button press passes them, along
 * with the dialog and the pressed button index, to OverlayManager.onViewNotesPositiveClick.
 */
package com.syrolio.managers;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    /**
     * Raw List, so the element type is whatever the caller supplied and the receiving handler
     * expects.
     */
    public final List items;

    public final String label;

    public final Context context;

    public DialogItemClickListener(Context context, String label, List items) {

        this.items = items;
        this.label = label;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OverlayManager.onViewNotesPositiveClick(this.items, label, context, dialogInterface, i);
    }
}
