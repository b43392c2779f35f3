/*
 * Shows the server page at Constants.PROGRAM_ARCHIVE_URL through the shared WebPageActivity
 * screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class ProgramArchiveActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.PROGRAM_ARCHIVE_URL;
    }
}
