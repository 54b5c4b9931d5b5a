package app.core.picker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a list inside a scrolling screen scroll itself: while it is touched, its parents do not
 * take the gesture.
 */
public final class ListTouchListener implements View.OnTouchListener {

    public static final ListTouchListener INSTANCE = new ListTouchListener();

    private ListTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        boolean touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(touching);
        }
        return false;
    }
}
