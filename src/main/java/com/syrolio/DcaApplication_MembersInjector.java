/*
 * Fills the nine injectable fields of DcaApplication from Providers handed in at construction: one
 * goes to the superclass's android injector and the other eight to DcaApplication's own fields.
 * Construction only stores the providers; nothing is fetched until injectMembers, which calls each
 * provider's get() once and passes the result to a static setter. The static setters write the
 * fields directly. That works because those fields are package-private and this class shares their
 * package, so making them private would break it.
 */
package com.syrolio;

import com.syrolio.analytics.braze.BrazeLifecycleListener;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.managers.SecurityManagerContract;
import com.syrolio.managers.SharedPrefManagerContract;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.util.RxErrorHandler;
import com.syrolio.webservice.managers.LoaderManager;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import okhttp3.Authenticator;

/**
 * Implements MembersInjector so an existing DcaApplication instance, which Android constructs
 * itself rather than the graph, can have its fields filled after creation.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DcaApplication_MembersInjector implements MembersInjector<DcaApplication> {
  // Supplies the DispatchingAndroidInjector set on the DaggerApplication superclass rather than on
  // a field declared in DcaApplication.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginManagerContract> loginManagerProvider;

  private final Provider<SignalrManager> signalrManagerProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<SharedPrefManagerContract> sharedPrefManagerProvider;

  private final Provider<SecurityManagerContract> securityManagerProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<BrazeLifecycleListener> brazeLifecycleCallbackListenerProvider;

  private final Provider<Authenticator> tokenAuthenticatorProvider;

  // Providers are stored without calling get(), so building this injector creates none of the
  // dependencies.
  public DcaApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginManagerContract> loginManagerProvider,
      Provider<SignalrManager> signalrManagerProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<SharedPrefManagerContract> sharedPrefManagerProvider,
      Provider<SecurityManagerContract> securityManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<BrazeLifecycleListener> brazeLifecycleCallbackListenerProvider,
      Provider<Authenticator> tokenAuthenticatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.signalrManagerProvider = signalrManagerProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.brazeLifecycleCallbackListenerProvider = brazeLifecycleCallbackListenerProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
  }

  // Does the same as the constructor, but returns the result typed as the MembersInjector
  // interface.
  public static MembersInjector<DcaApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginManagerContract> loginManagerProvider,
      Provider<SignalrManager> signalrManagerProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<SharedPrefManagerContract> sharedPrefManagerProvider,
      Provider<SecurityManagerContract> securityManagerProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<BrazeLifecycleListener> brazeLifecycleCallbackListenerProvider,
      Provider<Authenticator> tokenAuthenticatorProvider) {
    return new DcaApplication_MembersInjector(androidInjectorProvider, loginManagerProvider, signalrManagerProvider, loaderManagerProvider, sharedPrefManagerProvider, securityManagerProvider, rxErrorHandlerProvider, brazeLifecycleCallbackListenerProvider, tokenAuthenticatorProvider);
  }

  @Override
  public void injectMembers(DcaApplication instance) {
    // The superclass field is set first; if any get() throws, fields assigned before it keep their
    // values and the rest stay unset.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each call to injectMembers calls get() again, so whether a second injection reuses objects
    // depends on each provider's scope.
    injectLoginManager(instance, loginManagerProvider.get());
    injectSignalrManager(instance, signalrManagerProvider.get());
    injectLoaderManager(instance, loaderManagerProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
    injectSecurityManager(instance, securityManagerProvider.get());
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectBrazeLifecycleCallbackListener(instance, brazeLifecycleCallbackListenerProvider.get());
    injectTokenAuthenticator(instance, tokenAuthenticatorProvider.get());
  }

  // The annotation names the target field by its full class path; the body assigns whatever it is
  // given, null included, with no check.
  @InjectedFieldSignature("com.syrolio.DcaApplication.loginManager")
  public static void injectLoginManager(DcaApplication instance,
      LoginManagerContract loginManager) {
    instance.loginManager = loginManager;
  }

  @InjectedFieldSignature("com.syrolio.DcaApplication.signalrManager")
  public static void injectSignalrManager(DcaApplication instance, SignalrManager signalrManager) {
    instance.signalrManager = signalrManager;
  }

  @InjectedFieldSignature("com.syrolio.DcaApplication.loaderManager")
  public static void injectLoaderManager(DcaApplication instance, LoaderManager loaderManager) {
    instance.loaderManager = loaderManager;
  }

  @InjectedFieldSignature("com.syrolio.DcaApplication.sharedPrefManager")
  public static void injectSharedPrefManager(DcaApplication instance,
      SharedPrefManagerContract sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  @InjectedFieldSignature("com.syrolio.DcaApplication.securityManager")
  public static void injectSecurityManager(DcaApplication instance,
      SecurityManagerContract securityManager) {
    instance.securityManager = securityManager;
  }

  @InjectedFieldSignature("com.syrolio.DcaApplication.rxErrorHandler")
  public static void injectRxErrorHandler(DcaApplication instance, RxErrorHandler rxErrorHandler) {
    instance.rxErrorHandler = rxErrorHandler;
  }

  @InjectedFieldSignature("com.syrolio.DcaApplication.brazeLifecycleCallbackListener")
  public static void injectBrazeLifecycleCallbackListener(DcaApplication instance,
      BrazeLifecycleListener brazeLifecycleCallbackListener) {
    // DcaApplication registers this listener for activity lifecycle callbacks outside Robolectric
    // tests, so it must be set before onCreate reaches configureBraze.
    instance.brazeLifecycleCallbackListener = brazeLifecycleCallbackListener;
  }

  @InjectedFieldSignature("com.syrolio.DcaApplication.tokenAuthenticator")
  public static void injectTokenAuthenticator(DcaApplication instance,
      Authenticator tokenAuthenticator) {
    // DcaApplication.onCreate hands this authenticator to BaseRequest right after
    // super.onCreate(), so it must already be assigned by then.
    instance.tokenAuthenticator = tokenAuthenticator;
  }
}
