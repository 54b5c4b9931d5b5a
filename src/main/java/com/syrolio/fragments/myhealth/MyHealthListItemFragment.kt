/*
 * Shows one My Health list item: it reads a section from the fragment arguments, passes it to the
 * view model and binds the view model's text, image and navigation data to the inflated layout.
 * init reads viewModel, a lateinit field that only setupViewModel assigns, so setupViewModel must
 * have run before onCreateView.
 */
package com.syrolio.fragments.myhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentMyHealthListItemBinding
import com.syrolio.helpers.GlideWrapper
import com.syrolio.models.myhealth.landingpage.MyHealth
import com.syrolio.util.getSerializableFromIntentOrBundle
import com.syrolio.viewmodels.myhealth.MyHealthListItemViewModel
import javax.inject.Inject

class MyHealthListItemFragment : BaseFragment() {
	
	private lateinit var viewModel: MyHealthListItemViewModel

	@Inject lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject lateinit var glideWrapper: GlideWrapper
	
	fun init(arguments: Bundle?, binding: FragmentMyHealthListItemBinding) {
		
		// When there are no arguments, the view model gets a null section.
		val section: MyHealth.Section? = when {
			arguments != null -> getSerializableFromIntentOrBundle(arguments, requireActivity().intent, "myHealthSection", MyHealth.Section::class.java)
			else -> null
		}
		
		viewModel.init(section)
		
		// The observers are tied to the view's lifecycle, so they stop when the view is destroyed.
		viewModel.textData.observe(viewLifecycleOwner, {
			binding.listItemTitleTextView.text = it.title
			binding.listItemContentTextView.text = it.content
		})
		
		viewModel.imageData.observe(viewLifecycleOwner, {
			glideWrapper.loadImageIntoImageView(it, binding.listItemImageView, context)
		})
		
		viewModel.navigationData.observe(viewLifecycleOwner, { navigation ->
			val navigationBundle = bundleOf("web_view_url" to navigation.url)
			
			// Each navigation value replaces the click listener, so a tap uses the latest action
			// and URL.
			binding.root.setOnClickListener {
				findNavigation().navigate(navigation.action, navigationBundle)
			}
		})
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return FragmentMyHealthListItemBinding.inflate(inflater).apply {
			// Setup runs for every new view, restored ones included.
			init(arguments, this)
		}.root
	}
	
	override fun setupViewModel() {
		// The same instance is also stored in baseViewModel.
		viewModel = viewModelFactory.create(MyHealthListItemViewModel::class.java).also { baseViewModel = it }
	}
}
