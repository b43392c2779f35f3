/*
 * Walks through two app starts as a user would and prints each screen reached. For screens that
 * have the page WebView, it also prints the URL and headers last loaded. The first start gets past
 * the mobile number screen by typing and submitting a number, and the second start goes straight
 * on.
 */
package com.zalnenia.btv;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, in Robolectric, against the server stand-in, and prints each
 * screen reached. Not part of the test run; run by name: mvn -q test -Dtest=AppLauncher
 */
public class AppLauncher extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in: " + com.zalnenia.btv.constants.Constants.SERVER_ADDRESS);
        System.out.println("-- first start");
        Activity screen = show(open(show(launch())));
        ((EditText) screen.findViewById(R.id.et_mobile_no)).setText("01712345678");
        System.out.println("mobile number entered: 01712345678");
        screen.findViewById(R.id.bt_mobile_no_req_submit).performClick();
        show(open(screen));
        System.out.println("-- second start");
        show(open(show(launch())));
    }

    /**
     * Screens without the wv_program_schedule view print only their class name.
     */
    private static Activity show(Activity screen) {
        System.out.println("screen: " + screen.getClass().getSimpleName());
        WebView webView = screen.findViewById(R.id.wv_program_schedule);
        if (webView != null) {
            ShadowWebView page = shadowOf(webView);
            System.out.println("  WebView loaded: " + page.getLastLoadedUrl());
            System.out.println("  with headers: " + page.getLastAdditionalHttpHeaders());
        }
        return screen;
    }
}
