package com.syrolio.fragments.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import com.syrolio.managers.NavigationManager;
import kotlin.Unit;

/**
 * Uploads tab: the files the user uploaded.
 */
public class UploadsFragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_uploads, container, false);
    }

    boolean uploading;
    boolean loadFailed;

    public static void onUploadRequestFinished(UploadsFragment fragment) {
        fragment.uploading = false;
    }

    public static void handleUploadClick(UploadsFragment fragment, View view) {
        NavigationManager.openUploadActivity(fragment.requireContext(), fragment, null);
    }

    public static void observeUploadsUpdate(UploadsFragment fragment, Unit update) {
        fragment.loadFailed = false;
    }

    public static void observeUploadsError(UploadsFragment fragment, Unit error) {
        fragment.loadFailed = true;
    }
}
