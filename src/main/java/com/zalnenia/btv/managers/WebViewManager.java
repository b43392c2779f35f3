/*
 * Sets up and drives the app's main WebView. renderWebPage loads a URL with device query
 * parameters and headers from Helper, then installs callbacks. Links to the configured server are
 * reloaded with those parameters and headers, other web links and blob URLs go to outside apps,
 * pages titled as 404 are replaced by a bundled error page, and downloads are handed to an app
 * that can view them. Load errors switch Constants.SERVER_ADDRESS between two fixed hosts, save
 * the choice and reload the home page. The static counters and flag are shared by every WebView
 * this class handles.
 */
package com.zalnenia.btv.managers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalnenia.btv.activities.HomePageActivity;
import com.zalnenia.btv.constants.Constants;
import com.zalnenia.btv.helper.Helper;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

public class WebViewManager {
    /**
     * Counts retries after errors. Each error adds 5, and a switch happens only while the value is
     * below 6. Starting from 0, the first two errors each switch servers (0→5, then 5→10) and
     * later ones do not. Nothing in this class resets it.
     */
    public static int howManyLoad = 0;
    /**
     * Counts timer runs; it is only ever incremented.
     */
    private static int setTimer = 0;
    /**
     * True from page start until page finish. The delayed timer switches servers only while a load
     * is still unfinished.
     */
    private static boolean shouldChangeUrl = true;

    public static void renderWebPage(final WebView mWebView, final String urlToRender, final ProgressBar mProgressBar, final Context context, final Activity activity) {

        String queryString = Helper.getQueryString(context, activity, urlToRender);
        // Settings and the "Android" bridge are applied before the first loadUrl, so the first
        // page already has JavaScript and the interface.
        WebViewManager.setBrowserSetting(mWebView, context, activity);
        // Headers given to loadUrl go only with this top-level request, which is why
        // shouldOverrideUrlLoading reloads server links itself to send them again.
        mWebView.loadUrl(queryString, Helper.getExtraHeader(context, activity));

        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                shouldChangeUrl = true;
                mProgressBar.setVisibility(View.VISIBLE);

                Log.e("onReceivedError", "onPageStarted " + url);
            }

            public void onPageFinished(WebView view, String url) {
                // Hides the home screen's static loading bar if it exists and is still showing;
                // the mProgressBar passed in is handled in onProgressChanged.
                if (HomePageActivity.pbLoading != null && HomePageActivity.pbLoading.getVisibility() == View.VISIBLE) {
                    HomePageActivity.pbLoading.setVisibility(View.GONE);
                }
                shouldChangeUrl = false;
                Log.e("onReceivedError", "onPageFinished " + url);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                try {
                    mWebView.stopLoading();
                } catch (Exception e) {

                }

                try {
                    mWebView.clearView();
                } catch (Exception e) {

                }

                // Steps back in history, then switches to the other server and loads its home
                // page, as long as howManyLoad allows it.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }

                if (howManyLoad < 6) {
                    howManyLoad = howManyLoad + 5;
                    changeBaseUrlAndLoad(view);
                }

                Log.e("onReceivedError", "onReceivedError " + failingUrl + " - " + Constants.SERVER_ADDRESS + Constants.HOME_PAGE_URL);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url != null && url.startsWith("blob:")) {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(url));
                    view.getContext().startActivity(it);
                    // Returning true tells the WebView not to load the URL itself.
                    return true;
                }
                // Reload web view here with header for any http(s)request
                else if (url != null && (url.startsWith("http://") || url.startsWith("https://")) && isServerUrl(url)) {
                    WebViewManager.setBrowserSetting(view, context, activity);
                    // Adds the query parameters to the clicked server URL, e.g. page.html on the
                    // server becomes page.html?uuid=…&mobileno=…&mobileserialno=….
                    String queryString = Helper.getQueryString(context, activity, url);
                    view.loadUrl(queryString, Helper.getExtraHeader(context, activity));
                    return true;
                }
                // Other hosts open outside the app, away from the "Android" bridge
                else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Non-web schemes such as tel: or mailto: fall through here, and the WebView tries
                // to load them itself.
                return false;

            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

                mProgressBar.setProgress(progress);
                // Hides the bar at 100 percent; onPageStarted shows it again for the next load.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Detection depends on the page title text, e.g. a title of "404 Not Found -
                // server" matches.
                if (title.contains("The page cannot be found") || title.contains("404 Not Found")) {
                    try {
                        mWebView.stopLoading();
                        view.stopLoading();
                        mWebView.clearView();
                    } catch (Exception e) {

                    }
                    mWebView.loadUrl("file:///android_asset/errorPage.html");
                }
            }
        });

        // Every download, whatever its MIME type, is handed to an app that can view the URL; the
        // WebView does not save it.
        mWebView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setData(Uri.parse(url));

                // Checked first so that startActivity is not attempted when no installed app can
                // handle the URL; the catch still guards the call.
                if (pdfIntent.resolveActivity(context.getPackageManager()) != null) {

                    try {
                        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(pdfIntent);
                    } catch (ActivityNotFoundException ex) {
                        Log.e("WV=", "Download not possible.");
                        Toast.makeText(activity, "Sorry, unable to download the schedule!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e("WV", "Download not possible.");
                }
            }
        });
    }

    private static boolean isServerUrl(String url) {
        Uri target = Uri.parse(url);
        Uri server = Uri.parse(Constants.SERVER_ADDRESS);
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(server.getHost())
                && target.getPort() == server.getPort();
    }

    /**
     * Changes and returns the same WebView. addJavascriptInterface runs on every call, replacing
     * the "Android" object with a new JsManager; page script sees it from the next load on, so
     * this runs before each loadUrl.
     */
    private static WebView setBrowserSetting(WebView browserSettingView, Context context, Activity activity) {
        browserSettingView.getSettings().setJavaScriptEnabled(true);
        browserSettingView.getSettings().setAppCachePath(context.getCacheDir().getAbsolutePath());
        browserSettingView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        browserSettingView.getSettings().setDatabaseEnabled(true);
        browserSettingView.getSettings().setDomStorageEnabled(true);
        browserSettingView.getSettings().setUseWideViewPort(true);
        browserSettingView.getSettings().setLoadWithOverviewMode(true);
        browserSettingView.getSettings().setPluginState(WebSettings.PluginState.ON);
        browserSettingView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load HTTP resources. The setting exists only from Lollipop on,
            // hence the version check.
            browserSettingView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        browserSettingView.addJavascriptInterface(new JsManager(context, activity), "Android");

        return browserSettingView;
    }

    /**
     * Schedules a server switch after time milliseconds, carried out only if the page started by
     * then has not finished. new Handler() binds to the calling thread's Looper, so this must be
     * called on a thread that has one, such as the UI thread.
     */
    private static void setMyTimer(int time, final WebView view) {

        Log.e("onReceivedError", "setMyTimer call " + Constants.SERVER_ADDRESS);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setTimer = setTimer + 1;

                if (shouldChangeUrl) {
                    changeBaseUrlAndLoad(view);
                }
            }
        }, time);

    }

    // Switch between the two server addresses and reload the home page
    private static void changeBaseUrlAndLoad(WebView view) {

        // Any address other than the first fixed one, including one restored from preferences,
        // switches to the first one.
        if (Constants.SERVER_ADDRESS.equals("http://203.0.113.57/")) {
            Constants.SERVER_ADDRESS = "http://192.168.111.6/";
        } else {
            Constants.SERVER_ADDRESS = "http://203.0.113.57/";
        }
        // Saved through SharedPreferencesManager so the chosen address can be restored later.
        SharedPreferencesManager.setBtvIP(view.getContext(), Constants.SERVER_ADDRESS);
        // Loads without the query parameters and extra headers that renderWebPage adds.
        view.loadUrl(Constants.SERVER_ADDRESS + Constants.HOME_PAGE_URL);
        Log.e("onReceivedError", "changeBaseUrlAndLoad called " + Constants.SERVER_ADDRESS);
    }

}
