/*
 * Builds GetCookiesUserPreferencesUseCase objects for Dagger. The factory keeps a provider of the
 * cookies repository, and each get() asks that provider for a repository and hands it to
 * newInstance, which runs the use case constructor. create() wraps a provider in a new factory,
 * and newInstance lets a caller that already holds a repository build the use case directly.
 */
package com.syrolio.cookies.domain.usecase;

import com.syrolio.cookies.domain.CookiesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetCookiesUserPreferencesUseCase_Factory implements Factory<GetCookiesUserPreferencesUseCase> {
  // This provider is queried on every get(), so whether two use cases share a repository depends
  // only on what the provider returns.
  private final Provider<CookiesRepository> cookiesRepositoryProvider;

  public GetCookiesUserPreferencesUseCase_Factory(
      Provider<CookiesRepository> cookiesRepositoryProvider) {
    this.cookiesRepositoryProvider = cookiesRepositoryProvider;
  }

  @Override
  public GetCookiesUserPreferencesUseCase get() {
    return newInstance(cookiesRepositoryProvider.get());
  }

  public static GetCookiesUserPreferencesUseCase_Factory create(
      Provider<CookiesRepository> cookiesRepositoryProvider) {
    return new GetCookiesUserPreferencesUseCase_Factory(cookiesRepositoryProvider);
  }

  public static GetCookiesUserPreferencesUseCase newInstance(CookiesRepository cookiesRepository) {
    return new GetCookiesUserPreferencesUseCase(cookiesRepository);
  }
}
