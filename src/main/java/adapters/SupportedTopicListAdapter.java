/*
 * Binds the topics offered for download to rows that show the topic name and an icon marking
 * topics already stored locally. The activity's own list is kept by reference, so entries it
 * appends or clears show after notifyDataSetChanged. Rows are inflated only when no recycled view
 * is given, with an inflater that is fetched lazily and cached.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privilin.definitionsapp.R;

import java.util.List;

import lib.SqlHelper;

import networkobjects.Topic;

public class SupportedTopicListAdapter  extends BaseAdapter{

    private Activity activity;
    private LayoutInflater inflater;
    private List<Topic> supportedTopics;

    public SupportedTopicListAdapter(Activity activity, List<Topic> supportedTopics) {
        this.activity = activity;
        this.supportedTopics = supportedTopics;
    }

    @Override
    public int getCount() {
        return supportedTopics.size();
    }

    @Override
    public Object getItem(int location) {
        return supportedTopics.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so it is not stable across list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null) {
            // With a null parent, the row root's layout params are not resolved against the
            // ListView.
            convertView = inflater.inflate(R.layout.activity_download_supported_topics_row, null);
        }

        TextView topicName = (TextView) convertView.findViewById(R.id.topicName);

        // The name is used both for display and for the stored-download lookup below.
        Topic supportedTopic = supportedTopics.get(position);
        topicName.setText(supportedTopic.getTopicName());

        // This runs a database lookup each time a row is bound. It sets the icon visible when a
        // DownloadedTopic row exists for this name, and hides it otherwise, as row views are reused.
        if (SqlHelper.isTopicAlreadyDownloaded(supportedTopic.getTopicName())){
            convertView.findViewById(R.id.alreadyDownloadedIcon).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.alreadyDownloadedIcon).setVisibility(View.GONE);
        }

        return convertView;
    }
}
