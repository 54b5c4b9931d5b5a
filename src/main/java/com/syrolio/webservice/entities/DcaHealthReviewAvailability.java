package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * Whether the patient's plan lets them book a health review now.
 */
public class DcaHealthReviewAvailability implements Serializable {
    private boolean isHealthReviewAvailable;

    public boolean isHealthReviewAvailable() { return isHealthReviewAvailable; }
}
