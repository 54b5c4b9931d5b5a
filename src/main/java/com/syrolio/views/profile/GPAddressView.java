package com.syrolio.views.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.syrolio.databinding.GpAddressLayoutBinding;
import com.syrolio.managers.NavigationManager;

/**
 * GP practice section of the GP details step: the practice button and the "find the practice
 * manually" link both open the screen for entering a private GP practice by hand. The host
 * activity receives the result.
 */
public class GPAddressView extends FrameLayout {

    private final GpAddressLayoutBinding binding;

    public GPAddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = GpAddressLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.gpButton.setOnClickListener(new GPAddressViewClickListener(this, 0));
        binding.findGpPracticeManuallyText.setOnClickListener(new GPAddressViewClickListener(this, 1));
    }

    @Nullable
    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void openEnterPracticeManually() {
        Activity activity = findActivity();
        if (activity != null) {
            NavigationManager.openEnterManuallyGpPracticeActivity(activity, null);
        }
    }

    public static void onPrimaryViewClicked(GPAddressView addressView, View view) {
        addressView.openEnterPracticeManually();
    }

    public static void onSecondaryViewClicked(GPAddressView addressView, View view) {
        addressView.openEnterPracticeManually();
    }
}
