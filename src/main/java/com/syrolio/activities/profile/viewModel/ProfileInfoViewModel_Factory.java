/*
 * Constructs ProfileInfoViewModel with its two dependencies: a use case that posts cookie
 * preferences and a coroutine context provider. get() resolves both providers when it is called,
 * in constructor order, and forwards them to newInstance, which holds the only constructor call.
 * create() wraps the two providers in a factory, and newInstance serves callers that already hold
 * the two instances.
 */
package com.syrolio.activities.profile.viewModel;

import com.syrolio.cookies.domain.usecase.PostCookiesUserPreferencesUseCase;
import com.syrolio.util.CoroutineContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileInfoViewModel_Factory implements Factory<ProfileInfoViewModel> {
  private final Provider<PostCookiesUserPreferencesUseCase> postCookiesUserPreferencesUseCaseProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  /**
   * The providers are stored without being resolved, so neither dependency is created until get()
   * runs.
   */
  public ProfileInfoViewModel_Factory(
      Provider<PostCookiesUserPreferencesUseCase> postCookiesUserPreferencesUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.postCookiesUserPreferencesUseCaseProvider = postCookiesUserPreferencesUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ProfileInfoViewModel get() {
    // Both providers are queried on every call and nothing is cached here, so two get() calls
    // return two separate view models.
    return newInstance(postCookiesUserPreferencesUseCaseProvider.get(), coroutineContextProvider.get());
  }

  public static ProfileInfoViewModel_Factory create(
      Provider<PostCookiesUserPreferencesUseCase> postCookiesUserPreferencesUseCaseProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new ProfileInfoViewModel_Factory(postCookiesUserPreferencesUseCaseProvider, coroutineContextProvider);
  }

  public static ProfileInfoViewModel newInstance(
      PostCookiesUserPreferencesUseCase postCookiesUserPreferencesUseCase,
      CoroutineContextProvider coroutineContextProvider) {
    return new ProfileInfoViewModel(postCookiesUserPreferencesUseCase, coroutineContextProvider);
  }
}
