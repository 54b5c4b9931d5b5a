/*
 * Ties each fragment's view model to the app's shared loader and error dialog. Dagger injects
 * loaderManager during onAttach. onCreate then calls setupViewModel and, if it assigned
 * baseViewModel, observes its loading and error state, so that loading shows or hides the loader
 * and a true error opens the general server error dialog. The BaseView callbacks for failed
 * requests all end in that same dialog, except no network, which goes to the host activity or a
 * toast.
 */
package com.syrolio.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.syrolio.R;
import com.syrolio.managers.ToastManager;
import com.syrolio.webservice.managers.LoaderManager;

import javax.inject.Inject;

import dagger.android.support.DaggerFragment;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's fragments: the shared loader and request error messages, and the loading and
 * error state of {@link #baseViewModel}, which each fragment sets in {@link #setupViewModel()}.
 */
public abstract class BaseFragment extends DaggerFragment implements BaseView {

    /**
     * Null until super.onAttach has injected it, so showLoader and dismissLoader rely on the
     * fragment being attached.
     */
    @Inject
    public LoaderManager loaderManager;

    /**
     * The view model whose loading and error states drive the loader and the error dialog; null
     * when the fragment has none.
     */
    protected BaseViewModel baseViewModel;

    /**
     * The host activity while attached, null otherwise.
     */
    public Context context;

    /**
     * Cleared in onDestroy.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public BaseFragment() {
        super();
    }

    /**
     * The layout id is handed to the androidx Fragment, which inflates it as the view by default.
     */
    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Creates the fragment's view models and assigns baseViewModel. Runs in onCreate, after
     * injection, with the fragment as lifecycle owner.
     */
    public abstract void setupViewModel();

    @Override
    public void onAttach(@NonNull Context context) {
        // Dagger injects here.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the null check below: a subclass that leaves baseViewModel null gets no
        // loader or error observers.
        setupViewModel();
        if (baseViewModel != null) {
            // The fragment, not its view, is the owner, so each observer is added once per
            // fragment instance and stays until onDestroy; the current value is delivered once the
            // fragment starts.
            baseViewModel.loadingState.observe(this, this::onLoadingChanged);
            baseViewModel.getErrorState().observe(this, this::onErrorChanged);
        }
    }

    @Override
    public void onDestroy() {
        // clear disposes every held subscription but keeps the container usable.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    private void onLoadingChanged(Boolean loading) {
        // A null value counts as not loading and hides the loader.
        if (Boolean.TRUE.equals(loading)) {
            showLoader();
        } else {
            dismissLoader();
        }
    }

    private void onErrorChanged(Boolean error) {
        // False or null leaves any open dialog as it is.
        if (Boolean.TRUE.equals(error)) {
            showGeneralServerError();
        }
    }

    public NavController findNavigation() {
        return NavHostFragment.findNavController(this);
    }

    public void navigateBack() {
        findNavigation().popBackStack();
    }

    // region BaseView

    @Override
    public void showLoader() {
        // Skipped when there is no activity, while dismissLoader below calls the manager
        // regardless.
        if (getActivity() != null) {
            loaderManager.showLoader(getActivity());
        }
    }

    @Override
    public void dismissLoader() {
        loaderManager.dismissLoader();
    }

    @Override
    public void onServerError(String errorMessage) {
        // The message is not shown; timeout and client errors lead to the same dialog.
        showGeneralServerError();
    }

    @Override
    public void onTimeout() {
        showGeneralServerError();
    }

    @Override
    public void onNoNetworkError() {
        // The loader is hidden first; a host that is a BaseView handles the error itself,
        // otherwise a toast is shown if a context remains.
        dismissLoader();
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).onNoNetworkError();
        } else if (getContext() != null) {
            ToastManager.showErrorToast(getContext(), R.string.no_internet_connection_error_message);
        }
    }

    @Override
    public void onClientError(String errorMessage) {
        showGeneralServerError();
    }

    /**
     * Shows the host activity's general server error dialog.
     */
    public void showGeneralServerError() {
        FragmentActivity activity = getActivity();
        // A BaseActivity host shows its own dialog; other hosts get a plain one here unless they
        // are gone or finishing.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showGeneralServerError();
        } else if (activity != null && !activity.isFinishing()) {
            dismissLoader();
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.general_server_error_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    // endregion

    public void hideKeyboard() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            // Without a focused view, the window token comes from the fragment's root view, or
            // from the window's decor view when the fragment has no view.
            focused = getView() != null ? getView() : activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
