package com.syrolio.helpers;

import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;
import com.syrolio.functional.Function0;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Click handling that ignores repeated taps: after a tap, further taps within
 * {@link #SINGLE_CLICK_INTERVAL_MS} are dropped.
 */
public final class SingleClickUtil {

    public static final long SINGLE_CLICK_INTERVAL_MS = 1000;

    private SingleClickUtil() {
    }

    /**
     * The caller disposes the returned subscription when the view goes away.
     */
    public static Disposable setSingleClickListener(View view, View.OnClickListener listener) {
        return RxView.clicks(view)
                .throttleFirst(SINGLE_CLICK_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .subscribe(unit -> listener.onClick(view), error -> onClickError(view, error));
    }

    public static void onSingleClick(Function0 action, Unit unit) {
        action.invoke();
    }

    public static void handleClick(Function0 action, View view, Unit unit) {
        action.invoke();
    }

    public static void onClickError(View view, Throwable error) {
        Timber.e(error, "Click stream of view %s failed", view);
    }
}
