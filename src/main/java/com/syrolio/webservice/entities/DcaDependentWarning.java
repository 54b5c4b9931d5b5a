package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A warning shown before adding a dependant (for example about extra cost).
 */
public class DcaDependentWarning implements Serializable {
    private String warningText;

    public String getWarningText() { return warningText; }
}
