/*
 * Lets the user check that the front camera works and records their answer before moving on to the
 * microphone test. onCreate reads an optional test result from the intent extras, builds the views
 * and then starts camera setup. If a front camera exists and is permitted, CameraX binds at once;
 * otherwise a permission prompt is posted after a delay, and a grant reported to
 * onRequestPermissionsResult runs the same setup. "Yes" marks the video test passed, while "No"
 * opens a failure overlay that reveals a skip link, which marks it failed. Both answers open the
 * mic activity with the same result object. Back and the close button both ask for confirmation
 * before the activity finishes.
 */
package com.syrolio.activities.waitingroom;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaWhiteDarkTextBtn;
import com.syrolio.managers.CameraManager;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.OverlayManager;
import com.syrolio.util.UIUtils;
import com.syrolio.webservice.entities.DcaWaitingRoomTestResult;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public class WaitingRoomCameraActivity extends BaseActivity
{
    private static final String TAG = "WaitingCameraActivity";
    /**
     * Delay in milliseconds before the permission prompt is posted, used only when the camera is
     * not yet permitted.
     */
    private static final int PERMISSIONS_PROMPT_DELAY = 800; //ms
    /**
     * Request code checked in onRequestPermissionsResult; only results with this code can lead to
     * camera setup.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;

    /**
     * Binds a 16:9 front-lens preview to this activity's lifecycle, so CameraX starts and stops it
     * with the activity. The view is made visible only after binding, undoing the GONE state set
     * in setupViews.
     */
    private void bindPreview(ProcessCameraProvider cameraProvider, PreviewView previewView) {
        Preview preview = new Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build();
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        cameraProvider.bindToLifecycle(this, cameraSelector, preview);
        previewView.setVisibility(View.VISIBLE);
    }

    /**
     * When no front camera is found, nothing is started and the placeholder stays on screen; the
     * yes and no buttons still work.
     */
    private void initCamera() {
        if (CameraManager.checkIfFrontCameraExists(this)) {
            if (CameraManager.checkIfUsingCameraPermitted(this)) {
                setupCameraX();
            } else {
                // The prompt is posted with a delay rather than shown inside onCreate. Camera
                // setup then waits for the grant to arrive in onRequestPermissionsResult.
                new Handler().postDelayed(this::requestCameraPermission, PERMISSIONS_PROMPT_DELAY);
            }
        }
    }

    private void requestCameraPermission() {
        CameraManager.handleCameraPermission(this,
            getResources().getString(R.string.waiting_room_camera_permission_title),
            getResources().getString(R.string.waiting_room_camera_permission_message));
    }

    /**
     * The skip link becomes visible only after this overlay is dismissed, by its close button or
     * by the back key. That is the only path to continue with the video test marked failed.
     */
    private void showCameraFailDialog(View v) {
        final TextView skipTextView = findViewById(R.id.skip_text_view);
        Dialog overlay = OverlayManager.showCameraFailOverlay(this);
        View closeButton = overlay.findViewById(R.id.close_wizard_btn);
        closeButton.setOnClickListener(v1 -> {
            if(overlay.isShowing()) {
                overlay.dismiss();
            }
            skipTextView.setVisibility(View.VISIBLE);
        });
        // Returning true consumes every key event, so the back key is the only key that dismisses
        // the overlay.
        overlay.setOnKeyListener((dialog, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                overlay.dismiss();
                skipTextView.setVisibility(View.VISIBLE);
            }
            return true;
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays null when no extras are passed; the click handlers then skip updating it and
        // forward null.
        DcaWaitingRoomTestResult previousTestResult = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            previousTestResult = (DcaWaitingRoomTestResult) extras.getSerializable("wrTestResult");
        }
        setContentView(R.layout.activity_waiting_room_camera);
        UIUtils.setTransparentStatusBar(this);
        setupViews(previousTestResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array is treated like a denial, so the camera is not set up
            // and the placeholder remains.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupCameraX();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly but shows the same exit confirmation as the close button.
        showExitOverlay();
    }

    /**
     * Marks the shared result object as passed, if one exists, and hands it to the mic activity.
     */
    private void handleYesClick(DcaWaitingRoomTestResult testResult, View v) {
        if (testResult != null) {
            testResult.setVideoTestPassed(true);
        }
        NavigationManager.openWaitingRoomMicActivity(this, true, testResult);
    }

    /**
     * Same as the yes path, but it records the video test as failed.
     */
    private void handleSkipClick(DcaWaitingRoomTestResult testResult, View v) {
        if (testResult != null) {
            testResult.setVideoTestPassed(false);
        }
        NavigationManager.openWaitingRoomMicActivity(this, true, testResult);
    }

    /**
     * The activity finishes only here, after the user confirms in the exit overlay.
     */
    private void handleExitConfirm(Dialog overlay, View v) {
        if(overlay.isShowing()) {
            overlay.dismiss();
        }
        finish();
    }

    private void handleCloseClick(View v) {
        showExitOverlay();
    }

    private void setupBottomLayout(DcaWaitingRoomTestResult testResult) {
        DcaWhiteDarkTextBtn noBtn = findViewById(R.id.no_btn);
        noBtn.setupBtnText(getResources().getString(R.string.waiting_room_no_btn));
        noBtn.setOnClickListener(this::showCameraFailDialog);

        DcaWhiteDarkTextBtn yesBtn = findViewById(R.id.yes_btn);
        yesBtn.setupBtnText(getResources().getString(R.string.waiting_room_yes_btn));
        yesBtn.setOnClickListener(v -> handleYesClick(testResult, v));
    }

    private void setupViews(DcaWaitingRoomTestResult testResult) {
        setupTextViews(testResult);
        setupCloseBtn();
        setupBottomLayout(testResult);

        // The placeholder is shown and the preview hidden before initCamera. This leaves something
        // on screen until the provider is bound.
        findViewById(R.id.placeholder_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.preview_view).setVisibility(View.GONE);

        initCamera();
    }

    private void setupTextViews(DcaWaitingRoomTestResult testResult) {
        FontManager.setFontStyleByResId(findViewById(R.id.title_text_view), R.string.font_title);
        FontManager.setFontStyleByResId(findViewById(R.id.message_text_view), R.string.font_text_regular);

        TextView skipTextView = findViewById(R.id.skip_text_view);
        FontManager.setFontStyleByResId(skipTextView, R.string.font_skip_button);
        skipTextView.setOnClickListener(v -> handleSkipClick(testResult, v));
    }

    /**
     * The provider arrives asynchronously. Its listener runs on the main executor, so the view
     * lookups and visibility changes happen on the UI thread. The placeholder is hidden only after
     * bindPreview returns.
     */
    private void setupCameraX() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                PreviewView previewView = findViewById(R.id.preview_view);
                bindPreview(cameraProvider, previewView);
                findViewById(R.id.placeholder_layout).setVisibility(View.GONE);
            } catch (ExecutionException | InterruptedException e) {
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void setupCloseBtn() {
        ImageButton closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this::handleCloseClick);
    }

    /**
     * Each call builds a new overlay through OverlayManager and wires its end button to dismiss it
     * and finish.
     */
    private void showExitOverlay() {
        Dialog overlay = OverlayManager.showExitWaitingRoom(this);
        Button exitBtn = overlay.findViewById(R.id.end_btn);
        exitBtn.setOnClickListener(v -> handleExitConfirm(overlay, v));
    }
}
