package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * One benefit of the patient's plan (api/planbenefits). typeText "Passive" marks benefits shown as
 * policy information.
 */
public class DcaPlanBenefit implements Serializable {
    private String name;
    private String text;
    private String typeText;

    public String getName() { return name; }
    public String getText() { return text; }
    public String getTypeText() { return typeText; }
}
