/*
 * Subclass that reads the intent extras into the parent's fields, applies window settings, sets
 * the layout, binds the three views by id and then runs setupViews. Control passes from onCreate
 * to init_, then super.onCreate, then setContentView, whose override fires the view-changed
 * notifier, and that notifier calls onViewChanged. IntentBuilder_ builds launch intents that carry
 * the profile status and verification flag under the same keys the parent reads.
 */
package com.syrolio.activities.partnerportal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.syrolio.R;
import com.syrolio.domain.model.DcaProfileCompletionStatus;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class CompleteProfileFlowActivity_ extends CompleteProfileFlowActivity implements HasViews, OnViewChangedListener {

    public final static String PROFILE_COMPLETION_STATUS_EXTRA = "profileStatus";
    public final static String USER_NEEDS_VERIFICATION_EXTRA = "userNeedsVerification";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current so that the listener registration in init_
        // attaches to it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the extras are in place and the window feature is
        // requested before any content is set, which the window requires.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content here triggers onViewChanged, so the views are bound and setupViews runs
        // at the end of onCreate.
        setContentView(R.layout.activity_complete_profile);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        getWindow().setFlags(1024, 1024);
        injectExtras_();
        this.supportRequestWindowFeature(1);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // An absent key leaves the field unchanged, so a missing status stays null and a missing
        // flag stays false.
        if (extras_!= null) {
            if (extras_.containsKey(PROFILE_COMPLETION_STATUS_EXTRA)) {
                profileCompletionStatus = (DcaProfileCompletionStatus) extras_.getSerializable(PROFILE_COMPLETION_STATUS_EXTRA);
            }
            if (extras_.containsKey(USER_NEEDS_VERIFICATION_EXTRA)) {
                userNeedsVerification = extras_.getBoolean(USER_NEEDS_VERIFICATION_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so the views are rebound whichever form is used.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        exitButton = (Button) hasViews.internalFindViewById(R.id.exit_button);
        continueButton = (Button) hasViews.internalFindViewById(R.id.continue_button);
        viewGroup = (ViewGroup) hasViews.internalFindViewById(R.id.complete_profile_layout);
        // setupViews runs only after all three fields are assigned, since setupHeaders attaches
        // listeners to them.
        setupViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replacing intent re-reads the extras and updates the fields, but does not rerun
        // setupViews or reopen a step.
        injectExtras_();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CompleteProfileFlowActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CompleteProfileFlowActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from a fragment sends the result to that fragment. Otherwise an Activity
            // context receives it, and any other context cannot, so it falls back to a plain start
            // with no request code.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ profileCompletionStatus(DcaProfileCompletionStatus _status_) {
            return super.extra(PROFILE_COMPLETION_STATUS_EXTRA, _status_);
        }

        public IntentBuilder_ userNeedsVerification(boolean _verification_) {
            return super.extra(USER_NEEDS_VERIFICATION_EXTRA, _verification_);
        }
    }
}
