/*
 * Checks that camera, microphone and phone-state permissions are granted before a consultation.
 * Missing permissions are sorted into two lists: those the system prompt can still ask for, and
 * those the user has blocked with "never ask again". The blocked ones can only be enabled from
 * settings. Based on these lists it shows an explanation dialog, asks for the permissions
 * directly, or shows a dialog that points to settings. checkAndAskForPermissionsIfNeeded must run
 * first, because it creates the lists that the message builders, askForPermissions and
 * storeAskedForPermissions read. Shared preferences record which permissions were ever asked for,
 * which is how a blocked permission is told apart from one never asked for.
 */
package com.syrolio.managers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syrolio.ActivityLifecycleListener;
import com.syrolio.R;
import com.syrolio.dialogs.ConsultationPermissionDialog;
import com.syrolio.sharedpreferences.vidyo.ConsultationPermissionsSharedPreferencesContract;
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks and asks for required permissions to join a consultation room
 */
@ExcludeFromJacocoGeneratedReport
public class ConsultationPermissionsManager implements PermissionManager {
    /**
     * Every entry needs a case in getAskedForPermissionKey, or checking it throws
     * InvalidParameterException.
     */
    public static final String[] PERMISSION_LIST_VIDYO = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * The one dialog on screen, or null; a new dialog replaces it rather than stacking on top.
     */
    private Dialog dialog;

    /**
     * Missing permissions the system prompt can still ask for; rebuilt on every check.
     */
    private List<String> permissionsNeeded;
    /**
     * Missing permissions the system will no longer prompt for, so the user must enable them in
     * settings.
     */
    private List<String> permissionsNeededSettings;
    private final Activity activity;
    private final ConsultationPermissionsSharedPreferencesContract consultationPermissionsSharedPreferences;

    public ConsultationPermissionsManager(Activity activity, ConsultationPermissionsSharedPreferencesContract consultationPermissionsSharedPreferences) {
        this.activity = activity;
        this.consultationPermissionsSharedPreferences = consultationPermissionsSharedPreferences;
    }

    /**
     * Granted permissions go into neither list; a denied one goes to the settings list if it is
     * judged blocked, otherwise to the request list.
     */
    private void checkPermissionNeeded(String permission) {
        if (!isPermissionGranted(permission))
            if (isNeverAskAgainChecked(permission)) {
                permissionsNeededSettings.add(permission);
            } else {
                permissionsNeeded.add(permission);
            }

    }

    /**
     * Nulling the field makes a second call, or cleanup with no dialog open, do nothing.
     */
    private void dismissDialogAndClearIfShown() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Throws for any permission outside these four cases instead of returning a fallback key,
     * unlike getPermissionName.
     */
    private String getAskedForPermissionKey(String permission) {
        String askedForPermissionKey;
        switch (permission) {
            case Manifest.permission.CAMERA:
                askedForPermissionKey = "askedForCameraPermission";
                break;

            case Manifest.permission.RECORD_AUDIO:
                askedForPermissionKey = "askedForMicPermission";
                break;

            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                askedForPermissionKey = "askedForWriteStoragePermission";
                break;

            case Manifest.permission.READ_PHONE_STATE:
                askedForPermissionKey = "askedForReadPhoneStatePermission";
                break;

            default:
                throw new InvalidParameterException("permission has a value of ".concat(permission));
        }

        return askedForPermissionKey;
    }

    /**
     * Joins the base message, each permission name separated by the "and" string, and the closing
     * message, e.g. camera and mic give "<msg> <camera> <and> <mic> <end>". Needs a non-empty
     * permissionsNeeded, because get(0) throws otherwise; the only caller checks
     * shouldRequestForPermissions first.
     */
    private String getNeedRationale() {
        String message = activity.getResources().getString(R.string.vidyo_permission_msg);
        StringBuilder builder = new StringBuilder(message).append(" ")
                .append(getPermissionName(permissionsNeeded.get(0)));
        for (int i = 1; i < permissionsNeeded.size(); i++) {
            builder.append(" ").append(activity.getResources().getString(R.string.vidyo_permission_msg_and))
                    .append(" ").append(getPermissionName(permissionsNeeded.get(i)));
        }
        builder.append(" ").append(activity.getResources().getString(R.string.vidyo_permission_end_msg));
        return builder.toString();
    }

    /**
     * Same joining as getNeedRationale but over the blocked list with the settings message; it is
     * only called when that list is non-empty.
     */
    private String getNeedRationaleSettings() {
        String message = activity.getResources().getString(R.string.vidyo_permission_settings_msg);
        StringBuilder builder = new StringBuilder(message).append(" ")
                .append(getPermissionName(permissionsNeededSettings.get(0)));
        for (int i = 1; i < permissionsNeededSettings.size(); i++) {
            builder.append(" ").append(activity.getResources().getString(R.string.vidyo_permission_msg_and))
                    .append(" ").append(getPermissionName(permissionsNeededSettings.get(i)));
        }
        builder.append(" ").append(activity.getResources().getString(R.string.vidyo_permission_end_msg));
        return builder.toString();
    }

    /**
     * Unknown permissions get a generic label rather than an exception, so building the message
     * never fails on an unlisted permission.
     */
    private String getPermissionName(String permission) {
        String permissionName;
        switch (permission) {
            case Manifest.permission.CAMERA:
                permissionName = activity.getResources().getString(R.string.vidyo_camera_permission);
                break;

            case Manifest.permission.RECORD_AUDIO:
                permissionName = activity.getResources().getString(R.string.vidyo_mic_permission);
                break;

            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permissionName = activity.getResources().getString(R.string.vidyo_external_storage_permission);
                break;

            case Manifest.permission.READ_PHONE_STATE:
                permissionName = activity.getResources().getString(R.string.vidyo_read_phone_state_permission);
                break;

            default:
                permissionName = activity.getResources().getString(R.string.vidyo_unknown_permission);
        }
        return permissionName;
    }

    private Boolean isAskedForPermission(String permission) {
        String askedForPermissionKey = getAskedForPermissionKey(permission);
        return consultationPermissionsSharedPreferences.getAskedForPermission(askedForPermissionKey);
    }

    /**
     * Android returns no rationale both before the first request and after "never ask again"; the
     * stored asked flag separates the two, so no rationale plus a previous ask is read as blocked.
     */
    private boolean isNeverAskAgainChecked(String permission) {
        return !shouldExplanationDialogBeShown(permission) && isAskedForPermission(permission);
    }

    private boolean shouldExplanationDialogBeShown(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    private boolean shouldOpenSettings() {
        return !permissionsNeededSettings.isEmpty();
    }

    private boolean shouldRequestForPermissions() {
        return !permissionsNeeded.isEmpty();
    }

    /**
     * True if any requestable permission wants a rationale; once it is true, the short-circuit
     * skips the remaining system queries.
     */
    private boolean shouldShowExplanationForPermissions() {
        boolean shouldShowExplanation = false;
        for (String permission : permissionsNeeded) {
            shouldShowExplanation = shouldShowExplanation || shouldExplanationDialogBeShown(permission);
        }
        return shouldShowExplanation;
    }

    /**
     * Requestable permissions take priority, and the settings dialog appears only when none
     * remain. For example, if camera was denied but can still be asked for and mic is blocked, the
     * camera explanation is shown and mic is handled on a later check.
     */
    private void showPermissionsDialogIfNeeded() {
        if (shouldRequestForPermissions()) {
            if (shouldShowExplanationForPermissions()) {
                dismissDialogAndClearIfShown();
                dialog = new ConsultationPermissionDialog(activity, this, getNeedRationale(), false);
                dialog.show();
            } else {
                askForPermissions();
            }
        } else if (shouldOpenSettings()) {
            dismissDialogAndClearIfShown();
            // The last constructor argument is true only here, in the settings branch, and false
            // for the explanation dialog.
            dialog = new ConsultationPermissionDialog(activity, this, getNeedRationaleSettings(), true);
            dialog.show();
        }
    }

    private void storeAskedForPermission(String permission) {
        String askedForPermissionKey = getAskedForPermissionKey(permission);
        consultationPermissionsSharedPreferences.storeAskedForPermission(askedForPermissionKey, true);
    }

    /**
     * Flags every permission just requested, so a later denial without a rationale counts as
     * blocked.
     */
    private void storeAskedForPermissions() {
        for (String permission : permissionsNeeded) {
            storeAskedForPermission(permission);
        }
    }

    @Override
    public void askForPermissions() {
        // Logout is disabled through ActivityLifecycleListener before the system prompt is raised.
        // The result arrives later in the activity's permission callback with request code 106,
        // while the asked flags are stored right away.
        ActivityLifecycleListener.disableLogout();

        ActivityCompat.requestPermissions(activity, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 106);
        storeAskedForPermissions();
    }

    @Override
    public void checkAndAskForPermissionsIfNeeded() {
        // Initialize lists of needed permissions
        permissionsNeeded = new ArrayList<>();
        permissionsNeededSettings = new ArrayList<>();

        // All three permissions are sorted before any dialog decision, so one dialog can name
        // every missing permission at once.
        for (String permission : PERMISSION_LIST_VIDYO) {
            checkPermissionNeeded(permission);
        }

        showPermissionsDialogIfNeeded();
    }

    @Override
    public void cleanup() {
        dismissDialogAndClearIfShown();
    }

    @Override
    public boolean hasAllMandatoryPermissions() {
        // True only when all three are granted; blocked and never-asked permissions both count as
        // missing.
        return Arrays.stream(PERMISSION_LIST_VIDYO).allMatch(this::isPermissionGranted);
    }

    @Override
    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onPermissionDenied() {
        // Closes the activity if any of the three permissions is still missing; does nothing when
        // all are granted.
        if (!hasAllMandatoryPermissions())
            activity.finish();
    }

    @Override
    public void openSettings() {
        NavigationManager.goToSettings(activity);
    }
}
