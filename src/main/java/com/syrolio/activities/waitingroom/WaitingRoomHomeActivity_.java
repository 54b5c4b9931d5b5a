/*
 * Shows the waiting room for one appointment, passed in the "appt" and "showTimer" extras. In
 * onCreate the activity registers itself with its own OnViewChangedNotifier, reads the extras, and
 * sets the layout. Each setContentView overload fires that notifier, which reaches onViewChanged;
 * it binds the view fields and then calls init. init relies on those fields and on the extras
 * being read first. It wires the listeners, fetches the doctor, fills in the appointment text, may
 * start a countdown, and tells the consultation hub the patient has joined.
 */
package com.syrolio.activities.waitingroom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.axa.doctorathand.R;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.Doctor;

import app.core.activities.waitingroom.DoctorInfoClickListener;
import app.core.activities.waitingroom.DoctorObserver;
import app.core.activities.waitingroom.TestDeviceClickListener;
import app.core.activities.waitingroom.WaitingRoomCountDownTimer;
import app.core.activities.waitingroom.WaitingRoomHomeActivity;
import app.core.hub.HubInvocation;
import app.core.hub.connection.HubConnection;
import app.core.utils.DateUtils;
import app.core.utils.DeviceTestHelper;

import io.reactivex.Single;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("Registered")
public final class WaitingRoomHomeActivity_ extends WaitingRoomHomeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate runs. Every setContentView overload fires it,
     * so onViewChanged only runs once the views exist.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs at the end of onViewChanged, so view fields such as photoWhiteLoader and
     * phoneAppointmentLayout are already bound. A missing "appt" extra skips every appointment
     * branch, but the receiver, ping, test button and loader animation are still set up.
     */
    private void init() 
    {
        // Lay the content out behind the system bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        testHelper = new DeviceTestHelper(this);

        // The receiver goes through broadcastManager, so it only hears broadcasts with this action
        // sent through that same manager.
        IntentFilter filter = new IntentFilter("com.syrolio.WAITING_ROOM_TEST_BROADCAST");
        testReceiver = new WaitingRoomHomeActivity.TestBroadcastReceiver();
        broadcastManager.registerReceiver(testReceiver , filter);

        setupPeriodicPing();

        // Fetch the doctor
        if (appointment != null) {
            // The loader is shown before the request starts. The observer is also added to
            // disposables, so it is a Disposable and is kept with the activity's other
            // subscriptions.
            loaderManager.showLoader(this);

            Single<Doctor> doctorSingle = doctorService.getDoctor(appointment.getDoctorId());
            DoctorObserver doctorObserver = new DoctorObserver(this, this);
            doctorSingle.subscribe(doctorObserver);
            disposables.add(doctorObserver);
        }

        findViewById(R.id.test_my_device_button).setOnClickListener(new TestDeviceClickListener(this));

        if (appointment != null) {
            // Phone appointments show the phone layout and hide the device-test layout; other
            // types do the reverse. INVISIBLE keeps the hidden layout's space.
            if (appointment.isCurrentTypePhone()) {
                phoneAppointmentLayout.setVisibility(View.VISIBLE);
                startTestLayout.setVisibility(View.INVISIBLE);
            }
            else {
                phoneAppointmentLayout.setVisibility(View.INVISIBLE);
                startTestLayout.setVisibility(View.VISIBLE);
            }
        }

        // Bind appointment details
        TextView doctorTextView = (TextView) findViewById(R.id.doctor_text_view);
        TextView patientTextView = (TextView) findViewById(R.id.patient_text_view);
        TextView dateTextView = (TextView) findViewById(R.id.date_text_view);

        if (appointment != null) {
            if (appointment.getDoctorName() != null)
                doctorTextView.setText(appointment.getDoctorName());

            // The date is shown only when normalizing, then parsing, then formatting all succeed;
            // any null result leaves the layout's default text.
            if (appointment.getOriginalStartTime() != null) {
                String formattedDate = DateUtils.normalizeDateString(appointment.getOriginalStartTime());
                if (formattedDate != null) {
                    String prettyDate = DateUtils.formatDisplayDate(DateUtils.parseDate(formattedDate));
                    if (prettyDate != null) {
                        dateTextView.setText(prettyDate);
                    }
                }
            }

            if (appointment.getPatientName() != null)
                patientTextView.setText(appointment.getPatientName());
        }

        ((ImageButton) findViewById(R.id.doctor_info_btn)).setOnClickListener(new DoctorInfoClickListener(this));

        photoWhiteLoader.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loader_3000_anim));

        // Start the countdown to the appointment if needed
        if (showTimer && appointment != null && appointment.getOriginalStartTime() != null) {
            Date aptDate = null;
            // The zone-offset suffix is parsed with the X letters above API 23 and with Z letters
            // on older releases.
            SimpleDateFormat dateFormat = (Build.VERSION.SDK_INT > 23) ?
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'XXX", Locale.ENGLISH) :
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'ZZZZZ", Locale.ENGLISH);

            // On a ParseException aptDate stays null and no timer is started.
            try {
                aptDate = dateFormat.parse(appointment.getOriginalStartTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (aptDate != null) {
                // Calculate current UTC time
                dateFormat = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ssZ", Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String currentUtcTime = dateFormat.format(new Date());

                // Calculate appointment UTC time
                String aptUtctime = dateFormat.format(aptDate);

                Date nowDate = null;
                Date finishDate = null;

                // If either parse throws, diff keeps -1 and the timer is still started with it.
                long diff = -1;

                try {
                    nowDate = dateFormat.parse(currentUtcTime);
                    finishDate = dateFormat.parse(aptUtctime);
                    long finishDateTime = finishDate.getTime();
                    long nowDateTime = nowDate.getTime();
                    diff = finishDateTime - nowDateTime;

                } catch (ParseException ignored) {
                }

                // The timer ticks every 1000 ms. An appointment already in the past gives a
                // negative diff.
                countDownTimer = new WaitingRoomCountDownTimer(this, diff, 1000).start();
            }
        }

        // Tell the consultation hub that the patient joined the waiting room
        if (appointment != null && appointment.getId() != null) {
            Object[] args = {appointment.getId()};
            HubConnection connection = hubManager.connectionProvider.get();
            connection.runOnHub("ConsultationHub", null, new HubInvocation("PatientJoinedWaitingRoom", args, connection, "ConsultationHub"));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier, so the
        // registerOnViewChangedListener call inside init_ adds this activity to it. The previous
        // notifier is restored after super.onCreate. The setContentView call that follows then
        // fires onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_waiting_room_home);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Only keys that are present overwrite the fields; absent keys leave the earlier values.
     * setIntent calls this too, which refreshes appointment and showTimer but does not run init
     * again.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("appt")) {
                appointment = ((DcaAppointment) extras_.getSerializable("appt"));
            }
            if (extras_.containsKey("showTimer")) {
                showTimer = extras_.getBoolean("showTimer");
            }
        }
    }

    /**
     * Each setContentView overload notifies the listeners afterwards, so onViewChanged and init
     * run again on every call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Views absent from the layout come back null. The run-again click listener is only
        // attached when its view exists. init is called last because it uses the fields bound
        // here.
        ViewGroup baseContentLayout = ((ViewGroup) finder.internalFindViewById(R.id.base_content_layout));
        profilePhotoImageView = ((ImageView) finder.internalFindViewById(R.id.profile_photo_image_view));
        startTestLayout = ((ViewGroup) finder.internalFindViewById(R.id.start_test_layout));
        phoneAppointmentLayout = ((ViewGroup) finder.internalFindViewById(R.id.phone_appointment_layout));
        counterTextView = ((TextView) finder.internalFindViewById(R.id.counter_text_view));
        messageTextView = ((TextView) finder.internalFindViewById(R.id.message_text_view));
        photoWhiteLoader = ((ImageView) finder.internalFindViewById(R.id.photo_white_loader));
        View _txt_runAgain = finder.internalFindViewById(R.id.run_text_again_text_view);
        if (_txt_runAgain!= null) {
            _txt_runAgain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    runTestAgain();
                }

            }
            );
        }
        init();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
