/*
 * Shows a screen reporting a good connection. Both ways out, the button and the back key, go
 * through exitActivity, which returns RESULT_OK to the caller and finishes.
 */
package com.syrolio.activities.waitingroom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaWhiteGreenTextBtn;
import com.syrolio.managers.FontManager;
import com.syrolio.util.UIUtils;

public class WaitingRoomConnGoodActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_room_conn_good);
        UIUtils.setTransparentStatusBar(this);
        setupViews();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    private void handleExitClick(View v) {
        exitActivity();
    }

    private void setupViews() {
        FontManager.setFontStyleByResId(findViewById(R.id.title_text_view), R.string.font_title);
        FontManager.setFontStyleByResId(findViewById(R.id.message_text_view), R.string.font_text_regular);
        DcaWhiteGreenTextBtn exitBtn = findViewById(R.id.exit_btn);
        exitBtn.setupBtnText(getResources().getString(R.string.waiting_room_conn_good_btn));
        exitBtn.setOnClickListener(this::handleExitClick);
    }

    /**
     * This is the only exit path, so the caller receives RESULT_OK whichever way the user leaves.
     */
    private void exitActivity() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
