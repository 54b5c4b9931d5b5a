/*
 * Routes a click to one of two static handlers on DcaUploadFilePicker, chosen by the mode fixed
 * when the listener is built, so one class serves two buttons.
 */
package com.syrolio.customcontrols;

import android.view.View;

/**
 * Custom View Click implementation for DcaUploadFilePicker
 */
public final class UploadFilePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final DcaUploadFilePicker target;

    public UploadFilePickerClickListener(final DcaUploadFilePicker target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to the select handler and any other value, whatever it is, to the remove
        // handler, each receiving the target and the clicked view.
        switch (this.mode) {

            case 0:
                DcaUploadFilePicker.handleSelectClick(this.target, view);
                break;
            default:
                DcaUploadFilePicker.handleRemoveClick(this.target, view);
        }
    }
}
