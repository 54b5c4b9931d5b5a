// Stand-in for the iubenda CMP SDK (not served): consent choices per purpose id.
package com.iubenda.iab.internal.data;

import java.util.HashMap;
import java.util.Map;

public class StorePreferences {

    private Map<String, Boolean> purposes = new HashMap<>();

    public Map<String, Boolean> getPurposes() {
        return purposes;
    }

    public void setPurposes(Map<String, Boolean> purposes) {
        this.purposes = purposes != null ? new HashMap<>(purposes) : new HashMap<>();
    }
}
