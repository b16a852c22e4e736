/*
 * Watches navigation in the login WebView. A URL containing "code=" is not loaded in the view: the
 * code is cut out, appended to a fixed authentication address, and opened through an ACTION_VIEW
 * intent. When a page whose URL mentions "authenticate" finishes, code and token values are
 * extracted the same way and only their lengths are logged.
 */
package com.example.overseerrplexnew;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

class PlexWebViewClient extends WebViewClient {
    /**
     * Kept so intents can be started from the client.
     */
    private final AppCompatActivity activity;

    public PlexWebViewClient(AppCompatActivity activity) {
        this.activity = activity;
    }

    // Hands URLs carrying an auth code over to an external viewer for the Plex authentication step.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("code=")) {
            // For "x?state=s&code=abc&y=1", the split on "code=" gives "abc&y=1" at index 1, and
            // the split on "&" leaves "abc".
            String authCode = url.split("code=")[1].split("&")[0];
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.plex.tv/authenticate?client_id=YOUR_PLEX_CLIENT_ID&redirect_uri=http://localhost:8080&response_type=code&scope=full&code=" + authCode));
            intent.putExtra("code", authCode);
            activity.startActivity(intent);
            // Returning true stops the WebView from loading the URL, while false lets it load
            // normally.
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (url.contains("authenticate")) {
            // A marker at the very end of the URL leaves no index 1 after splitting, and the
            // resulting exception is caught and logged here.
            try {
                if (url.contains("&code=")) {
                    String authCode = url.split("&code=")[1].split("&")[0];
                    Log.d("PlexAuth", "Code received (length " + authCode.length() + ")");
                }
                if (url.contains("&token=")) {
                    String authToken = url.split("&token=")[1].split("&")[0];
                    Log.d("PlexAuth", "Authentication token received (length " + authToken.length() + ")");
                }
            } catch (Exception e) {
                Log.e("PlexAuth", "Error parsing URL", e);
            }
        }
    }
}
