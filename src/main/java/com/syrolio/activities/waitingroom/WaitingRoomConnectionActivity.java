/*
 * Runs the connection step of the device test. On creation it checks whether the active network
 * reaches the internet and opens the good or the weak result screen for a result, passing on the
 * test result that came in the intent. What comes back from that screen decides the next move: a
 * RESULT_OK from the weak screen repeats the check, and any other return from either screen ends
 * the test, with passed set by which screen it was. Ending the test marks the result object,
 * broadcasts it locally, saves it in the background and closes this screen.
 */
package com.syrolio.activities.waitingroom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.entities.DcaWaitingRoomTestResult;
import com.syrolio.webservice.managers.ServerManager;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Device test step: checks the connection, shows the good or weak result and, when the patient
 * leaves it, ends the test: the result goes to the server and to the screen that started the test
 * ("com.syrolio.WAITING_ROOM_TEST_BROADCAST").
 */
@SuppressLint("Registered")
public class WaitingRoomConnectionActivity extends BaseActivity {

    private static final String TAG = "WaitingRoomConnection";

    /**
     * The running device test result that each step of the test fills in.
     */
    DcaWaitingRoomTestResult testResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no extras or no "wrTestResult" extra. In that case nothing is
        // broadcast or saved when the test ends.
        testResult = getIntent().getExtras() == null ? null : (DcaWaitingRoomTestResult) getIntent().getExtras().get("wrTestResult");
        setContentView(R.layout.activity_waiting_room_connection);
        FontManager.setFontStyleByResId(findViewById(R.id.title_text_view), R.string.font_title);
        // The check runs on every creation, so a recreated activity opens a result screen again.
        checkConnection();
    }

    /** A network that reaches the internet is good enough for video; anything else is weak. */
    private void checkConnection() {
        // With no service or no reported capabilities, the check falls to the weak screen instead
        // of failing.
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = connectivity == null ? null : connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        // Only the internet capability is tested, not speed, so a slow network that reaches the
        // internet still counts as good.
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            NavigationManager.openWaitingRoomConnGoodActivity(this, true, testResult);
        } else {
            NavigationManager.openWaitingRoomConnWeakActivity(this, true, testResult);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The weak screen's result code separates a retry from leaving. RESULT_OK reruns the
        // check, which opens a fresh result screen for another result.
        if (requestCode == NavigationManager.REQUEST_CODE_WAITING_ROOM_CONN_WEAK && resultCode == RESULT_OK) {
            // "Try again" on the weak screen.
            checkConnection();
        } else if (requestCode == NavigationManager.REQUEST_CODE_WAITING_ROOM_CONN_GOOD
                || requestCode == NavigationManager.REQUEST_CODE_WAITING_ROOM_CONN_WEAK) {
            // A return from the good screen, or a non-OK return from the weak one, ends the test,
            // and passed is true only for the good screen. Example: back on the weak screen gives
            // RESULT_CANCELED and records a failed connection test. Other request codes are
            // ignored.
            finishTest(requestCode == NavigationManager.REQUEST_CODE_WAITING_ROOM_CONN_GOOD);
        }
    }

    private void finishTest(boolean connectionPassed) {
        DcaWaitingRoomTestResult result = testResult;
        if (result != null) {
            // Both flags are set before the broadcast so that the listener receives the finished
            // result.
            result.setConnectionTestPassed(connectionPassed);
            result.setHaveTestsBeenRun(true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("com.syrolio.WAITING_ROOM_TEST_BROADCAST").putExtra("wrTestResult", result));
            // Not tied to this screen, which closes now.
            Single.fromCallable(() -> ServerManager.getInstance().saveWRTestResult(result))
                    .subscribeOn(Schedulers.io())
                    .subscribe(saved -> { }, error -> Log.e(TAG, "Saving the device test result failed", error));
        }
        // Runs with or without a result, so this step always closes.
        finish();
    }
}
