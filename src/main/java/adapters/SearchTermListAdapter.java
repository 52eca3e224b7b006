/*
 * Supplies a ListView with one row per TopicDictionary entry, showing its search term name. The
 * list is held by reference as given, so later changes to it appear once notifyDataSetChanged is
 * called.
 */
package adapters;

import dbobjects.TopicDictionary;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privilin.definitionsapp.R;

import java.util.List;

public class SearchTermListAdapter extends BaseAdapter {

    List<TopicDictionary> searchTermList;
    private Activity activity;
    private LayoutInflater inflater;

    public SearchTermListAdapter(Activity activity, List<TopicDictionary> searchTermList) {
        this.activity = activity;
        this.searchTermList = searchTermList;
    }

    @Override
    public int getCount() {
        return searchTermList.size();
    }

    @Override
    public Object getItem(int location) {
        return searchTermList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched once, on the first bind, and then cached.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled row is reused as it is; the text is set on every bind, so no old term stays
        // visible.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_search_term_row, null);
        }


        TextView searchTerm = (TextView) convertView.findViewById(R.id.searchTerm);
        searchTerm.setText(searchTermList.get(position).getSearchTermName());


        return convertView;
    }

}
