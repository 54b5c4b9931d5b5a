package com.syrolio.fragments.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.syrolio.R
import com.syrolio.databinding.FragmentAboutUsBinding
import com.syrolio.fragments.navigation.NavigationDrawerHelper

/** The drawer's "About us" page: the static content of fragment_about_us under the drawer-item toolbar. */
class AboutUsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NavigationDrawerHelper().setMenuItemStyle(activity, R.string.nav_menu_about_us)
        return FragmentAboutUsBinding.inflate(inflater, container, false).root
    }
}
