package com.syrolio.util.mapper;

import com.syrolio.webservice.entities.DcaEntitlementType;
import com.syrolio.webservice.entities.DcaEntitlements;

import org.androidannotations.annotations.EBean;

/**
 * Health reviews may be taken in the UK or abroad, so the plan's health review entitlement is the
 * sum of the domestic and the international ones.
 */
@EBean
public class EntitlementHealthReviewMapper {

    public Mapped mapHealthReviewEntitlements(DcaEntitlements entitlements) {
        boolean available = entitlements.getEntitlementDomestic() == DcaEntitlementType.Available
                || entitlements.getEntitlementInternational() == DcaEntitlementType.Available;
        return new Mapped(available ? DcaEntitlementType.Available : DcaEntitlementType.None,
                entitlements.getDomesticUsed() + entitlements.getInternationalUsed(),
                entitlements.getDomesticCap() + entitlements.getInternationalCap());
    }

    public static final class Mapped {
        public final DcaEntitlementType entitlementType;
        public final int usedHealthReviews;
        public final int healthReviewCap;

        public Mapped(DcaEntitlementType entitlementType, int usedHealthReviews, int healthReviewCap) {
            this.entitlementType = entitlementType;
            this.usedHealthReviews = usedHealthReviews;
            this.healthReviewCap = healthReviewCap;
        }
    }
}
