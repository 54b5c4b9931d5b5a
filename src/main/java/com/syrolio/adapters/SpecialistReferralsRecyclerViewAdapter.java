package com.syrolio.adapters;

import android.view.ViewGroup;
import android.widget.TextView;
import com.syrolio.views.ViewWrapper;
import androidx.annotation.NonNull;
import android.view.View;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.ArrayList;

/**
 * Specialist referrals of a past appointment.
 */
@org.androidannotations.annotations.EBean
public class SpecialistReferralsRecyclerViewAdapter extends RecyclerViewAdapterBase<DcaAppointmentSpecialistReferral, TextView> {

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return new TextView(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<TextView> holder, int position) {
        holder.getView().setText(String.valueOf(items.get(position)));
    }

    final Map<String, Object> doctorInfoListeners = new HashMap<>();
    final List<Object> downloadListeners = new ArrayList<>();

    public void addDoctorInfoClickListener(String doctorId, Object listener) {
        doctorInfoListeners.put(doctorId, listener);
    }

    public void addDownloadButtonListener(Object listener) {
        downloadListeners.add(listener);
    }
}
