/*
 * Read-only snapshot of plan entitlements with no logic: UK and worldwide each have a type, a used
 * count and a cap, and any remaining allowance must be worked out by the caller.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * Health review entitlements of the plan: UK and worldwide appointments used and allowed, and
 * whether diagnostics are included.
 */
public class DcaEntitlements implements Serializable {
    /**
     * Enum fields stay null when absent from the response, while the counts default to 0 and the
     * flag to false.
     */
    private DcaEntitlementType entitlementDomestic;
    private int domesticUsed;
    private int domesticCap;
    private DcaEntitlementType entitlementInternational;
    private int internationalUsed;
    private int internationalCap;
    private boolean diagnosticsEntitlement;

    public boolean hasDiagnosticsEntitlement() { return diagnosticsEntitlement; }

    public DcaEntitlementType getEntitlementDomestic() { return entitlementDomestic; }
    public int getDomesticUsed() { return domesticUsed; }
    public int getDomesticCap() { return domesticCap; }
    public DcaEntitlementType getEntitlementInternational() { return entitlementInternational; }
    public int getInternationalUsed() { return internationalUsed; }
    public int getInternationalCap() { return internationalCap; }
}
