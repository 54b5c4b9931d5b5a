/*
 * Rebuilds the warning list from the current multi-select answers and shows or hides the warning
 * layout to match. The adapter is cleared first. Then every answer in WARNING state adds its
 * warningMessages through addWarningMessage, and the layout's visibility follows the adapter's
 * final item count.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.multiselect.usecase

import android.view.View

import com.syrolio.databinding.WarningMessageLayoutBinding
import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.MultiChoiceView
import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.MultiSelectTriageQuestionViewModel
import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.WarningMessageAdapter

import javax.inject.Inject

class DecideWarningMessageVisibilityUseCase @Inject constructor() {

    fun execute(
        adapter: WarningMessageAdapter,
        binding: MultiSelectTriageQuestionViewModel.UiBinding,
        warningMessageLayoutBinding: WarningMessageLayoutBinding
    ) {
        val selectionData = binding.data
        adapter.clear()
        selectionData.map {
            if (it.state == MultiChoiceView.Data.State.WARNING) {
                // The message comes from the first entry whose answer value matches, so two
                // entries with equal answers both yield the first one's message.
                val warningMessage = selectionData.firstOrNull { state ->
                    state.data.answer == it.data.answer
                }?.data?.warningMessages

                adapter.addWarningMessage(warningMessage)
            }
        }
        warningMessageLayoutBinding.root.visibility =
            if (adapter.itemCount > 0)
                View.VISIBLE
            else
                View.GONE
    }
}
