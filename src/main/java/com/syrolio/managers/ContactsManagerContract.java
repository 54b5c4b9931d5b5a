/*
 * Declares contact operations in two styles: add-or-update completes as a Completable, while
 * delete and listing report through a RequestListener; onActivityDestroy is the screen teardown
 * hook.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaContact;
import com.syrolio.webservice.listeners.RequestListener;
import io.reactivex.Completable;
import java.util.ArrayList;

public interface ContactsManagerContract {

    Completable addOrUpdateContact(DcaContact dcaContactData);

    void deleteContact(DcaContact dcaContactData, RequestListener<Boolean> requestListener);

    String getContactData(ArrayList<DcaContact> dcaContactDatas, int index);

    void getContacts(RequestListener<ArrayList<DcaContact>> requestListener);

    void onActivityDestroy();
}
