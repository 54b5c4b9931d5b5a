package com.syrolio.models.prescription;

import android.view.View;

/**
 * Which sections of the order review screen are shown for a kind of fulfilment (View visibility
 * values).
 */
public class SectionVisibilityState {
    private final int deliveryAddressSectionVisibility;
    private final int deliveryTypeSectionVisibility;
    private final int storeSectionVisibility;

    private SectionVisibilityState(int deliveryAddressSectionVisibility, int deliveryTypeSectionVisibility,
                                   int storeSectionVisibility) {
        this.deliveryAddressSectionVisibility = deliveryAddressSectionVisibility;
        this.deliveryTypeSectionVisibility = deliveryTypeSectionVisibility;
        this.storeSectionVisibility = storeSectionVisibility;
    }

    /** Posted to a UK address: the address and the delivery type, no pharmacy. */
    public static SectionVisibilityState deliveryUk() {
        return new SectionVisibilityState(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    /** Posted abroad: the address and the delivery type, no pharmacy. */
    public static SectionVisibilityState deliveryInternational() {
        return new SectionVisibilityState(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    /** Sent to a pharmacy (electronically or by fax): the pharmacy and the delivery type, no address. */
    public static SectionVisibilityState pharmacy() {
        return new SectionVisibilityState(View.GONE, View.VISIBLE, View.VISIBLE);
    }

    public int getDeliveryAddressSectionVisibility() { return deliveryAddressSectionVisibility; }
    public int getDeliveryTypeSectionVisibility() { return deliveryTypeSectionVisibility; }
    public int getStoreSectionVisibility() { return storeSectionVisibility; }
}
