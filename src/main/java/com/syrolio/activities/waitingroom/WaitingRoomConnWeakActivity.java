/*
 * Shows a weak-connection screen and reports the user's choice to the caller as a result code. The
 * try-again button returns RESULT_OK. The exit text link and the back key both return
 * RESULT_CANCELED. Each path finishes the activity right after setting the result.
 */
package com.syrolio.activities.waitingroom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaWhiteGreyTextBtn;
import com.syrolio.managers.FontManager;
import com.syrolio.util.UIUtils;

public class WaitingRoomConnWeakActivity extends BaseActivity {

    private static final String TAG = "WaitingConnWeakActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_room_conn_weak);
        UIUtils.setTransparentStatusBar(this);
        setupViews();
    }

    @Override
    public void onBackPressed() {
        // Back is treated the same as tapping the exit text.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void handleTryAgainClick(View v) {
        // RESULT_OK here signals a retry request, so the caller can tell it apart from the cancel
        // paths.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void handleExitTextClick(View v) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void setupViews() {
        FontManager.setFontStyleByResId(findViewById(R.id.title_text_view), R.string.font_title);
        FontManager.setFontStyleByResId(findViewById(R.id.message_text_view), R.string.font_text_regular);

        DcaWhiteGreyTextBtn tryAgainBtn = findViewById(R.id.try_again_btn);
        tryAgainBtn.setupBtnText(getResources().getString(R.string.waiting_room_conn_weak_btn));
        tryAgainBtn.setOnClickListener(this::handleTryAgainClick);

        // Exit is offered as a plain text link rather than a button, in the regular text font.
        TextView exitTextView = findViewById(R.id.exit_text_view);
        FontManager.setFontStyleByResId(exitTextView, R.string.font_text_regular);
        exitTextView.setOnClickListener(this::handleExitTextClick);
    }
}
