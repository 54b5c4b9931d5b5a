/*
 * Shows a web page in a WebView, taking the address from the fragment arguments under the URL key.
 * JavaScript is on and zoom controls are off.
 */
package com.syrolio.fragments.myhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentWebViewBinding

class DcaWebViewFragment : BaseFragment() {

    companion object {
        /**
         * Callers put the page address into the arguments bundle under this key.
         */
        const val URL = "web_view_url"
    }

    lateinit var binding: FragmentWebViewBinding

    override fun setupViewModel() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebViewBinding.inflate(inflater)
        init(arguments)
        return binding.root
    }

    private fun init(bundle: Bundle?) {
        val url = bundle?.getString(URL)
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = WebChromeClient()
        val webSettings: WebSettings = binding.webView.settings
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = false
        webSettings.javaScriptEnabled = true
        // If there are no arguments or no entry under the key, url is null and an empty string is
        // loaded instead.
        binding.webView.loadUrl(url ?: "")
    }


}
