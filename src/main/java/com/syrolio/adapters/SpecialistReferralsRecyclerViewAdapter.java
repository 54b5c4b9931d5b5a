/*
 * Builds each specialist referral row in code as a name text followed by two buttons, download and
 * more info, and wires them while binding. Doctor-name listeners are kept in a map keyed by doctor
 * id. Download listeners are kept in a list read by row position, so they must be added in the
 * same order as the items. Neither store is cleared by clear() or setAllItems.
 */
package com.syrolio.adapters;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.syrolio.R;
import com.syrolio.managers.NavigationManager;
import com.syrolio.views.ViewWrapper;
import androidx.annotation.NonNull;
import android.view.View;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.ArrayList;

/**
 * Specialist referrals of a past appointment: each row names the specialist (tapping the name opens
 * their profile), downloads the referral letter, and opens the referral's further options when it
 * has any.
 */
@org.androidannotations.annotations.EBean
public class SpecialistReferralsRecyclerViewAdapter extends RecyclerViewAdapterBase<DcaAppointmentSpecialistReferral, LinearLayout> {

    @Override
    protected LinearLayout onCreateItemView(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(parent.getContext().getColor(R.color.colorPrimaryText));
        row.addView(name);
        // The buttons are added in array order, so download becomes child 1 and more info child 2,
        // the indexes binding relies on.
        for (int text : new int[]{R.string.specialist_referral_download, R.string.specialist_referral_more_info}) {
            Button button = new Button(parent.getContext());
            button.setText(text);
            button.setBackgroundResource(R.drawable.selector_blue_round_button);
            button.setTextColor(parent.getContext().getColor(R.color.colorWhite));
            row.addView(button);
        }
        return row;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<LinearLayout> holder, int position) {
        DcaAppointmentSpecialistReferral referral = items.get(position);
        LinearLayout row = holder.getView();
        TextView name = (TextView) row.getChildAt(0);
        name.setText(referral.getDoctorName());
        // A doctor id with no registered listener gives null, which leaves the name without a
        // click action.
        name.setOnClickListener((View.OnClickListener) doctorInfoListeners.get(referral.getDoctorId()));
        // A position beyond the listeners added so far gets no download action, rather than
        // failing.
        row.getChildAt(1).setOnClickListener(position < downloadListeners.size() ? (View.OnClickListener) downloadListeners.get(position) : null);
        View moreInfo = row.getChildAt(2);
        // More info is hidden when the referral has no additional options, although its click
        // handler is still attached.
        moreInfo.setVisibility(referral.getAdditionalOptions() == null ? View.GONE : View.VISIBLE);
        moreInfo.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The options are passed under the key "additionalOptions" in the Bundle for the
            // more-info screen.
            bundle.putSerializable("additionalOptions", referral.getAdditionalOptions());
            NavigationManager.openMoreInfoActivity(view.getContext(), bundle);
        });
    }

    final Map<String, Object> doctorInfoListeners = new HashMap<>();
    final List<Object> downloadListeners = new ArrayList<>();

    /**
     * A second listener for the same doctor id replaces the first, so every referral by that
     * doctor shares the latest one.
     */
    public void addDoctorInfoClickListener(String doctorId, Object listener) {
        doctorInfoListeners.put(doctorId, listener);
    }

    public void addDownloadButtonListener(Object listener) {
        downloadListeners.add(listener);
    }
}
