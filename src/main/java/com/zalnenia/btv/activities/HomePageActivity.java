/*
 * Shows the home page by handing HOME_PAGE_URL to its WebPageActivity parent, and on destroy
 * clears the saved login id and the WebViewManager load counter.
 */
package com.zalnenia.btv.activities;

import android.util.Log;

import com.zalnenia.btv.constants.Constants;
import com.zalnenia.btv.managers.WebViewManager;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

public class HomePageActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.HOME_PAGE_URL;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("onDestroy", "onStop called");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stored as -1 so later checks for a login id above zero fail until the user logs in
        // again.
        SharedPreferencesManager.setLoginId(this, -1);
        WebViewManager.howManyLoad = 0;
        Log.e("onDestroy", "onDestroy called");
    }

}
