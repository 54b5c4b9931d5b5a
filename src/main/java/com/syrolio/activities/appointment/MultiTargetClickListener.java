/*
 * A single View click listener reused by several screens, adapters and a file dialog helper. Each
 * instance captures a receiver, a payload and a position, and kind selects how these are cast and
 * which handler gets them along with the clicked view. Two convenience constructors fix kind at 3
 * and 2 for the adapter cases; the four-argument form takes kind explicitly. All captured fields
 * are final, so each row or dialog option needs its own instance.
 */
package com.syrolio.activities.appointment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syrolio.activities.profile.ProfileGPDetailsActivity;
import com.syrolio.adapters.HealthConcernsAdapter;
import com.syrolio.adapters.MyHealthContentLibraryRecyclerViewAdapter;
import com.syrolio.managers.FileManager;
import com.syrolio.models.health_review.HealthConcernItem;
import com.syrolio.viewmodels.myhealth.CarouselUiBinding;
import com.syrolio.webservice.entities.DcaUnFulfilledPrescription;

import java.util.ArrayList;

// Click listener that dispatches to one of several targets, chosen by kind.
public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Type depends on kind: unfulfilled prescription (0), ArrayList (1), health concern item (2),
     * carousel item (3), Context (4) or Fragment (otherwise).
     */
    public final Object payload;
    /**
     * Position handed to the handlers; kind 3 instead passes the carousel item's own fields.
     */
    public final int index;

    /**
     * Parameter order here is index, kind, target, payload, unlike either convenience constructor.
     */
    public MultiTargetClickListener(int index, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((AppointmentDetailsPastActivity) target).onUnFulfilledPrescriptionClicked(
                    (DcaUnFulfilledPrescription) payload,
                    index,
                    view
                );
                return;
            case 1:
                ProfileGPDetailsActivity.onGpListItemClick(
                    (ProfileGPDetailsActivity) target,
                    (ArrayList) payload,
                    index,
                    view
                );
                return;
            case 2:
                HealthConcernsAdapter.onHealthConcernClick(
                    (HealthConcernsAdapter) target,
                    index,
                    (HealthConcernItem) payload,
                    view
                );
                return;
            case 3:
                // The carousel item is unpacked into id, type, content type, title and content,
                // and the adapter's selection callback is invoked with those five values.
                CarouselUiBinding.Item item = (CarouselUiBinding.Item) payload;
                ((MyHealthContentLibraryRecyclerViewAdapter) target).getOnSelectedContent().invoke(
                    item.getId(), item.getType(), item.getContentType(), item.getTitle(), item.getContent()
                );
                return;
            case 4:
                // Kind 4 and the default both cast target to a Dialog and differ only in whether
                // payload is a Context or a Fragment; any kind above 4 takes the Fragment path.
                FileManager.onContextDialogClick(
                    (Dialog) target,
                    (Context) payload,
                    index,
                    view
                );
                return;
            default:
                FileManager.onFragmentDialogClick(
                    (Dialog) target,
                    (Fragment) payload,
                    index,
                    view
                );
                return;
        }
    }

    /**
     * Pins kind to 3, so the content-library adapter need not pass the code.
     */
    public MultiTargetClickListener(int index, MyHealthContentLibraryRecyclerViewAdapter target, CarouselUiBinding.Item payload) {
        kind = 3;
        this.index = index;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Pins kind to 2; note that target comes before index here.
     */
    public MultiTargetClickListener(HealthConcernsAdapter target, int index, HealthConcernItem payload) {
        kind = 2;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }
}
