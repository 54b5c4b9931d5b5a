/*
 * Declares Dagger bindings for creating view models. ViewModelFactory is bound as the
 * ViewModelProvider.Factory, and each listed view model is added to a multibound map keyed by its
 * class through @IntoMap and @ViewModelKey. A view model not bound here has no entry in that map.
 * Each method only declares a key and a type and Dagger generates the code, so the class stays
 * abstract and is never instantiated.
 */
package com.syrolio.base.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrolio.dagger.dependency.ViewModelFactory
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.activities.profile.viewModel.ProfileInfoViewModel
import com.syrolio.viewmodels.ActivationVerificationViewModel
import com.syrolio.viewmodels.EditEmailViewModel
import com.syrolio.viewmodels.EditOtherPhoneViewModel
import com.syrolio.viewmodels.HomePageViewModel
import com.syrolio.viewmodels.SplashViewModel
import com.syrolio.viewmodels.medicalhistory.MedicalHistoryViewModel
import com.syrolio.viewmodels.myhealth.MyHealthBookingViewModel
import com.syrolio.viewmodels.myhealth.MyHealthCarouselViewModel
import com.syrolio.viewmodels.myhealth.MyHealthContentLibraryViewModel
import com.syrolio.viewmodels.myhealth.MyHealthContentRatingViewModel
import com.syrolio.viewmodels.myhealth.MyHealthHomeViewModel
import com.syrolio.viewmodels.myhealth.MyHealthListItemViewModel
import com.syrolio.viewmodels.myhealth.MyHealthListViewModel
import com.syrolio.viewmodels.myhealth.MyHealthSelectableViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class BaseModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    abstract fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomePageViewModel::class)
    abstract fun bindHomePageViewModel(viewModel: HomePageViewModel): ViewModel

    /**
     * Bound here although it sits in a different package from the other view models.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProfileInfoViewModel::class)
    abstract fun bindProfileInfoViewModel(viewModel: ProfileInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ActivationVerificationViewModel::class)
    abstract fun bindActivationVerificationViewModel(viewModel: ActivationVerificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditEmailViewModel::class)
    abstract fun bindEditEmailViewModel(viewModel: EditEmailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditOtherPhoneViewModel::class)
    abstract fun bindEditOtherPhoneViewModel(viewModel: EditOtherPhoneViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MedicalHistoryViewModel::class)
    abstract fun bindMedicalHistoryViewModel(viewModel: MedicalHistoryViewModel): ViewModel

    /**
     * The eight bindings from here to the end come from the myhealth package and work the same
     * way.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MyHealthBookingViewModel::class)
    abstract fun bindMyHealthBookingViewModel(viewModel: MyHealthBookingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyHealthCarouselViewModel::class)
    abstract fun bindMyHealthCarouselViewModel(viewModel: MyHealthCarouselViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyHealthContentLibraryViewModel::class)
    abstract fun bindMyHealthContentLibraryViewModel(viewModel: MyHealthContentLibraryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyHealthContentRatingViewModel::class)
    abstract fun bindMyHealthContentRatingViewModel(viewModel: MyHealthContentRatingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyHealthHomeViewModel::class)
    abstract fun bindMyHealthHomeViewModel(viewModel: MyHealthHomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyHealthListItemViewModel::class)
    abstract fun bindMyHealthListItemViewModel(viewModel: MyHealthListItemViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyHealthListViewModel::class)
    abstract fun bindMyHealthListViewModel(viewModel: MyHealthListViewModel): ViewModel

    /**
     * Last map entry; a new view model is added by another method of this shape, with its own key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MyHealthSelectableViewModel::class)
    abstract fun bindMyHealthSelectableViewModel(viewModel: MyHealthSelectableViewModel): ViewModel
}
