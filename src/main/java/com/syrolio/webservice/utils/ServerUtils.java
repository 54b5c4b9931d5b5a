package com.syrolio.webservice.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.syrolio.DcaApplication;

import org.json.JSONObject;

/**
 * Small checks used around server calls: connectivity and presence of values.
 */
public class ServerUtils {

    private static ServerUtils instance;

    public static synchronized ServerUtils getInstance() {
        if (instance == null) {
            instance = new ServerUtils();
        }
        return instance;
    }

    /**
     * True when the active network can reach the internet. Without an application context the
     * answer is false.
     */
    public boolean isNetworkAvailable() {
        Context context = DcaApplication.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkCapabilities capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public boolean paramNotNullAndNotEmpty(String param) {
        return param != null && !param.trim().isEmpty();
    }

    /**
     * True when the object has the key with a non-null JSON value.
     */
    public boolean jsonParamNotNull(JSONObject jsonObject, String key) {
        return jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key);
    }
}
