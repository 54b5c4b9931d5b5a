/*
 * Keeps the content's downward shift in offset. Touch handling sets it while the finger pulls, and
 * ValueAnimator runs move it to 0 or to the trigger distance; each change requests a layout that
 * puts the head just above the content and pins the progress bar to the top. The state goes from
 * NORMAL to READY past the trigger, from READY to REFRESHING on release, then to COMPLETE and back
 * to NORMAL through refreshComplete. Pulling is refused during REFRESHING or COMPLETE, and while
 * any visible part of the content can still scroll up.
 */
package com.syrolio.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * Pull-to-refresh container for one content child. Pulling the content down while it is scrolled
 * to its top moves it down and reveals the custom head view above it; releasing past the trigger
 * distance starts a refresh, which holds the content at the trigger distance until
 * refreshComplete(). The head view is told of every state change.
 */
public class DcaCustomSwipeRefreshLayout extends ViewGroup {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_COMPLETE = 3;

    /**
     * Converted to pixels in the constructor; at density 2.0, 64 dp is 128 px.
     */
    private static final int DEFAULT_TRIGGER_DISTANCE_DP = 64;
    /**
     * Pulled distance is this fraction of the finger's travel, so the content lags the finger.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration of every offset animation: the return to the top, the settle at the trigger
     * distance after a release, and the return after refreshComplete.
     */
    private static final long RETURN_DURATION_MS = 200;

    /**
     * A refresh state, passed to the head view.
     */
    public static class State {
        /**
         * Fixed at construction. setState makes a new State for each change, so the head view gets
         * separate objects for the current and the previous state.
         */
        private final int refreshState;

        State(int refreshState) {
            this.refreshState = refreshState;
        }

        public int getRefreshState() {
            return refreshState;
        }
    }

    /**
     * Head view shown above the content while it is pulled or refreshing.
     */
    public interface CustomSwipeRefreshHeadLayout {
        void onStateChange(State currentState, State lastState);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Downward travel in pixels that a touch must pass before the layout takes the gesture from
     * the content.
     */
    private final int touchSlop;
    /**
     * Added in the constructor and skipped by getContent. It stays GONE until a refresh starts
     * with a bar height above zero.
     */
    private final ProgressBar progressBar;
    private View headView;
    private OnRefreshListener onRefreshListener;
    private int triggerDistancePx;
    private int progressBarHeightPx;
    private boolean swipeLock;
    private State state = new State(STATE_NORMAL);
    private int offset;
    private float initialDownY;
    /**
     * True from the moment a downward move passes the touch slop until the finger lifts or the
     * gesture is cancelled.
     */
    private boolean dragging;

    public DcaCustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public DcaCustomSwipeRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistancePx = dpToPx(DEFAULT_TRIGGER_DISTANCE_DP);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        addView(progressBar);
    }

    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Height in dp of the thin indeterminate bar shown along the top edge while refreshing.
     */
    public void setProgressBarHeight(int heightDp) {
        progressBarHeightPx = dpToPx(heightDp);
        requestLayout();
    }

    /**
     * Pull distance in dp past which a release starts a refresh.
     */
    public void setTriggerDistance(int distanceDp) {
        triggerDistancePx = dpToPx(distanceDp);
    }

    /**
     * Replaces the head view. A view that implements CustomSwipeRefreshHeadLayout is told of state
     * changes.
     */
    public void setCustomHeadview(View view) {
        if (headView != null) {
            removeView(headView);
        }
        headView = view;
        if (view != null) {
            // A null view removes the old head and leaves none. getContent skips the head wherever
            // it sits among the children.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * While locked, pulling does nothing.
     */
    public void setSwipeLock(boolean lock) {
        swipeLock = lock;
    }

    /**
     * Ends a refresh: the head view gets the complete state and the content returns to the top.
     */
    public void refreshComplete() {
        // Calls made outside a refresh are ignored, so a second call changes nothing.
        if (state.getRefreshState() != STATE_REFRESHING) {
            return;
        }
        progressBar.setVisibility(GONE);
        setState(STATE_COMPLETE);
        // The state stays COMPLETE while the content animates up, which keeps canPull false until
        // the return ends and NORMAL is set.
        animateOffsetTo(0, () -> setState(STATE_NORMAL));
    }

    private void setState(int newState) {
        // Repeating the current state does nothing, so the head hears only of real changes even
        // though every move event calls this.
        if (state.getRefreshState() == newState) {
            return;
        }
        State last = state;
        state = new State(newState);
        if (headView instanceof CustomSwipeRefreshHeadLayout) {
            ((CustomSwipeRefreshHeadLayout) headView).onStateChange(state, last);
        }
    }

    @Nullable
    private View getContent() {
        // The first child that is neither the head nor the progress bar is treated as the content;
        // it is the only child checked for scrolling.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView && child != progressBar) {
                return child;
            }
        }
        return null;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        // The search goes depth-first, so a visible list nested inside a container that does not
        // scroll still blocks the pull while the list is away from its top.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canPull() {
        View content = getContent();
        return isEnabled() && !swipeLock && content != null
                && state.getRefreshState() != STATE_REFRESHING
                && state.getRefreshState() != STATE_COMPLETE
                && !canScrollUp(content);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While pulling is refused, the start Y follows each event. If the content reaches its top
        // mid-gesture, the slop and the pull are then measured from that point, not from the first
        // touch.
        if (!canPull()) {
            initialDownY = ev.getY();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel counts. With a 16 px slop, a finger 20 px below the start
                // makes this return true, and the rest of the gesture goes to onTouchEvent.
                if (ev.getY() - initialDownY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag already in progress keeps going even if canPull would now refuse it.
        if (!dragging && !canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: a finger 300 px below the start gives 150 px; with a 128 px trigger the
                // state becomes READY, and moving back under 128 px returns it to NORMAL. Upward
                // travel clamps to 0.
                int pulled = Math.max(0, Math.round((ev.getY() - initialDownY) * DRAG_RATE));
                setOffset(pulled);
                setState(pulled >= triggerDistancePx ? STATE_READY : STATE_NORMAL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state.getRefreshState() == STATE_READY) {
                    startRefreshing();
                } else {
                    animateOffsetTo(0, null);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        // The head sees REFRESHING before the listener runs. The listener is called at once, not
        // after the content settles at the trigger distance (for example from 150 px back to 128
        // px).
        setState(STATE_REFRESHING);
        progressBar.setVisibility(progressBarHeightPx > 0 ? VISIBLE : GONE);
        animateOffsetTo(triggerDistancePx, null);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void animateOffsetTo(int target, @Nullable Runnable end) {
        View content = getContent();
        // Without content there is nothing to animate, so the offset jumps and the end action runs
        // before this returns.
        if (content == null) {
            setOffset(target);
            if (end != null) {
                end.run();
            }
            return;
        }
        final int start = offset;
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(start, target);
        animator.setDuration(RETURN_DURATION_MS);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        // Every change, including each animation frame, re-runs measure and layout, which is where
        // the offset is applied.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == progressBar) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(progressBarHeightPx, MeasureSpec.EXACTLY));
            } else if (child == headView) {
                // The head is at least the trigger distance tall and grows with the pull. At
                // offset 40 and trigger 128 it is 128 px tall, laid out from -88 to 40, so only
                // its bottom 40 px show; at offset 200 it is 200 px, from 0 to 200.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(offset, triggerDistancePx), MeasureSpec.EXACTLY));
            } else {
                // Content is measured to the layout's full height, so content pushed down runs
                // past the bottom edge by the offset.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == progressBar) {
                child.layout(0, 0, width, child.getMeasuredHeight());
            } else if (child == headView) {
                // The head's bottom edge follows the content's top edge.
                child.layout(0, offset - child.getMeasuredHeight(), width, offset);
            } else {
                child.layout(0, offset, width, offset + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without layout params fill the layout, though onMeasure sizes each child
        // by its role either way.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
