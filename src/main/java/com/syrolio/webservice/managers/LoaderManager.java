/*
 * Keeps one progress dialog on screen while several tasks run, using taskCount to count showLoader
 * calls not yet matched by hideLoader. showLoader creates the dialog only for the first task and
 * only counts later ones. hideLoader dismisses it when the count returns to zero, and
 * dismissLoader and resetLoader force the state back to no dialog and zero. Show and hide must be
 * paired on the same instance. getInstance keeps its own static object, separate from the one
 * Dagger builds through the constructor.
 */
package com.syrolio.webservice.managers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.syrolio.views.DcaLargeLightLoader;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoaderManager {
    private static final String TAG = LoaderManager.class.getSimpleName();
    private static LoaderManager instance;
    private ProgressDialog dialog = null;
    /**
     * A negative value means too many hideLoader calls; the next showLoader repairs it by
     * resetting.
     */
    private int taskCount = 0;

    @Inject
    public LoaderManager() {
    }

    @Deprecated(forRemoval = true)
    public static LoaderManager getInstance() {

        if (instance == null) {
            instance = new LoaderManager();
        }
        return instance;
    }

    public ProgressDialog createLoginLoaderDialog(Context context) {
        return new DcaLargeLightLoader(context);
    }

    /**
     * An IllegalArgumentException from dismiss is swallowed, and the finally block clears the
     * dialog and the count either way.
     */
    public void dismissLoader(){
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (IllegalArgumentException e) {

        } finally {
            dialog = null;
            taskCount = 0;
        }
    }

    public void hideLoader() {
        // Example: two shows then two hides go 2→1, keeping the dialog, then 1→0, dismissing it. A
        // third hide takes the count to -1.
        taskCount--;
        if (dialog != null && taskCount == 0) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }
    }

    public void resetLoader() {
        if (dialog != null && dialog.isShowing() && taskCount == 0) {
            dialog.dismiss();
        }
        dialog = null;
        taskCount = 0;
    }

    public void showLoader(Context context) {

        // The cast requires an Activity context; any other Context throws ClassCastException.
        Activity activity = (Activity) context;

        if (taskCount < 0)  // reset dialog if task count is wrong.
            resetLoader();

        if (dialog == null && taskCount == 0) {

            // If the activity is finishing, nothing is shown and the count is not raised, so the
            // matching hideLoader drives the count negative.
            if (activity != null && !activity.isFinishing()) {
                dialog = createLoginLoaderDialog(context);
                dialog.show();
                taskCount++;
            }
        } else {
            taskCount++;
        }
    }
}
