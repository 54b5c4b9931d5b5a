/*
 * Forwards a click inside a settings dialog to either the camera or the microphone manager,
 * passing along the dialog and context captured when the listener was built.
 */
package com.syrolio.managers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class DeviceSettingsClickListener implements View.OnClickListener {
    public final int variant;
    public final Dialog dialog;
    public final Context context;

    public DeviceSettingsClickListener(Dialog dialog, Context context, int variant) {
        this.variant = variant;
        this.dialog = dialog;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variant 0 selects the camera handler and every other value selects the microphone
        // handler, so callers must pass 0 to get camera behaviour.
        switch (variant) {
            case 0:
                CameraManager.onSettingsDialogClick(dialog, context, view);
                return;
            default:
                MicManager.onSettingsDialogClick(dialog, context, view);
                return;
        }
    }
}
