/*
 * Shows the server page at Constants.USER_FEEDBACK_URL through the shared WebPageActivity screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class UserFeedbackActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.USER_FEEDBACK_URL;
    }
}
