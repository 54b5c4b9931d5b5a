package com.syrolio.managers;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * A manager whose pending requests are cancelled when the screen using it is destroyed.
 */
public interface DcaAsyncTaskContract {

    void onActivityDestroy();

    /**
     * Cancels a running task, interrupting its thread; a task never started is null and ignored.
     */
    default void cancelTask(AsyncTask<?, ?, ?> task) {
        if (task != null) {
            task.cancel(true);
        }
    }

    default void cancelTask(WeakReference<? extends AsyncTask<?, ?, ?>> taskReference) {
        if (taskReference != null) {
            cancelTask(taskReference.get());
        }
    }
}
