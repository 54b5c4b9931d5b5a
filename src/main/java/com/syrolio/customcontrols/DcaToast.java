/*
 * Builds a horizontal banner on the primary colour, with a white message that takes all spare
 * width and one trailing button chosen by the type passed in. The buttons get ids but no click
 * handlers here, so whoever shows the banner must look them up and attach the actions.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * In-app banner shown at the top of a screen by ToastManager. Type {@link #TYPE_JOIN_APPOINTMENT}
 * carries a "join" button (id join_appt_btn); {@link #TYPE_MESSAGE} carries a close button
 * (id close_btn).
 */
public class DcaToast extends LinearLayout
{
    public static final int TYPE_JOIN_APPOINTMENT = 1;
    public static final int TYPE_MESSAGE = 2;

    private final TextView messageView;

    public DcaToast(Context context, int type)
    {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is 16 dp in pixels, truncated: at density 2.0 it is 32, and at 1.5 it is 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

        messageView = new TextView(context);
        messageView.setId(R.id.message_text_view);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        FontManager.setFontStyleByResId(messageView, R.string.font_text_regular);
        // Zero width with weight 1 lets the message fill the row and pushes the button to the end.
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        if (type == TYPE_JOIN_APPOINTMENT) {
            Button joinButton = new Button(context);
            joinButton.setId(R.id.join_appt_btn);
            joinButton.setText(R.string.waiting_room_join_appointment);
            addView(joinButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            ImageButton closeButton = new ImageButton(context);
            closeButton.setId(R.id.close_btn);
            closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            closeButton.setBackground(null);
            addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setToastMessage(String message)
    {
        messageView.setText(message);
    }

    /**
     * Takes a resolved colour value, not a resource id, and replaces the primary colour set at
     * construction.
     */
    public void changeBackgroundColor(@ColorInt int color)
    {
        setBackgroundColor(color);
    }
}
