/*
 * Shows the server page at Constants.TRANSMISSION_URL through the shared WebPageActivity screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class TransmissionActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.TRANSMISSION_URL;
    }
}
