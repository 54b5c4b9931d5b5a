package com.syrolio.webservice.entities;

/**
 * The kind of account the patient holds (which partner scheme it comes from).
 */
public enum DcaUserType {
    Other,
    AxaHP,
    AxaLC,
    AxaLCBarclays
}
