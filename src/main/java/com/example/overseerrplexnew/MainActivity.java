/*
 * Hosts two stacked WebViews on one screen and switches between them: the main view opens a fixed
 * site at startup and on the reload handler, while the second view opens a login page and sends
 * its navigation through PlexWebViewClient. After each toggle, one view is visible and the other
 * is gone. The back key walks the visible view's history before switching views or leaving the
 * activity.
 */
package com.example.overseerrplexnew;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    private WebView webView;
    private WebView webViewSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webView = findViewById(R.id.webview);
        webViewSettings = findViewById(R.id.webview_settings);

        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // The login view gets the custom client so that redirects carrying a code are caught.
        webViewSettings.setWebViewClient(new PlexWebViewClient(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webViewSettings.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl("https://overseerr.media-host.example");
    }

    /**
     * Takes a View so it can serve as a click handler; the new load adds another history entry.
     */
    public void loadUrl(View view) {
        webView.loadUrl("https://overseerr.media-host.example");
    }

    public void settings(View view) {
        // Any state other than GONE counts as shown, so the panel is hidden.
        if (webViewSettings.getVisibility() == View.GONE) {
            webViewSettings.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

            // The login page is loaded again each time the panel opens.
            webViewSettings.loadUrl("https://www.plex.tv/login");
        } else {
            webViewSettings.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (webViewSettings.getVisibility() == View.VISIBLE) {
            if (webViewSettings.canGoBack()) {
                webViewSettings.goBack();
            } else {
                webViewSettings.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Reached only when neither view can go back, so the default handling closes the
                // activity.
                super.onBackPressed();
            }
        }
    }
}
