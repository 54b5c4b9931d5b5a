// Stand-in for the Ixsafen identity-capture SDK (not served): IxsafenFactory, which hands out the SDK client.
package com.ixsafen.android.sdk.capture;

import android.content.Context;
import android.content.Intent;

import com.ixsafen.android.sdk.capture.ui.IxsafenActivity;

public class IxsafenFactory {
    private final Context context;

    private IxsafenFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static IxsafenFactory create(Context context) {
        return new IxsafenFactory(context);
    }

    public Ixsafen getClient() {
        return (activity, requestCode, config) -> {
            Intent intent = new Intent(activity, IxsafenActivity.class);
            intent.putExtra(IxsafenActivity.EXTRA_SDK_TOKEN, config.getSdkToken());
            activity.startActivityForResult(intent, requestCode);
        };
    }
}
