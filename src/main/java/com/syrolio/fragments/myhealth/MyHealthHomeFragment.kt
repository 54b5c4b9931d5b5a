/*
 * Builds the health home screen by hosting one child fragment for each section that the home view
 * model publishes. On first view creation, init starts the view model and observes its list of
 * (fragment class, section, argument key) triples, adding each one as a child tagged with the
 * section id. After a restore, the child fragment manager brings those children back instead.
 * Every resume also clears the topics held by the nav-graph view model.
 */
package com.syrolio.fragments.myhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.util.EventObserverKt
import com.syrolio.viewmodels.myhealth.MyHealthHomeViewModel
import com.syrolio.viewmodels.myhealth.MyHealthNavGraphViewModel
import javax.inject.Inject

class MyHealthHomeFragment : BaseFragment() {

    private lateinit var viewModel: MyHealthHomeViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var myHealthNavGraphViewModel: MyHealthNavGraphViewModel

    override fun setupViewModel() {
        viewModel = viewModelFactory.create(MyHealthHomeViewModel::class.java)
        myHealthNavGraphViewModel = viewModelFactory.create(MyHealthNavGraphViewModel::class.java)
        baseViewModel = viewModel
    }

    fun init() {
        viewModel.init()
        viewModel.fragmentBinding.observe(viewLifecycleOwner, EventObserverKt { fragmentBindings ->
            fragmentBindings.forEach { (fragmentClass, section, key) ->
                val bundle = Bundle()
                bundle.putSerializable(key, section)

                // Only add the section fragment once, tagged by its section id
                if (childFragmentManager.findFragmentByTag(section.id) == null) {
                    childFragmentManager.beginTransaction()
                        .setReorderingAllowed(false)
                        .add(R.id.fragment_container_view, fragmentClass, bundle, section.id)
                        .commitNow()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_health_home, container, false)
    }

    override fun onResume() {
        super.onResume()
        processNavGraphModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null only on first creation, so the view model init and the observer are skipped
        // after a restore.
        if (savedInstanceState == null) {
            init()
        }
    }

    private fun processNavGraphModel() {
        myHealthNavGraphViewModel.clearTopics()
    }
}
