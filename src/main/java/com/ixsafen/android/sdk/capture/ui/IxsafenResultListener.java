package com.ixsafen.android.sdk.capture.ui;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentResultListener;

// Result listener shared by several lambdas; the index selects which fragment result handler runs.
public final class IxsafenResultListener implements FragmentResultListener, ActivityResultCallback {
    public final int caseIndex;
    public final AppCompatActivity activity;

    public IxsafenResultListener(AppCompatActivity appCompatActivity, int i) {
        this.caseIndex = i;
        this.activity = appCompatActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // This ignores the index and always casts the activity to IxsafenSplashActivity and the
        // result to ActivityResult. With any other activity it throws ClassCastException.
        IxsafenSplashActivity.handleActivityResult((IxsafenSplashActivity) this.activity, (ActivityResult) obj);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        int i = this.caseIndex;
        // The cast runs before the switch, so every fragment result path needs an IxsafenActivity,
        // even though the field accepts any AppCompatActivity.
        IxsafenActivity ixsafenActivity = (IxsafenActivity) this.activity;
        switch (i) {
            case 0:
                IxsafenActivity.fragmentResultLambda0(ixsafenActivity, str, bundle);
                return;
            case 1:
                IxsafenActivity.fragmentResultLambda1(ixsafenActivity, str, bundle);
                return;
            case 2:
                IxsafenActivity.fragmentResultLambda2(ixsafenActivity, str, bundle);
                return;
            case 3:
                IxsafenActivity.fragmentResultLambda3(ixsafenActivity, str, bundle);
                return;
            case 4:
                IxsafenActivity.fragmentResultLambda4(ixsafenActivity, str, bundle);
                return;
            case 5:
                IxsafenActivity.fragmentResultLambda5(ixsafenActivity, str, bundle);
                return;
            case 6:
                IxsafenActivity.fragmentResultLambda6(ixsafenActivity, str, bundle);
                return;
            case 7:
                IxsafenActivity.fragmentResultLambda7(ixsafenActivity, str, bundle);
                return;
            case 8:
                IxsafenActivity.fragmentResultLambda8(ixsafenActivity, str, bundle);
                return;
            // Any index above 8 or below 0 lands here, so index 12 runs fragmentResultLambda9.
            default:
                IxsafenActivity.fragmentResultLambda9(ixsafenActivity, str, bundle);
                return;
        }
    }
}
