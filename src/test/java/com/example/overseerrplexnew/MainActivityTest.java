/*
 * Robolectric tests for MainActivity: a main WebView that opens HOME, a hidden settings WebView
 * driven by a PlexWebViewClient, buttons in the R.id.main layout that switch between them,
 * back-button handling, and the client's code redirect and logging. JUnit builds a new instance
 * for each test, so every test starts from a freshly set-up activity.
 */
package com.example.overseerrplexnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String HOME = "https://overseerr.media-host.example";

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final WebView webView = activity.findViewById(R.id.webview);
    private final WebView settings = activity.findViewById(R.id.webview_settings);
    /**
     * The cast requires the settings view's client to be a PlexWebViewClient; any other client
     * fails every test while the fields are built.
     */
    private final PlexWebViewClient client = (PlexWebViewClient) settings.getWebViewClient();

    /**
     * The index is the button's child position in R.id.main: the tests use 0 for home and 1 for
     * the settings toggle.
     */
    private void press(int button) {
        ((ViewGroup) activity.findViewById(R.id.main)).getChildAt(button).performClick();
    }

    @Test
    public void startLoadsHome() {
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, settings.getVisibility());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(settings.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void homeButtonReloadsHome() {
        // Loading another URL first shows that the button reloads HOME, rather than the assertion
        // passing on the start-up load.
        webView.loadUrl("https://other.example");
        press(0);
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void settingsButtonSwapsViews() {
        press(1);
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals("https://www.plex.tv/login", shadowOf(settings).getLastLoadedUrl());
        press(1);
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    /**
     * With two history entries, one goBack leaves nothing to go back to, so the second press must
     * close settings. The same holds for the main view, and only the last press finishes the
     * activity.
     */
    @Test
    public void backWalksSettingsThenMainHistory() {
        press(1);
        shadowOf(settings).pushEntryToHistory("a");
        shadowOf(settings).pushEntryToHistory("b");
        activity.onBackPressed();
        assertEquals(1, shadowOf(settings).getGoBackInvocations());
        activity.onBackPressed();
        assertEquals(View.GONE, settings.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        shadowOf(webView).pushEntryToHistory("a");
        shadowOf(webView).pushEntryToHistory("b");
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyCodeUrlsGoToExternalViewer() {
        // HOME has no code parameter, so the client declines it and starts no activity.
        assertFalse(client.shouldOverrideUrlLoading(settings, HOME));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(settings, HOME + "/?code=ab12&state=x"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://api.plex.tv/authenticate?"));
        assertEquals("ab12", intent.getStringExtra("code"));
        assertEquals("ab12", intent.getData().getQueryParameter("code"));
    }

    @Test
    public void pageFinishedLogsLengthsOnly() {
        // The expected log holds only lengths: "abc" gives 3 and "secret1" gives 7. A URL with a
        // code but no token logs nothing.
        client.onPageFinished(settings, "https://x/authenticate?code=first");
        assertTrue(ShadowLog.getLogsForTag("PlexAuth").isEmpty());
        client.onPageFinished(settings, "https://x/authenticate?a=1&code=abc&token=secret1");
        assertEquals("Code received (length 3)", ShadowLog.getLogsForTag("PlexAuth").get(0).msg);
        assertEquals("Authentication token received (length 7)", ShadowLog.getLogsForTag("PlexAuth").get(1).msg);
    }
}
