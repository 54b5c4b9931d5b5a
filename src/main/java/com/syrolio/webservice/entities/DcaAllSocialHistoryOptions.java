/*
 * Mutable holder of the smoking and drinking option lists, which the constructor and the setters
 * store by reference without copying.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The choices for the smoking and the drinking questions.
 */
public class DcaAllSocialHistoryOptions implements Serializable {
    private List<DcaSocialHistoryOption> smokingOptions;
    private List<DcaSocialHistoryOption> drinkingOptions;

    /**
     * Leaves both lists null; Gson uses a no-argument constructor when one exists, then fills the
     * fields.
     */
    public DcaAllSocialHistoryOptions() {
    }

    /**
     * A null list is stored as null, and later changes to a passed list show through the getters.
     */
    public DcaAllSocialHistoryOptions(List<DcaSocialHistoryOption> smokingOptions, List<DcaSocialHistoryOption> drinkingOptions) {
        this.smokingOptions = smokingOptions;
        this.drinkingOptions = drinkingOptions;
    }

    public List<DcaSocialHistoryOption> getSmokingOptions() { return smokingOptions; }
    public List<DcaSocialHistoryOption> getDrinkingOptions() { return drinkingOptions; }

    public void setSmokingOptions(List<DcaSocialHistoryOption> smokingOptions) { this.smokingOptions = smokingOptions; }
    public void setDrinkingOptions(List<DcaSocialHistoryOption> drinkingOptions) { this.drinkingOptions = drinkingOptions; }
}
