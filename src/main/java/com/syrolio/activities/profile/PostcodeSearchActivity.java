/*
 * Adds PostcodeSearchFragment as the whole content view and subscribes a MultiEventConsumer for
 * this activity to the fragment's OnCancelEvent on RxEventBus. The subscription is kept in the
 * base class's disposables. The static onCancelEvent takes the activity as a parameter, sets the
 * result and closes the screen.
 */
package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.activities.appointment.MultiEventConsumer;
import com.syrolio.base.BaseActivity;
import com.syrolio.fragments.prescriptions.PostcodeSearchFragment;
import com.syrolio.util.eventbus.RxEventBus;

/**
 * Hosts PostcodeSearchFragment with this screen's extras as its arguments. A cancelled search
 * closes the screen with RESULT_CANCELED.
 */
@SuppressLint("Registered")
public class PostcodeSearchActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start; after a recreation the fragment manager
        // restores the one already added, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            PostcodeSearchFragment fragment = new PostcodeSearchFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
        // This runs on every creation, recreations included, because the subscription itself is
        // not restored with the saved state.
        disposables.add(RxEventBus.getInstance()
                .listen(PostcodeSearchFragment.OnCancelEvent.class)
                .subscribe(new MultiEventConsumer(this, 4)));
    }

    public static void onCancelEvent(PostcodeSearchActivity activity, PostcodeSearchFragment.OnCancelEvent event) {
        // The result is set before finish, so the caller gets RESULT_CANCELED with no data.
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }
}
