package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * The partner brand of the patient's plan: its name and logo.
 */
public class DcaBrand implements Serializable {
    private String brandId;
    private String name;
    private String logoUrl;

    public String getBrandId() { return brandId; }
    public String getName() { return name; }
    public String getLogoUrl() { return logoUrl; }
}
