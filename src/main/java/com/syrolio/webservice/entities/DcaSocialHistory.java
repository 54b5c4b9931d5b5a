package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * Smoking and drinking answers. The server sends option ids; the screens swap them for the option texts.
 */
public class DcaSocialHistory implements Serializable {
    private String smoking;
    private String drinking;

    public String getSmoking() { return smoking; }
    public String getDrinking() { return drinking; }

    public void setSmoking(String smoking) { this.smoking = smoking; }
    public void setDrinking(String drinking) { this.drinking = drinking; }
}
