/*
 * Shows a payment page in a full-screen dialog and relays its results. The caller builds the
 * dialog with newInstance, which stores the page in the arguments, and sets a callback.
 * onCreateView loads that page into a WebView and registers a JavaScript bridge whose methods
 * forward to the callback. The close button dismisses the dialog through onViewClicked.
 */
package com.syrolio.features.payment.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.syrolio.R
import com.syrolio.features.booking.appointmentdetails.ui.fragments.MultiScreenClickListener
import com.syrolio.features.payment.data.model.InitiatePaymentResponseMapper

/**
 * Full-screen dialog showing the card payment page. The page (base64 HTML) calls back through the
 * "PaymentWebViewInterface" JavaScript interface; the results go to the callback on the main
 * thread.
 */
class PaymentWebViewDialog : DialogFragment() {

    /**
     * Held only in this field and not in the arguments. A dialog that the framework re-creates has
     * no callback until setCallback runs again, and until then the null-safe calls ignore results.
     */
    private var callback: PaymentWebViewCallback? = null

    fun setCallback(callback: PaymentWebViewCallback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen Material theme with no action bar, so the page fills the screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val webView = WebView(context).apply {
            // JavaScript must be on for the page to reach the bridge; DOM storage is turned on as
            // well.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps any navigation inside this WebView instead of opening
            // another app.
            webViewClient = WebViewClient()
            // Registered before the page loads, so the page's script finds the bridge as soon as
            // it runs.
            addJavascriptInterface(PaymentInterface(), PAYMENT_WEB_VIEW_INTERFACE_NAME)
            // The argument is read as base64 text. A missing page becomes an empty string.
            loadData(requireArguments().getString(ARG_PAGE).orEmpty(), "text/html", "base64")
        }
        val closeButton = ImageView(context).apply {
            setImageResource(R.drawable.ico_close)
            setOnClickListener(MultiScreenClickListener(this@PaymentWebViewDialog, CLOSE_CLICK_ID))
        }
        return FrameLayout(context).apply {
            addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // Added after the WebView, so it draws on top of the page in the top end corner.
            addView(closeButton, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        }
    }

    /**
     * The WebView calls JavascriptInterface methods on a background thread, so each method posts
     * to the UI thread before it calls the callback.
     */
    private inner class PaymentInterface {
        @JavascriptInterface
        fun onSuccess() {
            // When the dialog is no longer attached, activity is null and the result is dropped.
            activity?.runOnUiThread { callback?.onSuccess() }
        }

        @JavascriptInterface
        fun onError(message: String?) {
            // A null message from the page reaches the callback as an empty string.
            activity?.runOnUiThread { callback?.onError(message.orEmpty()) }
        }
    }

    companion object {
        private const val ARG_PAGE = "page"
        private const val CLOSE_CLICK_ID = 8
        /**
         * Taken from InitiatePaymentResponseMapper, so both classes use the same bridge name.
         */
        private const val PAYMENT_WEB_VIEW_INTERFACE_NAME = InitiatePaymentResponseMapper.PAYMENT_WEB_VIEW_INTERFACE_NAME

        /**
         * @param page the payment page, as base64 HTML
         */
        @JvmStatic
        fun newInstance(page: String) = PaymentWebViewDialog().apply {
            arguments = Bundle().apply { putString(ARG_PAGE, page) }
        }

        /**
         * The close button: leaves the payment page without paying.
         */
        @JvmStatic
        fun onViewClicked(dialog: PaymentWebViewDialog, view: View) {
            dialog.dismiss()
        }
    }
}
