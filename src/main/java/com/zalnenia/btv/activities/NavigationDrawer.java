/*
 * Base activity that fits each subclass layout with a toolbar, a drawer toggle and a navigation
 * menu, then turns menu picks into activity launches. Subclasses get this wiring just by calling
 * setContentView. After that, onNavigationItemSelected maps each drawer item id to its activity
 * and routes the gate-pass entry through the stored login id. Back and every menu pick close the
 * drawer if it is open.
 */
package com.zalnenia.btv.activities;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zalnenia.btv.R;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

public class NavigationDrawer extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Runs after the layout is set, so the layout passed in must contain toolbar, drawer_layout
     * and nav_view; if one is missing, findViewById returns null and the calls below throw.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer indicator in the toolbar. syncState matches it to the
        // drawer's current open or closed state, and addDrawerListener keeps it in step
        // afterwards.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



        setFloraColorToItem(navigationView);

    }

    /**
     * Gives the nav_developed_by item the custom_menu_item action view. Any exception, such as a
     * null item when the menu lacks that id, is printed and ignored so the drawer still opens.
     */
    private void setFloraColorToItem(NavigationView navigationView) {
        try {

            MenuItem item = navigationView.getMenu().findItem(R.id.nav_developed_by);
            item.setActionView(R.layout.custom_menu_item);

        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Appends a "Powered by " item in group action_settings with id 1<<18 (262144) and order 0.
     * That id matches no branch in onNavigationItemSelected, so picking it only closes the drawer.
     */
    public boolean addNewItem(NavigationView navigationView){
        MenuItem menuItem = navigationView.getMenu().add(R.id.action_settings, (1<<18), 0, "Powered by ");
        menuItem.setActionView(R.layout.custom_menu_item);

        return true;
    }

    /**
     * Back first closes an open drawer; only when the drawer is shut does it fall through to the
     * normal back behaviour.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The settings item is consumed and does nothing; other ids go to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_user_subscription) {
            Intent intent = new Intent(NavigationDrawer.this, UserSubscriptionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_program_schedule) {
            Intent intent = new Intent(NavigationDrawer.this, ProgramScheduleActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.nav_new_program) {
            Intent intent = new Intent(NavigationDrawer.this, NewProgramActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.nav_transmission) {
            Intent intent = new Intent(NavigationDrawer.this, TransmissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.nav_transmission_info) {
            Intent intent = new Intent(NavigationDrawer.this, TransmissionInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.nav_breaking_news) {
            Intent intent = new Intent(NavigationDrawer.this, BreakingNewsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.nav_notice) {
            Intent intent = new Intent(NavigationDrawer.this, NoticeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.nav_gate_pass) {
            // A stored login id above zero counts as logged in and opens the approval screen.
            // Zero, or the -1 written by HomePageActivity.onDestroy, sends the user to
            // LoginActivity instead.
            if (SharedPreferencesManager.getLoginId(getApplicationContext()) > 0){
                Intent intent = new Intent(NavigationDrawer.this, ApproveGatePassActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else{
                Intent intent = new Intent(NavigationDrawer.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        } else if (id == R.id.nav_contact_info) {
            Intent intent = new Intent(NavigationDrawer.this, ContactInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.nav_user_link) {
            Intent intent = new Intent(NavigationDrawer.this, UserLinkActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.nav_social_media_link) {
            Intent intent = new Intent(NavigationDrawer.this, SocialMediaLinkActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }  else if (id == R.id.nav_payment_status) {
            Intent intent = new Intent(NavigationDrawer.this, PaymentStatusActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }  else if (id == R.id.nav_change_password) {
            Intent intent = new Intent(NavigationDrawer.this, ChangePasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.nav_user_feedback) {
            Intent intent = new Intent(NavigationDrawer.this, UserFeedbackActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }else if (id == R.id.nav_program_archive) {
            Intent intent = new Intent(NavigationDrawer.this, ProgramArchiveActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if (id == R.id.nav_news_archive) {
            Intent intent = new Intent(NavigationDrawer.this, NewsArchiveActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }

        // Reached for every id, matched or not, so the drawer always closes; returning true tells
        // NavigationView to show the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
