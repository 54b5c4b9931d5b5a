/*
 * Chainable contract for family-member events. Each method returns this interface, so eventName
 * can be followed by addedFamilyMember or navigatedToManageMyAccount in one expression.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;
import com.syrolio.util.enums.AgeGroup;

public interface AddDependentsServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    AddDependentsServiceEventBuilder eventName(String eventName);

    AddDependentsServiceEventBuilder addedFamilyMember(int familyMembersTotal, int familyMembersUsed, AgeGroup ageBucket, boolean isAxaHp);

    AddDependentsServiceEventBuilder navigatedToManageMyAccount(int familyMembersTotal, int familyMembersUsed);
}
