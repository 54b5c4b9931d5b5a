/*
 * Registers five view models in Dagger's ViewModel map by class key: the questionnaire's own and
 * one for each of the four question types. It also binds two interfaces to their classes:
 * TriageQuestionnaireRepository to TriageQuestionnaireApiRepository, and the sub-question
 * visibility rule to DecideRestOfTriageQuestionsVisibility. Every entry is @Binds, so no instances
 * are created here; Dagger uses the classes' injected constructors.
 */
package com.syrolio.features.booking.triagequestionnaire.di

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireViewModel
import com.syrolio.features.booking.triagequestionnaire.questions.fileupload.FileUploadTriageQuestionViewModel
import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.MultiSelectTriageQuestionViewModel
import com.syrolio.features.booking.triagequestionnaire.questions.singleselect.SingleSelectTriageQuestionViewModel
import com.syrolio.features.booking.triagequestionnaire.questions.toggle.ToggleTriageQuestionViewModel
import com.syrolio.features.booking.triagequestionnaire.data.TriageQuestionnaireApiRepository
import com.syrolio.features.booking.triagequestionnaire.data.TriageQuestionnaireRepository
import com.syrolio.features.booking.triagequestionnaire.usecase.questionvisibility.DecideRestOfTriageQuestionsVisibility
import com.syrolio.features.booking.triagequestionnaire.usecase.questionvisibility.TriageSubQuestionVisibility
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class TriageQuestionnaireModule {

    /**
     * A factory that looks view models up in this map can't produce one that isn't registered
     * here. Two entries with the same key are a Dagger build error.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TriageQuestionnaireViewModel::class)
    abstract fun bindTriageQuestionnaireViewModel(viewModel: TriageQuestionnaireViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FileUploadTriageQuestionViewModel::class)
    abstract fun bindFileUploadTriageQuestionViewModel(viewModel: FileUploadTriageQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MultiSelectTriageQuestionViewModel::class)
    abstract fun bindMultiSelectTriageQuestionViewModel(viewModel: MultiSelectTriageQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SingleSelectTriageQuestionViewModel::class)
    abstract fun bindSingleSelectTriageQuestionViewModel(viewModel: SingleSelectTriageQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ToggleTriageQuestionViewModel::class)
    abstract fun bindToggleTriageQuestionViewModel(viewModel: ToggleTriageQuestionViewModel): ViewModel

    @Binds
    abstract fun bindTriageQuestionnaireRepository(repository: TriageQuestionnaireApiRepository): TriageQuestionnaireRepository

    /**
     * A sub-question of the answered question shows only for its triggering answer.
     */
    @Binds
    internal abstract fun bindTriageSubQuestionVisibility(rule: DecideRestOfTriageQuestionsVisibility): TriageSubQuestionVisibility
}
