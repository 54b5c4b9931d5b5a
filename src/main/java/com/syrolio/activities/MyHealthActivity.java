/*
 * Runs the My Health graph together with two bottom buttons. onCreate sets the layout and gives
 * each button a MyHealthClickListener built with this activity and an index, 0 or 1. The static
 * handlers take the activity as their first argument and keep no state of their own. Destination
 * changes retitle the screen, and posted navigation steps run against the nav host found by its
 * id.
 */
package com.syrolio.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;
import kotlin.jvm.functions.Function1;

/**
 * Hosts the My Health navigation graph (wellbeing content library).
 */
@SuppressLint("Registered")
public class MyHealthActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_health);
        findViewById(R.id.primary_button).setOnClickListener(new MyHealthClickListener(this, 0));
        findViewById(R.id.secondary_button).setOnClickListener(new MyHealthClickListener(this, 1));
    }

    public static void onDestinationChanged(MyHealthActivity activity, NavController navController, NavDestination destination, Bundle arguments) {
        // Destinations without a label keep the previous title rather than clearing it.
        if (destination.getLabel() != null) {
            activity.setTitle(destination.getLabel());
        }
    }

    /**
     * Runs a navigation step that a view model posted, against the activity's nav host.
     */
    public static void onNavigationAction(MyHealthActivity activity, Function1<NavController, ?> action) {
        action.invoke(androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment));
    }

    public static void onPrimaryButtonClicked(MyHealthActivity activity, View view) {
        NavigationManager.openMyHealthInfoActivity(activity);
    }

    public static void onSecondaryButtonClicked(MyHealthActivity activity, View view) {
        // The secondary button closes the screen without setting a result.
        activity.finish();
    }
}
