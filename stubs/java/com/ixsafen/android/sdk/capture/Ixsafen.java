// Stand-in for the Ixsafen identity-capture SDK (not served): Ixsafen, the client that starts a capture flow.
package com.ixsafen.android.sdk.capture;

import android.app.Activity;

public interface Ixsafen {
    /** Starts the capture screens; the result comes back to the activity under requestCode. */
    void startActivityForResult(Activity activity, int requestCode, IxsafenConfig config);
}
