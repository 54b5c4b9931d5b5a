/*
 * Groups the Dagger modules that ActivityBindingModule installs into activity subcomponents. Most
 * add a view model to the multibound map under its class key, so a ViewModelFactory injected
 * inside that activity can create it; others provide activity-bound helpers or contribute child
 * fragment injectors. Bindings live only in the subcomponent that installs the module, so another
 * screen asking for the same key finds nothing unless its own graph holds it.
 */
package com.syrolio.dagger.dependency.providers;

import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrolio.activities.MainActivity;
import com.syrolio.activities.vidyo.ConsultationActivity;
import com.syrolio.broadcastreceivers.ApptActionReceiver;
import com.syrolio.managers.ConsultationPermissionsManager;
import com.syrolio.managers.PermissionManager;
import com.syrolio.sharedpreferences.vidyo.ConsultationPermissionsSharedPreferencesContract;
import com.syrolio.dagger.dependency.ActivityScoped;
import com.syrolio.views.profile.ContactPreferencesManager;
import com.syrolio.views.profile.ContactPreferencesManagerContract;

import com.syrolio.dagger.dependency.FragmentScoped;
import com.syrolio.dagger.dependency.ViewModelKey;

import dagger.Binds;
import javax.inject.Named;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Modules of the activity subcomponents: activity-scoped view models and the fragments that use them.
 */
public final class ActivityModules {

    private ActivityModules() {
    }

    @Module
    public abstract static class ActivationModule {

        /**
         * ViewModelFactory first looks up the exact requested class; asking for a supertype falls
         * back to the first assignable entry in map iteration order.
         */
        @Binds
        @IntoMap
        @ViewModelKey(com.syrolio.viewmodels.ActivationViewModel.class)
        abstract ViewModel bindActivationViewModel(com.syrolio.viewmodels.ActivationViewModel viewModel);
    }

    @Module
    public abstract static class ConsultationModule {

        @Binds
        @IntoMap
        @ViewModelKey(com.syrolio.viewmodels.vidyo.ConsultationViewModel.class)
        abstract ViewModel bindConsultationViewModel(com.syrolio.viewmodels.vidyo.ConsultationViewModel viewModel);

        /**
         * Unscoped, so each injection point gets a new ConsultationPermissionsManager; the
         * ConsultationActivity argument is the instance dagger-android is injecting, and the
         * preferences contract must come from an ancestor component.
         */
        @Provides
        static PermissionManager providePermissionManager(ConsultationActivity activity,
                                                          ConsultationPermissionsSharedPreferencesContract preferences) {
            return new ConsultationPermissionsManager(activity, preferences);
        }
    }

    /**
     * Installed for two different activities in ActivityBindingModule; each gets its own
     * subcomponent, so the scoped preferences manager is never shared between them.
     */
    @Module
    public abstract static class CreateAccountModule {

        @Binds
        @IntoMap
        @ViewModelKey(com.syrolio.viewmodels.CreateAccountViewModel.class)
        abstract ViewModel bindCreateAccountViewModel(com.syrolio.viewmodels.CreateAccountViewModel viewModel);

        /**
         * One instance per sign-up screen: it keeps the choices made on it.
         */
        @Provides
        @ActivityScoped
        static ContactPreferencesManagerContract provideContactPreferencesManager() {
            return new ContactPreferencesManager();
        }
    }

    @Module
    public abstract static class EditPhoneModule {

        @Binds
        @IntoMap
        @ViewModelKey(com.syrolio.viewmodels.EditPhoneViewModel.class)
        abstract ViewModel bindEditPhoneViewModel(com.syrolio.viewmodels.EditPhoneViewModel viewModel);

        /**
         * A child of the EditPhoneActivity subcomponent, so this fragment can inject the
         * EditPhoneViewModel map entry and the activity's scoped objects; FragmentScoped keeps
         * fragment-scoped objects once per injection.
         */
        @FragmentScoped
        @ContributesAndroidInjector
        abstract com.syrolio.fragments.profile.EditPhoneFragment contributeEditPhoneFragment();

        @FragmentScoped
        @ContributesAndroidInjector
        abstract com.syrolio.fragments.profile.OneTimeAccessCodeFragment contributeOneTimeAccessCodeFragment();
    }

    @Module
    public abstract static class EditSignUpFormModule {

        @Binds
        @IntoMap
        @ViewModelKey(com.syrolio.viewmodels.EditSignUpFormViewModel.class)
        abstract ViewModel bindEditSignUpFormViewModel(com.syrolio.viewmodels.EditSignUpFormViewModel viewModel);
    }

    /**
     * Has no view model binding, so a ViewModelFactory inside MainActivity sees only map entries
     * from ancestor components.
     */
    @Module
    public abstract static class MainActivityModule {

        /**
         * MainActivity listens to the appointment actions that notifications broadcast.
         */
        @Provides
        @Named("MainActivity")
        static ApptActionReceiver provideApptActionReceiver(MainActivity activity) {
            return new ApptActionReceiver(activity);
        }

        /**
         * Same process-wide instance as the unqualified ApplicationModule binding, since
         * getInstance keeps one per process; the qualifier only separates the keys.
         */
        @Provides
        @Named("MainActivity")
        static LocalBroadcastManager provideLocalBroadcastManager(MainActivity activity) {
            return LocalBroadcastManager.getInstance(activity);
        }
    }

    @Module
    public abstract static class ManageMyAccountModule {

        @Binds
        @IntoMap
        @ViewModelKey(com.syrolio.activities.profile.ManageMyAccountViewModel.class)
        abstract ViewModel bindManageMyAccountViewModel(com.syrolio.activities.profile.ManageMyAccountViewModel viewModel);
    }
}
