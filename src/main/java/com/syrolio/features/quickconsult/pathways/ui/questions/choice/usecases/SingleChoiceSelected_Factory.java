/*
 * Supplies SingleChoiceSelected objects configured by a mandatory flag read from an injected
 * Boolean provider; create wraps the provider and get resolves it for each new instance.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SingleChoiceSelected_Factory implements Factory<SingleChoiceSelected> {
  private final Provider<Boolean> isMandatoryProvider;

  public SingleChoiceSelected_Factory(Provider<Boolean> isMandatoryProvider) {
    this.isMandatoryProvider = isMandatoryProvider;
  }

  @Override
  public SingleChoiceSelected get() {
    // The boxed Boolean from the provider is auto-unboxed into newInstance's primitive parameter,
    // so a null value throws NullPointerException at this point.
    return newInstance(isMandatoryProvider.get());
  }

  public static SingleChoiceSelected_Factory create(Provider<Boolean> isMandatoryProvider) {
    return new SingleChoiceSelected_Factory(isMandatoryProvider);
  }

  public static SingleChoiceSelected newInstance(boolean isMandatory) {
    return new SingleChoiceSelected(isMandatory);
  }
}
