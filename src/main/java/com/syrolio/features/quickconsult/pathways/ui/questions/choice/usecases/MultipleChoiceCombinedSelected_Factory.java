/*
 * Supplies MultipleChoiceCombinedSelected objects, each built around a MultipleChoiceSelected
 * drawn from an injected provider. Dagger's graph uses create to obtain the factory and get to
 * obtain instances, while newInstance serves callers that already hold a MultipleChoiceSelected.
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
public final class MultipleChoiceCombinedSelected_Factory implements Factory<MultipleChoiceCombinedSelected> {
  private final Provider<MultipleChoiceSelected> multipleChoiceSelectedProvider;

  public MultipleChoiceCombinedSelected_Factory(
      Provider<MultipleChoiceSelected> multipleChoiceSelectedProvider) {
    this.multipleChoiceSelectedProvider = multipleChoiceSelectedProvider;
  }

  @Override
  public MultipleChoiceCombinedSelected get() {
    // The dependency is pulled from the provider only here, so each get yields a new
    // MultipleChoiceCombinedSelected paired with whatever the provider currently returns.
    return newInstance(multipleChoiceSelectedProvider.get());
  }

  public static MultipleChoiceCombinedSelected_Factory create(
      Provider<MultipleChoiceSelected> multipleChoiceSelectedProvider) {
    return new MultipleChoiceCombinedSelected_Factory(multipleChoiceSelectedProvider);
  }

  public static MultipleChoiceCombinedSelected newInstance(
      MultipleChoiceSelected multipleChoiceSelected) {
    return new MultipleChoiceCombinedSelected(multipleChoiceSelected);
  }
}
