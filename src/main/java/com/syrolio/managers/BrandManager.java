/*
 * Runs terms-and-conditions requests as DcaRequestTasks on the shared thread pool and can also
 * store a brand in the cache. Every request goes through run, which drops finished tasks from the
 * tracked list before adding and starting the new one, so onActivityDestroy can cancel those still
 * pending. forward wraps the caller's RequestListener: it passes responses and errors through but
 * sends no-network to the injected NetworkListener. Requests made after onActivityDestroy are
 * tracked again in the cleared list.
 */
package com.syrolio.managers;

import android.os.AsyncTask;

import com.syrolio.cache.CacheManager;
import com.syrolio.webservice.asynctasks.DcaRequestTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.base.BaseResponse;
import com.syrolio.webservice.entities.DcaBrand;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaSignUpTermsAndConditions;
import com.syrolio.webservice.entities.DcaTermsAndConditions;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.EntityManager;
import com.syrolio.webservice.managers.RequestManager;
import com.syrolio.webservice.managers.ServerManager;
import com.syrolio.webservice.utils.DcaUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Runs the terms and conditions requests off the main thread. onActivityDestroy cancels those
 * still running, so their listeners are not called.
 */
public class BrandManager implements BrandManagerContract {

    private static final String BRAND = "brand";

    private final CacheManager cacheManager;
    private final NetworkListener networkListener;
    /**
     * Tasks started by run; finished ones stay in the list until the next run call prunes them.
     */
    private final List<AsyncTask<?, ?, ?>> tasks = new ArrayList<>();

    @Inject
    public BrandManager(CacheManager cacheManager, NetworkListener networkListener) {
        this.cacheManager = cacheManager;
        this.networkListener = networkListener;
    }

    @Override
    public void getTermsAndConditions(RequestListener<DcaTermsAndConditions> listener) {
        // The anonymous task captures the listener wrapper; load runs on a pool thread.
        run(new DcaRequestTask<DcaTermsAndConditions>(forward(listener)) {
            @Override
            protected DcaTermsAndConditions load() throws Exception {
                return ServerManager.getInstance().getTermsAndConditions();
            }
        });
    }

    @Override
    public void getSignUpTermsAndConditions(String brandId, String languageId,
                                            RequestListener<DcaSignUpTermsAndConditions> listener) {
        run(new DcaRequestTask<DcaSignUpTermsAndConditions>(forward(listener)) {
            @Override
            protected DcaSignUpTermsAndConditions load() throws Exception {
                return ServerManager.getInstance().getSignUpTermsAndConditions(brandId, languageId);
            }
        });
    }

    @Override
    public void getUpdatedTermsAndConditions(RequestListener<String> listener) {
        run(new DcaRequestTask<String>(forward(listener)) {
            @Override
            protected String load() throws Exception {
                // This request reads the raw response through RequestManager and checks success
                // itself, whereas the others get typed results from ServerManager.
                BaseResponse response = RequestManager.getInstance().getUpdatedTermsAndConditions();
                if (response == null || !response.isSuccess()) {
                    // A null or failed response becomes a DcaException whose message is the
                    // response body, or null when there was no response at all.
                    throw new DcaException(response != null ? response.getResponseContent() : null);
                }
                // The body is a JSON string.
                return response.getResponseContent() == null ? null
                        : (String) EntityManager.getInstance().getObjectFromJson(response.getResponseContent(), String.class);
            }
        });
    }

    @Override
    public void acceptUpdatedTermsAndConditions(RequestListener<DcaResponseResult> listener) {
        run(new DcaRequestTask<DcaResponseResult>(forward(listener)) {
            @Override
            protected DcaResponseResult load() throws Exception {
                // Sends a PUT with no body to the accept endpoint.
                return ServerManager.getInstance().getResponseResult(
                        DcaUrlBuilder.formUrl("/api/patient/termsandconditions/acceptTermsAndConditionsAndUKJurisdiction"),
                        null, true, "PUT");
            }
        });
    }

    @Override
    public void onActivityDestroy() {
        // Cancels each tracked task, including any that finished since the last prune; clearing
        // afterwards drops every reference.
        for (AsyncTask<?, ?, ?> task : tasks) {
            cancelTask(task);
        }
        tasks.clear();
    }

    /**
     * Static hook that caches the brand under "brand"; none of this class's request methods read
     * it back.
     */
    public static void handleBrand(BrandManager manager, DcaBrand brand) {
        manager.cacheManager.put(BRAND, brand);
    }

    private void run(DcaRequestTask<?> task) {
        // Example: tracked [finished A, running B] plus a new C leaves [B, C]. Without this prune
        // the list would grow with every request.
        tasks.removeIf(done -> done.getStatus() == AsyncTask.Status.FINISHED);
        tasks.add(task);
        // The parallel pool lets several terms requests be in flight at once.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds one wrapper per request, all sharing the injected network listener.
     */
    private <T> BaseListener<T> forward(RequestListener<T> listener) {
        return new BaseListener<T>() {
            @Override
            public void onResponse(T response) {
                listener.onResponse(response);
            }

            @Override
            public void onError(String errorMessage) {
                listener.onError(errorMessage);
            }

            @Override
            public void onNoNetworkError() {
                // The caller's listener gets no call when there is no network.
                networkListener.onNoNetworkError();
            }
        };
    }
}
