package com.syrolio.util.enums;

/**
 * Age band of a family member: it decides which details and flows apply to them.
 */
public enum AgeGroup {
    Under18,
    Over18
}
