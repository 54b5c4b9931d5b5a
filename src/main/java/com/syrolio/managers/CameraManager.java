package com.syrolio.managers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


/**
 * Camera checks and the camera permission for the waiting room.
 */
public final class CameraManager {

    /**
     * The request code WaitingRoomCameraActivity checks in onRequestPermissionsResult.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 100;

    private CameraManager() {
    }

    public static boolean checkIfFrontCameraExists(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public static boolean checkIfUsingCameraPermitted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the camera permission. When the user has already refused it once, a dialog with
     * the given title and message explains why and offers the app settings instead.
     */
    public static void handleCameraPermission(Activity activity, String title, String message) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            showSettingsDialog(activity, title, message, 0);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The dialog's settings button: opens this app's system settings and closes the dialog.
     */
    public static void onSettingsDialogClick(Dialog dialog, Context context, View view) {
        openAppSettings(context);
        dialog.dismiss();
    }

    static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * variant selects the manager that handles the settings button: 0 camera, 1 microphone.
     */
    static void showSettingsDialog(Activity activity, String title, String message, int variant) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new DeviceSettingsClickListener(dialog, activity, variant));
    }
}
