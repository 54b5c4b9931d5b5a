package com.syrolio.listeners;

/**
 * A row of the prescriptions list. Each flag tells the list which row layout the item needs.
 */
public interface PrescriptionListItem {
    boolean isEmptyItem();

    boolean isFooter();

    boolean isNhsSection();

    boolean isSection();

    boolean isSectionDivider();

    boolean isSectionHeader();
}
