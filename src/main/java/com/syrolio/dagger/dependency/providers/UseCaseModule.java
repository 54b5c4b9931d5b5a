/*
 * Binds the use case interfaces to their implementations, so callers can depend on an interface or
 * a generic UseCase type rather than a concrete class.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.usecase.CompleteContactDetailsUseCase;
import com.syrolio.usecase.CompleteContactDetailsUseCaseImpl;
import com.syrolio.usecase.appointment.AppointmentsFragmentUseCase;
import com.syrolio.usecase.appointment.AppointmentsFragmentUseCaseImpl;

import com.syrolio.models.CountryPhonePrefixes;
import com.syrolio.usecase.CreateAxaHpAccountUseCase;
import com.syrolio.usecase.CreateLeadOrOver18AccountUseCase;
import com.syrolio.usecase.CreateVoucherAccountUseCase;
import com.syrolio.usecase.GetCountryPhonePrefixesUseCase;
import com.syrolio.usecase.UseCase;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UseCaseModule {

    @Binds
    abstract CompleteContactDetailsUseCase bindCompleteContactDetailsUseCase(CompleteContactDetailsUseCaseImpl useCase);

    @Binds
    abstract AppointmentsFragmentUseCase bindAppointmentsFragmentUseCase(AppointmentsFragmentUseCaseImpl useCase);

    /**
     * The binding key is the generic return type together with its type argument. The three
     * RequestCompletable bindings coexist because their Params types differ, and an injection site
     * must ask for the same parameterized type.
     */
    @Binds
    abstract UseCase.RequestCompletable<CreateAxaHpAccountUseCase.Params> bindCreateAxaHpAccountUseCase(CreateAxaHpAccountUseCase useCase);

    @Binds
    abstract UseCase.RequestCompletable<CreateLeadOrOver18AccountUseCase.Params> bindCreateLeadOrOver18AccountUseCase(
            CreateLeadOrOver18AccountUseCase useCase);

    @Binds
    abstract UseCase.RequestCompletable<CreateVoucherAccountUseCase.Params> bindCreateVoucherAccountUseCase(CreateVoucherAccountUseCase useCase);

    /**
     * RequestUseCase0 of CountryPhonePrefixes is the key under which
     * GetCountryPhonePrefixesUseCase is injected; the class must implement that exact type.
     */
    @Binds
    abstract UseCase.RequestUseCase0<CountryPhonePrefixes> bindGetCountryPhonePrefixesUseCase(GetCountryPhonePrefixesUseCase useCase);
}
