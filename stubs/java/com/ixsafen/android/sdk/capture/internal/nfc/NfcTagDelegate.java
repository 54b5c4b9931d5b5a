// Stand-in for the Ixsafen identity-capture SDK (not served): NfcTagDelegate, access to the NFC tag in reach.
package com.ixsafen.android.sdk.capture.internal.nfc;

public interface NfcTagDelegate {
}
