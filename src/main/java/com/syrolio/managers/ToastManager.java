/*
 * Shows banner toasts inside a caller-supplied ViewGroup, and also offers plain platform Toast
 * helpers. Each banner is wrapped in a full-size FrameLayout tagged with TAG, added on top of the
 * group and slid down. Hiding looks the container up again by that tag, slides it up and removes
 * it in a posted runnable. Message and error banners schedule their own hide on a per-banner
 * Handler once the slide-in ends, and their close buttons cancel that Handler first. Error banners
 * are gated by DcaErrorToastManager, which reports whether one is visible and is told when one is
 * hidden.
 */
package com.syrolio.managers;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.DcaToast;
import com.syrolio.helpers.DebouncedOnClickListener;
import com.syrolio.listeners.OnToastRemovedListener;
import com.syrolio.webservice.entities.DcaAppointment;

public class ToastManager {

    /**
     * Milliseconds between the end of the slide-in and the start of the automatic hide. The same
     * value is also passed to DebouncedOnClickListener for the join button.
     */
    public static final int DCA_TOAST_HIDE_AFTER_TIME = 3000;
    // Tag of the container that holds the toast inside the view group
    public static final int TAG = 9999;

    /**
     * Instance state, which is why showDcaToastJoinAppt is the one non-static show method. It is
     * read only when the join button is tapped.
     */
    OnJoinClickListener onJoinClickListener;

    public void setOnJoinClickListener(OnJoinClickListener onJoinClickListener) {
        this.onJoinClickListener = onJoinClickListener;
    }

    /**
     * Shorthand for a message banner in an activity that is not fullscreen. The window flag is
     * therefore added during the slide-in and cleared after removal.
     */
    public static DcaToast showDcaToast(final Context context, @NonNull final ViewGroup viewGroup, String dcaMessage) {
        return showDcaToast(context, viewGroup, dcaMessage, false);
    }

    /**
     * The context must be an Activity, because the slide callbacks cast it to reach the window.
     * The call must run on a thread with a Looper, because a Handler is created here. Returns the
     * banner already attached to the group.
     */
    public static DcaToast showDcaToast(final Context context, @NonNull final ViewGroup viewGroup, String dcaMessage, final boolean activityIsInFullScreen) {
        // Created per banner, so removeCallbacksAndMessages(null) on it drops only this banner's
        // pending timed hide.
        final Handler handler = new Handler();
        DcaToast dcaToast = new DcaToast(context, 2);
        dcaToast.setToastMessage(dcaMessage);
        final FrameLayout content = new FrameLayout(context);
        // hideToast finds the banner by this tag, and every container built in this class carries
        // the same tag. With two banners present, a hide acts on the first tagged container the
        // search reaches.
        content.setTag(TAG);
        content.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageButton closeButton = dcaToast.findViewById(R.id.close_btn);
        // Cancelling the timed hide first stops a second slide-up from starting after the banner
        // has already been dismissed by hand.
        closeButton.setOnClickListener(view -> {
            handler.removeCallbacksAndMessages(null);
            hideToast(context, viewGroup, activityIsInFullScreen);
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container fills the group, while the banner keeps its own height and is pinned to
        // the top edge.
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        dcaToast.setLayoutParams(layoutParams);
        content.addView(dcaToast);
        viewGroup.addView(content);
        // Raises the container above siblings already in the group, so the banner draws over
        // existing content.
        content.bringToFront();
        viewGroup.invalidate();

        Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down_from_top);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // When the activity is not already fullscreen, the status bar is hidden while the
                // banner shows. hideToast clears the flag again under the same condition.
                if (!activityIsInFullScreen) {
                    ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The 3000 ms countdown starts only after the slide-in finishes, so the banner
                // stays visible for the animation duration plus 3000 ms.
                handler.postDelayed(() -> ToastManager.hideToast(context, viewGroup, activityIsInFullScreen),
                        DCA_TOAST_HIDE_AFTER_TIME);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        content.startAnimation(slideDown);
        return dcaToast;

    }

    /**
     * Builds a join-appointment banner with no timed hide: it stays until hideToast,
     * onToastActionClicked or DismissCallback removes it. setOnJoinClickListener must be called
     * before the join button is tapped, because the tap calls the listener directly.
     */
    public DcaToast showDcaToastJoinAppt(final BaseActivity context, final ViewGroup viewGroup, final DcaAppointment appointment, final boolean activityIsInFullScreen) {
        DcaToast dcaToast = new DcaToast(context, 1);
        dcaToast.setToastMessage(context.getString(R.string.notifications_appointment_in_progress, appointment.getDoctorName()));
        final FrameLayout content = new FrameLayout(context);
        content.setTag(TAG);
        content.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        dcaToast.setLayoutParams(layoutParams);
        content.addView(dcaToast);

        // The banner stays on screen after a tap; only the listener is informed.
        Button joinButton = dcaToast.findViewById(R.id.join_appt_btn);
        joinButton.setOnClickListener(new DebouncedOnClickListener(DCA_TOAST_HIDE_AFTER_TIME) {
            @Override
            public void onDebouncedClick(View v) {
                onJoinClickListener.joinButtonClicked();
            }
        });

        viewGroup.addView(content);
        content.bringToFront();
        viewGroup.invalidate();

        Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down_from_top);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Uses the same condition as the message banner. Since this banner has no timed
                // hide, the flag stays set until a hide call with the same activityIsInFullScreen
                // value clears it.
                if (!activityIsInFullScreen) {
                    context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        // Start the animation once the view group has processed the added container
        viewGroup.post(() -> startLayoutAnimation(content, slideDown));

        return dcaToast;
    }

    /**
     * Hides with activityIsInFullScreen false, so FLAG_FULLSCREEN is cleared once the container is
     * removed. The error close handlers use this form.
     */
    public static void hideToast(final Context context, final ViewGroup viewGroup) {
        hideToast(context, viewGroup, false);

    }

    /**
     * Returns without effect when no tagged container is found, so calls made after the container
     * has been removed do nothing.
     */
    public static void hideToast(final Context context, final ViewGroup viewGroup, final boolean activityIsInFullScreen) {
        final FrameLayout content = viewGroup.findViewWithTag(TAG);
        if (content != null) {
            Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_from_top);
            slideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted rather than done in the end callback, so the group is not
                    // changed while the animation end is being dispatched during drawing.
                    viewGroup.post(() -> {
                        viewGroup.removeView(content);
                        // Mirrors the show side: the flag is cleared only when it was added, that
                        // is, when the activity was not already fullscreen.
                        if (!activityIsInFullScreen) {
                            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            content.startAnimation(slideUp);
        }
    }

    /**
     * Error banner without a removal listener. Returns null and adds nothing when
     * DcaErrorToastManager already reports an error banner as visible, so callers must handle
     * null.
     */
    public static DcaToast showErrorDcaToast(Context context, ViewGroup viewGroup, String errorMessage, boolean activityIsInFullScreen) {
        DcaToast dcaToast = null;
        if (DcaErrorToastManager.getIfToastNotVisible()) {
            final Handler handler = new Handler();
            // The banner instance comes from DcaErrorToastManager rather than being built here.
            // Its message and background color are set again on each show.
            dcaToast = DcaErrorToastManager.getErrorToast(context);
            dcaToast.setToastMessage(errorMessage);
            dcaToast.changeBackgroundColor(ContextCompat.getColor(context, R.color.colorToastErrorBackground));
            FrameLayout content = new FrameLayout(context);
            content.setTag(TAG);
            content.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            ImageButton closeButton = dcaToast.findViewById(R.id.close_btn);
            closeButton.setOnClickListener(view -> handleErrorToastClose(handler, context, viewGroup, view));

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            dcaToast.setLayoutParams(layoutParams);
            content.addView(dcaToast);
            viewGroup.addView(content);
            content.bringToFront();
            viewGroup.invalidate();

            Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down_from_top);
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Unlike the message banner, FLAG_FULLSCREEN is added here only when
                    // activityIsInFullScreen is true. hideDcaErrorToast clears it under that same
                    // condition.
                    if (activityIsInFullScreen) {
                        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the slide-in ends, 3000 ms pass before hideDcaErrorToast runs. If the
                    // close button is tapped before then, this callback is removed from the
                    // handler and never runs.
                    handler.postDelayed(() -> hideDcaErrorToast(context, viewGroup, activityIsInFullScreen),
                            DCA_TOAST_HIDE_AFTER_TIME);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Starts at once, whereas the join banner posts its start to the group.
            startLayoutAnimation(content, slideDown);
        }
        return dcaToast;
    }

    private static void startLayoutAnimation(FrameLayout layout, Animation animation) {
        layout.startAnimation(animation);
    }

    /**
     * Cancels the timed hide, tells DcaErrorToastManager the banner is gone, then slides it out
     * through hideToast with activityIsInFullScreen false. The flag is therefore cleared whatever
     * value was passed to showErrorDcaToast.
     */
    private static void handleErrorToastClose(Handler handler, Context context, ViewGroup viewGroup, View view) {
        handler.removeCallbacksAndMessages(null);
        DcaErrorToastManager.hideToast();
        hideToast(context, viewGroup);
    }

    /**
     * Timed hide for error banners. It does nothing unless DcaErrorToastManager reports a banner
     * as visible. The third parameter decides whether FLAG_FULLSCREEN is cleared after removal.
     */
    private static void hideDcaErrorToast(final Context context, final ViewGroup viewGroup,
                                          final boolean transparentNavBarForSmartDevices) {
        if (!DcaErrorToastManager.getIfToastNotVisible()) {
            DcaErrorToastManager.hideToast();
            final FrameLayout frameLayout = viewGroup.findViewWithTag(TAG);
            if (frameLayout != null) {
                Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_from_top);
                slideUp.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewGroup.post(() -> {
                            viewGroup.removeView(frameLayout);
                            if (transparentNavBarForSmartDevices) {
                                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                frameLayout.startAnimation(slideUp);
            } else {
                DcaErrorToastManager.hideToast();
            }
        }
    }

    /**
     * Same as the three-argument form, plus a removal callback. The listener is called only in the
     * branch that clears FLAG_FULLSCREEN. When the flag argument is false, or the manager reports
     * nothing visible, the listener is never called.
     */
    private static void hideDcaErrorToast(final Context context, final ViewGroup viewGroup,
                                          final boolean transparentNavBarForSmartDevices,
                                          final OnToastRemovedListener listener) {
        if (!DcaErrorToastManager.getIfToastNotVisible()) {
            DcaErrorToastManager.hideToast();
            final FrameLayout frameLayout = (FrameLayout) viewGroup.findViewWithTag(TAG);
            if (frameLayout != null) {
                Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_from_top);
                slideUp.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewGroup.post(() -> {
                            viewGroup.removeView(frameLayout);
                            if (transparentNavBarForSmartDevices) {
                                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                // Example: the slide-in ends, 3000 ms later the slide-up starts,
                                // the container is removed in a posted runnable when it ends, and
                                // onToastRemoved fires 500 ms after that removal.
                                Handler handler = new Handler();
                                handler.postDelayed(() -> listener.onToastRemoved(), 500);
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                frameLayout.startAnimation(slideUp);
            } else {
                DcaErrorToastManager.hideToast();
            }
        }
    }

    /**
     * Resolves the string resource and shows it as a long platform Toast, not as a banner in the
     * layout.
     */
    public static void showErrorToast(final Context context, int errorMessageResId) {
        Resources resources = context.getResources();
        showErrorToast(context, resources.getString(errorMessageResId));
    }

    public static void showErrorToast(final Context context, String errorMessage) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Same as the four-argument showErrorDcaToast, except that its timed hide passes listener on.
     * A manual close goes through handleErrorToastCloseAlt, which does not call listener, so only
     * the timed path can notify it.
     */
    public static DcaToast showErrorDcaToast(Context context, ViewGroup viewGroup, String errorMessage,
                                             boolean activityIsInFullScreen, final OnToastRemovedListener listener) {
        DcaToast dcaToast = null;
        if (DcaErrorToastManager.getIfToastNotVisible()) {
            final Handler handler = new Handler();
            dcaToast = DcaErrorToastManager.getErrorToast(context);
            dcaToast.setToastMessage(errorMessage);
            dcaToast.changeBackgroundColor(ContextCompat.getColor(context, R.color.colorToastErrorBackground));
            FrameLayout content = new FrameLayout(context);
            content.setTag(TAG);
            content.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            ImageButton closeButton = dcaToast.findViewById(R.id.close_btn);
            closeButton.setOnClickListener(view -> handleErrorToastCloseAlt(handler, context, viewGroup, view));

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            dcaToast.setLayoutParams(layoutParams);
            content.addView(dcaToast);
            viewGroup.addView(content);
            content.bringToFront();
            viewGroup.invalidate();

            Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down_from_top);
            slideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (activityIsInFullScreen) {
                        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    handler.postDelayed(() -> hideDcaErrorToast(context, viewGroup, activityIsInFullScreen, listener),
                            DCA_TOAST_HIDE_AFTER_TIME);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            content.startAnimation(slideDown);
        }
        return dcaToast;
    }

    /**
     * Same steps as handleErrorToastClose. The public click handlers below delegate here, except
     * onToastActionClicked.
     */
    private static void handleErrorToastCloseAlt(Handler handler, Context context, ViewGroup viewGroup, View view) {
        handler.removeCallbacksAndMessages(null);
        DcaErrorToastManager.hideToast();
        hideToast(context, viewGroup);
    }

    /** A tap on the toast or its close control hides it at once. */
    public static void onToastClicked(Handler handler, Context context, ViewGroup viewGroup, View view) {
        handleErrorToastCloseAlt(handler, context, viewGroup, view);
    }

    /**
     * The handler passed in is the one whose pending hide is cancelled, so it must be the Handler
     * that scheduled the timed hide.
     */
    public static void onToastCloseClicked(Handler handler, Context context, ViewGroup viewGroup, View view) {
        handleErrorToastCloseAlt(handler, context, viewGroup, view);
    }

    /**
     * Unlike the close handlers, this does not tell DcaErrorToastManager anything. It passes the
     * caller's fullscreen flag on, so the window flag is cleared only when hideToast's condition
     * holds.
     */
    public static void onToastActionClicked(Handler handler, Context context, ViewGroup viewGroup, boolean activityIsInFullScreen, View view) {
        handler.removeCallbacksAndMessages(null);
        hideToast(context, viewGroup, activityIsInFullScreen);
    }

    /**
     * Returns without showing anything when context is null. Otherwise it shows the general server
     * error string as a long platform Toast.
     */
    public static void showGeneralServerError(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context,
                context.getResources().getString(R.string.general_server_error_message),
                Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Implemented by the owner of a ToastManager instance to react to the join button on the
     * banner from showDcaToastJoinAppt.
     */
    public interface OnJoinClickListener {
        void joinButtonClicked();
    }

    /**
     * The update run once the error toast has slid in: its timed hide.
     */
    static final class ShowCallback {
        private ShowCallback() {
        }

        /**
         * Does nothing when DcaErrorToastManager reports no error banner visible, and never
         * notifies a removal listener.
         */
        static void postToastUpdate(Context context, ViewGroup viewGroup, boolean activityIsInFullScreen) {
            hideDcaErrorToast(context, viewGroup, activityIsInFullScreen);
        }
    }

    /**
     * The update run when a message toast is dismissed: it slides out and is removed.
     */
    static final class DismissCallback {
        private DismissCallback() {
        }

        /**
         * Passes the flag through to hideToast, so FLAG_FULLSCREEN is cleared after removal only
         * when activityIsInFullScreen is false.
         */
        static void postToastUpdate(Context context, ViewGroup viewGroup, boolean activityIsInFullScreen) {
            hideToast(context, viewGroup, activityIsInFullScreen);
        }
    }
}
