package com.syrolio.webservice.entities;

/**
 * How a referral is delivered: a referral letter for an in-person visit, or covered by a plan benefit.
 */
public enum DcaReferralType {
    InPerson,
    PlanBenefit
}
