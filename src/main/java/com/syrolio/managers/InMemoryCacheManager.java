/*
 * Keeps values in a process-wide map from string keys to objects, with typed accessors for plan
 * benefits, a portal URL and a timezone tree. Reads cast to whatever type the caller expects, so a
 * mismatch shows up only as a ClassCastException where the caller uses the value. Timezones come
 * from the map when present; otherwise a background task fetches them, stores a non-null result
 * and then passes it to the listener.
 */
package com.syrolio.managers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.cache.CacheManager;
import com.syrolio.util.UIUtils;
import com.syrolio.webservice.asynctasks.GetTimezonesTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.DcaPlanBenefit;
import com.syrolio.webservice.entities.DcaTimezone;
import com.syrolio.webservice.listeners.SuccessListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class InMemoryCacheManager implements CacheManager {

	private static InMemoryCacheManager instance;
	/**
	 * Wrapped in a synchronized map so single get and put calls from the background task and the
	 * UI thread do not interleave.
	 */
	private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<>());

	private InMemoryCacheManager() {
		//private constructor
	}

	@Deprecated(forRemoval = true)
	public static InMemoryCacheManager getInstance() {
		if (instance == null) {
			instance = new InMemoryCacheManager();
		}
		return instance;
	}


	@SuppressWarnings("unchecked")
	@Override
	@Nullable
	public <T> T get(String key) {
		// Returns null both for an absent key and for a key stored with null.
		return (T) values.get(key);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<DcaPlanBenefit> getBenefits() {
		return (ArrayList<DcaPlanBenefit>) get("benefits");
	}

	public void getTimezones (Context context, SuccessListener<Map<String, List<DcaTimezone>>> listener) {
		Map<String, List<DcaTimezone>> timezoneTree = get("timezones");
		// An empty map counts as a miss, so it triggers a fresh fetch.
		if (timezoneTree != null && timezoneTree.size() != 0) {
			listener.onSuccess(timezoneTree);
		} else {
			GetTimezonesTask getTimezonesTask = new GetTimezonesTask(new BaseListener<Map<String, List<DcaTimezone>>>() {
				@Override
				public void onResponse(@Nullable Map<String, List<DcaTimezone>> response) {
					// On a null response nothing is cached and the listener is never called.
					if (response != null) {
						put("timezones", response);
						listener.onSuccess(response);
					}
				}

				@Override
				public void onError(String errorMessage) {
					ToastManager.showGeneralServerError(context);
				}

				@Override
				public void onNoNetworkError() {
					// The context must be an Activity here, or this cast throws when there is no
					// network.
					if (UIUtils.getTopViewGroup((Activity) context) != null) {
						ToastManager.showErrorDcaToast(context, UIUtils.getTopViewGroup((Activity) context), context.getResources().getString(R.string.no_internet_connection_error_message), false);
					}
				}
			});
			// Runs on the thread pool rather than the default serial executor, so other queued
			// tasks do not hold it up.
			getTimezonesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

    public String getVidyoPortalUrl() {
        return get("vidyoPortalUrl");
    }

	@Override
	public <T> void put(String key, T value) {
		values.put(key, value);
	}

	public void setBenefits(ArrayList<DcaPlanBenefit> benefits) {
		put("benefits", benefits);
	}

    public void setVidyoPortalUrl(String vidyoPortalUrl) {
        put("vidyoPortalUrl", vidyoPortalUrl);
    }
}
