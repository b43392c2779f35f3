/*
 * Shows the server page at Constants.CONTACT_INFO_URL through the shared WebPageActivity screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class ContactInfoActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.CONTACT_INFO_URL;
    }
}
