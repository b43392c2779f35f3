/*
 * Checks the navigation drawer of HomePageActivity. Each menu item must open its screen: web
 * screens load their page from the server, and link screens list and open their links. Gate pass
 * access depends on the stored login id, and back closes an open drawer before it leaves. Every
 * check goes through select, which fires a menu item and builds the screen it started.
 */
package com.zalnenia.btv;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnenia.btv.activities.*;
import com.zalnenia.btv.constants.Constants;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {

    private HomePageActivity home;
    private Menu menu;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        shadowOf(app).clearNextStartedActivities(); // the permission requests of the device values
    }

    /**
     * performIdentifierAction runs the same handler as a tap on the item; 0 passes no flags.
     */
    private Activity select(int item) throws Exception {
        menu.performIdentifierAction(item, 0);
        return open(home);
    }

    @Test
    public void eachDrawerItemOpensItsScreenShowingItsPageOrLinks() throws Exception {
        // Each row holds a menu item id and the expected screen class. The last entry is either
        // the page path the WebView must load or, as an Integer, the number of links the list must
        // hold.
        Object[][] items = {
                {R.id.nav_user_subscription, UserSubscriptionActivity.class, Constants.USER_SUBSCRIPTION_URL},
                {R.id.nav_program_schedule, ProgramScheduleActivity.class, Constants.PROGRAM_SCHEDULE_URL},
                {R.id.nav_new_program, NewProgramActivity.class, Constants.NEWS_PROGRAM_URL},
                {R.id.nav_transmission, TransmissionActivity.class, Constants.TRANSMISSION_URL},
                {R.id.nav_transmission_info, TransmissionInfoActivity.class, Constants.TRANSMISSION_INFO_URL},
                {R.id.nav_breaking_news, BreakingNewsActivity.class, Constants.BREAKING_NEWS_URL},
                {R.id.nav_notice, NoticeActivity.class, Constants.NOTICE_URL},
                {R.id.nav_contact_info, ContactInfoActivity.class, Constants.CONTACT_INFO_URL},
                {R.id.nav_payment_status, PaymentStatusActivity.class, Constants.PAYMENT_STATUS_URL},
                {R.id.nav_change_password, ChangePasswordActivity.class, Constants.CHANGE_PASSWORD_URL},
                {R.id.nav_user_feedback, UserFeedbackActivity.class, Constants.USER_FEEDBACK_URL},
                {R.id.nav_program_archive, ProgramArchiveActivity.class, Constants.PROGRAM_ARCHIVE_URL},
                {R.id.nav_news_archive, NewsArchiveActivity.class, Constants.NEWS_ARCHIVE_URL},
                {R.id.nav_user_link, UserLinkActivity.class, 4},
                {R.id.nav_social_media_link, SocialMediaLinkActivity.class, 8},
        };
        for (Object[] item : items) {
            Activity screen = select((Integer) item[0]);
            assertEquals(item[1], screen.getClass());
            if (item[2] instanceof String) {
                String loaded = shadowOf((WebView) screen.findViewById(R.id.wv_program_schedule)).getLastLoadedUrl();
                // The loaded URL must be the server address plus the page path, with a query that
                // starts at uuid, as in SERVER_ADDRESS + NOTICE_URL + "?uuid=…".
                assertTrue(loaded, loaded.startsWith(Constants.SERVER_ADDRESS + item[2] + "?uuid="));
            } else {
                // 4 and 8 match the lengths of the arrays that UserLinkActivity and
                // SocialMediaLinkActivity pass to LinkListActivity.
                assertEquals(item[2], ((ListView) screen.findViewById(R.id.lv_links)).getAdapter().getCount());
            }
        }

        // With no login id stored, the gate pass item leads to LoginActivity. Once an id such as 3
        // is stored, it leads straight to the approval page, whose query is only checked for being
        // present.
        assertEquals(LoginActivity.class, select(R.id.nav_gate_pass).getClass());
        SharedPreferencesManager.setLoginId(app, 3);
        Activity approval = select(R.id.nav_gate_pass);
        assertEquals(ApproveGatePassActivity.class, approval.getClass());
        assertTrue(shadowOf((WebView) approval.findViewById(R.id.wv_program_schedule)).getLastLoadedUrl()
                .startsWith(Constants.SERVER_ADDRESS + Constants.BTV_GATE_PASS_APPROVAL_URL + "?"));
    }

    @Test
    public void aTapOnALinkOpensIt() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(UserLinkActivity.class, SocialMediaLinkActivity.class)) {
            Activity links = Robolectric.buildActivity(screen).setup().get();
            ListView list = links.findViewById(R.id.lv_links);
            // Position 1 is the second row, so the expected URIs are the second entries of each
            // links array.
            list.performItemClick(null, 1, 1);
            Intent opened = shadowOf(links).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(screen == UserLinkActivity.class ? Constants.AIBD : Constants.BTV_TWITTER, opened.getDataString());
        }
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only starts closing the drawer; the loop allows up to 60 frames of 16 ms,
        // about one second, for it to shut.
        home.onBackPressed();
        for (int frame = 0; frame < 60 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll(); // Robolectric draws no frames: step the closing animation here
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        // With the drawer shut, a second back leaves the screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerShowsTheDeveloperAndCanAddPoweredBy() {
        assertTrue(menu.findItem(R.id.nav_developed_by).getActionView() instanceof TextView);
        // addNewItem must return true and leave an item with id 1 << 18 whose title is "Powered by
        // ", trailing space included.
        assertTrue(home.addNewItem((NavigationView) home.findViewById(R.id.nav_view)));
        assertEquals("Powered by ", menu.findItem(1 << 18).getTitle().toString());
    }
}
