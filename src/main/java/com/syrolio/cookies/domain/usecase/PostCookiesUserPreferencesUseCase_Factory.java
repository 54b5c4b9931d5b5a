/*
 * Builds PostCookiesUserPreferencesUseCase objects for Dagger, in the same way as the matching get
 * factory. get() pulls a repository from the stored provider on each call and passes it to
 * newInstance, so every call makes a fresh use case. create() wraps a provider in a factory, and
 * newInstance builds the use case from a repository the caller already holds.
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
public final class PostCookiesUserPreferencesUseCase_Factory implements Factory<PostCookiesUserPreferencesUseCase> {
  private final Provider<CookiesRepository> cookiesRepositoryProvider;

  public PostCookiesUserPreferencesUseCase_Factory(
      Provider<CookiesRepository> cookiesRepositoryProvider) {
    this.cookiesRepositoryProvider = cookiesRepositoryProvider;
  }

  @Override
  public PostCookiesUserPreferencesUseCase get() {
    // No caching happens here; each call constructs a new use case around whatever the provider
    // yields at that moment.
    return newInstance(cookiesRepositoryProvider.get());
  }

  public static PostCookiesUserPreferencesUseCase_Factory create(
      Provider<CookiesRepository> cookiesRepositoryProvider) {
    return new PostCookiesUserPreferencesUseCase_Factory(cookiesRepositoryProvider);
  }

  public static PostCookiesUserPreferencesUseCase newInstance(CookiesRepository cookiesRepository) {
    return new PostCookiesUserPreferencesUseCase(cookiesRepository);
  }
}
