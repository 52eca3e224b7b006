/*
 * Static Sugar ORM queries over the downloaded-topic and dictionary-entry tables. Each property
 * name is passed through StringUtil.toSQLName to match the column name the ORM generates. The
 * class offers existence checks, list queries that order and group by name, and a delete that
 * removes a topic's entries along with its download record.
 */
package lib;

import dbobjects.DownloadedTopic;
import dbobjects.TopicDictionary;

import com.orm.StringUtil;
import com.orm.query.Condition;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.List;

public class SqlHelper {
    public static Boolean areThereSomeLocalTopics() {
        List<DownloadedTopic> downloadedTopics = null;
        // Grouping collapses duplicate download records, but any single row is enough to make the
        // result true.
        downloadedTopics = Select.from(DownloadedTopic.class).orderBy(StringUtil.toSQLName("topicName")).
                groupBy(StringUtil.toSQLName("topicName")).list();

        if (downloadedTopics.size() > 0) {
            return true;
        }
        return false;
    }

    public static Boolean isTopicAlreadyDownloaded(String topicName) {
        List<DownloadedTopic> downloadedTopics = null;
        downloadedTopics = Select.from(DownloadedTopic.class).
                where(Condition.prop(StringUtil.toSQLName("topicName")).eq(topicName)).list();

        if (downloadedTopics.size() > 0) {
            return true;
        }
        return false;
    }

    public static Boolean isSearchTermAlreadyDownloaded(TopicDictionary topicDictionary) {
        List<TopicDictionary> searchTermsList = null;
        // All three fields must match exactly, so the same term with a different meaning counts as
        // not yet downloaded.
        searchTermsList = Select.from(TopicDictionary.class).
                where(Condition.prop(StringUtil.toSQLName("topicName")).eq(topicDictionary.getTopicName())).
                where(Condition.prop(StringUtil.toSQLName("searchTermName")).eq(topicDictionary.getSearchTermName())).
                where(Condition.prop(StringUtil.toSQLName("searchTermMeaning")).eq(topicDictionary.getSearchTermMeaning())).list();

        return !(searchTermsList.isEmpty());
    }

    /**
     * This method returns the downloaded topics, which ones are locally stored
     *
     * @return names of the locally stored topics
     */
    public static List<String> getLocallyStoredDictionaryTopics() {
        List<DownloadedTopic> downloadedTopics = null;
        // Grouping by topicName lists each name once even if it was recorded several times, and
        // orderBy returns the names in ascending order.
        downloadedTopics = Select.from(DownloadedTopic.class).orderBy(StringUtil.toSQLName("topicName")).
                groupBy(StringUtil.toSQLName("topicName")).list();

        List<String> topicNames = new ArrayList<String>();
        for (DownloadedTopic topic : downloadedTopics)
            topicNames.add(topic.getTopicName());

        return topicNames;
    }

    /**
     * This method returns search terms for a given topic.
     *
     * @param topicName topic to look up
     * @return search terms of the topic
     */
    public static List<TopicDictionary> getSearchTermsforStoredTopic(String topicName) {
        // Grouping by searchTermName returns one row per name, so a term stored with several
        // meanings shows only one of them.
        List<TopicDictionary> searchTermsList = Select.from(TopicDictionary.class).
                where(Condition.prop(StringUtil.toSQLName("topicName")).eq(topicName)).orderBy(StringUtil.toSQLName("searchTermName")).
                groupBy(StringUtil.toSQLName("searchTermName")).list();
        return searchTermsList;
    }

    public static List<TopicDictionary> getFilteredSearchTermsForStoredTopic(String topicName, String searchTerm) {
        // The search text is wrapped in % wildcards, so 'ap' becomes '%ap%'. An empty search text
        // matches every name, a % or _ typed by the user acts as a wildcard, and SQLite's LIKE
        // ignores case for ASCII letters.
        List<TopicDictionary> filteredSearchTermsList = Select.from(TopicDictionary.class).
                where(Condition.prop(StringUtil.toSQLName("topicName")).eq(topicName)).
                and(Condition.prop(StringUtil.toSQLName("searchTermName")).like("%" + searchTerm + "%")).
                orderBy(StringUtil.toSQLName("searchTermName")).groupBy(StringUtil.toSQLName("searchTermName")).list();

        return filteredSearchTermsList;
    }

    public static void deleteATopic(String topicName) {
        // Each matching row, terms and the downloaded-topic record, is deleted individually, and no
        // match deletes nothing.
        List<TopicDictionary> topicDictionaryList = Select.from(TopicDictionary.class).
                where(Condition.prop(StringUtil.toSQLName("topicName")).eq(topicName)).list();

        for (TopicDictionary topicDictionary : topicDictionaryList)
            topicDictionary.delete();

        // The download record is removed last, after all of the topic's term rows are gone.
        for (DownloadedTopic downloadedTopic : Select.from(DownloadedTopic.class).
                where(Condition.prop(StringUtil.toSQLName("topicName")).eq(topicName)).list())
            downloadedTopic.delete();
    }
}
