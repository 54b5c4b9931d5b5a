package com.syrolio.webservice.entities;

/**
 * Answer to the push notification handle registration: the id to register the device under.
 */
public class GsonRegistrationId {
    private String registrationId;

    public String getRegistrationId() { return registrationId; }
}
