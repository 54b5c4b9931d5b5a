/*
 * Implements one RxJava Function that, based on its operation code, forwards the incoming item and
 * the stored target to one of eight handlers. Both the target and the item are cast inside the
 * chosen branch, so a code paired with the wrong target or item type fails with ClassCastException
 * when apply runs. Codes 0 to 6 are explicit, and any other value runs the last branch. In these
 * files, RetryWithDelayMaybe uses code 0 and RetryWithDelayObservable uses code 1, each inside
 * flatMap over a stream of errors.
 */
package com.syrolio.managers.utils;

import com.syrolio.signalr.SignalRTimerManager;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.webservice.entities.DcaToken;
import com.syrolio.webservice.entities.MyHealthSchema;
import com.syrolio.webservice.exception.myhealth.InvalidMyHealthSectionSchemaTypeException;
import com.syrolio.webservice.mapper.MyHealthSchemaMapper;
import com.syrolio.webservice.repository.ConfigurationRepository;

import io.reactivex.functions.Function;

public final class MultiCaseFunction implements Function {
    public final int operation;

    public final Object target;

    public MultiCaseFunction(Object target, int operation) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public final Object apply(Object token) throws InvalidMyHealthSectionSchemaTypeException {

        switch (this.operation) {
            case 0:
                return RetryWithDelayMaybe.retryOnError((RetryWithDelayMaybe) this.target, (Throwable) token);
            case 1:
                return RetryWithDelayObservable.retryOnError((RetryWithDelayObservable) this.target, (Throwable) token);
            case 2:
                return SignalRTimerManager.refreshToken((SignalRTimerManager)this.target, (Boolean) token);
            case 3:
                return SignalrManager.appointmentAfterTokenRefresh((SignalrManager)this.target, (DcaToken) token);

            case 4:
                return ConfigurationRepository.fallbackToSavedConfiguration((ConfigurationRepository)this.target, (Throwable) token);

            case 5:
                // This is the only branch that calls an instance method on the target rather than
                // a static helper that takes the target as an argument.
                return ((MyHealthSchemaMapper)this.target).fromSchemaToModel((MyHealthSchema) token);

            case 6:
                // This class has the same simple name as the one in managers.utils but lives in
                // another package, hence the fully qualified names here and in the default branch.
                return com.syrolio.webservice.retrofit.helpers.RetryWithDelayMaybe.retryAfterDelay((com.syrolio.webservice.retrofit.helpers.RetryWithDelayMaybe)this.target, (Throwable) token);

            default:
                return com.syrolio.webservice.retrofit.helpers.RetryWithDelayObservable.retryAfterDelay((com.syrolio.webservice.retrofit.helpers.RetryWithDelayObservable)this.target, (Throwable) token);
        }
    }
}
