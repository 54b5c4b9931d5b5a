/*
 * Holds the pharmacy and postcode the user has picked as LiveData, so observers of a shared
 * instance all see the latest choice. The select overloads set a value and the delete methods
 * clear it to null.
 */
package com.syrolio.viewmodels.prescriptions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syrolio.webservice.entities.DcaPharmacy;

public class SharedViewModel extends ViewModel {

    private MutableLiveData<DcaPharmacy> selectedPharmacy = new MutableLiveData<>();

    private MutableLiveData<String> selectedPostcode = new MutableLiveData<>();

    public void deleteSelectedPharmacy() {
        // setValue must run on the main thread, and observers receive null here, so they need a
        // branch for it.
        selectedPharmacy.setValue(null);
    }

    public void deleteSelectedPostcode() {
        selectedPostcode.setValue(null);
    }

    public void select(DcaPharmacy pharmacy) {
        selectedPharmacy.setValue(pharmacy);
    }

    public void select(String postcode) {
        selectedPostcode.setValue(postcode);
    }

    public LiveData<DcaPharmacy> getSelectedPharmacy() {
        return selectedPharmacy;
    }

    public LiveData<String> getSelectedPostcode() {
        return selectedPostcode;
    }
}
