/*
 * Checks the typed email against Android's EMAIL_ADDRESS pattern and, when it matches, sends a
 * reminder request on the io scheduler. The outcome is shown in the message view. "Sent" appears
 * only for a non-null successful result; a null result, an unsuccessful result or a thrown error
 * all show the failure text.
 */
package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.webservice.entities.DcaActivationCodeReminder;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.managers.ServerManager;

import io.reactivex.Single;

/**
 * Sends the activation code again to the email address that the user enters.
 */
@SuppressLint("Registered")
public class CodeReminderActivity extends BaseActivity {

    private EditText emailEditText;
    private TextView messageTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_reminder);
        findViewById(R.id.close_btn).setOnClickListener(view -> finish());
        emailEditText = findViewById(R.id.email_edit_text);
        messageTextView = findViewById(R.id.message_text_view);
        findViewById(R.id.send_button).setOnClickListener(view -> sendReminder());
    }

    @Override
    public void subscribeToSignalREvents() {
    }

    @Override
    public boolean shouldDisableLogout() {
        return true;
    }

    private void sendReminder() {
        String email = emailEditText.getText().toString().trim();
        // The input is trimmed first, so surrounding spaces pass. Text such as "name@" fails,
        // shows the invalid-email message and sends nothing.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            messageTextView.setText(R.string.code_reminder_invalid_email);
            return;
        }
        showLoader();
        // fromCallable runs the blocking server call on the io scheduler, and the handlers run
        // back on the UI scheduler.
        disposables.add(Single.fromCallable(() -> ServerManager.getInstance().sendActivationCodeReminder(new DcaActivationCodeReminder(email)))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe((DcaResponseResult result) -> {
                    dismissLoader();
                    messageTextView.setText(result != null && result.isSuccess() ? R.string.code_reminder_sent : R.string.code_reminder_failed);
                }, error -> {
                    dismissLoader();
                    messageTextView.setText(R.string.code_reminder_failed);
                }));
    }
}
