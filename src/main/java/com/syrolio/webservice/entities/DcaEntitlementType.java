/*
 * No @SerializedName here, so Gson maps constants by exact name.
 */
package com.syrolio.webservice.entities;

public enum DcaEntitlementType {
    None,
    Available
}
