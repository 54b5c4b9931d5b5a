package com.syrolio.webservice.entities;

/**
 * Whether a family member can be contacted directly (has their own login details).
 */
public enum DcaContactStatus {
    NotInvited,
    Invited,
    Registered
}
