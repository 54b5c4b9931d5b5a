/*
 * Declares runtime permission handling: asking, checking one or all mandatory permissions,
 * reacting to denial, opening settings and cleanup.
 */
package com.syrolio.managers;


public interface PermissionManager {

    void askForPermissions();

    void checkAndAskForPermissionsIfNeeded();

    void cleanup();

    boolean hasAllMandatoryPermissions();

    boolean isPermissionGranted(String permission);

    void onPermissionDenied();

    void openSettings();
}
