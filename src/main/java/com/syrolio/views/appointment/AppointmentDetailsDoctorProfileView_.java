/*
 * Builds the doctor profile view in code. Each constructor registers this object with a private
 * OnViewChangedNotifier. The first onFinishInflate inflates the profile layout into this frame and
 * fires that notifier, whose callback onViewChanged looks up the photo image and the info button
 * and assigns them to the parent's fields. The build factories call the constructor and then
 * onFinishInflate, so callers get a view ready for setDoctorProfilePhoto and setOnClickListener.
 */
package com.syrolio.views.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.syrolio.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentDetailsDoctorProfileView_
    extends AppointmentDetailsDoctorProfileView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation and the field lookup happen once, even if onFinishInflate is called both by
     * build and by the framework after XML inflation.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppointmentDetailsDoctorProfileView_(Context context) {
        super(context);
        init_();
    }

    public static AppointmentDetailsDoctorProfileView build(Context context) {
        AppointmentDetailsDoctorProfileView_ instance = new AppointmentDetailsDoctorProfileView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to whichever notifier is current. This instance's notifier is swapped
        // in for the call, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag is set before inflating, so a second call skips straight to the superclass
        // method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_appointment_details_doctor_profile, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts fail at runtime if these ids belong to views of other types in the layout.
        profilePhotoImageView = ((ImageView) hasViews.internalFindViewById(R.id.profile_photo_image_view));
        doctorInfoButton = ((ImageButton) hasViews.internalFindViewById(R.id.doctor_info_button));
    }

    public static AppointmentDetailsDoctorProfileView build(Context context, AttributeSet attrs) {
        AppointmentDetailsDoctorProfileView_ instance = new AppointmentDetailsDoctorProfileView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public AppointmentDetailsDoctorProfileView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

}
