/*
 * Shows each referral consent as a row built in code: the doctor name, a consent switch, a "why"
 * link and a download button. Listeners arrive together with each consent through
 * addItemAndListeners and are kept in parallel lists that share one index with listenerItems.
 * Binding finds a consent's index by equality and attaches the four listeners stored at that
 * index.
 */
package com.syrolio.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.R;
import com.syrolio.views.ViewWrapper;
import com.syrolio.webservice.entities.ConsentValue;
import com.syrolio.webservice.entities.DcaAppointmentReferralConsent;

import java.util.ArrayList;
import java.util.List;

/**
 * Referral consents of a past appointment with their actions: the doctor (opens the profile), the
 * consent switch, "why we ask" and the consent request PDF.
 */
@org.androidannotations.annotations.EBean
public class ReferralConsentRecyclerViewAdapter extends RecyclerViewAdapterBase<DcaAppointmentReferralConsent, LinearLayout> {

    /**
     * These five lists must stay the same length and in the same order, because one index reads
     * all four listeners for one consent.
     */
    private final List<View.OnClickListener> downloadListeners = new ArrayList<>();
    private final List<View.OnClickListener> whyListeners = new ArrayList<>();
    private final List<CompoundButton.OnCheckedChangeListener> switchListeners = new ArrayList<>();
    private final List<View.OnClickListener> doctorProfileListeners = new ArrayList<>();
    private final List<DcaAppointmentReferralConsent> listenerItems = new ArrayList<>();

    @Override
    protected LinearLayout onCreateItemView(ViewGroup parent, int viewType) {
        // The order of addView matters: the doctor is child 0, the switch 1, the why link 2 and
        // the download button 3, and binding reaches the button by index 3.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // These are 16 raw pixels, not dp, so the gap looks smaller on denser screens.
        row.setPadding(0, 16, 0, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView doctor = new TextView(parent.getContext());
        doctor.setId(R.id.doctor_name_text_view);
        doctor.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.colorPrimaryText));
        row.addView(doctor);
        Switch consent = new Switch(parent.getContext());
        consent.setId(R.id.referral_consent_switch);
        consent.setText(R.string.referral_consent_share_question);
        consent.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.colorPrimaryText));
        row.addView(consent);
        TextView why = new TextView(parent.getContext());
        why.setId(R.id.referral_consent_why_link);
        why.setText(R.string.referral_consent_why_link);
        why.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.colorPrimaryLinkText));
        row.addView(why);
        ImageButton download = new ImageButton(parent.getContext());
        download.setImageResource(android.R.drawable.stat_sys_download_done);
        download.setContentDescription(parent.getContext().getString(R.string.appt_download_document));
        row.addView(download);
        return row;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<LinearLayout> holder, int position) {
        DcaAppointmentReferralConsent consent = items.get(position);
        // lastIndexOf matches by equals, so of two equal consents both rows get the listeners
        // added last. Items set through setAllItems without addItemAndListeners give -1, and their
        // rows get no listeners.
        int index = listenerItems.lastIndexOf(consent);
        LinearLayout row = holder.getView();
        TextView doctor = row.findViewById(R.id.doctor_name_text_view);
        doctor.setText(consent.getDoctorName());
        doctor.setOnClickListener(index < 0 ? null : doctorProfileListeners.get(index));
        Switch consentSwitch = row.findViewById(R.id.referral_consent_switch);
        // The listener is removed before setChecked so that restoring state on a recycled row does
        // not fire the previous row's consent change.
        consentSwitch.setOnCheckedChangeListener(null);
        // Only ConsentValue.YES turns the switch on; any other value, or null, leaves it off.
        consentSwitch.setChecked(consent.getConsent() == ConsentValue.YES);
        consentSwitch.setOnCheckedChangeListener(index < 0 ? null : switchListeners.get(index));
        row.findViewById(R.id.referral_consent_why_link).setOnClickListener(index < 0 ? null : whyListeners.get(index));
        row.getChildAt(3).setOnClickListener(index < 0 ? null : downloadListeners.get(index));
    }

    public void addItemAndListeners(DcaAppointmentReferralConsent consent, Object downloadListener, Object whyListener,
                                    Object switchListener, Object doctorProfileListener) {
        // The listener lists restart when the adapter is empty, for example after clear(), so the
        // indexes line up again with a fresh list of items.
        if (items.isEmpty()) {
            listenerItems.clear();
            downloadListeners.clear();
            whyListeners.clear();
            switchListeners.clear();
            doctorProfileListeners.clear();
        }
        listenerItems.add(consent);
        // The listeners are typed as Object and cast here, so a wrong type fails with a
        // ClassCastException at this call, not later at binding.
        downloadListeners.add((View.OnClickListener) downloadListener);
        whyListeners.add((View.OnClickListener) whyListener);
        switchListeners.add((CompoundButton.OnCheckedChangeListener) switchListener);
        doctorProfileListeners.add((View.OnClickListener) doctorProfileListener);
        addItem(consent);
    }
}
