package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Hosts the edit mobile number and one-time code fragments.
 */
@SuppressLint("Registered")
public class EditPhoneActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentContainerView container = new FragmentContainerView(this);
        container.setId(R.id.nav_host_fragment);
        setContentView(container);
        if (savedInstanceState == null) {
            NavHostFragment navHost = NavHostFragment.create(R.navigation.edit_phone_navigation);
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), navHost)
                    .setPrimaryNavigationFragment(navHost)
                    .commit();
        }
    }
}
