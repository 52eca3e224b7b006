/*
 * Saves a list of TopicDictionary records on a background thread and reports back on the UI
 * thread. doInBackground saves each entry in turn, then onPostExecute hands the result to the
 * activity's onSaveComplete.
 */
package lib;

import dbobjects.TopicDictionary;

import android.app.Activity;
import android.os.AsyncTask;

import com.privilin.definitionsapp.DownloadActivity;

import java.util.List;

public class AsyncSqlSaver extends AsyncTask<Void, Void, Boolean> {
    private final List<TopicDictionary> dictionaryList;
    private final Activity activity;

    public AsyncSqlSaver(List<TopicDictionary> dictionaryList, Activity activity) {
        this.dictionaryList = dictionaryList;
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (dictionaryList != null) {
            for (TopicDictionary topicDictionary : dictionaryList) {
                topicDictionary.save();
            }
        }
        // The result is true whenever the loop finishes, including for a null list, so it does not
        // reflect individual saves.
        return true;
    }

    /**
     * The activity given to the constructor must be a DownloadActivity, or this cast throws
     * ClassCastException.
     */
    @Override
    public void onPostExecute(Boolean isSuccessFul) {
        ((DownloadActivity) activity).onSaveComplete(isSuccessFul);
    }

    public interface SaveCompleteListener {
        void onSaveComplete(Boolean isSuccessful);
    }
}
