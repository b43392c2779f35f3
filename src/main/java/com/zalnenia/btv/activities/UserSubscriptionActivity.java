/*
 * Shows the server page at Constants.USER_SUBSCRIPTION_URL through the shared WebPageActivity
 * screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class UserSubscriptionActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.USER_SUBSCRIPTION_URL;
    }
}
