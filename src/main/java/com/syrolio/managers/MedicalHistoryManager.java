/*
 * Loads and updates a patient's medical history through ServerManager, and reads diagnostic
 * results through a Retrofit service. Listener-based calls run as DcaRequestTask instances on the
 * AsyncTask thread pool and are kept in a list that onActivityDestroy cancels. The Single-based
 * calls deliver on the ui scheduler. Successful history and accessible-patient loads are written
 * to the cache under fixed keys. Result schemas are filtered and mapped into DiagnosticTest
 * models, with null strings turned into empty ones.
 */
package com.syrolio.managers;

import android.os.AsyncTask;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.models.Hl7Data;
import com.syrolio.models.diagnostictests.DiagnosticTest;
import com.syrolio.models.diagnostictests.DiagnosticTestDocument;
import com.syrolio.util.DateUtils;
import com.syrolio.util.enums.DiagnosticTestDocumentType;
import com.syrolio.webservice.asynctasks.DcaRequestTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.DcaAccessiblePatient;
import com.syrolio.webservice.entities.DcaBodyMeasurements;
import com.syrolio.webservice.entities.DcaMedicalHistory;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaUpdateSocialHistory;
import com.syrolio.webservice.entities.DiagnosticTestSchema;
import com.syrolio.webservice.entities.Hl7DataSchema;
import com.syrolio.webservice.entities.ResultIdSchema;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.ServerManager;
import com.syrolio.webservice.retrofit.services.DiagnosticResultsService;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Medical history through the legacy ServerManager requests, diagnostic results through
 * DiagnosticResultsService. The last loaded history and accessible patients are kept in the cache.
 */
public class MedicalHistoryManager implements MedicalHistoryManagerContract {

    /**
     * Cache keys written by handleMedicalHistory and handleMedicalHistoryList; they are
     * package-visible, so other classes in this package can use the same keys.
     */
    static final String MEDICAL_HISTORY = "medicalHistory";
    static final String ACCESSIBLE_PATIENTS = "accessiblePatients";
    private static final String MEDICAL_HISTORY_URL = "https://api.telehealth.example/api/patient/medicalHistory/";

    private final ServerManager serverManager;
    private final DiagnosticResultsService resultsService;
    private final CacheManager cacheManager;
    private final NetworkListener networkListener;
    private final SchedulerProvider schedulerProvider;
    /**
     * Every task started through execute stays here until onActivityDestroy cancels them all and
     * empties the list; finished tasks are not removed before then.
     */
    private final List<DcaRequestTask<?>> tasks = new ArrayList<>();

    @Inject
    public MedicalHistoryManager(ServerManager serverManager,
                                 Retrofit retrofit,
                                 CacheManager cacheManager,
                                 NetworkListener networkListener,
                                 SchedulerProvider schedulerProvider) {
        this.serverManager = serverManager;
        // The diagnostic results service is built once here from the injected Retrofit and reused
        // by every results call.
        this.resultsService = retrofit.create(DiagnosticResultsService.class);
        this.cacheManager = cacheManager;
        this.networkListener = networkListener;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void getMedicalHistory(final String patientId, final RequestListener<DcaMedicalHistory> listener) {
        // Errors go through forward to the listener. A null history is returned as is and leaves
        // the cache alone, while a non-null one replaces the cached entry.
        execute(new DcaRequestTask<DcaMedicalHistory>(forward(listener)) {
            @Override
            protected DcaMedicalHistory load() throws Exception {
                DcaMedicalHistory medicalHistory = serverManager.getMedicalHistory(patientId);
                if (medicalHistory != null) {
                    handleMedicalHistory(MedicalHistoryManager.this, medicalHistory);
                }
                return medicalHistory;
            }
        });
    }

    @Override
    public void updateSocialHistory(final DcaUpdateSocialHistory socialHistory,
                                    final RequestListener<DcaResponseResult> listener) {
        // The patient id comes from the object itself, which is also the whole request body.
        update("socialHistory", socialHistory.getPatientId(), socialHistory, listener);
    }

    @Override
    public void updateBodyMeasurements(final DcaBodyMeasurements bodyMeasurements,
                                       final RequestListener<DcaResponseResult> listener) {
        update("bodyMeasurements", bodyMeasurements.getPatientId(), bodyMeasurements, listener);
    }

    @Override
    public Single<List<DcaAccessiblePatient>> fetchAccessiblePatients() {
        // A null list becomes a DcaException, so subscribers see onError instead of a null value.
        // The cache write in doOnSuccess sits upstream of observeOn, so it runs on the io thread
        // before the ui receives the list.
        return Single.<List<DcaAccessiblePatient>>fromCallable(() -> {
                    List<DcaAccessiblePatient> patients = serverManager.getAccessiblePatients();
                    if (patients == null) {
                        throw new DcaException("The accessible patients could not be loaded");
                    }
                    return patients;
                })
                .doOnSuccess(patients -> handleMedicalHistoryList(this, patients))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<DcaMedicalHistory> fetchMedicalHistory(String patientId) {
        // Unlike getMedicalHistory, a null history fails the Single with DcaException. As in
        // fetchAccessiblePatients, the cache is updated on the io thread before delivery on the ui
        // scheduler.
        return Single.fromCallable(() -> {
                    DcaMedicalHistory medicalHistory = serverManager.getMedicalHistory(patientId);
                    if (medicalHistory == null) {
                        throw new DcaException("The medical history could not be loaded");
                    }
                    return medicalHistory;
                })
                .doOnSuccess(medicalHistory -> handleMedicalHistory(this, medicalHistory))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<DiagnosticTest>> getResultsByPatientId(String patientId, List<String> requestedStates) {
        // No subscribeOn is applied here, so the thread the request runs on is left to the
        // service's Single; toDiagnosticTests only moves delivery to the ui scheduler.
        return toDiagnosticTests(resultsService.getResults(patientId, requestedStates));
    }

    @Override
    public Single<String> getResultsIdBy(String appointmentId) {
        return resultsService.getResultId(appointmentId)
                .map(ResultIdSchema::getResultId)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<DiagnosticTest>> getResultsByPatientIdAndResultId(String patientId, String resultId,
                                                                        List<String> requestedStates) {
        // The service takes resultId before patientId, the reverse of this method's parameter
        // order.
        return toDiagnosticTests(resultsService.getResultsByResultId(resultId, patientId, requestedStates));
    }

    @Override
    public Single<Hl7Data> getHl7Data(String url) {
        // The conversion with Hl7DataSchema.toHl7Data runs before the switch to the ui scheduler,
        // on whatever thread the service emits on.
        return resultsService.getHl7Data(url)
                .map(Hl7DataSchema::toHl7Data)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<String> getImageLink(String url) {
        return resultsService.getImageLink(url).observeOn(schedulerProvider.ui());
    }

    @Override
    public void onActivityDestroy() {
        // cancel(true) may interrupt a task that is already running; the list is then emptied, so
        // the next call starts with no tasks.
        for (DcaRequestTask<?> task : tasks) {
            task.cancel(true);
        }
        tasks.clear();
    }

    /**
     * Keeps the complete tests that have at least one result document, in the server's order.
     */
    private Single<List<DiagnosticTest>> toDiagnosticTests(Single<List<DiagnosticTestSchema>> schemas) {
        // The id-and-name check runs before the documents check, and mapping only sees tests that
        // passed both. For example, three schemas (one with no name, one with no documents, one
        // complete) give a list of one. If none pass, the result is an empty list, not an error.
        return schemas
                .flatMapObservable(Observable::fromIterable)
                .filter(MedicalHistoryManager::matchesDiagnosticTest)
                .filter(MedicalHistoryManager::acceptsDiagnosticTest)
                .map(MedicalHistoryManager::mapDiagnosticTest)
                .toList()
                .observeOn(schedulerProvider.ui());
    }

    /**
     * PUTs one section to patient/medicalHistory/{section}/?patientId=; only a successful answer
     * reaches onResponse, any other answer gives onError.
     */
    private void update(final String section, final String patientId, final Object body,
                        final RequestListener<DcaResponseResult> listener) {
        // For section socialHistory and patient 42, this gives the base path followed by
        // socialHistory/?patientId=42; the section name and id are appended as they are, without
        // encoding.
        final String url = MEDICAL_HISTORY_URL + section + "/?patientId=" + patientId;
        execute(new DcaRequestTask<DcaResponseResult>(forward(listener)) {
            @Override
            protected DcaResponseResult load() throws Exception {
                DcaResponseResult result = serverManager.getResponseResult(url, body, true, "PUT");
                if (result == null || !result.isSuccess()) {
                    throw new DcaException("The medical history was not updated");
                }
                return result;
            }
        });
    }

    private void execute(DcaRequestTask<?> task) {
        // The task is recorded before it starts, so onActivityDestroy can reach it. The thread
        // pool executor lets several requests run at once instead of queuing on AsyncTask's serial
        // default.
        tasks.add(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Adapts the caller's listener to the task's BaseListener. Responses and errors reach the
     * caller, while a missing network is reported to the shared NetworkListener instead. The
     * listener must not be null, since both of those callbacks call it directly.
     */
    private <T> BaseListener<T> forward(final RequestListener<T> listener) {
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
                networkListener.onNoNetworkError();
            }
        };
    }

    /**
     * Static, but it needs the instance for its cache; each call replaces the entry under
     * MEDICAL_HISTORY.
     */
    public static void handleMedicalHistory(MedicalHistoryManager manager, DcaMedicalHistory medicalHistory) {
        manager.cacheManager.put(MEDICAL_HISTORY, medicalHistory);
    }

    public static void handleMedicalHistoryList(MedicalHistoryManager manager, List patients) {
        manager.cacheManager.put(ACCESSIBLE_PATIENTS, patients);
    }

    /** A test with an id and a name. */
    public static boolean matchesDiagnosticTest(DiagnosticTestSchema schema) {
        return Guard.notNullOrEmpty(schema.getId()) && Guard.notNullOrEmpty(schema.getTestName());
    }

    /** A test with at least one result document. */
    public static boolean acceptsDiagnosticTest(DiagnosticTestSchema schema) {
        return Guard.notNullOrEmpty(schema.getDocuments());
    }

    public static DiagnosticTest mapDiagnosticTest(DiagnosticTestSchema schema) {
        // Null strings become empty strings, except orderedAt, which goes to
        // DateUtils.getDateFromUtcDateString as it is.
        return new DiagnosticTest(
                orEmpty(schema.getId()),
                orEmpty(schema.getParentResultId()),
                orEmpty(schema.getPatientId()),
                orEmpty(schema.getTestName()),
                DateUtils.getDateFromUtcDateString(schema.getOrderedAt()),
                orEmpty(schema.getTestTypeName()),
                mapDiagnosticTestResults(schema));
    }

    /**
     * The result documents of the test; a type the app does not know becomes UNKNOWN.
     */
    public static List<DiagnosticTestDocument> mapDiagnosticTestResults(DiagnosticTestSchema schema) {
        // A null documents list gives an empty list, and null entries are skipped, so the result
        // can be shorter than the server's list.
        List<DiagnosticTestDocument> documents = new ArrayList<>();
        if (schema.getDocuments() == null) {
            return documents;
        }
        for (DiagnosticTestSchema.DocumentSchema document : schema.getDocuments()) {
            if (document == null) {
                continue;
            }
            documents.add(new DiagnosticTestDocument(
                    documentType(document.getType()),
                    orEmpty(document.getDocumentId()),
                    orEmpty(document.getUrl()),
                    orEmpty(document.getResultReceivedOn())));
        }
        return documents;
    }

    private static DiagnosticTestDocumentType documentType(String type) {
        // Matching ignores case and returns the first type in declaration order. A null type never
        // matches, since equalsIgnoreCase(null) is false, so it gives UNKNOWN.
        for (DiagnosticTestDocumentType documentType : DiagnosticTestDocumentType.values()) {
            if (documentType.getType().equalsIgnoreCase(type)) {
                return documentType;
            }
        }
        return DiagnosticTestDocumentType.UNKNOWN;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
