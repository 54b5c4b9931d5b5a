/*
 * An OK/Cancel alert whose OK action is supplied through setupEndButton. Like every alert button,
 * each one closes the alert after its listener runs.
 */
package com.syrolio.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * Confirms leaving a booking; the end button action comes from the caller.
 */
public class DcaExitBookingDialog extends AlertDialog {

    private View.OnClickListener endListener;

    public DcaExitBookingDialog(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            // The listener is read at click time, so setupEndButton may be called before or after
            // show. It receives the OK button as its view.
            if (endListener != null) {
                endListener.onClick(getButton(BUTTON_POSITIVE));
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }

    public void setTitleText(@StringRes int title) {
        setTitle(title);
    }

    public void setMessageText(@StringRes int message) {
        setMessage(getContext().getString(message));
    }

    public void setupEndButton(View.OnClickListener listener) {
        endListener = listener;
    }
}
