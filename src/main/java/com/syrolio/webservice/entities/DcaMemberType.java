/*
 * Separates the primary member from a dependant; the constants map by exact name.
 */
package com.syrolio.webservice.entities;

public enum DcaMemberType {
    Primary,
    Dependant
}
