/*
 * Shows one topic's dictionary: a new fragment gets the topic name, its view holds a search box
 * and a list of terms, and tapping a term opens a dialog with the term and its meaning. The topic
 * name, the term list and the search box handling belong to the FragmentSearchBoxHelper base
 * class. This class creates the adapter over that list and hands both the search box and the
 * adapter back to it.
 */
package com.privilin.definitionsapp;

import dbobjects.TopicDictionary;

import adapters.SearchTermListAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quinny898.library.persistentsearch.SearchBox;

import constants.Constants;

import lib.CustomDialog;
import lib.FragmentSearchBoxHelper;

/**
 * Lists the search terms of a topic and shows their meaning on click.
 */
public class DictionaryListFragment extends FragmentSearchBoxHelper {


    /**
     * Returns a new instance of this fragment for the given topic.
     */
    public static DictionaryListFragment newInstance(String topicName) {
        DictionaryListFragment fragment = new DictionaryListFragment();
        // The topic goes to the base class through a setter, before any view is created.
        fragment.setTopicName(topicName);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to recreate fragments.
     */
    public DictionaryListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_entry, container, false);
        this.setSearchBox((SearchBox) rootView.findViewById(R.id.searchbox));
        initializeListView(rootView);
        initializeListViewListener(rootView);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void initializeListView(View rootView) {
        ListView listView = (ListView) rootView.findViewById(R.id.searchTermsListView);

        SearchTermListAdapter adapter = new SearchTermListAdapter(getActivity(), searchTermsList);
        listView.setAdapter(adapter);

        this.setAdapter(adapter);
    }

    private void initializeListViewListener(View rootView){
        final ListView listView = (ListView) rootView.findViewById(R.id.searchTermsListView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast holds because this list's adapter is a SearchTermListAdapter over
                // TopicDictionary entries.
                TopicDictionary meaningWonted = (TopicDictionary) parent.getItemAtPosition(position);


                CustomDialog meaningDialog = new CustomDialog();
                // The dialog reads the term and its meaning from these Constants keys;
                // DownloadActivity fills the same keys for its error message.
                Bundle bundle = new Bundle();
                bundle.putString(Constants.SEARCH_TERM_KEY, meaningWonted.getSearchTermName());
                bundle.putString(Constants.SEARCH_TERM_MEANING_KEY, meaningWonted.getSearchTermMeaning());
                meaningDialog.setArguments(bundle);
                meaningDialog.show(getActivity().getSupportFragmentManager(), "CustomDialogFragment");

            }
        });
    }
}
