/*
 * Tells whether a height or weight value is metric or imperial.
 */
package com.syrolio.webservice.entities;

public enum DcaMeasurementSystem {
    Metric,
    Imperial
}
