/*
 * Backs every drawer screen that shows one server page. onCreate makes the window full screen.
 * With a network, it asks WebViewManager to render Constants.SERVER_ADDRESS plus the subclass's
 * getPageUrl(); with none, it loads the bundled offline page instead. Back steps through the
 * WebView's history before leaving the screen.
 */
package com.zalnenia.btv.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalnenia.btv.R;
import com.zalnenia.btv.constants.Constants;
import com.zalnenia.btv.managers.NetworkUtility;
import com.zalnenia.btv.managers.WebViewManager;

/**
 * A drawer screen that shows one page of the server in its WebView; each screen names its URL.
 */
public abstract class WebPageActivity extends NavigationDrawer {
    private WebView mWebView;
    private ProgressBar mProgressBar;

    /**
     * Static, so it holds the bar of the most recently created screen and is shared by all of
     * them.
     */
    public static ProgressBar pbLoading;

    protected abstract String getPageUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requestWindowFeature throws once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.home_page_activities);
        mWebView = findViewById(R.id.wv_program_schedule);
        mProgressBar = findViewById(R.id.pb_program_schedule);
        pbLoading = findViewById(R.id.pbLoading);

        if (NetworkUtility.checkNetConnection(WebPageActivity.this)){
            NetworkUtility.setNetworkConnectionStatus(true);

            String url = Constants.SERVER_ADDRESS + getPageUrl();
            WebViewManager.renderWebPage(mWebView, url, mProgressBar, getApplicationContext(), WebPageActivity.this);

        }else {
            pbLoading.setVisibility(View.GONE);
            mWebView.loadUrl("file:///android_asset/offlinePage.html");
        }

    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else{
            super.onBackPressed();
        }
    }
}
