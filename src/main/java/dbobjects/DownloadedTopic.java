package dbobjects;

import com.orm.SugarRecord;

import lib.SqlHelper;

/**
 * Used to store topics downloaded
 * by users.
 */
public class DownloadedTopic extends SugarRecord<DownloadedTopic>{
    /**
     * The topic name is the only stored field. DownloadedTopic.save() checks it to decide whether
     * a row already exists.
     */
    String topicName;

    public DownloadedTopic(){

    }

    public DownloadedTopic(String topicName){
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * Writes a row only if no row for this topic name exists yet, so downloading the same topic
     * again leaves one entry.
     */
    @Override
    public void save(){
        if (!SqlHelper.isTopicAlreadyDownloaded(topicName)){
            super.save();
        }
    }


}
