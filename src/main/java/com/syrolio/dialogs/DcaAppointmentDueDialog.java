package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.helpers.GlideWrapper;
import com.syrolio.webservice.entities.DcaAppointment;

/**
 * Asks the user to join a due appointment. The close, go back and join buttons only notify the
 * listener and never dismiss, so the listener must close the dialog itself.
 */
public class DcaAppointmentDueDialog extends Dialog {

    /**
     * A callback for the DCA appointment due dialog.
     */
    public interface DcaAppointmentDueDialogListener {
        /**
         * A callback to be invoked when the join button is clicked.
         * @param appointment The appointment that is due.
         */
        void onAppointmentDueDialogJoinClick(DcaAppointment appointment);

        /**
         * A callback to be invoked when the dialog is cancelled.
         */
        void onAppointmentDueDialogCancel();

        /**
         * A callback to be invoked when the dialog is dismissed.
         */
        void onAppointmentDueDialogDismiss();

        /**
         * A callback to be invoked when the go back button is clicked.
         */
        void onAppointmentDueDialogGoBackClick();

        /**
         * A callback to be invoked when the close button is clicked.
         */
        void onAppointmentDueDialogCloseClick();
    }

    private final Context context;
    private final GlideWrapper glideWrapper;

    private final String doctorPhoto;
    final DcaAppointment appointment;
    final DcaAppointmentDueDialogListener listener;

    /**
     * A constructor of the DcaAppointmentDueDialog class
     * @param context The context.
     * @param doctorPhoto The doctor photo.
     * @param appointment The appointment that is due.
     * @param glideWrapper The glide wrapper.
     */
    public DcaAppointmentDueDialog(@NonNull Context context, String doctorPhoto, DcaAppointment appointment, DcaAppointmentDueDialogListener listener,
                                   GlideWrapper glideWrapper) {
        // appointment and listener must be non-null; setupViews uses both. doctorPhoto may be
        // null.
        super(context, R.style.OverlayDialog);
        this.doctorPhoto = doctorPhoto;
        this.appointment = appointment;
        this.listener = listener;
        this.context = context;
        this.glideWrapper = glideWrapper;

        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_due_appointment);

        TextView messageTextView = findViewById(R.id.message_text_view);

        // With no photo URL the image view is left as the layout defines it.
        if (doctorPhoto != null) {
            ImageView doctorPhotoImageView = findViewById(R.id.doctor_img_view);
            glideWrapper.loadImageIntoCircularView(doctorPhoto, R.drawable.ico_profile_photo_placeholder, doctorPhotoImageView, context);
        }

        messageTextView.setText(appointment.getAppointmentDialogMessage(context));

        // Dialog.cancel also dismisses, so a cancel reaches the listener as a cancel and then a
        // dismiss.
        setOnCancelListener(dialog -> listener.onAppointmentDueDialogCancel());
        setOnDismissListener(dialog -> listener.onAppointmentDueDialogDismiss());

        findViewById(R.id.close_wizard_btn).setOnClickListener(view -> listener.onAppointmentDueDialogCloseClick());

        Button backButton = findViewById(R.id.go_back_btn);
        backButton.setOnClickListener(view -> listener.onAppointmentDueDialogGoBackClick());

        Button joinButton = findViewById(R.id.join_btn);
        joinButton.setOnClickListener(view -> listener.onAppointmentDueDialogJoinClick(appointment));

        setOnKeyListener(new DialogKeyListener(this, 0));
    }

    /**
     * onKey receives both the down and the up event and no action check is made, so one back
     * press reaches the back branch twice.
     */
    public static boolean onKeyDown(DcaAppointmentDueDialog dueDialog, DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dueDialog.isShowing()) {
                // Dismissing here also fires the dismiss listener, separately from the go
                // back callback below.
                dueDialog.dismiss();
            }
            dueDialog.listener.onAppointmentDueDialogGoBackClick();
        }
        // Returning false leaves the key unconsumed, so the dialog's default back handling
        // still runs.
        return false;
    }
}
