package com.privilin.definitionsapp;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import lib.PrivilinAnalytics;
import lib.SqlHelper;

/**
 *
 * Opens after app start
 */
public class DefinitionsActivity extends ActionBarActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks{

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Used to store the last screen title. For use in {@link #restoreActionBar()}.
     */
    private CharSequence mTitle;


    /**
     * The activity is started only after a check that a locally stored topic exists, because the
     * initial title reads the first one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);

        // Set up the drawer.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // get(0) needs at least one stored topic. StartActivity and DownloadActivity both check
        // areThereSomeLocalTopics before opening this screen.
        mTitle = SqlHelper.getLocallyStoredDictionaryTopics().get(0);

        getSupportActionBar().setTitle(mTitle);

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

        PrivilinAnalytics privilinAnalytics = PrivilinAnalytics.getInstance();
        // This event is sent on every onCreate, including when the activity is recreated after a
        // configuration change.
        privilinAnalytics.sendTrackingEvent(getApplicationContext(), "MainScreen", "start", "start", "started");
    }

    /**
     * Each selection builds a fresh list fragment for the topic. The title is kept in mTitle so
     * restoreActionBar can put it back after the drawer closes.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position, String selectedTopicName) {
        // update the main content by replacing fragments

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container, DictionaryListFragment.newInstance(selectedTopicName))
                .commit();

        ActionBar actionBar = getSupportActionBar();
        mTitle = selectedTopicName;
        actionBar.setTitle(mTitle);

        PrivilinAnalytics privilinAnalytics = PrivilinAnalytics.getInstance();
        // The selected topic name is sent as the event label.
        privilinAnalytics.sendTrackingEvent(getApplicationContext(), "MainScreen", "UX", "clickTopic", selectedTopicName);
    }

    /**
     * Reapplies the stored title. It is called each time the menu is built while the drawer is
     * closed.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While the drawer is open, no menu is inflated and the title is left to the drawer.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.entry, menu);
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return super.onOptionsItemSelected(item);
    }

}
