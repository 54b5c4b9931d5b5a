package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A fit note issued in the appointment: who issued it and the period it covers.
 */
public class DcaApptFitNote implements Serializable {
    private String doctorId;
    private String startDate;
    private String endDate;

    public String getDoctorId() { return doctorId; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
}
