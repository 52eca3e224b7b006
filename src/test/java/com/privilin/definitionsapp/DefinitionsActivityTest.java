/*
 * Runs DefinitionsActivity over five terms in two downloaded topics, then checks the drawer, the
 * term list, the meaning dialog, the search filtering and the analytics events written to the log.
 * setUp saves the records before building the activity, so the activity finds them when it is
 * created. shownTerms idles the main looper first, so that list updates waiting in its queue are
 * applied before the rows are read.
 */
package com.privilin.definitionsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.google.android.gms.analytics.Tracker;
import com.quinny898.library.persistentsearch.SearchBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import dbobjects.DownloadedTopic;
import dbobjects.TopicDictionary;

@RunWith(RobolectricTestRunner.class)
public class DefinitionsActivityTest {
    private DefinitionsActivity activity;

    @Before
    public void setUp() {
        // Saved out of alphabetical order; the assertions expect each topic's terms sorted by
        // name.
        new TopicDictionary("Finance", "Dividend", "A share of profits.").save();
        new TopicDictionary("Finance", "Bond", "A loan that pays interest.").save();
        new TopicDictionary("Computing", "Compiler", "Translates source code.").save();
        new TopicDictionary("Computing", "Cache", "A small fast store.").save();
        new TopicDictionary("Computing", "Bit", "A 0 or a 1.").save();
        // Finance is saved first, yet the test expects Computing as the first drawer topic and so
        // the opening title.
        new DownloadedTopic("Finance").save();
        new DownloadedTopic("Computing").save();
        activity = Robolectric.buildActivity(DefinitionsActivity.class).setup().get();
    }

    private ListView list(int id) {
        return (ListView) activity.findViewById(id);
    }

    private List<String> shownTerms() {
        // Lets queued work run, so the adapter holds the current terms before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<String>();
        ListView terms = list(R.id.searchTermsListView);
        for (int i = 0; i < terms.getAdapter().getCount(); i++) {
            // The adapter's items are TopicDictionary records, not strings.
            names.add(((TopicDictionary) terms.getAdapter().getItem(i)).getSearchTermName());
        }
        return names;
    }

    @Test
    public void opensOnTheFirstTopicAndTheDrawerSwitchesTopics() {
        assertEquals("Computing", activity.getSupportActionBar().getTitle());
        assertEquals(List.of("Bit", "Cache", "Compiler"), shownTerms());

        ListView drawer = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        // One row for each of the two stored topics.
        assertEquals(2, drawer.getAdapter().getCount());
        // Position 1 is Finance; the click goes through selectItem to the activity, which retitles
        // and reloads the terms.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        assertEquals("Finance", activity.getSupportActionBar().getTitle());
        assertEquals(List.of("Bond", "Dividend"), shownTerms());

        // The Tracker stub writes each hit to the log under Tracker.TAG, so the events can be read
        // back from there.
        String events = ShadowLog.getLogsForTag(Tracker.TAG).toString();
        assertTrue(events.contains("action=start"));
        assertTrue(events.contains("action=clickTopic label=Finance"));
    }

    @Test
    public void tappingATermShowsItsMeaning() {
        shownTerms();
        ListView terms = list(R.id.searchTermsListView);
        // Row 1 of Bit, Cache, Compiler is Cache, whose meaning the dialog must show.
        terms.performItemClick(terms.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cache", shadowOf(dialog).getTitle());
        assertEquals("A small fast store.", shadowOf(dialog).getMessage());
    }

    @Test
    public void searchNarrowsTheTermsAndClearingBringsThemBack() {
        shownTerms();
        SearchBox searchBox = (SearchBox) activity.findViewById(R.id.searchbox);
        // "i" matches anywhere inside a term: Bit and Compiler stay, and Cache, which has no "i",
        // goes.
        searchBox.setText("i");
        assertEquals(List.of("Bit", "Compiler"), shownTerms());
        searchBox.setText("");
        assertEquals(List.of("Bit", "Cache", "Compiler"), shownTerms());
        // Text put in unheard, so that only submitting it narrows the list.
        searchBox.setSearchListener(null);
        searchBox.setText("ach");
        // The list fragment hears the search box again, but the text already set does not trigger
        // it.
        searchBox.setSearchListener((DictionaryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container));
        // Still all three terms, since no listener heard the text.
        assertEquals(3, shownTerms().size());
        // Submitting with the search action applies "ach", leaving only Cache.
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("Cache"), shownTerms());
    }
}
