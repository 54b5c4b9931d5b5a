/*
 * Fills the injectable fields of an EditPhoneFragment from four providers held since construction.
 * injectMembers pulls one value from each provider and passes it to a setter. Two setters live in
 * DaggerFragment_MembersInjector and BaseFragment_MembersInjector. The other two are static
 * methods here that write straight to fields of the fragment.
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
public final class EditPhoneFragment_MembersInjector implements MembersInjector<EditPhoneFragment> {
    /**
     * Providers are stored rather than values, so every injectMembers call asks them again.
     * Whether that yields a fresh object depends on each provider's scope.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<LoaderManager> loaderManagerProvider;
    private final Provider<TextViewHelperFacade> textViewHelperFacadeProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public EditPhoneFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> provider, Provider<LoaderManager> provider2, Provider<TextViewHelperFacade> provider3, Provider<ViewModelProvider.Factory> provider4) {
        this.androidInjectorProvider = provider;
        this.loaderManagerProvider = provider2;
        this.textViewHelperFacadeProvider = provider3;
        this.viewModelFactoryProvider = provider4;
    }

    /**
     * Takes its arguments in the constructor's order: dispatching injector, loader manager, text
     * view helper facade, view model factory. Swapping two providers of the same type would
     * compile but inject the wrong object.
     */
    public static MembersInjector<EditPhoneFragment> create(Provider<DispatchingAndroidInjector<Object>> provider, Provider<LoaderManager> provider2, Provider<TextViewHelperFacade> provider3, Provider<ViewModelProvider.Factory> provider4) {
        return new EditPhoneFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(EditPhoneFragment editPhoneFragment) {
        // The two outside setters run first, then this class's own two. Each get() happens just
        // before its write.
        DaggerFragment_MembersInjector.injectAndroidInjector(editPhoneFragment, this.androidInjectorProvider.get());
        BaseFragment_MembersInjector.injectLoaderManager(editPhoneFragment, this.loaderManagerProvider.get());
        injectTextViewHelperFacade(editPhoneFragment, this.textViewHelperFacadeProvider.get());
        injectViewModelFactory(editPhoneFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * The annotation names the field this setter writes. The assignment compiles only because that
     * field is not private and the two classes share a package.
     */
    @InjectedFieldSignature("com.syrolio.fragments.profile.EditPhoneFragment.textViewHelperFacade")
    public static void injectTextViewHelperFacade(EditPhoneFragment editPhoneFragment, TextViewHelperFacade textViewHelperFacade) {
        editPhoneFragment.textViewHelperFacade = textViewHelperFacade;
    }

    @InjectedFieldSignature("com.syrolio.fragments.profile.EditPhoneFragment.viewModelFactory")
    public static void injectViewModelFactory(EditPhoneFragment editPhoneFragment, ViewModelProvider.Factory factory) {
        editPhoneFragment.viewModelFactory = factory;
    }
}
