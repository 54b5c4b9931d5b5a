package com.syrolio.services;

import androidx.annotation.NonNull;

import com.syrolio.helpers.Guard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class ApiResponse<T> {

    private final Throwable error;
    private final String errorMessage;
    private final T result;

    public ApiResponse(T result, Throwable error, String errorMessage) {
        this.result = result;
        this.error = error;
        this.errorMessage = errorMessage;
    }

    /**
     * The message comes from getMessage() and may be null. In that case hasError() still treats the
     * response as having an error.
     */
    public static <T> ApiResponse<T> createErrorObject(Throwable throwable) {
        String errorMessage = throwable.getMessage();

        return new ApiResponse<>(null, throwable, errorMessage);
    }

    public static <T> ApiResponse<T> createResponseObject(T result) {
        return new ApiResponse<>(result, null, "");
    }

    /**
     * A Throwable is required; the message may be null or empty.
     */
    public boolean hasError() {
        return this.error != null;
    }

    public boolean hasValidResult() {
        return this.result != null && !hasError();
    }

    /**
     * With no error and a null result, Observable.just(null) throws a NullPointerException in
     * RxJava 2.
     */
    @NonNull
    public ObservableSource<T> responseOrError() {
        if (hasError()) {
            return Observable.error(getError());
        }

        return Observable.just(getResult());
    }

    public Throwable getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public T getResult() {
        return result;
    }
}
