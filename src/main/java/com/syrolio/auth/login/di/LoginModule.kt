/*
 * Builds the login feature's object graph for Dagger. Each provider wraps a repository or manager
 * from the enclosing component into a use case. The last provider feeds those use cases, an
 * exception mapper and an IO dispatcher into LoginViewModel. Every binding carries @LoginScope, so
 * within one component instance each provider runs at most once and every consumer gets the same
 * object. Dagger matches dependencies by type, so the view model provider pulls in all the other
 * providers here, while the repositories, managers, activity and dispatchers come from the
 * component this module is installed in.
 */
package com.syrolio.auth.login.di

import androidx.fragment.app.FragmentActivity
import com.syrolio.auth.login.ui.mappers.LoginExceptionMapper
import com.syrolio.auth.login.ui.model.LoginViewModel
import com.syrolio.cookies.domain.CookiesRepository
import com.syrolio.cookies.domain.usecase.CheckAndUpdateCookiesUserPreferencesUseCase
import com.syrolio.cookies.session.LoginStatusManager
import com.syrolio.cookies.util.CookiesManager
import com.syrolio.data.di.DcaDispatchers
import com.syrolio.data.di.Dispatcher
import com.syrolio.domain.repository.AnalyticsRepository
import com.syrolio.domain.repository.AuthRepository
import com.syrolio.domain.repository.DcaRepository
import com.syrolio.domain.use_case.AmplitudeEventOnLoginUseCase
import com.syrolio.domain.use_case.AuthUseCase
import com.syrolio.domain.use_case.GetPatientActivationStatusUseCase
import com.syrolio.domain.use_case.GetPatientVerificationStatusUseCase
import com.syrolio.domain.use_case.LogoutUseCase
import com.syrolio.domain.use_case.SetShouldShowVerificationDialogUseCase
import com.syrolio.domain.use_case.SetupAnalyticsUseCase
import com.syrolio.domain.use_case.TechnicalSupportInfoUseCase
import com.syrolio.managers.LoginManagerContractTemp
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
class LoginModule() {

    /**
     * The authentication and logout use cases share the AuthRepository binding, while the use
     * cases that follow, up to the cookies one, all draw on DcaRepository.
     */
    @LoginScope
    @Provides
    fun provideAuthUseCase(authRepository: AuthRepository): AuthUseCase = AuthUseCase(authRepository)

    @LoginScope
    @Provides
    fun provideLogoutUseCase(authRepository: AuthRepository): LogoutUseCase = LogoutUseCase(authRepository)

    @LoginScope
    @Provides
    fun provideTechnicalSupportInfoUseCase(dcaRepository: DcaRepository): TechnicalSupportInfoUseCase = TechnicalSupportInfoUseCase(dcaRepository)

    @LoginScope
    @Provides
    fun provideSetupAnalyticsUseCase(dcaRepository: DcaRepository): SetupAnalyticsUseCase = SetupAnalyticsUseCase(dcaRepository)

    @LoginScope
    @Provides
    fun provideSetShouldShowVerificationDialogUseCase(dcaRepository: DcaRepository): SetShouldShowVerificationDialogUseCase = SetShouldShowVerificationDialogUseCase(dcaRepository)

    @LoginScope
    @Provides
    fun providePatientVerificationStatusUseCase(dcaRepository: DcaRepository): GetPatientVerificationStatusUseCase = GetPatientVerificationStatusUseCase(dcaRepository)

    @LoginScope
    @Provides
    fun providePatientActivationStatusUseCase(dcaRepository: DcaRepository): GetPatientActivationStatusUseCase = GetPatientActivationStatusUseCase(dcaRepository)

    /**
     * The three cookie-related dependencies are passed by position, so their order here must match
     * the use case constructor.
     */
    @LoginScope
    @Provides
    fun provideCheckAndUpdateCookiesUserPreferences(
        cookiesRepository: CookiesRepository,
        cookiesManager: CookiesManager,
        loginStatusManager: LoginStatusManager
    ): CheckAndUpdateCookiesUserPreferencesUseCase = CheckAndUpdateCookiesUserPreferencesUseCase(
        cookiesRepository,
        cookiesManager,
        loginStatusManager
    )

    /**
     * With no declared return type, Dagger keys this binding on the inferred type,
     * AmplitudeEventOnLoginUseCase, so changing the expression changes what the graph can supply.
     */
    @LoginScope
    @Provides
    fun provideAmplitudeEventUseCase(
        analyticsRepository: AnalyticsRepository,
    ) = AmplitudeEventOnLoginUseCase(analyticsRepository)

    /**
     * The mapper takes the Default-qualified dispatcher and the view model takes the IO one, and
     * only the qualifier separates these two CoroutineDispatcher requests.
     */
    @LoginScope
    @Provides
    fun provideLoginExceptionMapper(activity: FragmentActivity, @Dispatcher(dcaDispatcher = DcaDispatchers.Default) defaultDispatcher: CoroutineDispatcher) =
        LoginExceptionMapper(activity, defaultDispatcher)

    /**
     * Arguments are forwarded to LoginViewModel by position, so any reordering here must mirror
     * its constructor. Because the scope caches the result, every request for LoginViewModel from
     * one component gets the same instance.
     */
    @LoginScope
    @Provides
    fun provideViewModel(
        authUseCase: AuthUseCase,
        technicalSupportInfoUseCase: TechnicalSupportInfoUseCase,
        getPatientVerificationStatusUseCase: GetPatientVerificationStatusUseCase,
        getPatientActivationStatusUseCase: GetPatientActivationStatusUseCase,
        setShouldShowVerificationDialogUseCase: SetShouldShowVerificationDialogUseCase,
        loginExceptionMapper: LoginExceptionMapper,
        setupAnalyticsUseCase: SetupAnalyticsUseCase,
        checkAndUpdateCookiesUserPreferencesUseCase: CheckAndUpdateCookiesUserPreferencesUseCase,
        logoutUseCase: LogoutUseCase,
        amplitudeEventOnLoginUseCase: AmplitudeEventOnLoginUseCase,
        loginManagerTemp: LoginManagerContractTemp,
        @Dispatcher(dcaDispatcher = DcaDispatchers.IO) ioDispatcher: CoroutineDispatcher
    ): LoginViewModel = LoginViewModel(
        authUseCase,
        technicalSupportInfoUseCase,
        getPatientVerificationStatusUseCase,
        getPatientActivationStatusUseCase,
        setShouldShowVerificationDialogUseCase,
        loginExceptionMapper,
        setupAnalyticsUseCase,
        checkAndUpdateCookiesUserPreferencesUseCase,
        logoutUseCase,
        amplitudeEventOnLoginUseCase,
        loginManagerTemp,
        ioDispatcher
    )
}
