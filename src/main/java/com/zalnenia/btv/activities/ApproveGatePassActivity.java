/*
 * Shows the server page at Constants.BTV_GATE_PASS_APPROVAL_URL; LoginActivity opens it after a
 * successful login.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class ApproveGatePassActivity extends WebPageActivity {

    @Override
    protected String getPageUrl() {
        return Constants.BTV_GATE_PASS_APPROVAL_URL;
    }
}
