/*
 * Edits the address and postcode of an appointment. onCreate reads the current values, the
 * appointment id and an edit flag from the intent, then fills two fields that are enabled only in
 * edit mode. save trims and checks both fields and sends them with the id in a PUT request built
 * from the injected Retrofit. A successful response hands the values back through
 * onChangeLocationEvent, and any failure shows an error text and keeps the screen open.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.PUT;

/**
 * Changes the address where an appointment takes place: the address and postcode are saved with
 * the appointment, and the caller gets them back.
 */
@SuppressLint("Registered")
public class ApptChangeLocationActivity extends BaseActivity {

    @Inject
    Retrofit retrofit;

    /**
     * Replaced by the trimmed field text on each save, so the result carries what was sent rather
     * than what came in.
     */
    String address;
    String postcode;
    String appointmentId;
    boolean editMode;

    private EditText addressField;
    private EditText postcodeField;
    private TextView errorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        address = getIntent().getStringExtra("address");
        postcode = getIntent().getStringExtra("postcode");
        appointmentId = getIntent().getStringExtra("apptId");
        editMode = getIntent().getBooleanExtra("editMode", false);

        setContentView(R.layout.activity_appt_change_location);
        addressField = findViewById(R.id.appt_change_location_address);
        postcodeField = findViewById(R.id.appt_change_location_postcode);
        errorText = findViewById(R.id.appt_change_location_error);
        addressField.setText(address);
        postcodeField.setText(postcode);
        // editMode defaults to false, so without the extra both fields are read-only.
        addressField.setEnabled(editMode);
        postcodeField.setEnabled(editMode);
        findViewById(R.id.appt_change_location_save).setOnClickListener(view -> save());
    }

    private void save() {
        address = addressField.getText().toString().trim();
        postcode = postcodeField.getText().toString().trim();
        // Each field must be non-empty after trimming; e.g. a postcode of three spaces counts as
        // missing and no request is made.
        if (address.isEmpty() || postcode.isEmpty()) {
            errorText.setText(R.string.appt_change_location_missing);
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("appointmentId", appointmentId);
        body.put("address", address);
        body.put("postcode", postcode);
        // On Android, Retrofit's enqueue runs the call off the main thread and delivers the
        // callbacks on the main thread, so the views can be set directly.
        retrofit.create(LocationService.class).updateLocation(body).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Only a 2xx status counts as success; any other status and a network failure both
                // show the same message.
                if (response.isSuccessful()) {
                    onChangeLocationEvent(ApptChangeLocationActivity.this, Unit.INSTANCE);
                } else {
                    errorText.setText(R.string.appt_change_location_failed);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                errorText.setText(R.string.appt_change_location_failed);
            }
        });
    }

    /**
     * The location was saved: report it to the caller and close.
     */
    public static void onChangeLocationEvent(ApptChangeLocationActivity activity, Unit event) {
        // The returned extras use the same keys as the incoming ones.
        activity.setResult(RESULT_OK, new Intent().putExtra("address", activity.address).putExtra("postcode", activity.postcode));
        activity.finish();
    }

    interface LocationService {
        @PUT("patient/appointment/location")
        Call<Void> updateLocation(@Body Map<String, String> body);
    }
}
