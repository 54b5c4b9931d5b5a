/*
 * Shows a pathway's sections as pages of a ViewPager2 that only code can move. The view model
 * loads the sections for the pathwayId argument, and each section becomes an argument Bundle for
 * the adapter. A continue event from the shared view model goes to onSectionValidated, whose
 * next-page event moves forward one page. System back moves back one page until the first page is
 * reached. A close event opens an exit dialog; its exit button reports the 1-based page and pops
 * the back stack. The pathwayId, pathwayName and pathwayCategory arguments must be present as
 * strings.
 */
package com.syrolio.features.quickconsult.pathways.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentQuickConsultPathwaySectionPagerBinding
import com.syrolio.dialogs.QuickConsultPathwayExitDialog
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.pathways.domain.Section
import com.syrolio.features.quickconsult.shared.ui.OnBackPressed
import com.syrolio.features.quickconsult.shared.ui.QuickConsultViewModel
import com.syrolio.util.EventObserver
import javax.inject.Inject

class QuickConsultPathwayPagerFragment : BaseFragment(
    R.layout.fragment_quick_consult_pathway_section_pager
), OnBackPressed {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val binding: FragmentQuickConsultPathwaySectionPagerBinding by viewBinding(
        FragmentQuickConsultPathwaySectionPagerBinding::bind
    )

    /**
     * Both view models come straight from the injected factory's create, so factory must be
     * injected before first use; lazy keeps one instance of each per fragment instance.
     */
    private val sharedViewModel by lazy<QuickConsultViewModel> { factory.create(QuickConsultViewModel::class.java) }
    private val viewModel by lazy<QuickConsultPathwayPagerViewModel> {
        factory.create(QuickConsultPathwayPagerViewModel::class.java)
    }

    /**
     * The cast throws if the argument is missing, because getString then returns null.
     */
    private val pathwayName: String get() = requireArguments().getString("pathwayName") as String
    private val pathwayCategory: String get() = requireArguments().getString("pathwayCategory") as String

    /**
     * The binding's root view is itself the ViewPager2.
     */
    private val viewPager: ViewPager2 get() = binding.root

    /**
     * Lifecycle
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit()
    }

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    /**
     * Setup observers
     */

    fun onInit() {
        val pathwayId = requireArguments().getString("pathwayId") as String
        viewModel.init(pathwayId)
        val pager = viewPager
        // Swiping is off, so pages change only through goToNextPage and onBackPressed.
        pager.isUserInputEnabled = false

        // Setup data observers.
        viewModel.sectionsLiveData.observe(
            viewLifecycleOwner,
            EventObserver<List<Section>> { sections -> setupPagerAdapter(pager, sections) }
        )
        // Each close event builds and shows a new exit dialog.
        sharedViewModel.closeButtonEvent.observe(
            viewLifecycleOwner,
            EventObserver<Unit> { showExitDialog(pager, it) }
        )

        // Setup intent observers.
        sharedViewModel.continueButtonEvent.observe(
            viewLifecycleOwner,
            EventObserver { viewModel.onSectionValidated() }
        )
        viewModel.nextPageLiveData.observe(
            viewLifecycleOwner,
            EventObserver { goToNextPage() }
        )
    }

    /**
     * Setup views and navigation listeners
     */

    private fun setupPagerAdapter(pager: ViewPager2, sections: List<Section>) {
        // Keeps every section page alive offscreen. coerceAtLeast(1) is needed because ViewPager2
        // rejects a limit of 0; an empty list gives 1.
        pager.offscreenPageLimit = sections.size.coerceAtLeast(1)

        val args = sections.toBundle()
        pager.adapter = QuickConsultPathwaySectionPagerAdapter(this, args)
    }

    private fun confirmPathwayExit(pager: ViewPager2, alertDialog: QuickConsultPathwayExitDialog) {
        // currentItem is 0-based, so adding 1 reports the page number as displayed, e.g. index 2
        // is sent as "3".
        viewModel.onPathwayExit(
            pathwayName,
            pathwayCategory,
            (pager.currentItem + 1).toString()
        )

        alertDialog.dismiss()
        // Dismissing the dialog first and then popping leaves the pathway entirely, not just the
        // current page.
        findNavigation().popBackStack()
    }

    private fun dismissExitDialog(alertDialog: QuickConsultPathwayExitDialog) {
        alertDialog.dismiss()
    }

    /**
     * Map section list to bundle list
     */

    private fun List<Section>.toBundle(): List<Bundle> {
        // Each bundle holds its 1-based position and the list size, e.g. four sections give pages
        // 1 to 4, each with a total of 4.
        return mapIndexed { index: Int, section: Section ->
            val currentSectionPos = index + 1

            bundleOf(
                "pathwayId" to requireArguments().getString("pathwayId") as String,
                "pathwayName" to pathwayName,
                "pathwayCategory" to pathwayCategory,
                "sectionData" to section,
                "currentSectionPage" to currentSectionPos,
                "totalNumberOfSectionPage" to size
            )
        }
    }

    /**
     * Perform back navigation within the pager and override the system
     * back button navigation to move it backwards within that same pager.
     */

    override fun onBackPressed(): Boolean {
        // Returns true when it consumed the back press. On page index 0 it returns false so the
        // default back handling runs, e.g. index 2 goes to 1, but index 0 leaves the pager.
        return if (viewPager.currentItem > 0) {
            viewPager.setCurrentItem(viewPager.currentItem - 1, false)
            true
        } else {
            false
        }
    }

    /**
     * Show a [QuickConsultPathwayExitDialog]. On exit, report the section
     * of the pathway the user left from and navigate back.
     */

    private fun showExitDialog(pager: ViewPager2, ignored: Unit) {
        val alertDialog = QuickConsultPathwayExitDialog(activity as Context)
        // Not cancelable, so only the exit or cancel buttons close the dialog.
        alertDialog.setCancelable(false)
        alertDialog.setExitButtonClickListener {
            confirmPathwayExit(pager, alertDialog)
        }
        alertDialog.setCancelImageButtonClickListener {
            dismissExitDialog(alertDialog)
        }
        alertDialog.show()
    }

    /**
     * Go to the next page if there is no validation error
     * during validation with the current section.
     */

    private fun goToNextPage() {
        // Moves without animation. ViewPager2 clamps an index past the last page, so on the last
        // page this stays where it is.
        viewPager.let { it.setCurrentItem(it.currentItem + 1, false) }
    }

    companion object {
        /**
         * The exit dialog's close button: the same as dismissExitDialog.
         */
        @JvmStatic
        fun onExitDialogClicked(alertDialog: QuickConsultPathwayExitDialog, view: View) = alertDialog.dismiss()
    }
}
