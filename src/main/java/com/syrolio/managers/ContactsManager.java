/*
 * Handles emergency contacts. Add and update go through a reactive service call followed by a
 * token refresh. Delete and fetch run as AsyncTasks on the shared thread pool, with results passed
 * to the caller's listener and "no network" errors to the injected NetworkListener. Each task is
 * stored in a field so that onActivityDestroy can cancel it. Only the latest task of each kind is
 * held, so an earlier one replaced by a new call is not cancelled.
 */
package com.syrolio.managers;

import android.os.AsyncTask;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.asynctasks.DeleteContactTask;
import com.syrolio.webservice.asynctasks.GetContactsTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.DcaContact;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.services.ProfileCompletionService;

import io.reactivex.Completable;

import java.util.ArrayList;

import javax.inject.Inject;

public class ContactsManager implements ContactsManagerContract {
    private final ProfileCompletionService profileCompletionService;
    private final SchedulerProvider schedulerProvider;
    private NetworkListener networkListener;
    private TokenManager tokenManager;

    /**
     * Most recent fetch task; a new getContacts call overwrites it.
     */
    private GetContactsTask getContactsTask;
    private DeleteContactTask deleteContactTask;

    @Inject
    public ContactsManager(ProfileCompletionService profileCompletionService,
                           SchedulerProvider schedulerProvider,
                           NetworkListener networkListener,
                           TokenManager tokenManager) {
        this.profileCompletionService = profileCompletionService;
        this.schedulerProvider = schedulerProvider;
        this.networkListener = networkListener;
        this.tokenManager = tokenManager;
    }

    @Override
    public Completable addOrUpdateContact(DcaContact dcaContactData) {
        // Nothing runs until subscribed. The token refresh starts only after the put completes,
        // and an error in either step fails the Completable. The refresh result is dropped, and
        // completion or error is delivered on the UI scheduler.
        return profileCompletionService.putEmergencyContactDetails(dcaContactData)
                .andThen(tokenManager.refreshAndStoreToken())
                .ignoreElement()
                .observeOn(schedulerProvider.ui());
    }

    /**
     * @see ContactsManagerContract#deleteContact(DcaContact, RequestListener)
     */
    @Override
    public void deleteContact(DcaContact dcaContactData, final RequestListener<Boolean> requestListener) {
        // Response and error go to the caller, but a missing network is reported to the shared
        // NetworkListener instead.
        deleteContactTask = new DeleteContactTask(dcaContactData, new BaseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                requestListener.onResponse(response);
            }

            @Override
            public void onError(String message) {
                requestListener.onError(message);
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
            }
        });
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing on the default serial executor.
        deleteContactTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * @see ContactsManagerContract#getContactData(ArrayList, int)
     */
    @Override
    public String getContactData(ArrayList<DcaContact> dcaContactDatas, int index) {
        // Joins name, prefix and number with single spaces, skipping null parts: "A", "+1", "555"
        // gives "A +1 555", and a null name gives "+1 555". A null list or an index at or past the
        // size gives null, while a negative index passes the size check and makes get throw.
        String retStr = null;
        if (dcaContactDatas != null && dcaContactDatas.size() > index) {
            DcaContact dcaContactData = dcaContactDatas.get(index);
            if (dcaContactData != null) {
                if (dcaContactData.getContactName() != null) {
                    retStr = "" + dcaContactData.getContactName();
                }

                if (dcaContactData.getContactPhoneNumberPrefix() != null) {
                    // No space is added after an empty name, so name "" with prefix "+1" gives
                    // "+1".
                    if (retStr != null && retStr.length() > 0) {
                        retStr = retStr + " ";
                    }
                    retStr = (retStr != null ? retStr : "") + dcaContactData.getContactPhoneNumberPrefix();
                }

                if (dcaContactData.getContactPhoneNumber() != null) {
                    if (retStr != null && retStr.length() > 0) {
                        retStr = retStr + " ";
                    }
                    retStr = (retStr != null ? retStr : "") + dcaContactData.getContactPhoneNumber();
                }
            }
        }
        // Empty or missing results become null, so callers test only for null.
        if (retStr == null || retStr.length() <= 0) {
            retStr = null;
        }
        return retStr;
    }

    /**
     * @see ContactsManagerContract#getContacts(RequestListener)
     */
    @Override
    public void getContacts(final RequestListener<ArrayList<DcaContact>> requestListener) {
        getContactsTask = new GetContactsTask(new BaseListener<ArrayList<DcaContact>>() {
            @Override
            public void onResponse(ArrayList<DcaContact> response) {
                requestListener.onResponse(response);
            }

            @Override
            public void onError(String message) {
                requestListener.onError(message);
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
            }
        });
        getContactsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * @see ContactsManagerContract#onActivityDestroy()
     */
    @Override
    public void onActivityDestroy() {
        // Cancel async tasks
        if (getContactsTask != null) {
            // Cancelling with interruption allowed; a task that already finished is unaffected.
            getContactsTask.cancel(true);
        }
        if (deleteContactTask != null) {
            deleteContactTask.cancel(true);
        }
    }
}
