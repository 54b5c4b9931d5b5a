/*
 * Hosts one WebView as the whole content of the activity. On first creation it loads the address
 * from the starting intent. Across recreation it keeps the page history through the saved-state
 * bundle. The webView field is created in onCreate and is then used by onSaveInstanceState and
 * onBackPressed, so both rely on onCreate having run first.
 */
package com.syrolio.webviews;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.syrolio.fragments.myhealth.DcaWebViewFragment;

/**
 * Shows one page full screen. The address comes in the extras under the key the web view fragment
 * uses ({@link DcaWebViewFragment#URL}); links open inside the same view.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Setting a WebViewClient is what keeps followed links inside this view rather than
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        setContentView(webView);

        // After recreation, such as a rotation, the saved history is restored instead of loading
        // the starting address again, so the user stays on the page they had reached.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            String url = getIntent().getStringExtra(DcaWebViewFragment.URL);
            // A missing extra loads an empty address rather than passing null to loadUrl.
            webView.loadUrl(url == null ? "" : url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the history into the bundle that onCreate reads back on recreation.
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; only when there is none does the activity
        // close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
