/*
 * Dagger factory that builds a DialogManager from a SecurityManagerContract and a
 * TextViewHelperFacade, each taken from its own provider when get() runs. create() wraps the two
 * providers, and newInstance builds the manager from values the caller already holds.
 */
package com.syrolio.managers;

import com.syrolio.helpers.facades.TextViewHelperFacade;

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
    "rawtypes"
})
public final class DialogManager_Factory implements Factory<DialogManager> {
  private final Provider<SecurityManagerContract> securityManagerProvider;

  private final Provider<TextViewHelperFacade> textViewHelperProvider;

  public DialogManager_Factory(Provider<SecurityManagerContract> securityManagerProvider,
      Provider<TextViewHelperFacade> textViewHelperProvider) {
    this.securityManagerProvider = securityManagerProvider;
    this.textViewHelperProvider = textViewHelperProvider;
  }

  @Override
  public DialogManager get() {
    // Both providers are asked on every call, the security manager first, and a new DialogManager
    // is made each time.
    return newInstance(securityManagerProvider.get(), textViewHelperProvider.get());
  }

  public static DialogManager_Factory create(
      Provider<SecurityManagerContract> securityManagerProvider,
      Provider<TextViewHelperFacade> textViewHelperProvider) {
    return new DialogManager_Factory(securityManagerProvider, textViewHelperProvider);
  }

  public static DialogManager newInstance(SecurityManagerContract securityManager,
      TextViewHelperFacade textViewHelper) {
    return new DialogManager(securityManager, textViewHelper);
  }
}
