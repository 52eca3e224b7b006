package dbobjects;

import com.orm.SugarRecord;

import lib.SqlHelper;

/**
 * Topic dictionaries.
  */
public class TopicDictionary extends SugarRecord<TopicDictionary> {
    String topicName;
    String searchTermName;
    String searchTermMeaning;

    /**
     * The no-argument constructor lets Sugar ORM create records when it reads rows.
     */
    public TopicDictionary(){

    }

    public TopicDictionary(String topicName, String searchTermName, String searchTermMeaning){
        this.topicName = topicName;
        this.searchTermName = searchTermName;
        this.searchTermMeaning = searchTermMeaning;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getSearchTermName() {
        return searchTermName;
    }

    public String getSearchTermMeaning() {
        return searchTermMeaning;
    }

    /**
     * The duplicate check gets the whole record, not just the topic name. Entries that SqlHelper
     * finds already stored are skipped, so a repeated download does not add duplicate terms.
     */
    @Override
    public void save(){

        if (!SqlHelper.isSearchTermAlreadyDownloaded(this)){
            super.save();
        }

    }
}
