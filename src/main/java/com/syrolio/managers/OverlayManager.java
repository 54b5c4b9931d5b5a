package com.syrolio.managers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import com.syrolio.dialogs.DcaAccountIncompleteDialog;
import com.syrolio.dialogs.DcaBookingForMinorsDialog;
import com.syrolio.dialogs.DcaCheckBoxDialog;
import com.syrolio.dialogs.DcaForceUpgradeDialog;
import com.syrolio.dialogs.DcaLoginPreferenceOptionDialog;
import com.syrolio.dialogs.DcaWhiteAlertDialog;
import com.syrolio.features.booking.appointmentdetails.ui.views.RecommendedSlotClickListener;
import com.syrolio.functional.Function0;
import com.syrolio.helpers.Guard;
import com.syrolio.security.LoginPreference;
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaBookAppointment;

import java.util.List;

/**
 * Overlay manager creates overlays (dialogs) shown in the app.
 * <p>It encapsulates dialog creating and logic performing after some dialog actions.</p>
 */
@Deprecated
public class OverlayManager {
    private static final String TAG = "OverlayManager";

    /**
     * Overlay used to inform user about mic fail
     */
    public static Dialog showMicFailOverlay(Context activity) {
        // Dialog and it's UI creating
        final Dialog dialog = new Dialog(activity, R.style.OverlayDialog);
        // The content view must be set before the findViewById calls below; otherwise they return
        // null and setOnClickListener throws.
        dialog.setContentView(R.layout.dialog_mic_fail);

        // Set button listeners
        View dismiss_btn = dialog.findViewById(R.id.close_wizard_btn);
        dismiss_btn.setOnClickListener(new DialogClickDispatcher(dialog, 0));

        // The dialog is already visible when it is returned, so callers only need the reference to
        // dismiss it later.
        dialog.show();
        return dialog;
    }

    /**
     * Overlay used to inform user about speaker fail
     */
    public static Dialog showSpeakerFailOverlay(Context activity) {
        // Dialog and it's UI creating
        final Dialog dialog = new Dialog(activity, R.style.OverlayDialog);
        dialog.setContentView(R.layout.dialog_speaker_fail);

        // Set button listeners
        View dismiss_btn = dialog.findViewById(R.id.close_wizard_btn);
        dismiss_btn.setOnClickListener(new DialogClickDispatcher(dialog, 3));

        // Show this dialog
        dialog.show();
        return dialog;
    }

    /**
     * Callback handled when user dismisses mic fail overlay
     */
    public static void onMicFailDismissClick(Dialog dialog, View view) {
        // The isShowing check makes a second tap, or a tap after the dialog has already closed,
        // skip dismiss().
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Callback handled when user dismisses the speaker fail overlay
     */
    public static void onSpeakerFailDismissClick(Dialog dialog, View view) {
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Alert informing user that the account is incomplete
     */
    public static Dialog showCompletePlanAlert(Context activity) {
        // Unlike the overlays built in this class, there is no show() call here, so the dialog
        // appears only if DcaAccountIncompleteDialog or the caller shows it.
        return new DcaAccountIncompleteDialog(activity);
    }

    /**
     * Confirmation alert which asks user about deleting a particular contact
     */
    public static Dialog showDeleteContactOverlay(Context activity) {
        // Dialog and it's UI creating
        final Dialog dialog = new Dialog(activity, R.style.OverlayDialog);
        dialog.setContentView(R.layout.dialog_delete_contact);

        // Setting overlay title
        TextView titleView = dialog.findViewById(R.id.title_text_view);
        FontManager.setFontStyleByResId(titleView, R.string.font_title);
        String title = activity.getResources().getString(R.string.profile_edit_gp_contact_delete_overlay_title);
        titleView.setText(title);

        // Listeners
        View closeBtn = dialog.findViewById(R.id.close_wizard_btn);
        closeBtn.setOnClickListener(new DialogClickDispatcher(dialog, 8));

        Button backBtn = dialog.findViewById(R.id.back_btn);
        FontManager.setFontStyleByResId(backBtn, R.string.font_text_highlighted);
        backBtn.setOnClickListener(new DialogClickDispatcher(dialog, 9));

        Button deleteBtn = dialog.findViewById(R.id.delete_btn);
        FontManager.setFontStyleByResId(deleteBtn, R.string.font_text_highlighted);

        // As all the callbacks specified so far, show this dialog
        dialog.show();
        return dialog;
    }


    /**
     * This dismisses without the isShowing check that the other close handlers use.
     */
    public static void onUsageExplanationDismissClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shows generic usage explanation with the given title and message.
     */
    public static Dialog showUsageExplanationOverlay(Context context, String title, String message) {
        // Dialog and it's UI creating
        final Dialog dialog = new Dialog(context, R.style.OverlayDialog);
        dialog.setContentView(R.layout.dialog_permisson_explanation);

        //Setting overlay title
        TextView titleView = dialog.findViewById(R.id.title_text_view);
        FontManager.setFontStyleByResId(titleView, R.string.font_title);
        titleView.setText(title);

        // Setting overlay message
        TextView messageView = dialog.findViewById(R.id.message_text_view);
        FontManager.setFontStyleByResId(messageView, R.string.font_text_regular);
        messageView.setText(message);

        // Set button listeners
        View closeBtn = dialog.findViewById(R.id.close_wizard_btn);
        closeBtn.setOnClickListener(new DialogClickDispatcher(dialog, 1));
        Button okBtn = dialog.findViewById(R.id.ok_btn);
        FontManager.setFontStyleByResId(okBtn, R.string.font_text_highlighted);
        okBtn.setOnClickListener(new DialogClickDispatcher(dialog, 2));

        dialog.show();

        return dialog;
    }

    public static void onUsageExplanationOkClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static Dialog showCameraFailOverlay(Context activity) {
        // Dialog and it's UI creating
        final Dialog dialog = new Dialog(activity, R.style.OverlayDialog);
        dialog.setContentView(R.layout.dialog_camera_fail);

        dialog.show();
        return dialog;
    }

    /**
     * Callback handled when user closes the delete contact overlay
     */
    public static void onDeleteContactCloseClick(Dialog dialog, View view) {
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Callback handled when user goes back from the delete contact overlay
     */
    public static void onDeleteContactBackClick(Dialog dialog, View view) {
        if (dialog.isShowing()) dialog.dismiss();

    }

    /**
     * Overlay asking user about exiting the waiting room
     */
    public static Dialog showExitWaitingRoom(Context activity) {
        // Dialog and it's UI creating
        final Dialog dialog = new Dialog(activity, R.style.OverlayDialog);
        dialog.setContentView(R.layout.dialog_exit_waiting_room);

        // Set button listeners
        View closeBtn = dialog.findViewById(R.id.close_wizard_btn);
        closeBtn.setOnClickListener(new DialogClickDispatcher(dialog, 6));

        Button backBtn = dialog.findViewById(R.id.go_back_btn);
        backBtn.setOnClickListener(new DialogClickDispatcher(dialog, 7));

        dialog.show();

        return dialog;
    }

    /**
     * Callback handled when user closes the exit waiting room overlay
     */
    public static void onExitWaitingRoomCloseClick(Dialog dialog, View view) {
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Callback handled when user goes back from the exit waiting room overlay
     */
    public static void onExitWaitingRoomGoBackClick(Dialog dialog, View view) {
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Dialog shown informing user that the app has to be upgraded
     */
    public static Dialog showForceUpgradeOverlay(Context activity, String message) {

        // Like showCompletePlanAlert, this returns the dialog without calling show() here.
        return new DcaForceUpgradeDialog(activity, message);
    }

    /**
     * Shows fingerprint prompt dialog.
     */
    public static Dialog showFingerprintOverlay(Context app, String title, String message, Function0 onCancelClicked) {
        Dialog dialog = new Dialog(app, R.style.LoaderDialogTheme);
        dialog.setContentView(R.layout.dialog_fingerprint_overlay);
        // Back presses and taps outside do not close this dialog, so the action button is the only
        // way out.
        dialog.setCancelable(false);

        // Setting overlay title
        TextView titleView = dialog.findViewById(R.id.title_text_view);
        String dialogTitle = app.getResources().getString(R.string.dialog_fingerprint_title);
        // The title view always shows the fixed fingerprint title string. The title argument fills
        // the message view below, and the message argument labels the button.
        titleView.setText(dialogTitle);

        // Setting overlay message
        TextView messageView = dialog.findViewById(R.id.message_text_view);
        messageView.setText(title);

        //Setting button listeners
        Button actionBtn = dialog.findViewById(R.id.action_btn);
        actionBtn.setText(message);
        // The dispatcher gets the callback rather than the dialog. Closing this non-cancelable
        // dialog is therefore up to onCancelClicked or to whoever holds the returned dialog.
        actionBtn.setOnClickListener(new DialogClickDispatcher(onCancelClicked, 10));

        dialog.show();

        return dialog;
    }

    /**
     * Callback handled when user clicks the action button of the fingerprint overlay
     */
    public static void onFingerprintActionClick(Function0 onCancelClicked, View view) {
        // onCancelClicked is invoked directly, so it must not be null.
        onCancelClicked.invoke();
    }

    /**
     * Confirmation alert which asks user about rescheduling a particular appointment
     */
    public static Dialog showRescheduleBookApptOverlay(Context activity, BaseFragment owner, DcaBookAppointment bookAppointment, DcaAppointment dcaAppointment) {
        // Dialog and it's UI creating
        final Dialog dialog = new Dialog(activity, R.style.OverlayDialog);
        dialog.setContentView(R.layout.dialog_reschedule_appt);

        // Setting overlay title
        TextView titleView = dialog.findViewById(R.id.title_text_view);
        FontManager.setFontStyleByResId(titleView, R.string.font_title);

        // Setting overlay text
        TextView messageView = dialog.findViewById(R.id.message_text_view);
        FontManager.setFontStyleByResId(messageView, R.string.font_text_regular);

        // Listeners
        View closeBtn = dialog.findViewById(R.id.close_wizard_btn);
        closeBtn.setOnClickListener(new DialogClickDispatcher(dialog, 4));

        Button backBtn = dialog.findViewById(R.id.go_back_btn);
        FontManager.setFontStyleByResId(backBtn, R.string.font_text_highlighted);
        backBtn.setOnClickListener(new DialogClickDispatcher(dialog, 5));

        Button continueBtn = dialog.findViewById(R.id.continue_btn);
        FontManager.setFontStyleByResId(continueBtn, R.string.font_text_highlighted);
        continueBtn.setOnClickListener(new RecommendedSlotClickListener(dialog, dcaAppointment, activity, owner, bookAppointment, 1));

        // As all the callbacks specified so far, show this dialog
        dialog.show();
        return dialog;
    }

    /**
     * Callback handled when user wants to exit from book reschedule appointment screen
     */
    public static void onRescheduleGoBackClick(Dialog dialog, View view) {
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Callback handled when user confirms dismiss of previous screen
     */
    public static void onRescheduleDismissClick(Dialog dialog, View view) {
        if (dialog.isShowing()) dialog.dismiss();
    }

    /** Continue on the reschedule overlay: closes it and opens rescheduling of the appointment. */
    public static void onOverlayButtonClicked(Dialog dialog, DcaAppointment appointment, Context context, BaseFragment owner,
                                              DcaBookAppointment bookAppointment, View view) {
        if (dialog.isShowing()) dialog.dismiss();
        NavigationManager.openRescheduleAppointmentActivityForResult(context, owner, appointment);
    }

    /**
     * Callback handled when user confirms proceeding the booking reschedule
     */
    public static void onRescheduleContinueClick(Dialog dialog, DcaAppointment dcaAppointment, Context activity,
                                                 BaseFragment owner, DcaBookAppointment bookAppointment, View view) {
        //Continue with reschedule appointment workflow
        if (dialog.isShowing()) dialog.dismiss();
        // If dcaAppointment is null, an appointment is built from bookAppointment instead, so
        // bookAppointment must then be non-null or getAppointment throws.
        if (dcaAppointment == null) {
            DcaAppointment appointment = getAppointment(bookAppointment);
            NavigationManager.openRescheduleAppointmentActivityForResult(activity, owner, appointment);
        } else {
            NavigationManager.openRescheduleAppointmentActivityForResult(activity, owner, dcaAppointment);
        }
    }

    /**
     * Transforms a bookAppointment to a appointment entity
     *
     * @param bookAppointment booking entity to transform.
     * @return DcaAppointment object.
     */
    private static DcaAppointment getAppointment(DcaBookAppointment bookAppointment) {
        // This builds a partial copy: only the fields set below are filled, and every other
        // DcaAppointment field keeps its default value.
        DcaAppointment appointment = new DcaAppointment();
        appointment.setId(bookAppointment.getAppointmentId());
        appointment.setDoctorId(bookAppointment.getDoctorId());
        appointment.setInitialType(bookAppointment.getType());
        appointment.setDoctorGenderSelection(bookAppointment.getDoctorGenderSelection());
        appointment.setDoctorName(bookAppointment.getDoctorName());
        appointment.setRequestedMobilePhonePrefixId(bookAppointment.getMobilePhonePrefixId());
        appointment.setRequestedMobilePhoneNumber(bookAppointment.getMobilePhoneNumber());
        appointment.setCountryId(bookAppointment.getCountryId());
        appointment.setTimezoneId(bookAppointment.getTimezoneId());
        appointment.setOriginalStartTime(bookAppointment.getDate());
        // A duration of -1 means none was given. The appointment then keeps DcaAppointment's
        // default duration instead of storing -1.
        if (bookAppointment.getDuration() != -1) {
            appointment.setDuration(bookAppointment.getDuration());
        }
        return appointment;
    }

    /**
     * Shows verification dialog with a checkbox
     */
    public static Dialog showVerificationDialog(@NonNull Context context,
                                                @NonNull View.OnClickListener positiveCallback,
                                                @NonNull View.OnClickListener negativeCallback,
                                                @NonNull LoginSharedPreferencesContract loginSharedPreferencesContract) {
        // The title, message, button and checkbox labels all come from fixed string resources;
        // only the callbacks and the preferences contract vary per call.
        final Dialog dialog = new DcaCheckBoxDialog(context,
                context.getString(R.string.verification_dialog_title),
                context.getString(R.string.verification_dialog_message),
                context.getString(R.string.verification_dialog_positive_button_text),
                context.getString(R.string.verification_dialog_negative_button_text),
                context.getString(R.string.verification_dialog_checkbox_text),
                positiveCallback,
                negativeCallback,
                loginSharedPreferencesContract);
        dialog.show();

        return dialog;
    }

    public static Dialog showWhiteDialogAlert(Context activity, String title, String text) {
        // This is returned without a show() call here, as in showCompletePlanAlert.
        return new DcaWhiteAlertDialog(activity, title, text);
    }

    /**
     * Dialogs that prompts user to select whether one of the notification related with notes should be shown.
     *
     * @param context {@link Context} context that initiated the request.
     */
    public static void showViewNotesAlertDialog(Context context, String gupId, List<DcaAppointment> appointments) {
        // AlertDialog closes itself after either button is clicked, so the listeners do not need
        // to dismiss it. No reference is returned to the caller.
        new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_Alert)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(context.getResources().getString(R.string.notifications_notes_published))
                .setPositiveButton(context.getResources().getString(R.string.join_appointment_action_view_msg), new DialogItemClickListener(context, gupId, appointments))
                .setNegativeButton(context.getResources().getString(R.string.join_appointment_action_dismiss_msg), new DialogDefaultClickListener())
                .setIcon(android.R.drawable.ic_dialog_info)
                .show();
    }

    /**
     * Defines click behaviour for view notes alert dialog.
     */
    public static void onViewNotesPositiveClick(List<DcaAppointment> appointments, String gupId, Context context, DialogInterface dialog, int which) {
        // A null or empty list, or a gupId that matches no appointment, makes the click do nothing
        // and shows no message.
        if (Guard.notNullOrEmpty(appointments)) {
            DcaAppointment appointmentToFind = ModelManager.getAppointmentById(appointments, gupId);
            if (appointmentToFind != null) {
                // Only these four service types open the past appointment details; a click for any
                // other type has no effect.
                switch (appointmentToFind.getClinicalServiceType()) {
                    case REGULAR_APPOINTMENT:
                    case MENTAL_HEALTH:
                    case UNKNOWN:
                    case HEALTH_REVIEW:
                        NavigationManager.openAppointmentDetailsPastActivity(context, appointmentToFind);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Defines click behaviour for view notes alert dialog.
     */
    public static void onViewNotesCancelClick(DialogInterface dialog, int which) {
        // This uses cancel() rather than dismiss(), so an OnCancelListener set on the dialog also
        // runs.
        dialog.cancel();
    }

    /**
     * Show dialog prompt to allow patient indicate whether he/she would like to book minors.
     *
     * @param fragmentManager {@link FragmentManager} manager for showing the dialog prompt.
     * @param currentFragment {@link Fragment} target fragment of the prompt
     */
    public static void displayBookingForMinorsDialog(@NonNull FragmentManager fragmentManager, Fragment currentFragment) {
        DcaBookingForMinorsDialog dcaBookingForMinorsDialog = new DcaBookingForMinorsDialog();
        // Request code 150 identifies this dialog when it reports back to currentFragment as its
        // target, and the receiving side must check for the same number.
        dcaBookingForMinorsDialog.setTargetFragment(currentFragment, 150);
        // The fragment manager registers the dialog under this tag, so any lookup by tag must use
        // the same string.
        dcaBookingForMinorsDialog.show(fragmentManager, "DcaBookingForMinorsDial");
    }

    /**
     * Shows a dialog prompting user for authentication preference
     *
     * @param fragmentManager {@link FragmentManager} used to facilitate the fragment transaction.
     * @param loginPreference {@link LoginPreference} enum specifying the login configuration used by the app.
     */
    public static void displayLoginPreferenceDialog(FragmentManager fragmentManager, LoginPreference loginPreference) {
        DcaLoginPreferenceOptionDialog loginPrefOptionDialog = new DcaLoginPreferenceOptionDialog();
        Bundle args = new Bundle();
        // The value is passed through arguments so it is restored when the system recreates the
        // dialog fragment. The dialog must read it under this same key.
        args.putSerializable("loginPreferenceType", loginPreference);
        loginPrefOptionDialog.setArguments(args);
        loginPrefOptionDialog.show(fragmentManager, "DcaLoginPrefOptionDialog");
    }
}
