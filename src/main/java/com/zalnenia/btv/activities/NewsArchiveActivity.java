/*
 * Shows the server page at Constants.NEWS_ARCHIVE_URL through the shared WebPageActivity screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class NewsArchiveActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.NEWS_ARCHIVE_URL;
    }
}
