package com.syrolio.managers;

import android.os.AsyncTask;

import com.syrolio.webservice.asynctasks.DcaRequestTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.DcaRegistration;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.ServerManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The device's push registration on the server (patient/pushnotification): the FCM handle is
 * exchanged for a registration id, the id is then registered with the handle, and deleted again on
 * logout. Each call runs as a legacy request task; onActivityDestroy cancels those still running.
 */
public class PushNotificationManager {

    private final ServerManager serverManager;
    private final NetworkListener networkListener;
    private final List<DcaRequestTask<?>> tasks = new ArrayList<>();

    @Inject
    public PushNotificationManager(ServerManager serverManager, NetworkListener networkListener) {
        this.serverManager = serverManager;
        this.networkListener = networkListener;
    }

    /**
     * Sends the FCM handle; the listener gets the registration id, or null when the server gave none.
     */
    public void registerDeviceId(final String deviceId, final RequestListener<String> listener) {
        execute(new DcaRequestTask<String>(forward(listener)) {
            @Override
            protected String load() throws Exception {
                return serverManager.registerDeviceIdForPushNotifications(deviceId);
            }
        });
    }

    /**
     * Registers (or updates) the registration id with the device handle and platform.
     */
    public void registerForNotfications(final String registrationId, final DcaRegistration registration,
                                        final RequestListener<DcaResponseResult> listener) {
        execute(new DcaRequestTask<DcaResponseResult>(forward(listener)) {
            @Override
            protected DcaResponseResult load() throws Exception {
                return serverManager.registerForPushNotifications(registrationId, registration);
            }
        });
    }

    /**
     * Deletes the registration, so the device gets no more pushes for the user who logs out. The
     * listener hears back in every case: a missing network also reaches it, as an error.
     */
    public void deleteRegistration(final String registrationId, final RequestListener<DcaResponseResult> listener) {
        execute(new DcaRequestTask<DcaResponseResult>(forward(listener, true)) {
            @Override
            protected DcaResponseResult load() throws Exception {
                return serverManager.deleteRegistrationForPushNotifications(registrationId);
            }
        });
    }

    public void onActivityDestroy() {
        for (DcaRequestTask<?> task : tasks) {
            task.cancel(true);
        }
        tasks.clear();
    }

    private void execute(DcaRequestTask<?> task) {
        tasks.add(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Results and errors go to the caller's listener; a missing network goes to the shared
     * networkListener, as in the other legacy managers.
     */
    private <T> BaseListener<T> forward(final RequestListener<T> listener) {
        return forward(listener, false);
    }

    /**
     * As {@link #forward(RequestListener)}; with noNetworkIsError the caller's listener also hears of a
     * missing network, as an error with no message.
     */
    private <T> BaseListener<T> forward(final RequestListener<T> listener, final boolean noNetworkIsError) {
        return new BaseListener<T>() {
            @Override
            public void onResponse(T response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
                if (noNetworkIsError) {
                    onError(null);
                }
            }
        };
    }
}
