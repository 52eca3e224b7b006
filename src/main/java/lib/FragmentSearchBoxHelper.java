/*
 * Base Fragment that ties a persistent SearchBox to the stored search terms of one topic and keeps
 * a BaseAdapter in step with them. Subclasses must call setTopicName, setAdapter and setSearchBox
 * before any search callback fires. Each callback then refills the shared searchTermsList in place
 * from SqlHelper and notifies the adapter.
 */
package lib;

import dbobjects.TopicDictionary;

import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

import com.privilin.definitionsapp.R;
import com.quinny898.library.persistentsearch.SearchBox;

import java.util.List;

public class FragmentSearchBoxHelper extends Fragment implements SearchBox.SearchListener {
    protected SearchBox searchBox;
    protected List<TopicDictionary> searchTermsList;
    protected String topicName;
    protected BaseAdapter adapter;

    protected void setTopicName(String topicName) {
        this.topicName = topicName;
        // The callbacks clear and refill this list rather than replace it, so an adapter built on
        // this same instance sees every change.
        this.searchTermsList = SqlHelper.getSearchTermsforStoredTopic(topicName);
    }

    public void setSearchBox(SearchBox searchBox) {
        this.searchBox = searchBox;
        searchBox.setSearchListener(this);
        searchBox.setLogoText(getString(R.string.search_text));
    }

    protected void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSearchOpened() {

    }

    @Override
    public void onSearchClosed() {

    }

    @Override
    public void onSearchTermChanged() {
        searchTermsList.clear();
        // Typing narrows the list to names containing the current text, so 'ap' keeps both 'map'
        // and 'apple'.
        searchTermsList.addAll(SqlHelper.getFilteredSearchTermsForStoredTopic(topicName, searchBox.getSearchText()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearch(String searchTerm) {
        // The filter uses the box's current text, not the searchTerm argument.
        searchTermsList.clear();
        searchTermsList.addAll(SqlHelper.getFilteredSearchTermsForStoredTopic(topicName, searchBox.getSearchText()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchCleared() {
        searchTermsList.clear();
        // Clearing the box restores the topic's full, unfiltered list.
        searchTermsList.addAll(SqlHelper.getSearchTermsforStoredTopic(topicName));
        adapter.notifyDataSetChanged();
    }
}
