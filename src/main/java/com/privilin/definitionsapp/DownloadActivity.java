/*
 * Lets the user pick topics to download and stores their dictionaries locally. On create it
 * fetches the offered topics as a JSON array with Volley, fills supportedTopics and refreshes the
 * adapter. Tapping a row fetches that topic's terms, parses all of them, hands them to
 * AsyncSqlSaver and saves a DownloadedTopic marker; a progress dialog stays up until the matching
 * callback runs. A failure of either request, or a bad entry in a dictionary, clears the topic
 * list and shows an error panel whose retry button reloads the list. The browse button moves on to
 * DefinitionsActivity once some topic is stored locally.
 */
package com.privilin.definitionsapp;

import dbobjects.DownloadedTopic;
import dbobjects.TopicDictionary;

import adapters.SupportedTopicListAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import constants.Constants;

import java.util.ArrayList;
import java.util.List;

import lib.PrivilinAnalytics;
import lib.AsyncSqlSaver;
import lib.CustomDialog;
import lib.SqlHelper;

import networkobjects.Topic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volleylib.RequestController;

/**
 * Add topics to sqlite storage
 */
public class DownloadActivity extends ActionBarActivity implements AsyncSqlSaver.SaveCompleteListener{

    /**
     * This is the same list the adapter reads by reference: parseSupportedTopics appends to it and
     * displayUserError clears it, and each is followed by notifyDataSetChanged.
     */
    private List<Topic> supportedTopics = new ArrayList<Topic>();

    private SupportedTopicListAdapter adapter;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // The adapter is built before the first request is queued, since both callbacks of that
        // request call adapter.notifyDataSetChanged.
        initializeListView();
        initializeErrorHandler();
        loadSupportedTopics();
        initializeBrowserButton();

    }


    private void initializeListView(){
        ListView topicsListView = (ListView) findViewById(R.id.topicsListView);

        adapter = new SupportedTopicListAdapter(this, supportedTopics);
        topicsListView.setAdapter(adapter);

        topicsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                final Topic clickedTopic = (Topic) adapter.getItemAtPosition(position);

                // The dialog is stored in a field because onSaveComplete dismisses it when the
                // background save finishes. It cannot be cancelled, which blocks other taps while
                // a download runs.
                progressDialog = new ProgressDialog(adapter.getContext());
                progressDialog.setMessage(DownloadActivity.this.getString(R.string.downloading_topic_dictionary) + " " + clickedTopic.getTopicName());
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The tapped row view is passed on so the success handler can show its downloaded
                // icon right away.
                downloadTopicDictionary(v, progressDialog, clickedTopic);
                PrivilinAnalytics privilinAnalytics = PrivilinAnalytics.getInstance();
                privilinAnalytics.sendTrackingEvent(DownloadActivity.this.getApplicationContext(), "Download", "UX", "downloadTopic", clickedTopic.getTopicName());
            }
        });
    }

    /**
     * The dialog here is local, separate from the download dialog field. It is dismissed on success
     * or by displayUserError on failure.
     */
    public void loadSupportedTopics(){

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.downloading_message));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The response must be a JSON array of objects with "Topic" and "URL" strings; a request
        // failure goes to displayUserError with this dialog.
        JsonArrayRequest supportedTopicsRequest = new JsonArrayRequest(Constants.SUPPORTED_TOPICS_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Topics are appended, not replaced; displayUserError is what empties the
                        // list.
                        parseSupportedTopics(response);
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                displayUserError(progressDialog);
            }
        });

        RequestController.getInstance().addToRequestQueue(supportedTopicsRequest, getApplicationContext());


    }

    private void parseSupportedTopics(JSONArray response){
        // A bad entry is skipped rather than fatal: with three objects where the second lacks
        // "URL", the catch prints its trace and the list gains only the first and third.
        for (int i = 0; i < response.length(); i++){
            try {
                JSONObject topicObject = response.getJSONObject(i);

                String topicName = topicObject.getString("Topic");
                String topicUrl = topicObject.getString("URL");
                Topic topic = new Topic(topicName, topicUrl);

                supportedTopics.add(topic);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initializeErrorHandler(){
        Button tryAgainButton = (Button) findViewById(R.id.tryAgainButton);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the error panel before reloading lets the new progress dialog and list
                // show; a second failure shows the panel again.
                LinearLayout errorLinearLayout = (LinearLayout) findViewById(R.id.downloadError);
                errorLinearLayout.setVisibility(View.GONE);
                loadSupportedTopics();
            }
        });
    }



    private void downloadTopicDictionary(final View rowView, final ProgressDialog progressDialog, final Topic clickedTopic) {
        // Used only as the log tag: a topic named Biology gives
        // "Biology_topic_json_array_request".
        final String tag_json_array = clickedTopic.getTopicName() + "_topic_json_array_request";

        JsonArrayRequest topicDictionaryRequest = new JsonArrayRequest(clickedTopic.getTopicUrl(),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(tag_json_array, response.toString());
                        // True means every entry parsed and the save was handed off, not that the
                        // save has finished; the DownloadedTopic marker is saved right away, while
                        // onSaveComplete later dismisses the dialog.
                        Boolean isSuccessFull = storeTopicDictionary(clickedTopic.getTopicName(), response);
                        if (isSuccessFull){
                            DownloadedTopic downloadedTopic = new DownloadedTopic(clickedTopic.getTopicName());
                            downloadedTopic.save();
                            rowView.findViewById(R.id.alreadyDownloadedIcon).setVisibility(View.VISIBLE);
                        } else{
                            // A parse failure also clears the topic list and shows the error
                            // panel; nothing was handed to the saver.
                            displayUserError(progressDialog);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(tag_json_array, volleyError.toString());
                displayUserError(progressDialog);
            }
        });

        RequestController.getInstance().addToRequestQueue(topicDictionaryRequest, getApplicationContext());
    }

    /**
     * All or nothing: the first entry lacking "searchTerm" or "searchTermMeaning" returns false
     * before anything is saved. An empty array yields an empty list and returns true.
     */
    private Boolean storeTopicDictionary(String topicName, JSONArray response){
        List<TopicDictionary> topicDictionaryList = new ArrayList<TopicDictionary>();
        for (int i = 0; i < response.length(); i++){
            try {
                JSONObject searchTermObject = response.getJSONObject(i);

                String searchTerm = searchTermObject.getString("searchTerm");
                String searchTermMeaning = searchTermObject.getString("searchTermMeaning");
                TopicDictionary searchTopic = new TopicDictionary(topicName, searchTerm, searchTermMeaning);
                topicDictionaryList.add(searchTopic);

            }catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        // This activity is the listener, so onSaveComplete runs when the saver reports back.
        AsyncSqlSaver asyncSqlSaver = new AsyncSqlSaver(topicDictionaryList, this);
        asyncSqlSaver.execute();

        return true;

    }

    /**
     * Shared by the topic-list load and the dictionary download; in either case it empties the
     * topic list and dismisses the dialog passed in, so a failed download also removes the rows
     * already shown.
     */
    private void displayUserError(ProgressDialog progressDialog) {
        supportedTopics.clear();
        adapter.notifyDataSetChanged();
        progressDialog.dismiss();
        LinearLayout errorLinearLayout = (LinearLayout) findViewById(R.id.downloadError);
        errorLinearLayout.setVisibility(View.VISIBLE);
    }

    private void initializeBrowserButton(){
        Button browserButton = (Button) findViewById(R.id.browserButton);

        browserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no local topics, the meaning dialog is reused with a fixed title and a
                // message taken from resources.
                if (!SqlHelper.areThereSomeLocalTopics()){

                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.SEARCH_TERM_KEY, "Error");
                    bundle.putString(Constants.SEARCH_TERM_MEANING_KEY, getString(R.string.no_topics_downloaded));

                    CustomDialog meaningDialog = new CustomDialog();
                    meaningDialog.setArguments(bundle);
                    meaningDialog.show(getSupportFragmentManager(), "DialogFragment");

                } else{
                    Intent browseDefinitionsIntent = new Intent(getApplicationContext(), DefinitionsActivity.class);
                    startActivity(browseDefinitionsIntent);
                    // finish removes this screen, so going back from the definitions screen does
                    // not return here.
                    finish();
                }

            }
        });
    }

    /**
     * The dialog is dismissed whether or not the save succeeded.
     */
    @Override
    public void onSaveComplete(Boolean isSuccessFul) {
        progressDialog.dismiss();
    }
}
