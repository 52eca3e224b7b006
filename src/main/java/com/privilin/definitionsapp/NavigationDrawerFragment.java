/*
 * Fills a list with the topic names that SqlHelper reports as stored locally, and on a tap, or
 * once when the view is built, checks that row, closes the drawer and passes the position and name
 * to the host activity. The host must implement NavigationDrawerCallbacks, because onAttach casts
 * it to that interface, and it must call setUp once the view exists to join the DrawerLayout and
 * the action bar toggle. Before setUp, selecting a row only checks it and reports it. The toggle
 * rebuilds the options menu when the drawer opens or closes, and it gets first claim on each menu
 * click.
 */
package com.privilin.definitionsapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import lib.SqlHelper;

/**
 * Lists the locally stored topics in the drawer of DefinitionsActivity and reports the chosen one.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * The host activity, set in onAttach; each selection is reported to it.
     */
    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private View mFragmentContainerView;
    /**
     * Backs the adapter, so a list position is also an index into this list for the name passed to
     * the callback.
     */
    private List<String> mTopicNames;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement NavigationDrawerCallbacks fails here with a
        // ClassCastException.
        mCallbacks = (NavigationDrawerCallbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar's home button reaches the drawer through onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDrawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Read once, here, so the list keeps these topics until the view is rebuilt; the opening
        // selectItem(0) needs at least one topic, or get(0) fails.
        mTopicNames = SqlHelper.getLocallyStoredDictionaryTopics();
        mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_activated_1, android.R.id.text1, mTopicNames));
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        // The screen opens on the first topic, the one its title names.
        selectItem(0);
        return mDrawerListView;
    }

    public boolean isDrawerOpen() {
        // False before setUp, since mDrawerLayout is still null.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Joins this fragment to the activity's drawer and to the action bar's home button.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // The drawer's container view, which closeDrawer and isDrawerOpen take to say which drawer
        // is meant.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Rebuilding the menu on each open and close lets the activity show different
                // items, depending on isDrawerOpen.
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getActivity().supportInvalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Sets the indicator to match whether the drawer is already open.
        mDrawerToggle.syncState();
    }

    /**
     * Checks the row, so the activated list layout highlights it, closes the drawer if one is set
     * up, then reports the position and topic name.
     */
    private void selectItem(int position) {
        mDrawerListView.setItemChecked(position, true);
        // Null when onCreateView calls this before setUp.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        mCallbacks.onNavigationDrawerItemSelected(position, mTopicNames.get(position));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes a home button press and opens or closes the drawer; before setUp, every
        // item goes to the superclass.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Implemented by the activity that hosts the drawer.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * position indexes the drawer list; selectedTopicName is the name at that position.
         */
        void onNavigationDrawerItemSelected(int position, String selectedTopicName);
    }
}
