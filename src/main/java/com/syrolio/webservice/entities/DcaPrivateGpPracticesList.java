package com.syrolio.webservice.entities;

import org.parceler.Parcel;

import java.util.ArrayList;

/**
 * The private GP practices found by a postcode search.
 */
@Parcel
public class DcaPrivateGpPracticesList {
    ArrayList<DcaGpPrivatePractice> gpPractices;

    public ArrayList<DcaGpPrivatePractice> getGpPractices() { return gpPractices; }
}
