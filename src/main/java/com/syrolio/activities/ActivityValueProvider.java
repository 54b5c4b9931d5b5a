/*
 * Wraps one of four zero-argument value lookups behind a single Function0. The integer type, fixed
 * at construction, chooses the lookup, and invoke passes the stored target to a static method of
 * the matching screen class.
 */
package com.syrolio.activities;

import com.syrolio.activities.appointment.AppointmentDetailsBookedActivity;
import com.syrolio.activities.signup.AddFamilyMemberActivity;
import com.syrolio.fragments.myhealth.MyHealthCarouselFragment;

import kotlin.jvm.functions.Function0;

public final class ActivityValueProvider implements Function0 {
    public final int type;
    public final Object target;

    public ActivityValueProvider(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 2 each pick an explicit case, and any other value, such as 3 or -1, falls to
        // the carousel fragment. The target must be an instance of the chosen case's class, or the
        // cast throws ClassCastException when invoke runs.
        switch (this.type) {
            case 0:
                return MainActivity.expandHomeTitle((MainActivity) this.target);
            case 1:
                return AppointmentDetailsBookedActivity.provideLazyValue((AppointmentDetailsBookedActivity) this.target);
            case 2:
                return AddFamilyMemberActivity.provideLazyValue((AddFamilyMemberActivity) this.target);
            default:
                return MyHealthCarouselFragment.onViewAllCardClicked((MyHealthCarouselFragment) this.target);
        }
    }
}
