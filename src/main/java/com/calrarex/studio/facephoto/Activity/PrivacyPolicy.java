/*
 * Shows the privacy policy page from a fixed address in a full-screen WebView, with a back icon
 * that closes the screen.
 */
package com.calrarex.studio.facephoto.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrarex.studio.facephoto.R;

public class PrivacyPolicy extends AppCompatActivity {

    public ImageView backButton;
    public WebView webView;

    /**
     * Defers to the default, so back closes the screen instead of stepping back through the
     * WebView's page history.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);
        backButton = (ImageView) findViewById(R.id.ic_back);
        webView = (WebView) findViewById(R.id.webview);
        // Overview mode with a wide viewport scales the page to the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewUrlClient());
        // The later call wins, so built-in zoom ends up disabled.
        webView.getSettings().setBuiltInZoomControls(false);

        webView.loadUrl("https://privacy-policy.example/policy.html");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load every link itself
     * instead of handing it to another app.
     */
    public class WebViewUrlClient extends WebViewClient {
        public WebViewUrlClient() {
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
