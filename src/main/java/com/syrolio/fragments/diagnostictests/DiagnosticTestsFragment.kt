/*
 * Lists diagnostic test groups held by a view model that is shared across the host activity.
 * onCreate fetches that view model and onCreateView finds the recycler and title views.
 * onViewCreated then sets the title, forwards two event streams to iterateManager, and hands the
 * groups and a click listener to the injected adapter.
 */
package com.syrolio.fragments.diagnostictests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProviders
import com.syrolio.R
import com.syrolio.activities.medhistory.diagnostictest.adapter.DiagnosticTestsAdapter
import com.syrolio.analytics.iterate.IterateManager
import com.syrolio.base.BaseFragment
import com.syrolio.customcontrols.TitleTextView
import com.syrolio.viewmodels.DiagnosticTestsViewModel
import javax.inject.Inject

class DiagnosticTestsFragment : BaseFragment() {

    @Inject
    lateinit var adapter: DiagnosticTestsAdapter

    @Inject
    lateinit var iterateManager: IterateManager

    private lateinit var recycler: RecyclerView
    private lateinit var toolbar: LinearLayout
    private lateinit var title: TitleTextView

    private lateinit var viewModel: DiagnosticTestsViewModel

    override fun setupViewModel() = Unit

    /**
     * Index 0 must exist when the view is created, because an empty group list would throw here.
     */
    private fun setTitle() {
        title.text = getString(
            R.string.appt_det_past_diagnostics_ordered,
            viewModel.diagnosticTestTypeGroups[0].title
        )
    }

    private fun setupIterate() {
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again with each new view.
        viewModel.iterateOpenedTestResultsLiveData.observe(viewLifecycleOwner, {
            iterateManager.sendEventToIterate(it, parentFragmentManager)
        })
        viewModel.iterateLinkErrorLiveData.observe(viewLifecycleOwner, {
            iterateManager.sendEventToIterate(it, parentFragmentManager)
        })
    }

    private fun setupRecycler() = with (adapter) {
        // The title is stored on the view model before onButtonClicked runs, so whatever the click
        // leads to can read hl7FragmentTitle for that document.
        buttonListener = { title, document ->
            viewModel.hl7FragmentTitle = title
            viewModel.onButtonClicked(document)
        }
        allItems = viewModel.diagnosticTestTypeGroups
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope lets the fragments of the same activity share this one instance.
        viewModel = ViewModelProviders.of(requireActivity()).get(DiagnosticTestsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.diagnostic_tests_fragment, container, false).apply {
            recycler = findViewById(R.id.recycler)
            toolbar = findViewById(R.id.toolbar_layout)
            title = findViewById(R.id.title_text_view)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle()
        setupIterate()
        setupRecycler()
    }
}
