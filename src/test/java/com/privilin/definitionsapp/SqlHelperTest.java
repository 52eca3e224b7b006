/*
 * Checks storage rules on a fresh Robolectric database: records saved twice are stored once, terms
 * are grouped, sorted and filtered, deletes work per topic, and Util reports the first start.
 */
package com.privilin.definitionsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orm.SugarRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dbobjects.DownloadedTopic;
import dbobjects.TopicDictionary;
import lib.SqlHelper;
import lib.Util;

@RunWith(RobolectricTestRunner.class)
public class SqlHelperTest {

    private static List<String> names(List<TopicDictionary> terms) {
        List<String> names = new ArrayList<String>();
        for (TopicDictionary term : terms) {
            names.add(term.getSearchTermName());
        }
        return names;
    }

    @Test
    public void aTopicOrTermSavedTwiceIsStoredOnce() {
        new DownloadedTopic("Finance").save();
        // A topic saved twice is stored as one row.
        new DownloadedTopic("Finance").save();
        new TopicDictionary("Finance", "Bond", "A loan.").save();
        new TopicDictionary("Finance", "Bond", "A loan.").save();
        // Same topic and term but a different meaning, so a new record: 2 rows, not 1.
        new TopicDictionary("Finance", "Bond", "A debt.").save();
        assertEquals(1, SugarRecord.listAll(DownloadedTopic.class).size());
        assertEquals(2, SugarRecord.listAll(TopicDictionary.class).size());
    }

    @Test
    public void termsComeBackGroupedSortedAndFilteredInsideTheTerm() {
        new TopicDictionary("Computing", "Compiler", "Translates code.").save();
        new TopicDictionary("Computing", "Cache", "A fast store.").save();
        // Cache has two meanings but is listed once; Cash belongs to Finance and is left out.
        new TopicDictionary("Computing", "Cache", "Kept data.").save();
        new TopicDictionary("Finance", "Cash", "Money.").save();
        assertEquals(List.of("Cache", "Compiler"), names(SqlHelper.getSearchTermsforStoredTopic("Computing")));
        // "ach" is matched inside the term, so Cache is kept and Compiler, which lacks it, is
        // dropped.
        assertEquals(List.of("Cache"), names(SqlHelper.getFilteredSearchTermsForStoredTopic("Computing", "ach")));
    }

    @Test
    public void deleteATopicRemovesOnlyThatTopic() {
        new DownloadedTopic("Computing").save();
        new DownloadedTopic("Finance").save();
        new TopicDictionary("Computing", "Bit", "0 or 1.").save();
        new TopicDictionary("Finance", "Bond", "A loan.").save();
        // Deletes the topic's terms and its downloaded row, but nothing of Finance.
        SqlHelper.deleteATopic("Computing");
        assertTrue(SqlHelper.getSearchTermsforStoredTopic("Computing").isEmpty());
        assertEquals(1, SqlHelper.getSearchTermsforStoredTopic("Finance").size());
        assertEquals(List.of("Finance"), SqlHelper.getLocallyStoredDictionaryTopics());
    }

    @Test
    public void isFirstTimeIsTrueOnTheFirstCallOnly() {
        // The first call records the start, so a second call on the same application gives false.
        assertTrue(Util.isFirstTime(RuntimeEnvironment.getApplication()));
        assertFalse(Util.isFirstTime(RuntimeEnvironment.getApplication()));
    }
}
