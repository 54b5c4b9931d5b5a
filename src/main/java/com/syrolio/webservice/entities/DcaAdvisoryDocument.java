package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * An advice leaflet attached to an appointment: a title, a short text and the PDF to download.
 */
public class DcaAdvisoryDocument implements Serializable {
    private String title;
    private String text;
    private String pdfName;

    public String getTitle() { return title; }
    public String getText() { return text; }
    public String getPdfName() { return pdfName; }
}
