// Stand-in for the iubenda CMP SDK (not served): told when the stored consent changes.
package com.iubenda.iab;

public interface IubendaCMPChangeListener {
    void onConsentChanged();
}
