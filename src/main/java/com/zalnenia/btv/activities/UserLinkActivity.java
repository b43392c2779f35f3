/*
 * Lists four links whose names and URLs pair by position, so a tap on the second name opens
 * Constants.AIBD.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class UserLinkActivity extends LinkListActivity {

    public UserLinkActivity() {
        super(new String[]{"ABU", "AIBD", "Ministry of Information", "Ministry of Public Administration"},
                new String[]{Constants.ABU, Constants.AIBD, Constants.INFO_MINISTRY, Constants.MINISTRY_PUB_ADMIN});
    }
}
