package com.syrolio.webservice.entities;

/**
 * A prescription with an expiry date. getExpired is boxed: null means the expiry state is unknown.
 */
public interface ExpiringPrescription {
    Boolean getExpired();

    String getExpiryDate();

    void setExpired(Boolean expired);

    void setExpiryDate(String expiryDate);
}
