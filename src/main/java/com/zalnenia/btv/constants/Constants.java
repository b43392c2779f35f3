/*
 * Holds the app's shared string constants: relative page paths under btvapps, a mutable server
 * address, and absolute links to outside sites. The page paths carry no scheme or host, while
 * SERVER_ADDRESS has both and ends in a slash.
 */
package com.zalnenia.btv.constants;

public class Constants {

    public static final String TRANSMISSION_INFO_URL = "btvapps/transmissioninfo/index";
    public static final String USER_SUBSCRIPTION_URL = "btvapps/usersubscription/index";
    /**
     * Unlike its neighbours, this path points under btvapps/api rather than at a page controller.
     */
    public static final String GATE_PASS_LOGIN = "btvapps/api/GatePassApi/GetLoginInfo";
    public static final String USER_FEEDBACK_URL = "btvapps/UserFeedback/Index";
    public static final String CONTACT_INFO_URL = "btvapps/contactinfo/index";
    public static final String TRANSMISSION_URL = "btvapps/BtvLive/Index";
    public static final String BTV_GATE_PASS_APPROVAL_URL = "btvapps/GatePass/GatePassApproval";
    public static final String CHANGE_PASSWORD_URL = "btvapps/ChangePassword/Index";
    public static final String APPROVE_GATE_PASS_URL = "btvapps/GatePass/GatePassLogin";
    public static final String PROGRAM_ARCHIVE_URL = "btvapps/Media/Video";
    public static final String NEWS_ARCHIVE_URL = "btvapps/Media/NewsMedia";
    public static final String PROGRAM_SCHEDULE_URL = "btvapps/ProgramSchedule/Index";
    public static final String PAYMENT_STATUS_URL = "btvapps/paymentstatus/index";
    public static final String NOTICE_URL = "btvapps/contactInfo/notice";
    public static final String NEWS_PROGRAM_URL = "btvapps/ProgramSchedule/newprogram";
    public static final String BREAKING_NEWS_URL = "btvapps/contactInfo/breakingnews";
    public static final String UPCOMING_PROGRAM_SCHEDULE_URL = "btvapps/UpcomingProgSche/Index";
    /**
     * HomePageActivity returns this path from getPageUrl.
     */
    public static final String HOME_PAGE_URL = "btvapps/Home/Index";

    /**
     * Not final, so any code can reassign it at run time.
     */
    public static int SEND_MULTIPLE_EMAIL = 1001;

    /**
     * Not final: SplashActivity.onCreate overwrites it with the value from
     * SharedPreferencesManager.getBtvIP, so this literal holds only until that call runs.
     */
    public static String SERVER_ADDRESS = "http://203.0.113.10/";

    /**
     * Unlike the paths above, these are complete URLs and need no server address in front.
     */
    public static final String ABU = "http://www.abu.org.my/";
    public static final String AIBD = "http://www.aibd.org.my/";
    public static final String INFO_MINISTRY = "http://www.moi.gov.bd/";
    public static final String MINISTRY_PUB_ADMIN = "http://www.mopa.gov.bd/";
    public static final String BTV_FB = "http://www.facebook.com/example.page";
    public static final String BTV_TWITTER = "https://twitter.com/examplechannel";
    public static final String BTV_GOLDEN = "https://www.facebook.com/example-page-1/?ref=hl";
    public static final String BTV_GOOGLE_PLUS = "https://plus.google.com/";
    public static final String BTV_INTEGRITY = "https://www.facebook.com/example-page-2/";
    public static final String BTV_INNOVATION = "https://www.facebook.com/example-page-3/";
    public static final String BTV_YOUTUBE = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
    public static final String BTV_INSTRAGRAM = "https://www.instagram.com/?hl=en";


    /**
     * Package-private, so only classes in the constants package can read it.
     */
    static final String testUrl = "http://app.example/index.php?id=1";

}
