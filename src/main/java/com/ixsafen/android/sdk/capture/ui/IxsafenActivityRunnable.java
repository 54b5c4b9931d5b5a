/*
 * Runs one of five static IxsafenActivity bodies against a stored activity, chosen by an index
 * fixed at construction. One class can therefore serve as several Runnables that share the same
 * activity reference.
 */
package com.ixsafen.android.sdk.capture.ui;

// Runnable shared by several lambdas of IxsafenActivity; the index selects which body runs.
public final class IxsafenActivityRunnable implements Runnable {
    /**
     * Indexes 0 to 3 each select their own body. Every other value, including 4 and negative ones,
     * runs runnableLambda4.
     */
    public final int caseIndex;
    public final IxsafenActivity activity;

    public IxsafenActivityRunnable(IxsafenActivity ixsafenActivity, int i) {
        this.caseIndex = i;
        this.activity = ixsafenActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseIndex;
        IxsafenActivity ixsafenActivity = this.activity;
        switch (i) {
            case 0:
                IxsafenActivity.runnableLambda0(ixsafenActivity);
                return;
            case 1:
                IxsafenActivity.runnableLambda1(ixsafenActivity);
                return;
            case 2:
                IxsafenActivity.runnableLambda2(ixsafenActivity);
                return;
            case 3:
                IxsafenActivity.runnableLambda3(ixsafenActivity);
                return;
            default:
                IxsafenActivity.runnableLambda4(ixsafenActivity);
                return;
        }
    }
}
