package com.syrolio.util.enums;

/**
 * The social history items a patient records.
 */
public enum SocialHistoryType {
    Smoking,
    Alcohol
}
