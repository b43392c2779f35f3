/*
 * Lists eight social media links whose names and URLs pair by position, so a tap on the second
 * name opens Constants.BTV_TWITTER.
 */
package com.zalnenia.btv.activities;

import com.zalnenia.btv.constants.Constants;

public class SocialMediaLinkActivity extends LinkListActivity {

    public SocialMediaLinkActivity() {
        super(new String[]{"Facebook", "Twitter", "Golden", "Google Plus", "Integrity", "Innovation", "YouTube", "Instagram"},
                new String[]{Constants.BTV_FB, Constants.BTV_TWITTER, Constants.BTV_GOLDEN, Constants.BTV_GOOGLE_PLUS,
                        Constants.BTV_INTEGRITY, Constants.BTV_INNOVATION, Constants.BTV_YOUTUBE, Constants.BTV_INSTRAGRAM});
    }
}
