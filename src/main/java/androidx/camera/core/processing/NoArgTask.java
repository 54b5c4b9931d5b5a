/*
 * Runnable holding only a case number, which runs one of three static no-argument helpers later.
 * There is no target, so two instances with the same number behave the same.
 */
package androidx.camera.core.processing;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class NoArgTask implements Runnable {
    // Selects which call run() dispatches to.
    public final int caseIndex;

    public NoArgTask(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void run() {
        // Any value other than 0 or 1 runs the AlarmManagerSchedulerBroadcastReceiver helper.
        switch (this.caseIndex) {
            case 0:
                DefaultSurfaceProcessor.f();
                return;
            case 1:
                DefaultInAppMessageViewWrapper.b();
                return;
            default:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
        }
    }
}
