/*
 * Forwards long clicks to the plan-benefits activity's static handler, whose boolean return tells
 * Android whether the long click was consumed.
 */
package com.syrolio.activities.appointment;

import android.view.View;

public final class PlanBenefitsLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return PlanBenefitsActivity.onBenefitLongClick(view);
    }
}
