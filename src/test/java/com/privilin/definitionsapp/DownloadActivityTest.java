/*
 * Runs DownloadActivity against the server started by Waiting and checks the topic list, failure
 * and retry, downloading a topic, and the browse button. Answers come back from Volley off the
 * main thread, so every wait goes through Waiting.idleUntil. One test points the static topics URL
 * at a missing file, so tearDown puts back the value saved in TOPICS_URL; otherwise later tests
 * would keep the bad URL.
 */
package com.privilin.definitionsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import dbobjects.DownloadedTopic;
import dbobjects.TopicDictionary;
import constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    /**
     * Copied when the class loads, before any test changes the shared static field.
     */
    private static final String TOPICS_URL = Constants.SUPPORTED_TOPICS_URL;

    private DownloadActivity activity;
    private ListView topics;

    @Before
    public void setUp() throws Exception {
        Waiting.startServer();
    }

    @After
    public void tearDown() {
        Constants.SUPPORTED_TOPICS_URL = TOPICS_URL;
    }

    private void open(int rows) throws InterruptedException {
        activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        topics = (ListView) activity.findViewById(R.id.topicsListView);
        // Waits until the list shows rows children; with 0 this holds at once, so callers that
        // expect a failure wait for the error panel themselves.
        Waiting.idleUntil(() -> topics.getChildCount() == rows);
    }

    private List<String> rowNames() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < topics.getChildCount(); i++) {
            names.add(((TextView) topics.getChildAt(i).findViewById(R.id.topicName)).getText().toString());
        }
        return names;
    }

    private boolean iconShown(int row) {
        return topics.getChildAt(row).findViewById(R.id.alreadyDownloadedIcon).getVisibility() == View.VISIBLE;
    }

    private View errorPanel() {
        return activity.findViewById(R.id.downloadError);
    }

    private void tap(int row) {
        topics.performItemClick(topics.getChildAt(row), row, row);
    }

    @Test
    public void listsTheServersTopicsSkippingIncompleteOnesAndMarksStoredOnes() throws Exception {
        new DownloadedTopic("Finance").save();
        // The test expects three rows from the server's answer, in the order the server gives
        // them.
        open(3);
        assertEquals(List.of("Computing", "Finance", "Chemistry"), rowNames());
        assertFalse(iconShown(0));
        // Finance was saved before opening, so only its row shows the stored icon.
        assertTrue(iconShown(1));
        assertFalse(iconShown(2));
        // Passes row 1's view, which has its icon shown, as the recycled view for row 0; the
        // adapter must hide the icon again, not just leave it as it was.
        View reused = topics.getAdapter().getView(0, topics.getChildAt(1), topics);
        assertEquals(View.GONE, reused.findViewById(R.id.alreadyDownloadedIcon).getVisibility());
    }

    @Test
    public void failedRequestEmptiesTheListAndTryAgainLoadsItAnew() throws Exception {
        // A file the server does not have, so the topics request fails.
        Constants.SUPPORTED_TOPICS_URL = "http://definitions-service.example/def_app/v1/missing.json";
        open(0);
        Waiting.idleUntil(() -> errorPanel().getVisibility() == View.VISIBLE);

        Constants.SUPPORTED_TOPICS_URL = TOPICS_URL;
        activity.findViewById(R.id.tryAgainButton).performClick();
        // Try again hides the error panel at once, before the new answer comes.
        assertEquals(View.GONE, errorPanel().getVisibility());
        Waiting.idleUntil(() -> topics.getChildCount() == 3);
    }

    @Test
    public void tappingATopicStoresItsTermsOnceAndMarksItsRow() throws Exception {
        open(3);
        // The same topic is downloaded twice; each time a progress dialog shows until the save is
        // done.
        for (int download = 0; download < 2; download++) {
            tap(0);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            Waiting.idleUntil(() -> !progress.isShowing());
        }
        // Four terms and one topic row after two downloads, so the second download adds no copies.
        assertEquals(4, SugarRecord.listAll(TopicDictionary.class).size());
        assertEquals(1, SugarRecord.listAll(DownloadedTopic.class).size());
        assertTrue(iconShown(0));
        // The first hit in the log is the download event, labelled with the tapped topic.
        assertTrue(ShadowLog.getLogsForTag(Tracker.TAG).get(0).msg.contains("action=downloadTopic label=Computing"));
    }

    @Test
    public void oneBadEntrySavesNoneOfTheDictionaryAndShowsTheError() throws Exception {
        open(3);
        // Row 2 is Chemistry, whose dictionary holds the bad entry.
        tap(2);
        Waiting.idleUntil(() -> errorPanel().getVisibility() == View.VISIBLE);
        // The failure also empties the topic list.
        assertEquals(0, topics.getAdapter().getCount());
        assertTrue(SugarRecord.listAll(TopicDictionary.class).isEmpty());
        assertTrue(SugarRecord.listAll(DownloadedTopic.class).isEmpty());
        // The progress dialog is dismissed on failure as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void browseWithoutAStoredTopicSaysSo() throws Exception {
        open(3);
        activity.findViewById(R.id.browserButton).performClick();
        // Runs the queued show, so the dialog fragment can be found by its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogFragment")).getDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void browseWithAStoredTopicOpensTheDefinitions() throws Exception {
        new DownloadedTopic("Finance").save();
        open(3);
        activity.findViewById(R.id.browserButton).performClick();
        assertEquals(DefinitionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With a stored topic, browse starts DefinitionsActivity and finishes this one.
        assertTrue(activity.isFinishing());
    }
}
