package com.syrolio.cache;

import androidx.annotation.Nullable;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * Key-value cache of data fetched from the server.
 */
public interface CacheManager {

    @Nullable
    <T> T get(String key);

    <T> void put(String key, T value);

    /**
     * Emits the cached value and completes, or completes empty when nothing is cached.
     */
    default <T> Observable<T> getOrEmpty(String key) {
        T value = get(key);
        return value == null ? Observable.empty() : Observable.just(value);
    }

    default <T> Maybe<T> getOrEmptyMaybe(String key) {
        T value = get(key);
        return value == null ? Maybe.empty() : Maybe.just(value);
    }
}
