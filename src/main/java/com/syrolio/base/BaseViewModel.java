package com.syrolio.base;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syrolio.util.Event;

/**
 * Base of the view models that report loading and failure to their screen. The state is given in
 * two forms: {@link #loadingState} and {@link #getErrorState()} hold the current value (observed by
 * {@link BaseFragment}), {@link #loadingEvent} and {@link #errorEvent} carry each change once for
 * screens that observe them with an EventObserver.
 */
public abstract class BaseViewModel extends ViewModel {

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public final MutableLiveData<Event<Boolean>> loadingEvent = new MutableLiveData<>();

    public final MutableLiveData<Event<Boolean>> errorEvent = new MutableLiveData<>();

    private final MutableLiveData<Boolean> errorState = new MutableLiveData<>();

    public MutableLiveData<Event<Boolean>> getLoadingEvent() { return loadingEvent; }

    public MutableLiveData<Event<Boolean>> getErrorEvent() { return errorEvent; }

    public LiveData<Boolean> getErrorState() {
        return errorState;
    }

    public void stateLoading() {
        set(errorState, false);
        set(loadingState, true);
        set(loadingEvent, new Event<>(true));
    }

    public void stateIdle() {
        set(loadingState, false);
        set(loadingEvent, new Event<>(false));
    }

    public void stateError() {
        set(loadingState, false);
        set(loadingEvent, new Event<>(false));
        set(errorState, true);
        set(errorEvent, new Event<>(true));
    }

    /**
     * Set at once on the main thread, posted from any other.
     */
    private static <T> void set(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
