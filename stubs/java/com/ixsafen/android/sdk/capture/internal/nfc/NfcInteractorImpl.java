// Stand-in for the Ixsafen identity-capture SDK (not served): NfcInteractorImpl. Chip reading is not available in the stand-in, so each read fails.
package com.ixsafen.android.sdk.capture.internal.nfc;

import com.ixsafen.android.sdk.capture.internal.nfc.data.PassportBACKey;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class NfcInteractorImpl {
    /** SDK-internal read task: reports that the chip cannot be read. */
    public static void e(NfcInteractorImpl interactor, PassportBACKey key, byte[] challenge,
                         NfcTagDelegate tagDelegate, Number timeout, ObservableEmitter emitter) {
        emitter.onError(new UnsupportedOperationException("Passport chip reading is not available"));
    }
}
