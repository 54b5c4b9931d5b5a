// Stand-in for the sign-up payment screen that login opens for a plan that needs paying: taking a
// payment is a billing service, not rebuilt here. It says so and always answers unpaid.
package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrolio.R;

import org.androidannotations.annotations.EActivity;

@SuppressLint("Registered")
@EActivity
public class PaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.sign_up_payment);
        setContentView(message);
        setResult(RESULT_CANCELED);
    }
}
