/*
 * Wraps one of three AppointmentsFragment tasks as a Runnable so it can be posted or scheduled,
 * choosing the task by type.
 */
package com.syrolio.fragments.tabs;

// Runs the AppointmentsFragment task selected by type.
public final class AppointmentsTaskRunnable implements Runnable {
    public final int type;
    public final AppointmentsFragment fragment;

    public AppointmentsTaskRunnable(AppointmentsFragment appointmentsFragment, int type) {
        this.type = type;
        this.fragment = appointmentsFragment;
    }

    @Override
    public final void run() {
        int type = this.type;
        AppointmentsFragment fragment = this.fragment;
        // 0 refreshes, 1 reloads, and any other value, such as 2 or -1, runs the update task.
        switch (type) {
            case 0:
                AppointmentsFragment.runRefreshTask(fragment);
                return;
            case 1:
                AppointmentsFragment.runReloadTask(fragment);
                return;
            default:
                AppointmentsFragment.runUpdateTask(fragment);
                return;
        }
    }
}
