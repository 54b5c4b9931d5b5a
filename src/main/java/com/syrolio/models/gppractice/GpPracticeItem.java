package com.syrolio.models.gppractice;

import com.syrolio.webservice.entities.DcaGpPrivatePractice;

/**
 * A row of the practice picker: the practice and whether it is the chosen one.
 */
public class GpPracticeItem {
    private final DcaGpPrivatePractice practice;
    private boolean selected;

    public GpPracticeItem(DcaGpPrivatePractice practice) {
        this.practice = practice;
    }

    public DcaGpPrivatePractice getPractice() { return practice; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
