/*
 * Routes lifecycle Observer callbacks to one of seven receivers selected by the type fixed at
 * construction. Each case casts both the stored target and the incoming value to the types that
 * receiver expects, then calls its static handler. The last case is different: it sets the value
 * as text on a TitleTextView directly.
 */
package com.syrolio.activities;

import androidx.lifecycle.Observer;

import com.syrolio.activities.appointment.EditPreferredPostcodeActivity;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.features.quickconsult.fulfilment.ui.PrescriptionFulfilmentTypeExitDialog;
import com.syrolio.features.quickconsult.pathways.domain.Pathway;
import com.syrolio.features.quickconsult.pathways.ui.overview.QuickConsultOverviewFragment;
import com.syrolio.fragments.appointment.SpecialistReviewNotesFragment;
import com.syrolio.models.appointment.SpecialistReviewNotesUiBinding;
import com.syrolio.util.Event;
import com.syrolio.webservice.entities.DcaUser;

import kotlin.jvm.functions.Function1;

public final class DispatchingObserver implements Observer {
    public final int type;
    public final Object target;

    public DispatchingObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Cases 0 to 5 are explicit, and any other type, including 6 or a negative number, takes
        // the default. Both casts run before the handler is called, so observing data of the wrong
        // type, for example String values with type 0, fails with ClassCastException when the
        // first value arrives.
        switch (this.type) {
            case 0:
                MainActivity.onUserLoaded((MainActivity) this.target, (DcaUser) value);
                return;
            case 1:
                MyHealthActivity.onNavigationAction((MyHealthActivity) this.target, (Function1) value);
                return;
            case 2:
                EditPreferredPostcodeActivity.onPostcodeChanged((EditPreferredPostcodeActivity) this.target, (String) value);
                return;
            case 3:
                PrescriptionFulfilmentTypeExitDialog.onEvent((PrescriptionFulfilmentTypeExitDialog) this.target, (Event) value);
                return;
            case 4:
                QuickConsultOverviewFragment.onPathwayLoaded((QuickConsultOverviewFragment) this.target, (Pathway) value);
                return;
            case 5:
                SpecialistReviewNotesFragment.onNotesLoaded((SpecialistReviewNotesFragment) this.target, (SpecialistReviewNotesUiBinding) value);
                return;
            // With the default type the target itself must be a TitleTextView, and each emitted
            // String replaces its text.
            default:
                ((TitleTextView) this.target).setText((String) value);
                return;
        }
    }
}
