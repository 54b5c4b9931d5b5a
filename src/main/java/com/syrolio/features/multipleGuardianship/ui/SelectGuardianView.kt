/*
 * A guardian-selection view that works as a small step flow: the user picks a guardian, chooses
 * connected accounts, and confirms. The host supplies the guardian list through
 * setGuardiansAdapter and the account rows through fillConnectedAccountsAdapter. It registers a
 * SelectGuardianViewListener to receive the picked guardian and the final submission. Choosing a
 * guardian moves the view to the accounts step. The add button then submits directly or first
 * shows terms that must be accepted before submit. Call startEditing before filling the accounts
 * adapter, because the editing flag is copied into the adapter only at fill time.
 */
package com.syrolio.features.multipleGuardianship.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.syrolio.R
import com.syrolio.databinding.SelectGuardianViewBinding
import com.syrolio.features.multipleGuardianship.data.domain.GuardianWardsUiBinding
import com.syrolio.features.multipleGuardianship.usecase.GuardianMultiChoiceSelectedUseCase
import com.syrolio.helpers.facades.FontHelperFacade

class SelectGuardianView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SelectGuardianViewBinding =
        SelectGuardianViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Drives the arrow icon colour: once a guardian is chosen, the header turns green and the
     * arrow switches to its white variants.
     */
    private var isGuardianSelected = false
    /**
     * Tracks whether the guardian list is expanded; it is toggled, not set, each time the header
     * is handled.
     */
    private var guardiansVisible = false
    private var isEditing = false

    private var selectGuardianViewListener: SelectGuardianViewListener? = null
    /**
     * Assigned only in onGuardianSelected, so the submit and update paths require a guardian to
     * have been chosen first.
     */
    private lateinit var selectedGuardian: GuardianWardsUiBinding

    private var connectedAccountsAdapter = GuardianMultiSelectAdapter()

    init {
        // Stays disabled until an account row reports a check through onItemChecked.
        binding.addButton.disable()

        binding.addButton.setOnClickListener {
            // The listener is notified before either branch runs, so it fires whether or not terms
            // are shown.
            selectGuardianViewListener?.onAddGuardianButtonClicked()

            if (!isEditing) {
                showTermsAndConditions()
                return@setOnClickListener
            }

            // In edit mode, terms are needed only when a new choice is made. If nothing is
            // selected, or both wards were already preselected, the update is sent without terms.
            if (connectedAccountsAdapter.hasSelectedItem() && !connectedAccountsAdapter.areBothWardsPreselected()) {
                showTermsAndConditions()
            } else {
                updateGuardian()
            }

        }

        binding.submitButton.setOnClickListener {

            // Overwrites the guardian's wards with exactly the rows currently selected in the
            // accounts adapter.
            selectedGuardian.wards = connectedAccountsAdapter.getAllSelectedItems().map {
                it.data
            }.toMutableList()
            updateGuardian()
        }
    }

    private fun showTermsAndConditions() {
        binding.selectGuardianLl.visibility = View.GONE
        binding.selectConnectedAccountsLl.visibility = View.GONE
        binding.guardiansRecycler.visibility = View.GONE
        binding.accountsRecyclerView.visibility = View.GONE
        binding.addButton.visibility = View.GONE

        binding.termsAndConditionsLayout.visibility = View.VISIBLE
        binding.descTextView.text =
            context.getString(R.string.multiple_guardianship_body_terms_and_conditions)
        binding.submitButton.disable()
        // The submit button stays disabled until the checkbox is checked, and it is disabled again
        // if the box is unchecked.
        binding.choiceToggleView.setOnClickListener {
            if (binding.choiceToggleView.isChecked) {
                binding.submitButton.enable()
            } else {
                binding.submitButton.disable()
            }
        }
    }

    private fun updateGuardian() {
        // Sends every adapter row, not just the selected ones, so the receiver can read each row's
        // selection state.
        selectGuardianViewListener?.onSubmitButtonClick(
            selectedGuardian,
            connectedAccountsAdapter.items
        )
    }

    fun fillConnectedAccountsAdapter(
        list: List<GuardianMultiChoiceView.Data>,
        multiChoiceSelectedUseCase: GuardianMultiChoiceSelectedUseCase,
    ) {
        connectedAccountsAdapter.setAllItems(list)
        // Each tap replaces the whole row list with the use case output, which gets the clicked
        // position plus the current rows.
        connectedAccountsAdapter.onItemSelected = { result, _ ->
            connectedAccountsAdapter.setAllItems(
                multiChoiceSelectedUseCase.execute(result)
            )
        }
        binding.accountsRecyclerView.adapter = connectedAccountsAdapter

        // Reads isEditing now, so startEditing called after this point never reaches the adapter.
        if(isEditing) {
            connectedAccountsAdapter.setIsEditing()
        }

        connectedAccountsAdapter.onItemChecked = { _, isChecked ->
            if (isChecked) {
                binding.addButton.enable()
            } else {
                binding.addButton.disable()
            }
        }
    }

    fun handleGuardianGreenButtonClick() {
        guardiansVisible = !guardiansVisible
        // The icon is picked after the toggle; for example, with no guardian chosen and the list
        // now open, the icon is ic_drop_up_right_arrow.
        binding.arrowImageView.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                setDropDownArrowResource(isGuardianSelected)
            )
        )
        binding.guardiansRecycler.visibility = if (guardiansVisible) View.VISIBLE else View.GONE
    }

    fun onGuardianSelected(guardian: GuardianWardsUiBinding) {
        selectedGuardian = guardian
        isGuardianSelected = true
        guardiansVisible = !guardiansVisible
        binding.arrowImageView.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.ic_drop_down_right_arrow_white
            )
        )
        binding.selectGuardianLl.background =
            ContextCompat.getDrawable(context, R.drawable.green_rounded_btn)

        binding.selectGuardianTv.apply {
            text = guardian.guardian.fullName
            setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                GUARDIAN_TEXT_SIZE
            )
            FontHelperFacade().setAppFont500(this)
        }

        binding.guardiansRecycler.visibility = View.GONE
        binding.selectGuardianSeparator.visibility = View.GONE
        binding.selectConnectedAccountsLl.visibility = View.VISIBLE

        // The arrow is shown only outside edit mode and only if a host listener reached
        // selectGuardianLl through the overridden setOnClickListener.
        binding.arrowImageView.visibility = if (isEditing || !binding.selectGuardianLl.hasOnClickListeners()) {
            View.GONE
        } else {
            View.VISIBLE
        }

    }

    fun setGuardiansAdapter(adapter: MultipleGuardianshipAdapter) {
        binding.guardiansRecycler.adapter = adapter
        adapter.onItemClick = { item: GuardianWardsUiBinding, position: Int ->
            selectGuardianViewListener?.onGuardianSelected(item, position)
            onGuardianSelected(item)
            binding.addButton.disable()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Redirects clicks set on this view to the header row, which is also what the arrow
        // visibility check in onGuardianSelected inspects.
        binding.selectGuardianLl.setOnClickListener(l)
    }

    /**
     * The parameter shadows the field of the same name; guardiansVisible is still read from the
     * field.
     */
    private fun setDropDownArrowResource(isGuardianSelected: Boolean): Int {
        return if (!isGuardianSelected)
            if (guardiansVisible) R.drawable.ic_drop_up_right_arrow else R.drawable.ic_drop_down_right_arrow
        else
            if (guardiansVisible)
                R.drawable.ic_drop_up_right_arrow_white else R.drawable.ic_drop_down_right_arrow_white
    }

    fun setGuardianViewListener(listener: SelectGuardianViewListener) {
        selectGuardianViewListener = listener
    }

    fun startEditing() {
        isEditing = true
    }

    interface SelectGuardianViewListener {
        fun onGuardianSelected(guardian: GuardianWardsUiBinding, position: Int)
        fun onAddGuardianButtonClicked()
        fun onSubmitButtonClick(
            guardian: GuardianWardsUiBinding,
            wardUiList: List<GuardianMultiChoiceView.Data>
        )
    }

    companion object {
        /**
         * Applied in sp units, so the size follows the user's font scale.
         */
        const val GUARDIAN_TEXT_SIZE: Float = 16f

        /**
         * The terms checkbox: the same as its listener in showTermsAndConditions.
         */
        @JvmStatic
        fun onBindingClicked(binding: SelectGuardianViewBinding, view: View) {
            // Submit is enabled exactly when the checkbox is checked, with nothing else
            // considered.
            if (binding.choiceToggleView.isChecked) binding.submitButton.enable() else binding.submitButton.disable()
        }
    }

}
