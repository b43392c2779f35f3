/*
 * Shows the server page at Constants.PROGRAM_SCHEDULE_URL through the shared WebPageActivity
 * screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class ProgramScheduleActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.PROGRAM_SCHEDULE_URL;
    }
}
