/*
 * Runs a microphone check screen that records mono 16-bit audio at 44100 Hz on a background task
 * and, for each buffer read, redraws a sine wave whose height follows the loudest sample.
 * Recording starts once the graph frame has been measured and microphone permission is held; a
 * later grant starts it through resetMic instead. Yes marks the test passed; No shows a fail
 * overlay whose dismissal reveals the skip link, which marks it failed; both move on to the
 * speakers screen with the result. The started flag and the audioRecord field are shared between
 * the UI thread and the task, and audioRecord is guarded by the activity lock.
 */
package com.syrolio.activities.waitingroom;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaWhiteDarkTextBtn;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.MicManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.OverlayManager;
import com.syrolio.util.UIUtils;
import com.syrolio.webservice.entities.DcaWaitingRoomTestResult;

import java.util.ArrayList;

public class WaitingRoomMicActivity extends BaseActivity {
    private static final String TAG = WaitingRoomMicActivity.class.getSimpleName();

    private static final int PEAK = 5;
    private static final int MIDDLE = 50;
    /**
     * Maximum graph height in dp; setGraphCanvas converts it to pixels and clips the measured
     * frame height to it.
     */
    private static final int HEIGHT = 100;
    /**
     * Number of full sine periods drawn across the graph width; onProgressUpdate divides the width
     * by it to get the wavelength in pixels.
     */
    private static int WAVE_NUM = 4;
    private static final int DELAY = 800;
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;
    private ImageView graphImgView;
    private DcaWhiteDarkTextBtn yesBtn;
    private DcaWhiteDarkTextBtn noBtn;
    private TextView skipTextView;
    private AudioRecord audioRecord;
    private int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    private RecordAudioTask recordTask;
    private DcaWaitingRoomTestResult result;
    private int graphLayoutWidth;
    private int graphLayoutHeight;
    private Dialog exitDialog;

    /**
     * Read by the background loop on each pass; stopRecording clears it so the loop exits after
     * its current read.
     */
    boolean started = false;

    private boolean micPermitted = false;

    /**
     * When getMinBufferSize reports an error, the fallback buffer is sampleRate * 2 bytes, which
     * holds one second of 16-bit mono samples.
     */
    private final static int sampleRate = 44100;
    private final static int blockSize = 256;
    private final static double powerMax = 0.0001f;

    @Override
    public void onBackPressed() {
        showExitOverlay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_room_mic);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The test result may stay null if the extra is missing; every later use checks for
            // null before setting it.
            result = (DcaWaitingRoomTestResult) bundle.getSerializable("wrTestResult");
        }
        UIUtils.setTransparentStatusBar(this);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecording();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 200 is handled; on a grant, resetMic builds the graph from the stored
        // frame size and starts recording.
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    resetMic();
                }
                break;
        }
    }

    /**
     * Without a microphone nothing else is set up, so there is no layout listener and no
     * recording.
     */
    private void initMic() {
        if (MicManager.hasMicrophone(this)) {
            if (MicManager.checkIfUsingMicPermitted(this)) {
                micPermitted = true;
            } else {
                micPermitted = false;
                Runnable runnable = this::requestMicPermission;
                // The permission request is posted DELAY ms later, and setupMic still runs so the
                // frame size is captured for resetMic after a grant.
                new Handler().postDelayed(runnable, DELAY);
            }
            setupMic();
        }
    }

    private void requestMicPermission() {
        MicManager.handleMicPermission(this,
                getResources().getString(R.string.waiting_room_mic_permission_title),
                getResources().getString(R.string.waiting_room_mic_permission_message));
    }

    private void onNoClick(View view) {
        Dialog dialog = OverlayManager.showMicFailOverlay(this);
        dialog.findViewById(R.id.close_wizard_btn).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            skipTextView.setVisibility(View.VISIBLE);
        });
        // The listener returns true for every key, so the fail overlay consumes all keys; only
        // back dismisses it and reveals the skip link.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                skipTextView.setVisibility(View.VISIBLE);
            }
            return true;
        });
    }

    /**
     * Navigation happens even when result is null; the null result is passed on as is.
     */
    private void onYesClick(View view) {
        if (result != null) {
            result.setMicrophoneTestPassed(true);
        }
        NavigationManager.openWaitingRoomSpeakersActivity(this, true, result);
    }

    private void onCloseClick(View view) {
        showExitOverlay();
    }

    private void onSkipClick(View view) {
        if (result != null) {
            result.setMicrophoneTestPassed(false);
        }
        NavigationManager.openWaitingRoomSpeakersActivity(this, true, result);
    }

    /**
     * Recording is stopped here only while the exit dialog is showing; onDestroy also stops it
     * when the activity finishes.
     */
    private void onEndClick(View view) {
        if (exitDialog != null && exitDialog.isShowing()) {
            stopRecording();
            exitDialog.dismiss();
        }
        finish();
    }

    private void resetMic() {
        // Uses the width and height stored by the layout listener in setupMic.
        if (graphLayoutWidth != -1 && graphLayoutHeight != -1) {
            setGraphCanvas(graphLayoutWidth, graphLayoutHeight);
            startRecording();
        }
    }

    /**
     * Example: at a display density of 3, 100 dp is 300 px, so a 450 px tall frame gives a 300 px
     * tall bitmap. The bitmap is set on graphImgView, so drawing on the canvas changes what the
     * view shows once it is invalidated.
     */
    private void setGraphCanvas(int width, int height) {
        int heightPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEIGHT, getResources().getDisplayMetrics());
        height = height > heightPixel ? heightPixel : height;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint();
        graphImgView.setImageBitmap(bitmap);
    }

    private void setupBottomLayout() {
        noBtn = findViewById(R.id.no_btn);
        noBtn.setupBtnText(getResources().getString(R.string.waiting_room_no_btn));
        noBtn.setOnClickListener(this::onNoClick);

        yesBtn = findViewById(R.id.yes_btn);
        yesBtn.setupBtnText(getResources().getString(R.string.waiting_room_yes_btn));
        yesBtn.setOnClickListener(this::onYesClick);
    }

    private void setupCloseBtn() {
        ImageButton closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this::onCloseClick);
    }

    private void setupMic() {
        graphImgView = findViewById(R.id.mic_img_view);
        final FrameLayout graphLayout = findViewById(R.id.mic_layout);
        ViewTreeObserver viewTreeObserver = graphLayout.getViewTreeObserver();
        // The listener removes itself after the first layout pass, so the size is captured once
        // and recording starts from here at most once.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                graphLayoutWidth = graphLayout.getMeasuredWidth();
                graphLayoutHeight = graphLayout.getMeasuredHeight();
                if (micPermitted) {
                    setGraphCanvas(graphLayoutWidth, graphLayoutHeight);
                    startRecording();
                }
                graphLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    private void setupTextViews() {
        TextView titleView = findViewById(R.id.title_text_view);
        TextView messageView = findViewById(R.id.message_text_view);
        skipTextView = findViewById(R.id.skip_text_view);

        FontManager.setFontStyleByResId(titleView, R.string.font_title);
        FontManager.setFontStyleByResId(messageView, R.string.font_text_regular);

        FontManager.setFontStyleByResId(skipTextView, R.string.font_skip_button);
        skipTextView.setOnClickListener(this::onSkipClick);
    }

    private void setupViews() {
        setupTextViews();
        setupCloseBtn();
        setupBottomLayout();
        initMic();
    }

    private void showExitOverlay() {
        // Kept in a field so onEndClick can check whether the dialog is still showing.
        exitDialog = OverlayManager.showExitWaitingRoom(this);
        Button endButton = exitDialog.findViewById(R.id.end_btn);
        endButton.setOnClickListener(this::onEndClick);
    }

    private void startRecording() {
        // Set before the task runs, so the loop condition in doInBackground holds when it is first
        // checked.
        started = true;
        recordTask = new RecordAudioTask();
        recordTask.execute();
    }

    private void stopRecording() {
        // Cleared first so the loop stops after its current read; stopping the recorder under the
        // lock ends a read that is still waiting.
        started = false;
        synchronized (this) {
            if (audioRecord != null) {
                // The recorder is stopped here only while it is not already stopped, which ends a
                // blocked read. The task releases it and sets it to null so later calls skip it.
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                    audioRecord.stop();
                }
            }
        }
        if (recordTask != null) {
            recordTask.cancel(true);
        }
    }

    /**
     * Returns the largest absolute sample as an int, so the absolute value of -32768 is 32768 with
     * no short overflow. Example: {-300, 120, 250} gives 300. An empty array gives 0.
     */
    public double getAmplitude(Short[] values) {
        int maxValue = 0;
        for (Short value : values) {
            if (Math.abs(value.intValue()) > maxValue) {
                maxValue = Math.abs(value.intValue());
            }
        }
        return maxValue;
    }

    /**
     * dx and dy start at zero and are set by drawSmooth as one third of the difference between
     * neighbouring points.
     */
    public class Point {
        float x, y;
        /* Bezier control points */
        int dx, dy;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * The control-point loop starts at size - 2, so only the last two points get dx and dy;
     * earlier points keep zero, and their segment control points fall on the points themselves.
     */
    private void drawSmooth(Canvas canvas, ArrayList<Point> arr) {
        if (arr != null) {
            Path p = new Path();
            if (arr.size() > 1) {
                /* Calculate the Bezier control points */
                for (int j = arr.size() - 2; j < arr.size(); j++) {
                    if (j >= 0) {
                        Point point = arr.get(j);
                        // The first point uses the difference to the next point, the last uses the
                        // difference from the previous one, and a middle point uses the difference
                        // between its two neighbours. Example: x 0, 1, 2 with y 10, 13, 19 gives
                        // the middle point dx (2-0)/3 = 0 after the int cast and dy (19-10)/3 = 3.
                        if (j == 0) {
                            Point next = arr.get(j + 1);
                            point.dx = (int) ((next.x - point.x) / 3);
                            point.dy = (int) ((next.y - point.y) / 3);
                        } else if (j == arr.size() - 1) {
                            Point prev = arr.get(j - 1);
                            point.dx = (int) ((point.x - prev.x) / 3);
                            point.dy = (int) ((point.y - prev.y) / 3);
                        } else {
                            Point next = arr.get(j + 1);
                            Point prev = arr.get(j - 1);
                            point.dx = (int) ((next.x - prev.x) / 3);
                            point.dy = (int) ((next.y - prev.y) / 3);
                        }
                    }
                }
            }

            boolean first = true;
            for (int j = 0; j < arr.size(); j++) {
                Point point = arr.get(j);
                if (first) {
                    first = false;
                    p.moveTo(point.x, point.y);
                } else {
                    /* Looks a bit complex, but it's really simple, */
                    /* first Bezier control point is the one with the same */
                    /* direction as the previous point, and with a */
                    /* length of one third of the distance. magnitude = */
                    /* sqrt( (dx*dx) + (dy*dy) ). As our control points are */
                    /* already calucated, and to simplfy : */
                    /* Cp1 = Pprev + prev.d, where d is the other control */
                    /* Cp2 = Pcur - cur.d, where d is the control point */
                    Point prev = arr.get(j - 1);
                    p.cubicTo(prev.x + prev.dx, prev.y + prev.dy, point.x - point.dx, point.y - point.dy, point.x, point.y);
                }
            }
            // Draws with the paint field that onProgressUpdate configured just before.
            canvas.drawPath(p, paint);
        }
    }

    /**
     * Records on a worker thread and publishes each buffer as boxed Short values so
     * onProgressUpdate can draw it on the UI thread.
     */
    public class RecordAudioTask extends AsyncTask<Void, Short, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            AudioRecord record = null;
            try {
                int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                if (bufferSize == AudioRecord.ERROR || bufferSize == AudioRecord.ERROR_BAD_VALUE) {
                    bufferSize = sampleRate * 2;
                }
                // bufferSize is in bytes, and each 16-bit sample takes two, so the sample buffer
                // holds half as many shorts.
                short[] audioBuffer = new short[bufferSize / 2];

                record = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                // Published under the activity lock so stopRecording can stop this recorder from
                // the UI thread.
                synchronized (WaitingRoomMicActivity.this) {
                    audioRecord = record;
                }

                // On a failed initialization the task returns at once; the finally block still
                // releases the recorder and clears the field.
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    return null;
                }

                record.startRecording();
                while (started) {
                    record.read(audioBuffer, 0, audioBuffer.length);
                    // A new boxed array is built on each pass, so the UI thread never reads
                    // audioBuffer while the next read overwrites it.
                    Short[] readBuffer = new Short[(bufferSize / 2)];
                    for (int n = 0; n < readBuffer.length; n++) {
                        readBuffer[n] = new Short(audioBuffer[n]);
                    }
                    publishProgress(readBuffer);
                }
                record.stop();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                if (record != null) {
                    synchronized (WaitingRoomMicActivity.this) {
                        record.release();
                        // The field is cleared only while it still refers to this recorder, so a
                        // recorder published by a newer task is left in place.
                        if (audioRecord == record) {
                            audioRecord = null;
                        }
                    }
                }
            }

            return null;
        }

        @Override
        public void onProgressUpdate(Short... progress) {
            // Uses the canvas and paint fields that setGraphCanvas creates, which runs before
            // startRecording on both start paths. Each update clears the whole bitmap to the
            // background color before drawing.
            canvas.drawColor(ContextCompat.getColor(WaitingRoomMicActivity.this, R.color.colorWaitingRoomBackground));
            paint.setColor(ContextCompat.getColor(WaitingRoomMicActivity.this, R.color.colorWhite));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.2f);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(10));
            paint.setAntiAlias(true);
            paint.setDither(true);

            float width = canvas.getWidth();
            float height = canvas.getHeight();
            // Example: a width of 1080 px with WAVE_NUM 4 gives a 270 px wavelength.
            int waveLength = (int) width / WAVE_NUM;
            double amplitude = getAmplitude(progress);

            ArrayList<Point> l = new ArrayList<>();
            for (float i = 0; i < width; i += 1) {
                // i is a float, so i / waveLength is float division, and multiplying by 2π
                // completes one period per wavelength. Full-scale amplitude 32767 peaks at height
                // / 2.1, just under half the height; at 300 px that is about 142.9 px.
                float value = ((height / 2.1f) * (float) (amplitude / 32767f) * (float) Math.sin(i / waveLength * 6.2831855f));
                // Values within 0.1 px of zero are snapped to zero, which keeps the silent line
                // flat.
                if (-0.1f < value && value < 0.1f) {
                    value = 0;
                }
                // Canvas y grows downward, so the value is subtracted from the vertical centre to
                // draw positive values above it.
                float v = height / 2f - value;
                Point aq = new Point(i, v);
                l.add(aq);
            }

            drawSmooth(canvas, l);
            // The bitmap was changed in place, so the view must be invalidated to redraw it.
            graphImgView.invalidate();
        }

    }
}
