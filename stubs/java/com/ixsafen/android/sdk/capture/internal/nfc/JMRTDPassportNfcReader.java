// Stand-in for the Ixsafen identity-capture SDK (not served): JMRTDPassportNfcReader. Chip reading is not available in the stand-in, so each read fails.
package com.ixsafen.android.sdk.capture.internal.nfc;

import android.nfc.Tag;

import com.ixsafen.android.sdk.capture.internal.nfc.data.PassportBACKey;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class JMRTDPassportNfcReader {
    /** SDK-internal read task: reports that the chip cannot be read. */
    public static void a(Tag tag, JMRTDPassportNfcReader reader, PassportBACKey key, Number timeout,
                         byte[] challenge, ObservableEmitter emitter) {
        emitter.onError(new UnsupportedOperationException("Passport chip reading is not available"));
    }
}
