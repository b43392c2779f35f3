/*
 * Exposes one JavaScript-callable method that lets page scripts open native screens.
 * WebViewManager registers an instance under the name "Android", so a page that calls
 * Android.redirectToPage with a keyword starts the matching activity. Activities are started from
 * the context given at construction, and each intent carries FLAG_ACTIVITY_NEW_TASK so that works
 * even outside an activity context.
 */
package com.zalnenia.btv.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zalnenia.btv.activities.ContactInfoActivity;
import com.zalnenia.btv.activities.ProgramScheduleActivity;
import com.zalnenia.btv.activities.SocialMediaLinkActivity;
import com.zalnenia.btv.activities.TransmissionActivity;

class JsManager {

    /**
     * Never assigned in this class, so it stays null.
     */
    WebView webView;
    Context mContext;
    Activity activity;

    public JsManager(Context mContext, Activity activity) {

        this.mContext = mContext;
        this.activity = activity;
    }

    @JavascriptInterface
    public void redirectToPage(String pageName) {

        // Keywords are matched with contains and checked in order, so a name holding two of them,
        // e.g. "PROGRAM_SCHEDULE_TRANSMISSION", opens only the schedule screen; unknown names do
        // nothing. A null pageName throws at contains, and this outer catch prints it. The WebView
        // calls this method on its own background thread, not on the UI thread.
        try {
            if (pageName.contains("PROGRAM_SCHEDULE")) {

                Log.e("TEST====", "page: " + pageName);

                try {
                    Intent pageScheduleIntent = new Intent(mContext, ProgramScheduleActivity.class);
                    pageScheduleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(pageScheduleIntent);
                } catch (Exception ex) {
                    // Logs only the cause, which is null for an exception that has no cause.
                    Log.e("TEST====", String.valueOf(ex.getCause()));
                }

            } else if (pageName.contains("TRANSMISSION")) {


                Log.e("TEST====", "page: " + pageName);

                try {
                    Intent transmissionIntent = new Intent(mContext, TransmissionActivity.class);
                    transmissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(transmissionIntent);
                } catch (Exception ex) {
                    Log.e("TEST====", String.valueOf(ex.getCause()));
                }

            } else if (pageName.contains("SOCIAL_MEDIA_WING")) {

                Log.e("TEST====", "page: " + pageName);

                try {
                    Intent socialMediaIntent = new Intent(mContext, SocialMediaLinkActivity.class);
                    socialMediaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(socialMediaIntent);
                } catch (Exception ex) {
                    Log.e("TEST====", String.valueOf(ex.getCause()));
                }

            } else if (pageName.contains("CONTACT_INFO")) {
                Log.e("TEST====", "page: " + pageName);

                try {
                    Intent contactInfoIntent = new Intent(mContext, ContactInfoActivity.class);
                    contactInfoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(contactInfoIntent);
                } catch (Exception ex) {
                    Log.e("TEST====", String.valueOf(ex.getCause()));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
