/*
 * Lets the user choose a guardian from the family passed in the intent, pick which children that
 * guardian covers, and submit the change. onCreate builds the view model and layout, wires the
 * views, then observes view model events. On success it sends an analytics event and finishes with
 * SUCCESSFULLY_ADDED_GUARDIAN; on error it shows a server error and finishes with
 * GUARDIAN_ADDING_ERROR. setupContent reads the intent extras to set the title, the guardian list
 * and the starting ward states. The SelectGuardianView listener rebuilds those states when a
 * guardian is picked and sends the before and after states to the view model on submit.
 */
package com.syrolio.features.multipleGuardianship

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.amplitude.AddAGuardianServiceEventBuilder
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.base.BaseActivity
import com.syrolio.customcontrols.DcaBlueButton
import com.syrolio.databinding.ActivityMultipleGuardianshipBinding
import com.syrolio.features.multipleGuardianship.data.domain.GuardianWardsUiBinding
import com.syrolio.features.multipleGuardianship.ui.GuardianMultiChoiceView
import com.syrolio.features.multipleGuardianship.ui.MultipleGuardianshipAdapter
import com.syrolio.features.multipleGuardianship.ui.SelectGuardianView
import com.syrolio.features.multipleGuardianship.usecase.GetListsOfChangedStatesUseCase
import com.syrolio.features.multipleGuardianship.usecase.GuardianMultiChoiceSelectedUseCase
import com.syrolio.util.EventObserver
import com.syrolio.util.getSerializableFromIntentOrBundle
import com.syrolio.util.UIUtils
import com.syrolio.webservice.entities.DcaFamily
import javax.inject.Inject

class MultipleGuardianshipActivity : BaseActivity() {

    /**
     * ADD_A_GUARDIAN is the mode read from the KEY_MULTIPLE_GUARDIANSHIP extra, and
     * SUCCESSFULLY_ADDED_GUARDIAN and GUARDIAN_ADDING_ERROR are the codes passed to setResult.
     */
    companion object {
        const val ADD_A_GUARDIAN = 1
        const val SUCCESSFULLY_ADDED_GUARDIAN = 2
        const val GUARDIAN_ADDING_ERROR = 3
        const val ADD_SECOND_GUARDIAN = 4
        const val EDIT_GUARDIAN = 5
        const val DCA_FAMILY = "dcaFamily"
        const val KEY_MULTIPLE_GUARDIANSHIP = "Multiple guardianship"
        const val KEY_MULTIPLE_GUARDIANSHIP_ALREADY_ADDED_GUARDIAN_NAME = "Added guardian name"
        const val GUARDIAN_OBJECT = "selected guardian"
        const val KEY_MULTIPLE_GUARDIANSHIP_EDIT_GUARDIAN = "Edit guardian"
    }

    lateinit var binding: ActivityMultipleGuardianshipBinding

    private lateinit var adapter: MultipleGuardianshipAdapter

    lateinit var viewModel: MultipleGuardianshipViewModel

    /**
     * Set only when the already-added-guardian extra is non-empty; onGuardianSelected then leaves
     * both this name and the newly picked guardian out of the list.
     */
    private var alreadySelectedGuardian: String? = null

    /**
     * Starting state of each ward, used as the baseline that onSubmitButtonClick compares the
     * user's final choices against; filled by setupContent and rebuilt on each guardian selection.
     */
    private val childrenUiInitList: MutableList<GuardianMultiChoiceView.Data> = mutableListOf()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var addAGuardianEventBuilder: AddAGuardianServiceEventBuilder

    @Inject
    lateinit var amplitudeManager: AmplitudeManager

    @Inject
    lateinit var multiChoiceSelectedUseCase: GuardianMultiChoiceSelectedUseCase

    @Inject
    lateinit var getListsOfChangedStatesUseCase: GetListsOfChangedStatesUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        UIUtils.setFullscreen(window)
        super.onCreate(savedInstanceState)

        viewModel = viewModelFactory.create(MultipleGuardianshipViewModel::class.java)
        binding = ActivityMultipleGuardianshipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()

        viewModel.successLiveDataEvent.observe(this, EventObserver {
            amplitudeManager.sendEventToAmplitude(
                addAGuardianEventBuilder.eventName("patient - manage my account - added a guardian").build()
            )
            setResult(SUCCESSFULLY_ADDED_GUARDIAN, Intent())
            finish()
        })

        viewModel.errorLiveDataEvent.observe(this, EventObserver {
            setResult(GUARDIAN_ADDING_ERROR, Intent())
            showGeneralServerError()
            finish()
        })

        // Each loading event shows the loader when true and dismisses it when false.
        viewModel.loadingEvent.observe(this, EventObserver(::onLoadingStateChanged))
    }

    private fun onLoadingStateChanged(showLoader: Boolean) {
        if (showLoader) showLoader() else dismissLoader()
    }

    private fun setupViews() {
        binding.closeBtn.setOnClickListener {
            finish()
        }

        // This listener is removed in onGuardianSelected once no guardians remain to choose from.
        binding.selectGuardianView.setOnClickListener {
            binding.selectGuardianView.handleGuardianGreenButtonClick()
        }

        binding.selectGuardianView.setGuardianViewListener(object :
            SelectGuardianView.SelectGuardianViewListener {
            override fun onAddGuardianButtonClicked() {
                binding.pleaseSelectTv.visibility = View.GONE
                binding.titleTextView.text = getString(R.string.pp_terms_and_conditions_title)
            }

            override fun onGuardianSelected(guardian: GuardianWardsUiBinding, position: Int) {
                // The family extra is required; the !! throws if it is missing from both the
                // extras and the intent.
                val family = getSerializableFromIntentOrBundle(intent.extras, intent, DCA_FAMILY, DcaFamily::class.java)!!

                val guardiansList = viewModel.getGuardians(family)

                // Clearing and rebuilding with every ward UNSELECTED means picking a guardian
                // drops any preselection made for edit mode in setupContent.
                childrenUiInitList.clear()
                viewModel.getChildren(family).forEach { pairChild ->
                    val data = GuardianMultiChoiceView.Data(
                        GuardianMultiChoiceView.Data.State.UNSELECTED, Pair(pairChild.contactId, pairChild.fullName)
                    )
                    childrenUiInitList.add(data)
                }

                // With an already-added guardian, both names are excluded; if that leaves no
                // guardians, the view's click listener is cleared so the empty list cannot be
                // opened.
                alreadySelectedGuardian?.let {
                    val guardianPair = listOf(it, guardian.guardian.fullName)
                    val guardians =
                        viewModel.getListOfGuardiansWithoutSelectedGuardiansList(
                            guardiansList, guardianPair)
                    if (guardians.isNotEmpty()) {
                        adapter.setAllItems(guardians)
                    } else {
                        binding.selectGuardianView.setOnClickListener(null)
                    }
                } ?: kotlin.run {
                    adapter.setAllItems(viewModel.getListOfGuardiansWithoutSelectedGuardian(guardiansList, guardian))
                }

                binding.selectGuardianView.fillConnectedAccountsAdapter(childrenUiInitList, multiChoiceSelectedUseCase)
            }

            override fun onSubmitButtonClick(guardian: GuardianWardsUiBinding, wardUiList: List<GuardianMultiChoiceView.Data>) {
                // The starting states are compared with the submitted ones; the wards kept on the
                // guardian and the wards to remove are both derived from that single comparison.
                val listOfStates = viewModel.getListOfChangedStates(childrenUiInitList, wardUiList)

                guardian.wards = viewModel.getWards(listOfStates)
                viewModel.updateGuardianShip(guardian, viewModel.getWardsToRemove(listOfStates))
            }

        })
        // setupContent runs after the listener is registered, so the edit-mode onGuardianSelected
        // call in setupContent happens with the listener already in place.
        setupContent()
    }

    private fun setupContent() {
        // The adapter is created here, and the listener callbacks above use it, so it must exist
        // before any guardian can be selected.
        adapter = MultipleGuardianshipAdapter()

        binding.selectGuardianView.setGuardiansAdapter(adapter)

        val family = getSerializableFromIntentOrBundle(intent.extras, intent, DCA_FAMILY, DcaFamily::class.java)!!
        // A missing extra gives 0, which matches no branch, so the title and adapter are left
        // alone unless the mode is ADD_A_GUARDIAN.
        when (intent.getIntExtra(KEY_MULTIPLE_GUARDIANSHIP, 0)) {
            ADD_A_GUARDIAN -> {
                binding.titleTextView.text = getString(R.string.activity_add_family_member_add_a_guardian_button)

                val guardiansList = viewModel.getItemsForGuardianshipAdapter(family)
                adapter.setAllItems(guardiansList)
            }
        }

        // If this extra is present, its list replaces whatever the ADD_A_GUARDIAN branch set: a
        // non-empty name filters that guardian out, and an empty name shows the full list.
        intent.getStringExtra(KEY_MULTIPLE_GUARDIANSHIP_ALREADY_ADDED_GUARDIAN_NAME)?.let { selectedGuardianName ->
            val guardiansList = viewModel.getItemsForGuardianshipAdapter(family)
            if (selectedGuardianName.isNotEmpty()) {
                alreadySelectedGuardian = selectedGuardianName
                binding.titleTextView.text = getString(R.string.activity_add_family_member_add_a_guardian_button)
                val alreadyGuardiansList = viewModel.getListOfGuardiansWithoutSelectedGuardianName(
                    guardiansList, selectedGuardianName
                )
                adapter.setAllItems(alreadyGuardiansList)
            } else {
                adapter.setAllItems(guardiansList)
            }
        }

        // Optional; null means the screen is not editing an existing guardian.
        val guardianToEdit =
            getSerializableFromIntentOrBundle(
                intent.extras,
                intent,
                KEY_MULTIPLE_GUARDIANSHIP_EDIT_GUARDIAN,
                GuardianWardsUiBinding::class.java
            )

        val wardsList = viewModel.getChildrenList(family)

        guardianToEdit?.let { selectedGuardian ->
            binding.selectGuardianView.startEditing()
            binding.selectGuardianView.onGuardianSelected(selectedGuardian)
            binding.titleTextView.text = getString(R.string.activity_add_family_member_edit_guardian_button)
            // The !! throws if the select view has no add_button child.
            binding.selectGuardianView.findViewById<DcaBlueButton>(R.id.add_button)!!.setupText(
                getString(R.string.multiple_guardianship_edit_guardian_button_txt)
            )
        }

        wardsList.forEach { pairWard ->
            val isSelectedGuardian = viewModel.isChildSelected(guardianToEdit, pairWard)

            // isChildSelected can return null, and comparing with true treats null as unselected;
            // for example, with no guardian to edit, every ward starts UNSELECTED.
            val state = if (isSelectedGuardian == true) {
                GuardianMultiChoiceView.Data.State.SELECTED
            } else {
                GuardianMultiChoiceView.Data.State.UNSELECTED
            }

            val data = GuardianMultiChoiceView.Data(
                state, Pair(pairWard.first, pairWard.second)
            )

            childrenUiInitList.add(data)
        }

        // The wards are handed to the select view only after every starting state has been added
        // to the list.
        binding.selectGuardianView.fillConnectedAccountsAdapter(childrenUiInitList, multiChoiceSelectedUseCase)
    }
}
