package com.syrolio.webservice.entities;

/**
 * Where the plan covers consultations.
 */
public enum DcaCoverageArea {
    UK,
    Worldwide
}
