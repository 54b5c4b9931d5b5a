/*
 * Fetches all of the patient's prescriptions off the main thread and keeps those whose appointment
 * id equals the one given to start. start stores the id and triggers refreshPrescription, which
 * sets the loading state and subscribes on the io scheduler, delivering the result on the ui
 * scheduler. The subscription is held in disposables, which onCleared clears. The result and any
 * error go to two PrescriptionDetailsConsumer objects, and errors reach the screen wrapped in an
 * Event.
 */
package com.syrolio.viewmodels.prescriptions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syrolio.base.BaseViewModel;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.util.Event;
import com.syrolio.webservice.entities.DcaPrescription;
import com.syrolio.webservice.entities.DcaPrescriptionData;
import com.syrolio.webservice.managers.ServerManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Prescriptions issued for one appointment, loaded from the patient's prescriptions.
 */
public class PrescriptionDetailsViewModel extends BaseViewModel {

    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<List<DcaPrescription>> prescriptions = new MutableLiveData<>();
    private final MutableLiveData<Event<Throwable>> errorCommand = new MutableLiveData<>();

    public final LiveData<List<DcaPrescription>> prescriptionsLiveData = prescriptions;
    public final LiveData<Event<Throwable>> errorLiveData = errorCommand;

    private String appointmentId;

    @Inject
    public PrescriptionDetailsViewModel(SchedulerProvider schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    public void start(String appointmentId) {
        this.appointmentId = appointmentId;
        refreshPrescription(this);
    }

    public static void refreshPrescription(PrescriptionDetailsViewModel viewModel) {
        viewModel.stateLoading();
        // The id is read once here, so a load keeps the id it started with even if start is called
        // again.
        final String appointmentId = viewModel.appointmentId;
        viewModel.disposables.add(Single.fromCallable(() -> prescriptionsOf(ServerManager.getInstance().getPrescriptions(), appointmentId))
                .subscribeOn(viewModel.schedulerProvider.io())
                .observeOn(viewModel.schedulerProvider.ui())
                .subscribe(new PrescriptionDetailsConsumer(viewModel, 0), new PrescriptionDetailsConsumer(viewModel, 1)));
    }

    private static List<DcaPrescription> prescriptionsOf(DcaPrescriptionData data, String appointmentId) {
        List<DcaPrescription> result = new ArrayList<>();
        // Missing data or a missing list gives an empty result rather than an error.
        if (data == null || data.getPrescriptions() == null) {
            return result;
        }
        for (DcaPrescription prescription : data.getPrescriptions()) {
            // A null id keeps every prescription. With the id A1 and prescriptions for A1, B2 and
            // A1, two prescriptions are kept.
            if (appointmentId == null || appointmentId.equals(prescription.getAppointmentId())) {
                result.add(prescription);
            }
        }
        return result;
    }

    public static void onItemsLoaded(PrescriptionDetailsViewModel viewModel, List items) {
        viewModel.prescriptions.setValue(items);
        viewModel.stateIdle();
    }

    /** The list could not be loaded: whatever was shown stays, and the error is reported. */
    public static void onItemsLoadFailed(PrescriptionDetailsViewModel viewModel, Throwable error) {
        viewModel.stateError();
        viewModel.errorCommand.setValue(new Event<>(error));
    }

    /** A request other than the list load failed: the screen goes back to idle and reports it. */
    public static void onRequestFailed(PrescriptionDetailsViewModel viewModel, Throwable error) {
        viewModel.stateIdle();
        viewModel.errorCommand.setValue(new Event<>(error));
    }

    @Override
    protected void onCleared() {
        // Disposing the subscription stops a load that is still running from delivering to a
        // cleared view model.
        disposables.clear();
        super.onCleared();
    }
}
