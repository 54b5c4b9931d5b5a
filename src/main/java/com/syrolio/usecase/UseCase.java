package com.syrolio.usecase;

import com.syrolio.util.Optional;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The shapes a use case takes: a request with parameters, a request without, or a completable request.
 */
public interface UseCase {

    /** A request that takes parameters (possibly absent) and gives one result. */
    interface RequestUseCase<P, R> extends UseCase {
        Single<R> getSingle(Optional<P> params);
    }

    /** A request without parameters. */
    interface RequestUseCase0<R> extends UseCase {
        Single<R> getSingle();
    }

    /** A request that gives no result, only completion or an error. */
    interface RequestCompletable<P> extends UseCase {
        Completable invoke(P params);
    }
}
