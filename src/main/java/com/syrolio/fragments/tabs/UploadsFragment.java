/*
 * Lists the user's uploads and owns the activity's shared floating button while resumed. Each
 * load, from the manager's cached uploads on resume or from refreshUploads after a successful
 * upload, shows the loader and fills the adapter. It then reports success or failure through two
 * LiveData fields, whose observers set the message text. The loader is hidden in doFinally however
 * the request ends.
 */
package com.syrolio.fragments.tabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.syrolio.R;
import com.syrolio.adapters.UploadsListAdapter;
import com.syrolio.base.BaseFragment;
import com.syrolio.databinding.FragmentUploadsBinding;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.UploadsManager;
import com.syrolio.viewmodels.navigation.MainActivityViewModel;
import com.syrolio.webservice.entities.DcaUpload;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Uploads tab: the files the user uploaded, newest first. The floating button opens the upload
 * screen; a finished upload reloads the list from the server.
 */
public class UploadsFragment extends BaseFragment {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    UploadsManager uploadsManager;
    @Inject
    LoginManagerContract loginManager;

    /**
     * Set after the adapter has its new list; its observer, registered with the fragment as owner
     * in setupViewModel, then decides whether to show the empty message.
     */
    private final MutableLiveData<Unit> uploadsUpdated = new MutableLiveData<>();
    /**
     * Set when the uploads request errors; its observer switches the message to the server error.
     */
    private final MutableLiveData<Unit> uploadsFailed = new MutableLiveData<>();
    private FragmentUploadsBinding binding;
    private UploadsListAdapter adapter;
    private TextView messageTextView;

    @Override
    public void setupViewModel() {
        MainActivityViewModel mainActivityViewModel = viewModelFactory.create(MainActivityViewModel.class);
        // Lets the activity's view model ask for the floating button to be set up again while this
        // fragment is alive.
        mainActivityViewModel.getSetupFloatingButtonUploads().observe(this, unit -> setupFloatingButton());
        uploadsUpdated.observe(this, new UploadsObserver(this, 0));
        uploadsFailed.observe(this, new UploadsObserver(this, 1));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentUploadsBinding.inflate(inflater, container, false);
        // The adapter is built with the logged-in user's id and rebuilt with each new view;
        // onResume's load reads this adapter and binding, so onCreateView must have run first.
        adapter = new UploadsListAdapter(loginManager.getLoggedInUserId());
        binding.uploadsListView.setAdapter(adapter);
        messageTextView = binding.getRoot().findViewById(R.id.uploads_message_text_view);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupFloatingButton();
        // Uses getUploads on each resume; only a finished upload triggers refreshUploads.
        load(uploadsManager.getUploads());
    }

    @Override
    public void onPause() {
        // The floating button belongs to the activity. Clearing its listener and hiding it keeps
        // its clicks from reaching this fragment while another screen is in front.
        View button = requireActivity().findViewById(R.id.floating_button);
        button.setOnClickListener(null);
        button.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the upload request code reloads; a cancelled upload keeps the
        // current list.
        if (requestCode == NavigationManager.REQUEST_CODE_UPLOAD_FILE && resultCode == Activity.RESULT_OK) {
            load(uploadsManager.refreshUploads());
        }
    }

    private void setupFloatingButton() {
        View button = requireActivity().findViewById(R.id.floating_button);
        button.setVisibility(View.VISIBLE);
        // Each resume sets the listener again, because onPause clears it.
        button.setOnClickListener(v -> handleUploadClick(this, v));
    }

    private void load(Observable<List<DcaUpload>> uploads) {
        // The flag and the loader are set before subscribing, so they are on even if the
        // observable emits at once.
        uploading = true;
        binding.loaderLayout.setVisibility(View.VISIBLE);
        binding.loader.startAnimation();
        // doFinally runs after success, error or disposal, so the loader is hidden in each case.
        // LiveData.setValue must run on the main thread, so uploads has to deliver there.
        disposables.add(uploads.doFinally(() -> onUploadRequestFinished(this)).subscribe(
                list -> {
                    adapter.setUploads(list);
                    uploadsUpdated.setValue(Unit.INSTANCE);
                },
                error -> uploadsFailed.setValue(Unit.INSTANCE)));
    }

    /**
     * True from the start of a load until its doFinally runs.
     */
    boolean uploading;
    /**
     * Set to false by the success observer and to true by the error observer.
     */
    boolean loadFailed;

    public static void onUploadRequestFinished(UploadsFragment fragment) {
        fragment.uploading = false;
        // The stop is skipped when binding is null.
        if (fragment.binding != null) {
            fragment.binding.loader.stopAnimation();
            fragment.binding.loaderLayout.setVisibility(View.GONE);
        }
    }

    public static void handleUploadClick(UploadsFragment fragment, View view) {
        NavigationManager.openUploadActivity(fragment.requireContext(), fragment, null);
    }

    public static void observeUploadsUpdate(UploadsFragment fragment, Unit update) {
        fragment.loadFailed = false;
        fragment.messageTextView.setText(R.string.uploads_empty_message);
        // The text is always reset to the empty message; it is visible only when the adapter holds
        // zero uploads, so a list of three hides it.
        fragment.messageTextView.setVisibility(fragment.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public static void observeUploadsError(UploadsFragment fragment, Unit error) {
        fragment.loadFailed = true;
        // The server error stays visible whatever the adapter still holds from earlier loads.
        fragment.messageTextView.setText(R.string.general_server_error_message);
        fragment.messageTextView.setVisibility(View.VISIBLE);
    }
}
