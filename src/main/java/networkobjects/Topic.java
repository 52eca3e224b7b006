package networkobjects;

/**
 * A topic offered by the server, with the address of its dictionary.
 */
public class Topic {
    private String topicName;
    private String topicUrl;

    public Topic(String topicName, String topicUrl) {
        this.topicName = topicName;
        this.topicUrl = topicUrl;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicUrl() {
        return topicUrl;
    }
}
