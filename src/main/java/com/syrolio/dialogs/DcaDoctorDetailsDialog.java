/*
 * Shows a doctor's photo above the name in a layout built in code. Both are filled only when a
 * doctor is given, otherwise the image and text stay empty. A touch outside closes it, and
 * onDialogKey closes it on the release of back.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.helpers.GlideWrapper;
import com.syrolio.webservice.entities.Doctor;

/**
 * The profile of a doctor: photo and name. Back closes it.
 */
public class DcaDoctorDetailsDialog extends Dialog {

    public DcaDoctorDetailsDialog(Context context, Doctor doctor, GlideWrapper glideWrapper) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView photo = new ImageView(context);
        TextView name = new TextView(context);
        layout.addView(photo);
        layout.addView(name);
        setContentView(layout);
        if (doctor != null) {
            name.setText(doctor.getDoctorName());
            // The photo is loaded through GlideWrapper into a circular view, with the profile
            // placeholder drawable passed along.
            glideWrapper.loadImageIntoCircularView(doctor.getDoctorPhoto(), R.drawable.ico_profile_photo_placeholder, photo, context);
        }
        setCanceledOnTouchOutside(true);
        setOnKeyListener(new DialogKeyListener(this, 1));
    }

    public static boolean onDialogKey(DcaDoctorDetailsDialog dialog, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the release of back dismisses, so one tap closes it once. The down event and every
        // other key return false and go on to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
