/*
 * Shows a doctor's profile photo, loaded as a circle with a placeholder image. Click listeners go
 * to an info button rather than the whole view. The two view fields are filled in by the subclass
 * after inflation, so both public methods need that to have happened first.
 */
package com.syrolio.views.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.helpers.GlideWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appointment_details_doctor_profile)
public class AppointmentDetailsDoctorProfileView extends FrameLayout {

    @ViewById(R.id.profile_photo_image_view)
    ImageView profilePhotoImageView;

    @ViewById(R.id.doctor_info_button)
    ImageButton doctorInfoButton;

    /**
     * Each constructor creates its own wrapper, so the field is set before any method can use it.
     */
    private final GlideWrapper glideWrapper;

    public AppointmentDetailsDoctorProfileView(@NonNull Context context) {
        super(context);
        glideWrapper = new GlideWrapper();
    }

    public AppointmentDetailsDoctorProfileView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        glideWrapper = new GlideWrapper();
    }

    public void setDoctorProfilePhoto(String profilePhotoUrl) {
        glideWrapper.loadImageIntoCircularView(profilePhotoUrl,
            R.drawable.ico_profile_photo_placeholder,
            profilePhotoImageView, getContext());
    }

    /**
     * Replaces the frame's own click handling: the listener fires only for the info button, and
     * the frame itself is given none.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        doctorInfoButton.setOnClickListener(listener);
    }

}
