/*
 * Forwards a dialog button press, with its dialog and button index, unchanged to
 * OverlayManager.onViewNotesCancelClick.
 */
package com.syrolio.managers;

import android.content.DialogInterface;

public final class DialogDefaultClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OverlayManager.onViewNotesCancelClick(dialogInterface, i);
    }
}
