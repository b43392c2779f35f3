/*
 * Shows the server page at Constants.PAYMENT_STATUS_URL through the shared WebPageActivity screen.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class PaymentStatusActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.PAYMENT_STATUS_URL;
    }
}
