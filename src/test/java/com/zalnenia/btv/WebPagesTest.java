/*
 * Checks how HomePageActivity's WebView is driven. It covers the first load's URL, query and
 * headers, back stepping through history, and the offline page. It also covers switching to
 * another server address after load errors, progress and title handling, routing of clicked links
 * and downloads, the JavaScript bridge named Android, and forgetting the login when home is
 * destroyed. Each test starts from a home screen opened with a saved mobile number and reaches the
 * WebView's clients through its Robolectric shadow.
 */
package com.zalnenia.btv;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnenia.btv.activities.ContactInfoActivity;
import com.zalnenia.btv.activities.HomePageActivity;
import com.zalnenia.btv.activities.ProgramScheduleActivity;
import com.zalnenia.btv.activities.SocialMediaLinkActivity;
import com.zalnenia.btv.activities.TransmissionActivity;
import com.zalnenia.btv.activities.WebPageActivity;
import com.zalnenia.btv.constants.Constants;
import com.zalnenia.btv.managers.WebViewManager;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AppTest {

    private ActivityController<HomePageActivity> home;
    private WebView webView;
    private ShadowWebView page;

    @Before
    public void openHome() {
        SharedPreferencesManager.setMobileNo(app, null, "01712345678");
        // howManyLoad is static, so it would carry over from earlier tests; resetting it gives
        // each test the same starting count.
        WebViewManager.howManyLoad = 0;
        home = Robolectric.buildActivity(HomePageActivity.class).setup();
        webView = home.get().findViewById(R.id.wv_program_schedule);
        page = shadowOf(webView);
        shadowOf(app).clearNextStartedActivities(); // the permission requests of the device values
    }

    @Test
    public void homeLoadsItsPageWithQueryAndHeadersAndBackGoesBackFirst() {
        // With the query removed, the URL is exactly the server address plus HOME_PAGE_URL. The
        // mobile number travels both as the mobileno query parameter and as a header, and the
        // device values appear as keys even when they are empty.
        Uri loaded = Uri.parse(page.getLastLoadedUrl());
        assertEquals(Constants.SERVER_ADDRESS + Constants.HOME_PAGE_URL, loaded.buildUpon().clearQuery().build().toString());
        assertEquals("01712345678", loaded.getQueryParameter("mobileno"));
        assertEquals("", loaded.getQueryParameter("uuid"));
        assertEquals("", loaded.getQueryParameter("mobileserialno"));
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        assertEquals("01712345678", headers.get("mobileno"));
        assertTrue(headers.keySet().containsAll(java.util.Arrays.asList("uuid", "wifimac", "ipaddress", "mobileip", "mobileserialno")));
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Two history entries make canGoBack true, so back calls goBack once and the screen does
        // not finish.
        page.pushEntryToHistory("http://127.0.0.1/earlier");
        page.pushEntryToHistory("http://127.0.0.1/later");
        home.get().onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void offlineHomeShowsTheOfflinePage() {
        // A null active network makes the connection check fail, so the bundled offline page loads
        // and the loading bar is hidden.
        shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomePageActivity offline = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertEquals("file:///android_asset/offlinePage.html", shadowOf((WebView) offline.findViewById(R.id.wv_program_schedule)).getLastLoadedUrl());
        assertEquals(View.GONE, offline.findViewById(R.id.pbLoading).getVisibility());
    }

    @Test
    public void loadErrorSwitchesServerAddressSavesItAndReloadsHomeTwiceAtMost() {
        // Each connection error moves SERVER_ADDRESS to a different address, saves it as the
        // server setting and reloads HOME_PAGE_URL there. The third error leaves the address
        // unchanged, so home is retried on at most two other addresses.
        String standIn = Constants.SERVER_ADDRESS;
        WebViewClient client = page.getWebViewClient();
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", standIn);
        String first = Constants.SERVER_ADDRESS;
        assertNotEquals(standIn, first);
        assertEquals(first, SharedPreferencesManager.getBtvIP(app));
        assertEquals(first + Constants.HOME_PAGE_URL, page.getLastLoadedUrl());

        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", first);
        String second = Constants.SERVER_ADDRESS;
        assertNotEquals(first, second);
        assertEquals(second, SharedPreferencesManager.getBtvIP(app));
        assertEquals(second + Constants.HOME_PAGE_URL, page.getLastLoadedUrl());

        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", second);
        assertEquals(second, Constants.SERVER_ADDRESS);
    }

    @Test
    public void progressAndNotFoundTitleAreHandled() {
        // Progress 100 hides pb_program_schedule, and onPageFinished hides pbLoading.
        page.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, home.get().findViewById(R.id.pb_program_schedule).getVisibility());
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        assertEquals(View.GONE, home.get().findViewById(R.id.pbLoading).getVisibility());

        String loaded = page.getLastLoadedUrl();
        // The title "404 Not Found" swaps in the bundled error page, while "Home" leaves the
        // loaded URL alone.
        page.getWebChromeClient().onReceivedTitle(webView, "Home");
        assertEquals(loaded, page.getLastLoadedUrl());
        page.getWebChromeClient().onReceivedTitle(webView, "404 Not Found");
        assertEquals("file:///android_asset/errorPage.html", page.getLastLoadedUrl());
    }

    @Test
    public void linksAndDownloadsAreHandledByKind() {
        WebViewClient client = page.getWebViewClient();
        // A link on the current server stays in the WebView and is reloaded with the same mobileno
        // query parameter and header as the first load.
        assertTrue(client.shouldOverrideUrlLoading(webView, Constants.SERVER_ADDRESS + "btvapps/Notice"));
        Uri reloaded = Uri.parse(page.getLastLoadedUrl());
        assertEquals("/btvapps/Notice", reloaded.getPath());
        assertEquals("01712345678", reloaded.getQueryParameter("mobileno"));
        assertEquals("01712345678", page.getLastAdditionalHttpHeaders().get("mobileno"));

        // A link to another host is handed out as an ACTION_VIEW intent instead of being loaded in
        // the WebView.
        String other = "http://127.0.0.1:1/btvapps/Notice";
        assertTrue(client.shouldOverrideUrlLoading(webView, other));
        assertNotEquals(other, page.getLastLoadedUrl());
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(other, opened.getDataString());

        // A blob: URL is handed out the same way.
        assertTrue(client.shouldOverrideUrlLoading(webView, "blob:http://127.0.0.1/1"));
        assertEquals("blob:http://127.0.0.1/1", shadowOf(home.get()).getNextStartedActivity().getDataString());

        String pdf = Constants.SERVER_ADDRESS + "schedule.pdf";
        // With no app able to view http URLs, nothing is started. Once a viewer with a matching
        // ACTION_VIEW filter is registered, the same download opens the PDF URL.
        page.getDownloadListener().onDownloadStart(pdf, "agent", "attachment; filename=\"schedule.pdf\"", "application/pdf", 142);
        assertNull(shadowOf(app).getNextStartedActivity());
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter views = new IntentFilter(Intent.ACTION_VIEW);
        views.addCategory(Intent.CATEGORY_DEFAULT);
        views.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, views);
        page.getDownloadListener().onDownloadStart(pdf, "agent", "attachment; filename=\"schedule.pdf\"", "application/pdf", 142);
        assertEquals(pdf, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void javaScriptBridgeOpensItsPages() throws Exception {
        // setAccessible lets reflection call redirectToPage even if the bridge's class is not
        // public.
        Object bridge = page.getJavascriptInterface("Android");
        Method redirectToPage = bridge.getClass().getMethod("redirectToPage", String.class);
        redirectToPage.setAccessible(true);
        // Each row pairs a name passed from the page with the screen it must start; an unknown
        // name starts nothing.
        Object[][] pages = {{"PROGRAM_SCHEDULE", ProgramScheduleActivity.class}, {"TRANSMISSION", TransmissionActivity.class},
                {"SOCIAL_MEDIA_WING", SocialMediaLinkActivity.class}, {"CONTACT_INFO", ContactInfoActivity.class}};
        for (Object[] target : pages) {
            redirectToPage.invoke(bridge, target[0]);
            assertEquals(((Class<?>) target[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        redirectToPage.invoke(bridge, "UNKNOWN");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void onlyHomeForgetsTheLoginWhenItCloses() {
        // Destroying another screen keeps the stored login id 5; only destroying home resets it to
        // -1, the unset value.
        SharedPreferencesManager.setLoginId(app, 5);
        Robolectric.buildActivity(com.zalnenia.btv.activities.ApproveGatePassActivity.class).setup().destroy();
        assertEquals(5, SharedPreferencesManager.getLoginId(app));
        home.destroy();
        assertEquals(-1, SharedPreferencesManager.getLoginId(app));
    }
}
