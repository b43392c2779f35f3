/*
 * Shows the server page at Constants.TRANSMISSION_INFO_URL through the shared WebPageActivity
 * screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class TransmissionInfoActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.TRANSMISSION_INFO_URL;
    }
}
