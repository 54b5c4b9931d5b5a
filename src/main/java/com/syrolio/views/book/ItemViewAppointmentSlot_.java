/*
 * Wraps ItemViewAppointmentSlot so that its layout is inflated and its toggle button is bound in
 * code, using the AndroidAnnotations view-change notifier. Every constructor registers the
 * instance with its own notifier. Each static build overload constructs an instance and then calls
 * onFinishInflate. That call inflates item_appointment_slot into the view once and fires the
 * notifier, so onViewChanged looks up slot_toggle_button and stores it in slotToggleButton.
 * Callers creating the view in code should use a build overload, because a bare constructor leaves
 * the layout uninflated until onFinishInflate runs.
 */
package com.syrolio.views.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ToggleButton;

import com.syrolio.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemViewAppointmentSlot_ extends ItemViewAppointmentSlot implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ItemViewAppointmentSlot build(Context context) {
        ItemViewAppointmentSlot_ instance = new ItemViewAppointmentSlot_(context);
        instance.onFinishInflate();
        return instance;
    }

    public ItemViewAppointmentSlot_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // The current static notifier is swapped for this instance's own notifier so that the
        // registration below lands there. The previous notifier is then put back, so other views
        // being built keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onFinishInflate() {
        // The flag stops a second inflation when onFinishInflate runs again, for instance once
        // from build and once more through the framework. super.onFinishInflate is still called
        // every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_appointment_slot, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.slotToggleButton = (ToggleButton) hasViews.internalFindViewById(R.id.slot_toggle_button);
    }

    public static ItemViewAppointmentSlot build(Context context, AttributeSet attrs) {
        ItemViewAppointmentSlot_ instance = new ItemViewAppointmentSlot_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public ItemViewAppointmentSlot_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ItemViewAppointmentSlot build(Context context, AttributeSet attrs, int defStyleAttr) {
        ItemViewAppointmentSlot_ instance = new ItemViewAppointmentSlot_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public ItemViewAppointmentSlot_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ItemViewAppointmentSlot build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ItemViewAppointmentSlot_ instance = new ItemViewAppointmentSlot_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public ItemViewAppointmentSlot_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }
}
