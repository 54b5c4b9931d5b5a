/*
 * Injects an OneTimeAccessCodeFragment in the same shape as the phone editing injector. Four
 * providers, fixed at construction, supply the Android injector, loader manager, text view helper
 * facade and view model factory. injectMembers reads each provider once per call and hands the
 * value to a setter. The setters for the last two fields are the public static methods below.
 */
package com.syrolio.fragments.profile;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.base.BaseFragment_MembersInjector;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.webservice.managers.LoaderManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OneTimeAccessCodeFragment_MembersInjector implements MembersInjector<OneTimeAccessCodeFragment> {
    /**
     * Each Provider is read anew on every injection, so one injector instance can serve many
     * fragment instances.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<LoaderManager> loaderManagerProvider;
    private final Provider<TextViewHelperFacade> textViewHelperFacadeProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OneTimeAccessCodeFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> provider, Provider<LoaderManager> provider2, Provider<TextViewHelperFacade> provider3, Provider<ViewModelProvider.Factory> provider4) {
        this.androidInjectorProvider = provider;
        this.loaderManagerProvider = provider2;
        this.textViewHelperFacadeProvider = provider3;
        this.viewModelFactoryProvider = provider4;
    }

    /**
     * Returns a new injector for every call; the argument order must match the constructor, since
     * the two types given by position are easy to mix up.
     */
    public static MembersInjector<OneTimeAccessCodeFragment> create(Provider<DispatchingAndroidInjector<Object>> provider, Provider<LoaderManager> provider2, Provider<TextViewHelperFacade> provider3, Provider<ViewModelProvider.Factory> provider4) {
        return new OneTimeAccessCodeFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(OneTimeAccessCodeFragment oneTimeAccessCodeFragment) {
        // Fields handled by DaggerFragment_MembersInjector and BaseFragment_MembersInjector are
        // set before this fragment's own fields. A provider that throws leaves any later fields
        // unset.
        DaggerFragment_MembersInjector.injectAndroidInjector(oneTimeAccessCodeFragment, this.androidInjectorProvider.get());
        BaseFragment_MembersInjector.injectLoaderManager(oneTimeAccessCodeFragment, this.loaderManagerProvider.get());
        injectTextViewHelperFacade(oneTimeAccessCodeFragment, this.textViewHelperFacadeProvider.get());
        injectViewModelFactory(oneTimeAccessCodeFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Writes the field directly, which requires the field to be non-private and in this package.
     */
    @InjectedFieldSignature("com.syrolio.fragments.profile.OneTimeAccessCodeFragment.textViewHelperFacade")
    public static void injectTextViewHelperFacade(OneTimeAccessCodeFragment oneTimeAccessCodeFragment, TextViewHelperFacade textViewHelperFacade) {
        oneTimeAccessCodeFragment.textViewHelperFacade = textViewHelperFacade;
    }

    @InjectedFieldSignature("com.syrolio.fragments.profile.OneTimeAccessCodeFragment.viewModelFactory")
    public static void injectViewModelFactory(OneTimeAccessCodeFragment oneTimeAccessCodeFragment, ViewModelProvider.Factory factory) {
        oneTimeAccessCodeFragment.viewModelFactory = factory;
    }
}
