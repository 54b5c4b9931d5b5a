/*
 * Serves the list of uploads from a cache under the key "uploads", falls back to the uploads
 * service when needed, and downloads an uploaded file to disk. getUploads reads the cache first
 * and fetches only when the cache holds nothing usable. refreshUploads always fetches, and both
 * write the fetched list back to the same key. A download flatMaps the service response into an
 * Observable that writes the body to a file and emits that file, and every public stream delivers
 * on the UI scheduler.
 */
package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaUpload;
import com.syrolio.webservice.retrofit.helpers.Retry;
import com.syrolio.webservice.retrofit.services.UploadsService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

@Singleton
public class DcaUploadsManager implements UploadsManager {

    private final CacheManager cacheManager;
    private final UploadsService uploadsService;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public DcaUploadsManager(CacheManager cacheManager,
                      UploadsService uploadsService,
                      SchedulerProvider schedulerProvider) {
        this.cacheManager = cacheManager;
        this.uploadsService = uploadsService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Observable<List<DcaUpload>> getUploads() {
        // defer delays the cache read until each subscription. Example: a cached empty list passes
        // the error step, the filter drops it, and the empty stream subscribes to the service
        // fetch, which retries with growing delays and stores its result. A cached non-empty list
        // is emitted as is, and the service stream is never subscribed.
        return Observable.defer(() -> Observable.just(cacheManager.<List<DcaUpload>>get("uploads")))
                .onErrorResumeNext(DcaUploadsManager::recoverFromMissingUploads)
                .filter(uploads -> Guard.notNullOrEmpty((List<?>) uploads))
                .switchIfEmpty(uploadsService.getUploads()
                        .retryWhen(Retry.increasingDelay())
                        .doOnNext(this::storeUploads))
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Observable<List<DcaUpload>> refreshUploads() {
        // Skips the cache entirely and overwrites "uploads" with each fetched list.
        return uploadsService.getUploads()
                .retryWhen(Retry.increasingDelay())
                .doOnNext(this::storeRefreshedUploads)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Observable<File> downloadUploadedFile(File mainAssetFile, String uploadGuid, String token) {
        // Each service response becomes one write to mainAssetFile, and the file is emitted only
        // after the whole body has been written.
        return uploadsService.downloadUploadedFile(uploadGuid, token)
                .flatMap(response -> createDownload(mainAssetFile, response))
                .observeOn(schedulerProvider.ui());
    }

    private void storeUploads(List<DcaUpload> uploads) {
        cacheManager.put("uploads", uploads);
    }

    private void storeRefreshedUploads(List<DcaUpload> uploads) {
        cacheManager.put("uploads", uploads);
    }

    // A missing cache entry makes Observable.just fail with a NullPointerException; treat it as no uploads.
    private static ObservableSource recoverFromMissingUploads(Throwable throwable) {
        // Only a NullPointerException becomes an empty list, and every other error is passed on
        // unchanged.
        return throwable instanceof NullPointerException ?
                Observable.just(Collections.emptyList()) :
                Observable.error(throwable);
    }

    private static ObservableSource createDownload(File file, Response<ResponseBody> response) {
        return Observable.create(emitter -> writeResponseToFile(response, file, emitter));
    }

    private static void writeResponseToFile(Response<ResponseBody> response, File file, ObservableEmitter emitter) {
        // Returns without emitting anything when the emitter is disposed, and fails with an
        // IOException when the response has no body.
        if (emitter == null || emitter.isDisposed()) return;
        if (response == null || response.body() == null) {
            emitter.onError(new IOException("Response has no body"));
            return;
        }

        // Try-with-resources closes both the body and the sink even when writing throws, and
        // Okio.sink(file) replaces whatever the file held before.
        try (ResponseBody body = response.body();
             BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
            sink.close();

            emitter.onNext(file);
            emitter.onComplete();

        } catch (IOException e) {
            emitter.onError(e);
        }
    }

    /**
     * Public entry point to the private store step, writing the same "uploads" key that getUploads
     * reads.
     */
    public static void handleUploads(DcaUploadsManager manager, List uploads) {
        manager.storeUploads(uploads);
    }

    public static void handleUploadsRefresh(DcaUploadsManager manager, List uploads) {
        manager.storeRefreshedUploads(uploads);
    }

    public static ObservableSource onUploadError(Throwable throwable) {
        return recoverFromMissingUploads(throwable);
    }

    /**
     * Runs createDownload for callers outside the class, giving the same write-then-emit stream as
     * downloadUploadedFile.
     */
    public static ObservableSource handleUploadResponse(File file, Response response) {
        return createDownload(file, response);
    }
}
