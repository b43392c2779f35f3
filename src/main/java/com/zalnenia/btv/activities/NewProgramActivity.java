/*
 * Shows the server page at Constants.NEWS_PROGRAM_URL through the shared WebPageActivity screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class NewProgramActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.NEWS_PROGRAM_URL;
    }
}
