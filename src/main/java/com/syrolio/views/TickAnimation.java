/*
 * Draws a square view with a circular track and a tick mark, both revealed as a single progress
 * value moves from below zero up to 100. setProgress stores the value and invalidates the view.
 * onDraw then draws the white track, a foreground arc whose sweep scales with progress, the three
 * tick vertices recomputed from the measured size, the background tick, and the partly grown
 * foreground tick. The tick grows in two legs, start to join and then join to end, at thresholds
 * derived from fixed angles. setProgressWithAnimation drives the same setter through an
 * ObjectAnimator.
 */
package com.syrolio.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.syrolio.R;

public class TickAnimation extends View {

    /**
     * Drawing treats 0 to 100 as the full range; setProgress caps it at 100 but allows negative
     * values, which the animation uses as a lead-in before the arc starts to grow.
     */
    private float progress = 0;
    private final float strokeWidth = getResources().getDimension(R.dimen.stroke_width);
    private Paint backgroundPaint;
    Path backgroundTickLine;
    private Paint foregroundPaint;
    private RectF rectF;
    /**
     * Angle in degrees where the foreground arc begins; Android measures angles clockwise from the
     * positive x axis, so -45 lies toward the upper right.
     */
    private final float startAngle = -45;
    private Point startPoint;
    private Point joinPoint;
    private Point endPoint;

    /**
     * These two angles only set progress thresholds: their distances from startAngle, 95 and 195
     * degrees, become about 26.39 and 54.17 on the 0 to 100 scale, where the first and second tick
     * legs start drawing.
     */
    private final float firstLineAngle = -140;
    private final float secondLineAngle = -240;
    private final float fullCircleAngle = 360;
    private final float fullProgress = 100;

    public TickAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /*
        Draw the track
     */
    private void drawBackgroundCircle(Canvas canvas) {
        canvas.drawOval(rectF, backgroundPaint);
    }

    /*
        Draw the background of the "TICK" sign
     */
    private void drawBackgroundTickSign(Canvas canvas) {

        // The path is created on the first draw and kept in the field, so later frames use the
        // same object.
        if (backgroundTickLine == null) {
            backgroundTickLine = new Path();
        }

        backgroundTickLine.moveTo(startPoint.getWidth(), startPoint.getHeight());
        backgroundTickLine.lineTo(joinPoint.getWidth(), joinPoint.getHeight());
        backgroundTickLine.moveTo(joinPoint.getWidth(), joinPoint.getHeight());
        backgroundTickLine.lineTo(endPoint.getWidth(), endPoint.getHeight());
        backgroundTickLine.moveTo(endPoint.getWidth(), endPoint.getHeight());
        backgroundTickLine.close();

        canvas.drawPath(backgroundTickLine, backgroundPaint);
    }

    /*
        Draws the foreground circle with variable sweep angle
     */
    private void drawForegroundCircle(Canvas canvas) {
        // Converts progress to degrees: 50 gives 180 and 100 gives a full 360. Negative progress
        // from the animation's -25 start is clamped to a sweep of 0.
        float sweepAngle = progress * fullCircleAngle / fullProgress;
        if (sweepAngle < 0) {
            sweepAngle = 0;
        }
        // The sweep is negated so the arc grows counterclockwise from startAngle.
        canvas.drawArc(rectF, startAngle, -sweepAngle, false, foregroundPaint);
    }

    /*
        Draws the foreground "TICK" sign with animation
     */
    private void drawForegroundTickSign(Canvas canvas) {

        // Below progress of about 26.39 no foreground tick is drawn, so the arc gets a head start.
        if (reachedFirstPoint()) {

            Path line = new Path();

            line.moveTo(startPoint.getWidth(), startPoint.getHeight());

            if (reachedSecondPoint()) {

                line.lineTo(joinPoint.getWidth(), joinPoint.getHeight());
                line.moveTo(joinPoint.getWidth(), joinPoint.getHeight());

                if (reachedEnd()) {
                    line.lineTo(endPoint.getWidth(), endPoint.getHeight());
                    line.moveTo(endPoint.getWidth(), endPoint.getHeight());
                } else {
                    // Fraction along join-to-end is (progress - 54.17) / 45.83. Progress 80 gives
                    // about 0.56, and 99 gives about 0.98 before reachedEnd takes over.
                    float secondLineProgress = Math.abs(startAngle - secondLineAngle) / fullCircleAngle * fullProgress;
                    float floatPercentage = (progress - secondLineProgress) / (fullProgress - secondLineProgress);
                    Point currentEndPoint = getCurrentEndPoint(joinPoint, endPoint, floatPercentage);

                    line.lineTo(currentEndPoint.getWidth(), currentEndPoint.getHeight());
                    line.moveTo(currentEndPoint.getWidth(), currentEndPoint.getHeight());
                }

            } else {

                // Fraction along the start-to-join leg is (progress - 26.39) / 26.39, so progress
                // 40 gives about 0.52 of the first leg.
                float floatPercentage = getDeltaPercentage(startAngle, firstLineAngle);

                Point currentEndPoint = getCurrentEndPoint(startPoint, joinPoint, floatPercentage);
                line.lineTo(currentEndPoint.getWidth(), currentEndPoint.getHeight());
                line.moveTo(currentEndPoint.getWidth(), currentEndPoint.getHeight());

            }

            line.close();

            canvas.drawPath(line, foregroundPaint);
        }
    }

    /**
     * Interpolates each coordinate separately with getDelta; a fraction of 0 returns the first
     * point and 1 returns the second.
     */
    private Point getCurrentEndPoint(Point startPoint, Point endPoint, float floatPercentage) {
        Point point = new Point();

        float currentWidth = getDelta(startPoint.getWidth(), endPoint.getWidth(), floatPercentage);
        float currentHeight = getDelta(startPoint.getHeight(), endPoint.getHeight(), floatPercentage);

        point.setWidth(currentWidth);
        point.setHeight(currentHeight);
        return point;
    }

    private float getDeltaPercentage(float from, float to) {
        // Converts the angle gap to the progress scale, then measures how far progress has passed
        // that value, relative to the same gap.
        float angle = Math.abs(from - to) / fullCircleAngle * fullProgress;
        float value = progress - angle;
        return value / angle;
    }

    private void init() {
        rectF = new RectF();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(Color.WHITE);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);

        startPoint = new Point();
        endPoint = new Point();
        joinPoint = new Point();
    }

    /**
     * Recomputed on every draw from the measured size, so the tick scales with the view; width
     * maps to x and height to y. For a 300 by 300 view the start is (100, 150), the join (135,
     * 186) and the end (210, 114), so the join sits lowest on screen and the tick opens upward to
     * the right.
     */
    private void initTickSignPoints() {

        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        startPoint.setHeight(height / 2);
        startPoint.setWidth(width / 3);

        endPoint.setHeight(height * 0.38f);
        endPoint.setWidth(width * 0.70f);

        joinPoint.setHeight(height * 0.62f);
        joinPoint.setWidth(width * 0.45f);

    }

    private boolean reachedEnd() {
        // The second leg completes at 99 rather than 100, so the full tick is shown slightly
        // before progress reaches its maximum.
        return progress >= 99;
    }

    /*
        Checks if sign reached length of joining line between first and second point
     */
    private boolean reachedFirstPoint() {
        // A 95 degree gap gives the threshold 95 / 360 * 100, about 26.39.
        float reachedPointAngle = Math.abs(firstLineAngle - startAngle);
        return progress >= reachedPointAngle / fullCircleAngle * fullProgress;
    }

    /*
        Checks if sign reached length of joining line between second and third point
     */
    private boolean reachedSecondPoint() {
        // A 195 degree gap gives about 54.17.
        float reachedPointAngle = Math.abs(secondLineAngle - startAngle);
        return progress >= reachedPointAngle / fullCircleAngle * fullProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // background track
        drawBackgroundCircle(canvas);

        // animated track
        drawForegroundCircle(canvas);

        // "TICK" Sign points
        initTickSignPoints();

        // background "TICK" Sign
        drawBackgroundTickSign(canvas);

        // foreground "TICK" Sign
        drawForegroundTickSign(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Forces a square using the smaller offered side, so the oval drawn into rectF is a
        // circle.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // Insets the rectangle by half the stroke on every side so the stroke stays inside the
        // view; with a side of 200 and a stroke of 10 the rectangle runs from 5 to 195.
        rectF.set(strokeWidth / 2, strokeWidth / 2, min - strokeWidth / 2, min - strokeWidth / 2);
    }

    public void setProgress(float progress) {
        // Only the upper bound is clamped; values below zero pass through and are clamped for the
        // arc in drawForegroundCircle.
        float newProgress = progress > 100 ? 100 : progress;
        this.progress = newProgress;
        // Schedules a redraw so onDraw picks up the new value.
        invalidate();
    }

    @SuppressWarnings("WeakerAccess")
    public void setProgressWithAnimation(int duration) {
        // The property name progress makes ObjectAnimator call setProgress on each frame. Starting
        // at -25 keeps the arc sweep at zero for the first part of the run, and the accelerating
        // interpolator makes the arc speed up toward the end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", -25f, 100f);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.start();
    }

    /*
        Calculate difference value between start and end coordinates
     */
    private float getDelta(float start, float end, float percentage) {
        // Linear interpolation: start 100, end 210 and percentage 0.5 give 155.
        float difference = end - start;
        float delta = difference * percentage;
        return start + delta;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Non-static inner class, so each instance belongs to a TickAnimation; the private constructor
     * means only the enclosing view creates points.
     */
    public class Point {
        float height;
        float width;

        private Point() {}

        public float getHeight() {
            return height;
        }

        public float getWidth() {
            return width;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setWidth(float width) {
            this.width = width;
        }
    }
}
