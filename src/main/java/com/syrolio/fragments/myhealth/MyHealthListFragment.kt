/*
 * Shows a list screen for one health section. The section is looked up from the arguments, with
 * the activity intent also passed to the lookup, and handed to the list view model. The view model
 * then supplies the child fragments and the header title. Child fragments are added to the list
 * container only on first creation. On a restore, only the view model and the title observer are
 * set up again.
 */
package com.syrolio.fragments.myhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentMyHealthListBinding
import com.syrolio.models.myhealth.landingpage.MyHealth
import com.syrolio.util.getSerializableFromIntentOrBundle
import com.syrolio.viewmodels.myhealth.MyHealthListViewModel
import javax.inject.Inject

class MyHealthListFragment: BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: MyHealthListViewModel

    override fun setupViewModel() {
        viewModel = viewModelFactory.create(MyHealthListViewModel::class.java)
        baseViewModel = viewModel
    }

    fun init(bundle: Bundle?, binding: FragmentMyHealthListBinding) {
        viewModel.init(
            bundle?.let {
                // Looked up under the key myHealthSection. When there is no arguments bundle, the
                // view model gets null.
                getSerializableFromIntentOrBundle(it, requireActivity().intent, "myHealthSection", MyHealth.Section::class.java)
            }
        )
        // When getContentIfNotHandled returns null, no observer is attached and no children are
        // added.
        viewModel.fragmentLiveData.getContentIfNotHandled()?.observe(viewLifecycleOwner) { fragmentUiBindings ->

            fragmentUiBindings.forEach { (fragmentClass, section, key) ->
                val sectionBundle = Bundle()
                sectionBundle.putSerializable(key, section)

                // Unlike the home screen, there is no tag check here, so every triple in the list
                // adds a new child.
                childFragmentManager.beginTransaction()
                    .setReorderingAllowed(false)
                    .add(R.id.my_health_list_fragment_container_view, fragmentClass, sectionBundle)
                    .commitNow()
            }
        }

        viewModel.titleLiveData.observe(viewLifecycleOwner) {
            binding.headerTitleTextView.text = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMyHealthListBinding.inflate(inflater)
        // Section fragments are added only on first creation; restored children come back from
        // the fragment manager. The binding is local, so the title observer holds it.
        if (savedInstanceState == null) {
            init(arguments, binding)
        } else {
            viewModel.init(arguments?.let { getSerializableFromIntentOrBundle(it, requireActivity().intent, "myHealthSection", MyHealth.Section::class.java) })
            viewModel.titleLiveData.observe(viewLifecycleOwner) { binding.headerTitleTextView.text = it }
        }
        return binding.root
    }
}
