package com.syrolio.webservice.retrofit.interceptors;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrolio.webservice.exception.DcaNoConnectivityException;
import com.syrolio.webservice.listeners.AppScreenNetworkListener;
import com.syrolio.webservice.utils.ServerUtils;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stops a call before it is sent when the device is offline: the no-network broadcast goes out
 * and the call fails with an IOException (whose cause is a DcaNoConnectivityException).
 */
@Singleton
public class NetworkConnectionInterceptor implements Interceptor {

    private final LocalBroadcastManager localBroadcastManager;

    @Inject
    public NetworkConnectionInterceptor(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = localBroadcastManager;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (!ServerUtils.getInstance().isNetworkAvailable()) {
            localBroadcastManager.sendBroadcast(new Intent(AppScreenNetworkListener.ACTION_NO_NETWORK));
            throw new IOException(DcaNoConnectivityException.MESSAGE, new DcaNoConnectivityException());
        }
        return chain.proceed(chain.request());
    }
}
