/*
 * Shared string constants: the preferences file name and first-start key that Util reads, the
 * address of the supported-topics list, keys for passing a search term, its meaning and a topic
 * name along with matching missing-value messages, and the User enum of user-data keys.
 */
package constants;

public class Constants {
    /**
     * Only the presence of this key in the "privilin" preferences is checked, and its stored value
     * is never read.
     */
    public static String IS_FIRST_START = "isFirstStart";
    public static String PRIVILIN = "privilin";
    public static String SUPPORTED_TOPICS_URL = "http://definitions-service.example/def_app/v1/supported_topics.json";

    public static String SEARCH_TERM_MEANING_KEY = "searchTermMeaningKey";
    public static String MESSAGE_NOT_PRESENT_EXCEPTION = "Message should have been given to dialog";
    public static String SEARCH_TERM_KEY = "searchTermKey";
    public static String SEARCH_TERM_NOT_PRESENT_EXCEPTION = "Search term should have been give to dialog";
    public static String TOPIC_NAME_KEY = "topicNameKey";
    public static String TOPIC_NAME_KEY_MISSING_EXCEPTION = "Topic Name should have been given.";

    /*
    User data keys
     */
    public enum User {
        NAME("name"),
        EMAIL("email"),
        PHOTO("photo"),
        PROFILE("profile"),
        MIN_AGE("min_age"),
        MAX_AGE("max_age"),
        ABOUT_ME("about_me"),
        COVER_PHOTO("cover_photo"),
        BIRTHDAY("birthday"),
        CURRENT_LOCATION("current_location"),
        GENDER("gender"),
        /**
         * Unlike the other entries, this stored key is upper case.
         */
        USER_ID("USER_ID"),
        APP_NAME("app_name");

        private final String userData;

        User(String userData) {
            this.userData = userData;
        }

        /**
         * Returning the key lets a User value be used wherever its key string is expected,
         * including in string concatenation.
         */
        @Override
        public String toString() {
            return userData;
        }
    }
}
