/*
 * Shows the server page at Constants.CHANGE_PASSWORD_URL through the shared WebPageActivity
 * screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class ChangePasswordActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.CHANGE_PASSWORD_URL;
    }
}
