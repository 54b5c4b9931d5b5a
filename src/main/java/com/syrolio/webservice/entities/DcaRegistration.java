package com.syrolio.webservice.entities;

/**
 * Body of the push notification registration: the platform (1 = Android) and the device handle.
 */
public class DcaRegistration {
    private int platform;
    private String handle;

    public int getPlatform() { return platform; }
    public String getHandle() { return handle; }

    public void setPlatform(int platform) { this.platform = platform; }
    public void setHandle(String handle) { this.handle = handle; }
}
