/*
 * Adds the quick consult, pathway question, referral form and multiple guardianship view models to
 * Dagger's multibound ViewModel map, each keyed by its own class through @ViewModelKey. Every map
 * entry follows the same pattern: @Binds plus @IntoMap bind the concrete class as a ViewModel, so
 * a class-keyed lookup returns it. The final binding is not a map entry. It makes
 * DecideRestOfQuestionsVisibility the implementation wherever DecideSubQuestionVisibility is
 * injected. Each view model named here must be constructible by Dagger, or the graph fails to
 * build.
 */
package com.syrolio.features.booking.di

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.features.axareferralform.form.ReferralFormViewModel
import com.syrolio.features.multipleGuardianship.MultipleGuardianshipViewModel
import com.syrolio.features.quickconsult.fulfilment.ui.PrescriptionFulfilmentChoiceViewModel
import com.syrolio.features.quickconsult.home.ui.QuickConsultHomeViewModel
import com.syrolio.features.quickconsult.home.ui.details.QuickConsultPrescriptionDetailsViewModel
import com.syrolio.features.quickconsult.info.ui.QuickConsultFaqViewModel
import com.syrolio.features.quickconsult.info.ui.QuickConsultHowItWorksViewModel
import com.syrolio.features.quickconsult.intro.ui.QuickConsultOverlaysViewModel
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwayPagerViewModel
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySectionViewModel
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySelectorViewModel
import com.syrolio.features.quickconsult.pathways.ui.overview.QuickConsultOverviewViewModel
import com.syrolio.features.quickconsult.pathways.ui.purpleFlag.QuickConsultPathwayPurpleFlagViewModel
import com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge.SingleCheckboxPathwayQuestionViewModel
import com.syrolio.features.quickconsult.pathways.ui.questions.blood_pressure.BloodPressureQuestionViewModel
import com.syrolio.features.quickconsult.pathways.ui.questions.bmi_question.BmiQuestionViewModel
import com.syrolio.features.quickconsult.pathways.ui.questions.date.CalendarPathwayQuestionViewModel
import com.syrolio.features.quickconsult.pathways.ui.questions.free_text.FreeTextPathwayQuestionViewModel
import com.syrolio.features.quickconsult.pathways.ui.questions.numeric_question.NumericQuestionViewModel
import com.syrolio.features.quickconsult.pathways.ui.questions.upload_file.QuickConsultFileUploadQuestionViewModel
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoicePathwayQuestionViewModel
import com.syrolio.features.quickconsult.shared.ui.QuickConsultViewModel
import com.syrolio.features.quickconsult.pathways.ui.usecase.question_visibility.DecideRestOfQuestionsVisibility
import com.syrolio.features.quickconsult.pathways.ui.usecase.question_visibility.DecideSubQuestionVisibility
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelHelperModule {

    /**
     * The key class and the parameter type are the same in every entry. Dagger rejects a second
     * entry under a key already in the map, so a new view model needs a new key rather than a
     * reused one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultViewModel::class)
    abstract fun bindQuickConsultViewModel(viewModel: QuickConsultViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PrescriptionFulfilmentChoiceViewModel::class)
    abstract fun bindPrescriptionFulfilmentChoiceViewModel(viewModel: PrescriptionFulfilmentChoiceViewModel): ViewModel

    /**
     * The home screen and its prescription details screen each have their own entry, so each
     * resolves an independent view model by its own class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultHomeViewModel::class)
    abstract fun bindQuickConsultHomeViewModel(viewModel: QuickConsultHomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultPrescriptionDetailsViewModel::class)
    abstract fun bindQuickConsultPrescriptionDetailsViewModel(viewModel: QuickConsultPrescriptionDetailsViewModel): ViewModel

    /**
     * The FAQ and how-it-works screens are separate entries even though both sit in the same info
     * package, so each gets its own view model class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultFaqViewModel::class)
    abstract fun bindQuickConsultFaqViewModel(viewModel: QuickConsultFaqViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultHowItWorksViewModel::class)
    abstract fun bindQuickConsultHowItWorksViewModel(viewModel: QuickConsultHowItWorksViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultOverlaysViewModel::class)
    abstract fun bindQuickConsultOverlaysViewModel(viewModel: QuickConsultOverlaysViewModel): ViewModel

    /**
     * The pager, section and selector each have an entry, so each level of a pathway screen
     * resolves its own view model rather than sharing one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultPathwayPagerViewModel::class)
    abstract fun bindQuickConsultPathwayPagerViewModel(viewModel: QuickConsultPathwayPagerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultPathwaySectionViewModel::class)
    abstract fun bindQuickConsultPathwaySectionViewModel(viewModel: QuickConsultPathwaySectionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultPathwaySelectorViewModel::class)
    abstract fun bindQuickConsultPathwaySelectorViewModel(viewModel: QuickConsultPathwaySelectorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultOverviewViewModel::class)
    abstract fun bindQuickConsultOverviewViewModel(viewModel: QuickConsultOverviewViewModel): ViewModel

    /**
     * The purple flag screen of a pathway gets its own view model entry, next to the overview
     * entry above.
     */
    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultPathwayPurpleFlagViewModel::class)
    abstract fun bindQuickConsultPathwayPurpleFlagViewModel(viewModel: QuickConsultPathwayPurpleFlagViewModel): ViewModel

    /**
     * From here to the file-upload entry, each pathway question type has its own view model. A new
     * question type needs a matching entry here before its view model can be looked up from this
     * map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SingleCheckboxPathwayQuestionViewModel::class)
    abstract fun bindSingleCheckboxPathwayQuestionViewModel(viewModel: SingleCheckboxPathwayQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BloodPressureQuestionViewModel::class)
    abstract fun bindBloodPressureQuestionViewModel(viewModel: BloodPressureQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BmiQuestionViewModel::class)
    abstract fun bindBmiQuestionViewModel(viewModel: BmiQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CalendarPathwayQuestionViewModel::class)
    abstract fun bindCalendarPathwayQuestionViewModel(viewModel: CalendarPathwayQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FreeTextPathwayQuestionViewModel::class)
    abstract fun bindFreeTextPathwayQuestionViewModel(viewModel: FreeTextPathwayQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NumericQuestionViewModel::class)
    abstract fun bindNumericQuestionViewModel(viewModel: NumericQuestionViewModel): ViewModel

    /**
     * Choice questions share one view model class regardless of how many options a question
     * offers.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ChoicePathwayQuestionViewModel::class)
    abstract fun bindChoicePathwayQuestionViewModel(viewModel: ChoicePathwayQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuickConsultFileUploadQuestionViewModel::class)
    abstract fun bindQuickConsultFileUploadQuestionViewModel(viewModel: QuickConsultFileUploadQuestionViewModel): ViewModel

    /**
     * The referral form and multiple guardianship view models join the same class-keyed map as the
     * quick consult ones, so they are requested in the same way.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ReferralFormViewModel::class)
    abstract fun bindReferralFormViewModel(viewModel: ReferralFormViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MultipleGuardianshipViewModel::class)
    abstract fun bindMultipleGuardianshipViewModel(viewModel: MultipleGuardianshipViewModel): ViewModel

    /**
     * A sub-question of the answered question shows only for its triggering answer.
     */
    @Binds
    abstract fun bindDecideSubQuestionVisibility(rule: DecideRestOfQuestionsVisibility): DecideSubQuestionVisibility
}
