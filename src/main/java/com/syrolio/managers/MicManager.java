package com.syrolio.managers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Microphone checks and the microphone permission for the waiting room.
 */
public final class MicManager {

    /**
     * The request code WaitingRoomMicActivity checks in onRequestPermissionsResult.
     */
    public static final int MIC_PERMISSION_REQUEST_CODE = 200;

    private MicManager() {
    }

    public static boolean hasMicrophone(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    public static boolean checkIfUsingMicPermitted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the microphone permission, or explains and offers the app settings when the user
     * has refused it before.
     */
    public static void handleMicPermission(Activity activity, String title, String message) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
            CameraManager.showSettingsDialog(activity, title, message, 1);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                    MIC_PERMISSION_REQUEST_CODE);
        }
    }

    public static void onSettingsDialogClick(Dialog dialog, Context context, View view) {
        CameraManager.openAppSettings(context);
        dialog.dismiss();
    }
}
