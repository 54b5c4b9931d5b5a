/*
 * Runs the speaker step of the device test. The notification sound plays on opening and again on
 * the play button, and the patient's yes or no is written into the test result. The connection
 * step is then opened with that same result. One Ringtone is created lazily, reused for every
 * replay, and stopped both on an answer and on destroy. The close button finishes the screen
 * without recording an answer.
 */
package com.syrolio.activities.waitingroom;

import android.annotation.SuppressLint;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaWhiteDarkTextBtn;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.entities.DcaWaitingRoomTestResult;

/**
 * Device test step: checks the speakers. A sound plays on request; the patient says whether it was
 * heard, and the connection step follows either way.
 */
@SuppressLint("Registered")
public class WaitingRoomSpeakersActivity extends BaseActivity {

    DcaWaitingRoomTestResult testResult;
    /**
     * Created on the first play. It stays null if no default notification sound can be loaded, and
     * then playing and stopping do nothing.
     */
    private Ringtone sound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testResult = getIntent().getExtras() == null ? null : (DcaWaitingRoomTestResult) getIntent().getExtras().get("wrTestResult");
        setContentView(R.layout.activity_waiting_room_speakers);
        FontManager.setFontStyleByResId(findViewById(R.id.title_text_view), R.string.font_title);
        FontManager.setFontStyleByResId(findViewById(R.id.message_text_view), R.string.font_text_regular);
        findViewById(R.id.play_sound_btn).setOnClickListener(v -> playSound());
        DcaWhiteDarkTextBtn noBtn = findViewById(R.id.no_btn);
        noBtn.setupBtnText(getString(R.string.waiting_room_no_btn));
        noBtn.setOnClickListener(v -> onAnswer(false));
        DcaWhiteDarkTextBtn yesBtn = findViewById(R.id.yes_btn);
        yesBtn.setupBtnText(getString(R.string.waiting_room_yes_btn));
        yesBtn.setOnClickListener(v -> onAnswer(true));
        findViewById(R.id.close_btn).setOnClickListener(v -> finish());
        playSound();
    }

    private void playSound() {
        if (sound == null) {
            sound = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        // Skips play while the sound is still playing, so repeated taps do not restart it.
        if (sound != null && !sound.isPlaying()) {
            sound.play();
        }
    }

    private void onAnswer(boolean heard) {
        if (sound != null) {
            // Stopped before moving on so the sound does not carry into the connection step.
            sound.stop();
        }
        // Without a test result from the intent the answer is dropped, but the connection step
        // still opens.
        if (testResult != null) {
            testResult.setSpeakersTestPassed(heard);
        }
        NavigationManager.openWaitingRoomConnActivity(this, true, testResult);
    }

    @Override
    protected void onDestroy() {
        // Stops a sound still playing when the screen goes away without an answer, such as through
        // the close button.
        if (sound != null) {
            sound.stop();
        }
        super.onDestroy();
    }
}
