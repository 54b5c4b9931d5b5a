/*
 * Produces the LoginExceptionMapper from the screen's activity and a coroutine dispatcher by
 * calling LoginModule.provideLoginExceptionMapper. get reads both providers each time it runs and
 * creates a new mapper. In the login component the dispatcher is the DataComponent's default
 * dispatcher, and the result is cached by DoubleCheck.
 */
package com.syrolio.auth.login.di;

import androidx.fragment.app.FragmentActivity;

import com.syrolio.auth.login.ui.mappers.LoginExceptionMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("com.syrolio.auth.login.di.LoginScope")
@QualifierMetadata("com.syrolio.data.di.Dispatcher")
@DaggerGenerated
public final class LoginModule_ProvideLoginExceptionMapperFactory implements Factory<LoginExceptionMapper> {
  private final LoginModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public LoginModule_ProvideLoginExceptionMapperFactory(LoginModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public LoginExceptionMapper get() {
    // Reads the activity and then the dispatcher and builds a new mapper on each call, with no
    // caching in this class.
    return provideLoginExceptionMapper(module, activityProvider.get(), defaultDispatcherProvider.get());
  }

  public static LoginModule_ProvideLoginExceptionMapperFactory create(LoginModule module,
      Provider<FragmentActivity> activityProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new LoginModule_ProvideLoginExceptionMapperFactory(module, activityProvider, defaultDispatcherProvider);
  }

  public static LoginExceptionMapper provideLoginExceptionMapper(LoginModule instance,
      FragmentActivity activity, CoroutineDispatcher defaultDispatcher) {
    // A null mapper from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginExceptionMapper(activity, defaultDispatcher));
  }
}
