/*
 * Shows a confirmation overlay for ending a consultation. The close and go-back controls only
 * dismiss it. The end button runs the callback handed to the constructor and then dismisses. The
 * callback is stored before setupViews runs, so the click handlers can reach it.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.functional.Function0;
import com.syrolio.managers.FontManager;
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport;

@ExcludeFromJacocoGeneratedReport
public class ConsultationEndAppointmentDialog extends Dialog {
    /**
     * Run by the end button and set to null right after, so the dialog no longer holds the
     * caller's code once it has fired.
     */
    Function0 onEndClicked;

    public ConsultationEndAppointmentDialog(@NonNull Context context, Function0 onEndClicked) {
        super(context, R.style.OverlayDialog);
        this.onEndClicked = onEndClicked;
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_end_consultation);
        TextView titleTextView = findViewById(R.id.title_text_view);
        TextView complaintsTextView = findViewById(R.id.message_text_view);
        FontManager.setFontStyleByResId(titleTextView, R.string.font_title);
        FontManager.setFontStyleByResId(complaintsTextView, R.string.font_text_regular);

        // The isShowing guard skips dismiss when the dialog is no longer on screen; the go-back
        // button below uses the same guard.
        findViewById(R.id.close_wizard_btn).setOnClickListener(v -> {
            if (this.isShowing()) {
                dismiss();
            }
        });

        Button goBack = findViewById(R.id.go_back_btn);
        FontManager.setFontStyleByResId(goBack, R.string.font_text_highlighted);
        goBack.setOnClickListener(v -> {
            if (this.isShowing()) {
                dismiss();
            }
        });

        Button end = findViewById(R.id.end_btn);
        FontManager.setFontStyleByResId(end, R.string.font_text_highlighted);
        // The callback runs first, while the dialog is still showing, and only then is the
        // reference dropped and the dialog closed.
        end.setOnClickListener(v -> {
            onEndClicked.invoke();
            onEndClicked = null;
            dismiss();
        });
    }
}
