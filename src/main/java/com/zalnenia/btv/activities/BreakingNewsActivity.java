/*
 * Shows the server page at Constants.BREAKING_NEWS_URL through the shared WebPageActivity screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class BreakingNewsActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.BREAKING_NEWS_URL;
    }
}
