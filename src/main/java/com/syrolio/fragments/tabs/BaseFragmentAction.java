/*
 * Serves as an RxJava completion Action that notifies a fragment when a request finishes. The
 * fragment is held as BaseFragment and cast to its concrete class inside run, so the type code and
 * the fragment passed to the constructor must agree.
 */
package com.syrolio.fragments.tabs;

import com.syrolio.base.BaseFragment;

import io.reactivex.functions.Action;

// Types 0-4 target an AppointmentsFragment, any other an UploadsFragment.
public final class BaseFragmentAction implements Action {
    public final int type;
    public final BaseFragment fragment;

    public BaseFragmentAction(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override
    public final void run() {
        int type = this.type;
        BaseFragment fragment = this.fragment;
        // Codes 0 to 3 share one request-finished handler, 4 handles cancellation, and anything
        // else treats the fragment as an UploadsFragment; a mismatched pair such as type 5 with an
        // AppointmentsFragment throws ClassCastException.
        switch (type) {
            case 0:
                AppointmentsFragment.onRequestFinished((AppointmentsFragment) fragment);
                return;
            case 1:
                AppointmentsFragment.onRequestFinished((AppointmentsFragment) fragment);
                return;
            case 2:
                AppointmentsFragment.onRequestFinished((AppointmentsFragment) fragment);
                return;
            case 3:
                AppointmentsFragment.onRequestFinished((AppointmentsFragment) fragment);
                return;
            case 4:
                AppointmentsFragment.onCancelFinished((AppointmentsFragment) fragment);
                return;
            default:
                UploadsFragment.onUploadRequestFinished((UploadsFragment) fragment);
                return;
        }
    }
}
