package com.syrolio.adapters;

import android.view.ViewGroup;
import android.widget.TextView;
import com.syrolio.views.ViewWrapper;
import androidx.annotation.NonNull;
import android.view.View;
import com.syrolio.webservice.entities.DcaAppointmentReferralConsent;

/**
 * Referral consents of a past appointment with their actions.
 */
@org.androidannotations.annotations.EBean
public class ReferralConsentRecyclerViewAdapter extends RecyclerViewAdapterBase<DcaAppointmentReferralConsent, TextView> {

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return new TextView(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<TextView> holder, int position) {
        holder.getView().setText(String.valueOf(items.get(position)));
    }

    public void addItemAndListeners(DcaAppointmentReferralConsent consent, Object downloadListener, Object whyListener,
                                    Object switchListener, Object doctorProfileListener) {
        addItem(consent);
    }
}
