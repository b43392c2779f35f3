/*
 * Shows the server page at Constants.NOTICE_URL through the shared WebPageActivity screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class NoticeActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.NOTICE_URL;
    }
}
