/*
 * Completes a PDF download request. Either outcome first hides the loading indicator; success then
 * hands the file to an open-or-save chooser, and failure shows a generic error toast.
 */
package com.syrolio.listeners.appointment.details;

import android.app.Activity;

import com.syrolio.R;
import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.LoaderManager;

import java.io.File;

/**
 * Result of a PDF download started from an appointment: hides the loader and offers the file to
 * a viewer app.
 */
public class DownloadPdfFileListener implements RequestListener<File> {

    private final Activity activity;
    private final LoaderManager loaderManager;

    public DownloadPdfFileListener(Activity activity, LoaderManager loaderManager) {
        this.activity = activity;
        this.loaderManager = loaderManager;
    }

    @Override
    public void onResponse(File file) {
        // Hidden before the null check, so a null file never leaves the loader showing.
        loaderManager.hideLoader();
        if (file != null) {
            NavigationManager.openOpenWithOrSaveToDialog(activity, file);
        }
    }

    @Override
    public void onError(String errorMessage) {
        loaderManager.hideLoader();
        // The passed errorMessage is not shown; the user sees only the generic string.
        android.widget.Toast.makeText(activity, R.string.error_generic_message, android.widget.Toast.LENGTH_LONG).show();
    }
}
